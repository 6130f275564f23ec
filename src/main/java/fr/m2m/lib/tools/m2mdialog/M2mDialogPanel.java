/*
 * Builds and runs a Swing message dialog whose body is assembled from optional parts: bold start,
 * main and end labels, a read-only scrolled document, a one-line editable field, advanced action
 * components laid out by M2mDialogActionMessage, and a grid of selection buttons. Setters store
 * each text and push it into the live component when one exists, while getMessage turns the stored
 * values into components and skips null parts. The show methods run a modal show followed by a
 * close, then return what the shared selection listener recorded in selectedIndex and
 * selectedText. The edition text is copied between the field and its string at show, hide, click
 * and getEdition. Two nested helpers make a child panel follow a parent's show, hide and close.
 */
package fr.m2m.lib.tools.m2mdialog;

import fr.m2m.lib.tools.ThreadTools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.RootPaneContainer;
import javax.swing.JTextArea;

public class M2mDialogPanel extends M2mDialog implements M2mDialogAction.ActionListenerMenuControl
{
	/**
	 * Live editable field, null until getMessage builds it from a non-null edition and again after
	 * closeInternalAWT; while set, edition is refreshed from it rather than the other way round.
	 */
	private JTextArea     jlabelEdition;
	private JTextArea     jlabelDocument;
	private JLabel        jlabelInformationStart;
	private JLabel        jlabelInformation;
	private JLabel        jlabelInformationEnd;
	/**
	 * Texts given by the setters; getMessage creates a component only for the ones that are
	 * non-null.
	 */
	private String        informationStart;
	private String        document;
	private String        information;
	private String        edition;
	private String        informationEnd;
	/**
	 * Labels of the selection buttons; a clicked button's position here becomes selectedIndex.
	 */
	private String[]      listSelections;
	/**
	 * Taken from the first action's getControl when getMessage runs, so it stays null before the
	 * body is built or when there are no actions.
	 */
	private M2mDialogAction.ActionListenerControl listActionControler;
	private M2mDialogAction.ActionListenerAdvanced[]      listActions;
	private M2mDialogAction.IComponentListFormatter listFormatter;

	/**
	 * On its first action it obtains a child panel from getMenu and registers three listeners on
	 * the parent, so the parent's show, hide and close are forwarded to the child.
	 */
	public static abstract class M2mDialogLinkFollowerActionListener implements ActionListener
	{
		private M2mDialogPanel panel;
		private final M2mDialogPanel panelParent;

		/**
		 * Called once per child lifetime: on the first action, and again on the next action after
		 * the child has closed.
		 */
		abstract protected M2mDialogPanel getMenu();

		public M2mDialogLinkFollowerActionListener(final M2mDialogPanel panelParent)
		{
			this.panelParent = panelParent;
		}

		private final ActionListener actionParentOnShow = new ActionListener(){
			@Override
			public void actionPerformed(final ActionEvent e)
			{
				if (panel != null)
				{
					panel.show();
				}
			}
		};

		private final ActionListener actionParentOnHide = new ActionListener(){
			@Override
			public void actionPerformed(final ActionEvent e)
			{
				if (panel != null)
				{
					panel.hide();
				}
			}
		};

		private final ActionListener actionParentOnClose = new ActionListener(){
			@Override
			public void actionPerformed(final ActionEvent e)
			{
				if (panel != null)
				{
					panel.close();
				}
			}
		};

		@Override
		public void actionPerformed(final ActionEvent e)
		{
			if (panel == null)
			{
				panel = getMenu();
				panelParent.addActionOnShow(actionParentOnShow);
				panelParent.addActionOnHide(actionParentOnHide);
				panelParent.addActionOnClose(actionParentOnClose);

				// The child's close hook clears panel and unregisters the parent links, so a
				// closed child is not reopened by the parent and the next action calls getMenu
				// again.
				panel.addActionOnClose(new ActionListener(){
					@Override
					public void actionPerformed(final ActionEvent e)
					{
						panel = null;
						panelParent.removeActionOnShow(actionParentOnShow);
						panelParent.removeActionOnHide(actionParentOnHide);
						panelParent.removeActionOnClose(actionParentOnClose);
					}
				});
			}
			// Runs on every action, so a click while the child is already open just shows it
			// again.
			panel.show();
		}
	}

	/**
	 * Panel that follows its parent from construction: the parent's show, hide and close are
	 * replayed on it until it closes itself.
	 */
	public static class M2mDialogLinkFollowerPanel extends M2mDialogPanel
	{
		private final M2mDialogPanel panelParent;

		/**
		 * Field initializers run after super() and before this body, so the three listeners
		 * registered here are already set.
		 */
		public M2mDialogLinkFollowerPanel(final M2mDialogPanel parent)
		{
			this.panelParent = parent;
			panelParent.addActionOnShow(actionParentOnShow);
			panelParent.addActionOnHide(actionParentOnHide);
			panelParent.addActionOnClose(actionParentOnClose);

			addActionOnClose(new ActionListener(){
				@Override
				public void actionPerformed(final ActionEvent e)
				{
					panelParent.removeActionOnShow(actionParentOnShow);
					panelParent.removeActionOnHide(actionParentOnHide);
					panelParent.removeActionOnClose(actionParentOnClose);
				}
			});
		}

		private final ActionListener actionParentOnShow = new ActionListener(){
			@Override
			public void actionPerformed(final ActionEvent e)
			{
				show();
			}
		};

		private final ActionListener actionParentOnHide = new ActionListener(){
			@Override
			public void actionPerformed(final ActionEvent e)
			{
				hide();
			}
		};

		private final ActionListener actionParentOnClose = new ActionListener(){
			@Override
			public void actionPerformed(final ActionEvent e)
			{
				close();
			}
		};
	}

	/**
	 * Dialog result: "" and -1 mean no selection button was pressed; both are reset when the
	 * dialog opens and before each click is handled.
	 */
	private String selectedText  = "";
	private int    selectedIndex = -1;

	private void ResetOutput()
	{
		selectedIndex = -1;
		selectedText = "";
	}

	/**
	 * Clears the previous result and, while a window exists, saves the typed edition text before
	 * the click is evaluated.
	 */
	public void preActionPerformed(final ActionEvent e) {
		ResetOutput();
		if (getWindow()!=null)
		{
			if (jlabelEdition!=null)
			{
				edition = jlabelEdition.getText();
			}
		}
	}
	/**
	 * Any asker closes the whole dialog; the asker argument is not consulted.
	 */
	@Override
	public void closeWanted(final M2mDialogAction.ActionListenerAdvanced asker) {
		
		ThreadTools.runNowOrLater(new Runnable() {
			
			@Override
			public void run() {
				closeInternalAWT();
			}
		});
	}

	final ActionListener listenerButtonSelection = new ActionListener()
	{
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			if (getWindow()!=null)
			{
				boolean closeWanted = false;
				preActionPerformed(e);
				
				// Set to the clicked button's command even before a match is found.
				selectedText = e.getActionCommand();

				if (listSelections!=null)
				{
					// Example: selections {"select 1", "select 2"} and a click on the second gives
					// selectedIndex 1 and a close; with duplicate labels the first matching entry
					// wins.
					for (int i = 0 ; i < listSelections.length ; i++)
					{
						if (selectedText == listSelections[i])
						{
							selectedIndex = i;
							closeWanted = true;
							break;
						}
					}
				}
				
				// Only a matched selection closes the dialog; otherwise it stays open with
				// selectedIndex -1.
				if (closeWanted)
				{
					closeInternalAWT();
				}
			}
		}
	};

	/**
	 * Returns null and adds nothing for a null text, which leaves the matching label field null so
	 * later setters only update the stored string.
	 */
	private JLabel addText(final Box box, final String text, final float size)
	{
		if (text != null)
		{
			final JPanel pan = new JPanel(new FlowLayout(FlowLayout.CENTER));
			final JLabel label = new JLabel(text);
			label.setFont(label.getFont().deriveFont(Font.BOLD,size));
			pan.add(label);
			box.add(pan, BorderLayout.CENTER);
			return label;
		}
		return null;
	}

	/**
	 * Lays out the parts top to bottom: start, document, information, end, edition, actions,
	 * selection buttons. Only values set before this runs get a component, and the public size and
	 * orientation fields are read here.
	 */
	@Override
	protected Component getMessage()
	{
		final JPanel panelInfox = new JPanel();
		// Without BorderLayout the panel keeps JPanel's default FlowLayout, so the box is not
		// stretched to fill it.
		if (autoAdjustComponentsOnScreen) {
			panelInfox.setLayout(new BorderLayout());
		}
		panelInfox.setFont(panelInfox.getFont().deriveFont(sizeTextDefault));

		final Box boxInfo = Box.createVerticalBox();			
		jlabelInformationStart = addText(boxInfo, informationStart, sizeTextStartEnd);
		{
			if (document != null)
			{
				jlabelDocument = new JTextArea(18, 60);
				jlabelDocument.setBorder(BorderFactory.createLineBorder(Color.black));
				// The float size is truncated to whole points, e.g. 18.7 becomes 18.
				jlabelDocument.setFont(new Font("Courier New",Font.PLAIN,(int)sizeTextDocument));
				jlabelDocument.setAutoscrolls(true);
				jlabelDocument.setEditable(false);
				jlabelDocument.setLineWrap(false);
				jlabelDocument.setWrapStyleWord(true);
				jlabelDocument.setBackground(boxInfo.getBackground());
				jlabelDocument.setText(document);

				final JScrollPane scrollPane = new JScrollPane(jlabelDocument);
				scrollPane.createHorizontalScrollBar();
				scrollPane.createVerticalScrollBar();
				
				boxInfo.add(scrollPane);
			}
		}

		jlabelInformation = addText(boxInfo, information, sizeTextDefault);
		jlabelInformationEnd = addText(boxInfo, informationEnd, sizeTextStartEnd);
		// Any non-null value, even "", makes the edit field appear.
		if (edition != null)
		{
			jlabelEdition = new JTextArea(1, 60);
			jlabelEdition.setFont(jlabelEdition.getFont().deriveFont(Font.BOLD,sizeTextEdition));
			jlabelEdition.setAutoscrolls(false);
			jlabelEdition.setEditable(true);
			jlabelEdition.setLineWrap(false);
			jlabelEdition.setWrapStyleWord(true);
			jlabelEdition.setBorder(BorderFactory.createLineBorder(Color.black));
			jlabelEdition.setText(edition);

			final JScrollPane scrollPane = new JScrollPane(jlabelEdition);
			scrollPane.createHorizontalScrollBar();
			
			boxInfo.add(scrollPane);
		}

		// Actions always get a vertical button layout here; buttonOrientationHorizontal only
		// affects the selection buttons below. This panel is passed as menuControl, the object
		// whose closeWanted closes the dialog.
		final M2mDialogActionMessage.MessageDialogConsign mess = new M2mDialogActionMessage.MessageDialogConsign();
		mess.menuControl = this;
		mess.alignmentButton = alignmentButton;
		mess.buttonOrientationHorizontal = false;
		mess.sizeTextButton = sizeTextButton;
		mess.sizeTextDefault = sizeTextDefault;
		mess.fontPanelParent = panelInfox.getFont();
		M2mDialogActionMessage.getMessage(boxInfo, mess, listActions, listFormatter, true);
		// Only the first action's controller is kept; in main its getControl returns null, so the
		// controller stays null.
		if ((listActions!=null) && (listActions.length>0))
		{
			listActionControler = listActions[0].getControl();
		}

		if (listSelections!=null)
		{
			JPanel boxSel;
			// Three labels give a 1x3 grid horizontally or a 3x1 grid vertically, with equal cells
			// and no gaps.
			if (buttonOrientationHorizontal)
			{
				boxSel = new JPanel(new GridLayout(1, listSelections.length, 0, 0));
			}
			else
			{
				boxSel = new JPanel(new GridLayout(listSelections.length, 1, 0, 0));
			}

			for (int i = 0 ; i < listSelections.length ; i++)
			{
				final JButton button = new JButton(listSelections[i]);
				// All buttons share one listener, which tells them apart by their action command.
				button.addActionListener(listenerButtonSelection);
				button.setFont(panelInfox.getFont().deriveFont(Font.BOLD,sizeTextButton));
				boxSel.add(button);
			}
			boxInfo.add(boxSel);
		}

		panelInfox.add(boxInfo, BorderLayout.CENTER);
		
		return panelInfox;
	}	
	
	protected Component getMessage_OLD_A_SUPP_()
	{
		return null;
	}

	/**
	 * Clears any earlier result so every run starts with index -1 and "".
	 */
	@Override
	protected void openInternalAWT()
	{
		ResetOutput();
		super.openInternalAWT();
	}

	/**
	 * Opens first so the window and field exist, then restores the saved edition text into the
	 * field before showing.
	 */
	@Override
	protected void showInternalAWT(final boolean modal)
	{
		openInternalAWT();
		if (getWindow()!=null)
		{
			if (jlabelEdition!=null)
			{
				jlabelEdition.setText(edition);
			}
		}
		super.showInternalAWT(modal);
	}
	
	/**
	 * Copies the typed text back after hiding, so getEdition returns it once the field is gone.
	 */
	@Override
	protected void hideInternalAWT() {
		super.hideInternalAWT();
		
		if (getWindow()!=null)
		{
			if (jlabelEdition!=null)
			{
				edition = jlabelEdition.getText();
			}
		}			
	}
	
	/**
	 * After this, getEdition and setEdition work only on the stored string; text typed since the
	 * last copy (click, hide or getEdition) is not read here.
	 */
	@Override
	protected void closeInternalAWT()
	{
		super.closeInternalAWT();
		jlabelEdition = null;
	}

	/**
	 * Read only when getMessage builds the body, so changes afterwards don't affect existing
	 * components.
	 */
	public boolean buttonOrientationHorizontal = true;
	public boolean autoAdjustListActionsOnPanel = true;
	public boolean autoAdjustComponentsOnScreen = true;
	/**
	 * Passed only to the action layout, not to the selection buttons.
	 */
	private int alignmentButton = 0;
	public float sizeTextDefault = 12;
	public float sizeTextStartEnd = 12;
	public float sizeTextDocument = 12;
	public float sizeTextEdition = 12;
	public float sizeTextButton = 12;

	/**
	 * Each setter stores the string and pushes it into its component; the component is null when
	 * that part wasn't built, and the string is kept for a later getMessage.
	 */
	public void setTextStart(final String t)
	{
		final JLabel jlabelInformationStart = this.jlabelInformationStart;
		this.informationStart = t;
		M2mDialog.setTextToJComponent(jlabelInformationStart, t);
	}
	public void setTextDocument(final String t)
	{
		final JTextArea jlabelDocument = this.jlabelDocument;
		this.document = t;
		M2mDialog.setTextToJComponent(jlabelDocument, t);
	}
	public void setText(final String t)
	{
		final JLabel jlabelInformation = this.jlabelInformation;
		this.information = t;
		M2mDialog.setTextToJComponent(jlabelInformation, t);
	}
	public void setEdition(final String t)
	{
		final JTextArea jlabelEdition = this.jlabelEdition;
		this.edition = t;
		M2mDialog.setTextToJComponent(jlabelEdition, t);
	}
	public void setTextEnd(final String t)
	{
		final JLabel jlabelInformationEnd = this.jlabelInformationEnd;
		this.informationEnd = t;
		M2mDialog.setTextToJComponent(jlabelInformationEnd, t);
	}
	/**
	 * Appends to the existing labels, e.g. {"A"} plus {"OK", "Cancel"} gives {"A", "OK",
	 * "Cancel"}; when there are none yet, the given array is stored as is. sel must not be null
	 * once labels exist.
	 */
	public void addSelectionsToButton(final String[] sel)
	{
		if (listSelections == null)
		{
			this.setSelectionsToButton(sel);
		}
		else
		{
			final String ss[] = new String[listSelections.length+sel.length];
			int r = 0;
			for (int i=0;i<listSelections.length;i++)
			{
				ss[r++] = listSelections[i];
			}
			for (int i=0;i<sel.length;i++)
			{
				ss[r++] = sel[i];
			}
			listSelections = ss;
		}
	}
	/**
	 * Stores the caller's array itself and must be called before getMessage for buttons to appear.
	 */
	public void setSelectionsToButton(final String[] sel)
	{
		this.listSelections = sel;
	}
	public void setButtonHorizontalAlignment(final int alignment)
	{
		alignmentButton = alignment;
	}

	public void setActionsToButton(final M2mDialogAction.ActionListenerAdvanced[] sel)
	{
		this.listActions = sel;
	}
	
	public void setListFormatter(final M2mDialogAction.IComponentListFormatter listFormatter) {
		this.listFormatter = listFormatter;
	}
	
	/**
	 * Null until getMessage has run with at least one action whose getControl is non-null.
	 */
	public M2mDialogAction.ActionListenerControl getControler()
	{
		return listActionControler;
	}
	
	public M2mDialogAction.IComponentListFormatter getListFormatter() {
		return listFormatter;
	}
	
	public String getEdition()
	{
		if (jlabelEdition!=null)
		{
			edition = jlabelEdition.getText();
		}
		return edition;
	}

	public M2mDialogPanel()
	{
		super(true);
	}
	public M2mDialogPanel(final boolean makeJDialog)
	{
		super(makeJDialog);
	}

	public void showModal()
	{
		showInternalAWT(true);
		closeInternalAWT();
	}

	/**
	 * Returns -1 when the dialog closed without a selection button being pressed.
	 */
	public int showAndReturnIndex()
	{
		showInternalAWT(true);
		closeInternalAWT();
		return selectedIndex;
	}

	public String showAndReturnString()
	{
		showInternalAWT(true);
		closeInternalAWT();
		return selectedText;
	}

	/**
	 * With no earlier labels, OK is index 0, so true means OK was clicked; closing the window
	 * otherwise leaves -1 and gives false.
	 */
	public boolean showOk()
	{
		this.addSelectionsToButton(new String[] {"OK"});
		showInternalAWT(true);
		closeInternalAWT();
		return selectedIndex==0;
	}

	/**
	 * Cancel gives index 1 and closing gives -1, so both return false.
	 */
	public boolean showOkCancel()
	{
		this.addSelectionsToButton(new String[] {"OK", "Cancel"});
		showInternalAWT(true);
		closeInternalAWT();
		return selectedIndex==0;
	}
	
	/**
	 * Notifies the controller that the action listeners changed.
	 */
	public void refreshActionListener() 
	{
		if (listActionControler!=null) 
		{
			listActionControler.fireActionListenerChanged(null);
		}
	}
	
	public void  enableAllDialog(final boolean enable)
	{
		// Frames and dialogs both expose a content pane; other window types are ignored.
		final Object frame = getWindow();
		if (frame instanceof RootPaneContainer)
		{
			updateRecursif(((RootPaneContainer)frame).getContentPane(), enable);
		}
	}
	/**
	 * Visits the tree depth first; every Swing component is a Container, so all nested components
	 * are reached.
	 */
	private void updateRecursif(final Container container,final boolean enable)
	{
		if (container==null)
		{
			return;
		}
		container.setEnabled(enable);
		
		final int nbComponent = container.getComponentCount();
		for (int i=0;i<nbComponent;i++)
		{
			final Component comp = container.getComponent(i);
			if (comp instanceof Container)
			{
				updateRecursif((Container)comp,enable);
			}
		}
	}

	/**
	 * Demonstrates three dialogs: one with selection buttons, one that adds an edit field whose
	 * text is read afterwards, and one with an advanced action.
	 */
	public static void main(final String[] args)
	{
		M2mDialogPanel mp;
		String f;
		
		mp = new M2mDialogPanel();
		mp.sizeTextButton  = 24;
		mp.sizeTextDefault = 24;
		mp.sizeTextStartEnd = 22;
		mp.sizeTextDocument = 18;
		
		mp.setTitle("titre");
		mp.setTextStart("start");
		mp.setTextDocument("0123456789 123456789 123456789 123456789");
		mp.setTextEnd("end");
		mp.setText("text");
		mp.setSelectionsToButton(new String[] {"select 1", "select 2"});

		f = mp.showAndReturnString();
		
		mp = new M2mDialogPanel();
		mp.sizeTextButton  = 24;
		mp.sizeTextDefault = 24;
		mp.sizeTextStartEnd = 22;
		mp.sizeTextDocument = 18;
		
		mp.setTitle("titre");
		mp.setTextStart("start");
		mp.setTextDocument("doc");
		mp.setTextEnd("end");
		mp.setText("text");
		mp.setEdition("jean exemple");
		mp.setSelectionsToButton(new String[] {"select 3", "select 4"});

		f = mp.showAndReturnString();

		f = mp.getEdition();
		
		mp = new M2mDialogPanel();
		mp.setTitle("titre 1");
		mp.setTextStart("start 1");
		mp.setTextDocument("doc x");
		
		mp.setActionsToButton(new M2mDialogAction.ActionListenerAdvanced[]{
				new M2mDialogAction.ActionListenerAdvanced(){

					@Override
					public boolean closeMenuWanted() {
						return false;
					}

					@Override
					public String getHelp() {
						return null;
					}
					@Override
					public JComponent getJComponent() {
						return null;
					}
					@Override
					public M2mDialogAction.IComponentFormatter[] getComponentFormatters() {
						return null;
					}
					@Override
					public void addComponentFormatters(final M2mDialogAction.IComponentFormatter form) { }
					@Override
					public M2mDialogAction.ActionListenerControl getControl() {
						return null;
					}
				}
		});
		
		mp.showAndReturnString();
	}
}
