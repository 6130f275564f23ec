/*
 * Builds the pieces of a Swing dialog. Each action wraps one control, creates it lazily on the
 * first getJComponent call and caches it, and may also supply a caption component and a container
 * panel. User input on a control is written back through abstract source methods such as
 * setTextSource or setValueSource. The action then either asks its menu control to close or
 * notifies its ActionListenerControl. MessageDialogControl links itself to the abstract actions it
 * is given and folds repeated notifications into one pending runnable that later calls
 * updateActionListener on each action. Groups form a tree of actions that flatten() turns into one
 * flat list, and the table classes show one row of actions as JTable cells.
 */
package fr.m2m.lib.tools.m2mdialog;

import fr.m2m.lib.java.swing.M2mJPanelTools;
import fr.m2m.lib.java.util.AbstractEnum;
import fr.m2m.lib.tools.ThreadTools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Every member is a static nested type, so this class only serves as a namespace.
 */
public class M2mDialogAction
{

	/**
	 * Tree node with a header: T is either plain actions (leaf groups) or further groups (node
	 * groups), and both kinds share the IActionListenerAdvancedNode marker so they can sit in one
	 * array.
	 */
	public static abstract class ActionListenerAdvancedGroup<T extends IActionListenerAdvancedNode>
		implements IActionListenerAdvancedNode
	{

		private final String		headerText;
		private final T[]	actionListeners;

		public String getHeaderText()
		{
			return headerText;
		}

		/**
		 * Returns the stored array itself, so writes into it by a caller change this group.
		 */
		public T[] getActionListeners()
		{
			return actionListeners;
		}

		public ActionListenerAdvancedGroup(String headerText, T[] actionListeners)
		{
			this.headerText = headerText;
			this.actionListeners = actionListeners;
		}

		public abstract ActionListenerAdvancedLeafGroup flatten();
	}

	/**
	 * Group whose children are already plain actions, so flattening it only copies it.
	 */
	public static class ActionListenerAdvancedLeafGroup
		extends ActionListenerAdvancedGroup<ActionListenerAdvanced>
	{

		public ActionListenerAdvancedLeafGroup(String headerText, ActionListenerAdvanced[] actionListeners)
		{
			super(headerText, actionListeners);
		}

		@Override
		public ActionListenerAdvancedLeafGroup flatten()
		{
			// A CloneNotSupportedException is swallowed and null is returned; the clone override
			// below only builds a new group.
			ActionListenerAdvancedLeafGroup output = null;
			try
			{
				output = (ActionListenerAdvancedLeafGroup) clone();
			}
			catch (CloneNotSupportedException e)
			{
			}
			return output;
		}

		@Override
		protected Object clone()
			throws CloneNotSupportedException
		{
			// Shallow copy: the header string and the action objects are shared, only the array is
			// new, so replacing an element in the copy leaves this group unchanged.
			return new ActionListenerAdvancedLeafGroup(
				this.getHeaderText(), this.getActionListeners().clone());
		}

	}

	/**
	 * Group whose children are other groups, of either kind, nested to any depth.
	 */
	public static class ActionListenerAdvancedNodeGroup
		extends ActionListenerAdvancedGroup<ActionListenerAdvancedGroup< ? >>
	{

		public ActionListenerAdvancedNodeGroup(String headerText,
			ActionListenerAdvancedGroup< ? >[] actionListeners)
		{
			super(headerText, actionListeners);
		}

		@SuppressWarnings("unchecked")
		@Override
		public ActionListenerAdvancedLeafGroup flatten()
		{
			// Flattens each child recursively and appends its leaves in child order, so children
			// [A,B] and [C] give [A,B,C] under this group's header while the children's own
			// headers are dropped.
			ArrayList<ActionListenerAdvanced> actionListeners =
				new ArrayList<ActionListenerAdvanced>();
			// The raw element type lets flatten be called on children declared with a wildcard.
			for (@SuppressWarnings("rawtypes")
			ActionListenerAdvancedGroup actionListener : getActionListeners())
			{
				ActionListenerAdvanced[] leaves = actionListener.flatten().getActionListeners();
				for (ActionListenerAdvanced leaf : leaves)
					actionListeners.add(leaf);
			}
			// toArray fills the presized array and returns a typed ActionListenerAdvanced[] for
			// the leaf group constructor.
			ActionListenerAdvanced[] actionListenerArray =
				new ActionListenerAdvanced[actionListeners.size()];
			actionListenerArray = actionListeners.toArray(actionListenerArray);
			return new ActionListenerAdvancedLeafGroup(this.getHeaderText(), actionListenerArray);
		}

	}

	/**
	 * Shared control for one set of actions: it becomes the control of every abstract action it is
	 * given and defers refreshes of those actions.
	 */
	public static class MessageDialogControl
		implements ActionListenerControl
	{

		private final ActionListenerAdvanced[]	listActions;

		/**
		 * Guards runUpdateData, so the check-and-set that queues an update and the reset at the
		 * end of that update do not interleave.
		 */
		private final Object					lockerUpdateData	= new Object();

		/**
		 * Non-null from the moment an update is queued until that update has refreshed every
		 * action, then reset to null.
		 */
		private Runnable						runUpdateData;

		/**
		 * Actions that are not AbstractActionListenerAdvanced stay in the list but are not linked
		 * back to this control, and the update loop also skips them.
		 */
		public MessageDialogControl(ActionListenerAdvanced[] actions)
		{
			listActions = actions;
			for (ActionListenerAdvanced action : actions)
			{
				if (action instanceof AbstractActionListenerAdvanced)
					((AbstractActionListenerAdvanced) action).setControl(this);
			}
		}

		@Override
		public ActionListenerAdvanced[] getActions()
		{
			return listActions;
		}

		/**
		 * actionRunning is captured by the queued runnable, so when later calls are dropped only
		 * the first caller's action is used to filter the update.
		 */
		@Override
		public void fireActionListenerChanged(final ActionListenerAdvanced actionRunning)
		{
			synchronized (lockerUpdateData)
			{
				// only one update is pending at a time; calls made meanwhile are ignored
				if (runUpdateData == null)
				{
					runUpdateData = new Runnable()
					{

						@Override
						public void run()
						{
							// Every abstract action is asked to refresh, including the one that
							// fired, unless its authorization list excludes the firing action.
							for (ActionListenerAdvanced action : listActions)
							{
								if (action instanceof AbstractActionListenerAdvanced)
								{
									AbstractActionListenerAdvanced actionAdvanced =
										(AbstractActionListenerAdvanced) action;
									boolean update = true;
									// With a null firing action no filter applies and every
									// abstract action updates.
									if (actionRunning != null)
									{
										// when a list is given, only the listed actions may trigger the update
										ActionListenerAdvanced[] listActionAuthorized =
											actionAdvanced.getListFireActionListenerAuthorized();
										// Comparison is by identity: an action listing [A] updates
										// when A fired and skips when B fired, and an empty list
										// skips for every non-null firing action.
										if (listActionAuthorized != null)
										{
											update = false;
											for (ActionListenerAdvanced act : listActionAuthorized)
											{
												if (actionRunning == act)
												{
													update = true;
													break;
												}
											}
										}
									}
									if (update)
										actionAdvanced.updateActionListener();
								}
							}
							// Cleared only after the loop, so notifications raised by
							// updateActionListener calls during the loop find an update pending
							// and are dropped instead of queuing another.
							synchronized (lockerUpdateData)
							{
								runUpdateData = null;
							}
						}
					};
					// The work is handed to ThreadTools.tryRunLater instead of being run inline,
					// and the lock is held only while queuing.
					ThreadTools.tryRunLater(runUpdateData);
				}
			}
		}
	}

	/**
	 * Marker shared by single actions and groups so both fit the group type bound.
	 */
	public static interface IActionListenerAdvancedNode
	{

	}

	/**
	 * Implemented by actions that supply an outer component in which a dialog can place them.
	 */
	public static interface IActionListenerAdvancedContainer
	{

		public JComponent getJComponentContainer();
	}

	/**
	 * Adds layout hints for actions laid out as a row: vertical fill and per-column horizontal
	 * weights.
	 */
	public static interface IActionListenerAdvancedContainerRow
		extends IActionListenerAdvancedContainer
	{

		public boolean isFillParentVertically();

		public boolean isWeightX();

		public double getWeightX(int col);
	}

	public static interface IComponentFormatter
	{

		void format(ActionListenerAdvanced action);

	}

	public static interface IComponentListFormatter
	{

		void format(ActionListenerAdvanced[] components);

	}

	/**
	 * Contract of one dialog entry: its control, help text, whether using it should close the
	 * menu, the control it reports to and attached formatters.
	 */
	public static interface ActionListenerAdvanced
		extends IActionListenerAdvancedNode
	{

		public JComponent getJComponent();

		public String getHelp();

		public boolean closeMenuWanted();

		public ActionListenerControl getControl();

		public void addComponentFormatters(IComponentFormatter formatters);

		public IComponentFormatter[] getComponentFormatters();
	}

	/**
	 * Coordinates a set of actions; fireActionListenerChanged receives the action whose value
	 * changed, or null.
	 */
	public static interface ActionListenerControl
	{
		public ActionListenerAdvanced[] getActions();

		public void fireActionListenerChanged(ActionListenerAdvanced actionRunning);
	}

	/**
	 * Implemented by actions that can ask a menu to close after input; they receive the menu
	 * control here.
	 */
	public static interface ActionListenerAutonomous
	{
		public void setMenuControl(ActionListenerMenuControl menuControl);

	}

	public static interface ActionListenerMenuControl
	{
		public void closeWanted(ActionListenerAdvanced actionListener);
	}

	public static interface ActionListenerOnClosing
		extends ActionListener
	{
		public boolean closeWindowsWanted(ActionEvent event);
	}

	/**
	 * Implemented below by the text area action to push source text back into the displayed area.
	 */
	public static interface IUpdatableActionListener
	{
		public void updateData();
	}

	public static interface ActionListenerAdvancedCaption
	{

		public void setCaption(String title);

		public String getCaption();

		public JComponent getJComponentCaption();
	}

	public static interface ActionListenerAdvancedEdition
	{

		public void setEditable(boolean editable);

		public boolean isEditable();
	}

	/**
	 * Base of the concrete actions: holds help text, the closing flag, alignment hints, the link
	 * to the control and the formatters, and has the hooks that MessageDialogControl calls.
	 */
	public static abstract class AbstractActionListenerAdvanced
		implements ActionListenerAdvanced
	{

		/**
		 * Sentinel meaning no alignment was chosen; the static helpers below skip applying it, so
		 * the component keeps its Swing default.
		 */
		public static final int	HORIZONTAL_ALIGNEMENT_NOT_DEFINED	= -1;

		public static final int	VERTICAL_ALIGNEMENT_NOT_DEFINED	= -1;
		protected String					help;

		/**
		 * Returned by closeMenuWanted; Java initialises it to false and nothing in this class sets
		 * it.
		 */
		protected boolean							closer;

		private int horizontalAlignment				= HORIZONTAL_ALIGNEMENT_NOT_DEFINED;

		private int verticalAlignment				= VERTICAL_ALIGNEMENT_NOT_DEFINED;

		/**
		 * Set by MessageDialogControl's constructor; while it is null, fireActionListenerChanged
		 * does nothing.
		 */
		protected ActionListenerControl control;

		/**
		 * Created on the first add, so getComponentFormatters returns null instead of an empty
		 * array when no formatter was added.
		 */
		private List<IComponentFormatter> listFormatter;

		@Override
		public abstract JComponent getJComponent();

		protected abstract JComponent createJComponent();

		/**
		 * Only stored; the text and password actions read it when they build their field, so a
		 * later change does not reach a field that already exists.
		 */
		public void setHorizontalAlignment(int alignHorinzontal)
		{
			this.horizontalAlignment = alignHorinzontal;
		}

		public void setVerticalAlignment(int alignVertical)
		{
			this.verticalAlignment = alignVertical;
		}

		public void setHelp(String aide)
		{
			this.help = aide;
		}

		@Override
		public String getHelp()
		{
			return help;
		}

		public int getHorizontalAlignment()
		{
			return this.horizontalAlignment;
		}

		public int getVerticalAlignment()
		{
			return this.verticalAlignment;
		}

		@Override
		public boolean closeMenuWanted()
		{
			return closer;
		}

		/**
		 * Package-private, so only code in this package, such as MessageDialogControl, can link an
		 * action to a control.
		 */
		void setControl(ActionListenerControl control)
		{
			this.control = control;
		}

		@Override
		public ActionListenerControl getControl()
		{
			return this.control;
		}

		/**
		 * Called by subclasses after user input; passing itself lets the control apply
		 * authorization lists.
		 */
		protected void fireActionListenerChanged()
		{
			if (control != null)
				control.fireActionListenerChanged(this);
		}

		/**
		 * Hook run by MessageDialogControl's deferred update; empty unless a subclass overrides
		 * it, as the combo and multi-button actions do.
		 */
		protected void updateActionListener()
		{
		}

		/**
		 * Null lets any firing action trigger this action's update; a non-null array limits it to
		 * the listed actions.
		 */
		protected ActionListenerAdvanced[] getListFireActionListenerAuthorized()
		{
			return null;
		}

		/**
		 * Synchronized on the action, so two concurrent first adds cannot each create their own
		 * list.
		 */
		@Override
		public synchronized void addComponentFormatters(IComponentFormatter formatter)
		{
			if (listFormatter == null)
				listFormatter = new ArrayList<IComponentFormatter>();
			listFormatter.add(formatter);
		}

		@Override
		public IComponentFormatter[] getComponentFormatters()
		{
			// Builds a new array on every call, so callers cannot change the stored list through
			// the result.
			if (listFormatter == null)
				return null;
			else
				return listFormatter.toArray(new IComponentFormatter[listFormatter.size()]);
		}

		public void setTextIhm(JComponent jcomp, String caption)
		{
			M2mDialog.setTextToJComponent(jcomp, caption);
		}
		
		public String getTextIhm(JComponent jcomp, String textDefault)
		{
			return M2mDialog.getTextFromJComponent(jcomp, textDefault);
		}

		/**
		 * Static helper that applies an alignment only when it is not the -1 sentinel.
		 */
		public static void setHorizontalAlignment(JComponent jcomp, int alignHorinzontal)
		{
			if (alignHorinzontal != HORIZONTAL_ALIGNEMENT_NOT_DEFINED)
				M2mDialog.setHorizontalAlignment(jcomp, alignHorinzontal);
		}

		public static void setVerticalAlignment(JComponent jcomp, int alignVertical)
		{
			if (alignVertical != VERTICAL_ALIGNEMENT_NOT_DEFINED)
				M2mDialog.setVerticalAlignment(jcomp, alignVertical);
		}
	}

	/**
	 * Base that only caches createJComponent's result; final and synchronized, so every caller
	 * gets the same instance.
	 */
	public abstract static class ActionListenerAdvancedX
		extends AbstractActionListenerAdvanced
	{

		private JComponent	jcomp;

		@Override
		public final synchronized JComponent getJComponent()
		{
			if (jcomp == null)
			{
				jcomp = createJComponent();
			}
			return jcomp;
		}

	}

	/**
	 * Button action: the class is its own ActionListener, and its abstract actionPerformed holds
	 * the subclass's behaviour for a click.
	 */
	protected abstract static class AbstractButtonActionListener
		extends AbstractActionListenerAdvanced
		implements ActionListenerAutonomous, ActionListener
	{

		private JButton								jbutton;

		private String								textButton;

		/**
		 * While null, a click always notifies the control instead of closing.
		 */
		private ActionListenerMenuControl			menuControl;

		public AbstractButtonActionListener(String text)
		{
			this.textButton = text;
		}

		@Override
		public void setMenuControl(ActionListenerMenuControl menuControl)
		{
			this.menuControl = menuControl;
		}

		/**
		 * Only centers the text; getJComponent adds the text and the click listener, so an
		 * override keeps that wiring.
		 */
		@Override
		protected JButton createJComponent()
		{
			JButton button = new JButton();
			AbstractActionListenerAdvanced.setHorizontalAlignment(button,
				JLabel.CENTER);
			return button;
		}

		/**
		 * The factory hook runs first, then the stored text and the click listener are applied;
		 * the cache keeps this from happening twice.
		 */
		@Override
		public final synchronized JButton getJComponent()
		{
			if (jbutton == null)
			{
				jbutton = createJComponent();
				jbutton.setText(textButton);
				jbutton.addActionListener(new ActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent e)
					{
						// The subclass behaviour runs first; when closing is wanted and a menu
						// control exists, the control is not notified.
						AbstractButtonActionListener.this.actionPerformed(e);
						if (menuControl != null && closeMenuWanted() == true)
							menuControl.closeWanted(AbstractButtonActionListener.this);
						else
							fireActionListenerChanged();
					}
				});
			}
			return jbutton;
		}

		/**
		 * Reads the text back through M2mDialog with the stored text as default, and keeps the
		 * result as the new stored text.
		 */
		public String getTextIhm()
		{
			textButton = getTextIhm(jbutton, textButton);
			return textButton;
		}

		/**
		 * Stores the text before writing it, so a button created later still shows it; the button
		 * reference may be null here.
		 */
		public void setTextIhm(String text)
		{
			JButton jbutton = this.jbutton;
			this.textButton = text;
			setTextIhm(jbutton, text);
		}

		@Override
		public abstract void actionPerformed(ActionEvent e);
	}

	/**
	 * Button with a caption label, plus a 1x2 grid container.
	 */
	public abstract static class ButtonActionListener
		extends AbstractButtonActionListener
		implements ActionListenerAdvancedCaption, IActionListenerAdvancedContainer
	{
		private String		textCaption;

		private JLabel		labelCaption;

		private JPanel		container;

		/**
		 * setCaption runs after super(text): the caption label is made with no text, then the
		 * caption is written into it.
		 */
		public ButtonActionListener(String caption, String text)
		{
			super(text);
			this.setCaption(caption);
		}

		/**
		 * The label is fetched, and created if needed, before the text is stored, so it always
		 * exists when the caption is written.
		 */
		@Override
		public void setCaption(String caption)
		{
			JLabel jComponentCaption = getJComponentCaption();
			this.textCaption = caption;
			setTextIhm(jComponentCaption, caption);
		}

		@Override
		public String getCaption()
		{
			return this.textCaption;
		}

		protected JLabel createJComponentCaption()
		{
			JLabel label = new JLabel();
			return label;
		}

		@Override
		public final synchronized JLabel getJComponentCaption()
		{
			// Created once and right-aligned; its first text is the caption stored at that moment.
			if (labelCaption == null)
			{
				labelCaption = createJComponentCaption();
				labelCaption.setText(textCaption);
				labelCaption.setHorizontalAlignment(JLabel.RIGHT);
			}
			return labelCaption;
		}

		/**
		 * The grid is returned with no children added here.
		 */
		protected JPanel createJComponentContainer()
		{

			JPanel panel = new JPanel(new GridLayout(1, 2));
			return panel;
		}

		@Override
		public final synchronized JComponent getJComponentContainer()
		{
			if (container == null)
			{
				container = createJComponentContainer();
			}
			return container;
		}
	}

	/**
	 * Button action without caption that uses a 1x1 grid container.
	 */
	public abstract static class LargeButtonActionListener
		extends AbstractButtonActionListener
		implements IActionListenerAdvancedContainer
	{

		private JPanel	container;

		public LargeButtonActionListener(String text)
		{
			super(text);
		}

		protected JPanel createJComponentContainer()
		{

			JPanel panel = new JPanel(new GridLayout(1, 1));
			return panel;
		}

		@Override
		public final synchronized JComponent getJComponentContainer()
		{
			if (container == null)
			{
				container = createJComponentContainer();
			}
			return container;
		}
	}

	/**
	 * Button that always asks the menu to close and does nothing else on a click.
	 */
	public static class LargeButtonActionListenerAlone
		extends LargeButtonActionListener
	{

		public LargeButtonActionListenerAlone(String text)
		{
			super(text);
		}

		@Override
		public boolean closeMenuWanted()
		{
			return true;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
		}
	}

	/**
	 * Tree action whose container is a scroll pane wrapping the tree.
	 */
	protected static abstract class AbstractTreeActionListener
		extends AbstractActionListenerAdvanced
		implements IActionListenerAdvancedContainer
	{

		private JTree jtree;

		private JScrollPane	container;

		@Override
		protected abstract JTree createJComponent();

		@Override
		public final synchronized JTree getJComponent()
		{
			if (jtree == null)
			{
				jtree = createJComponent();
			}
			return jtree;
		}

		protected JScrollPane createJComponentContainer()
		{
			// Building the container also creates the tree, because the scroll pane wraps the
			// tree.
			JScrollPane scroll = new JScrollPane(this.getJComponent());
			scroll.createVerticalScrollBar();
			return scroll;
		}

		@Override
		public final synchronized JComponent getJComponentContainer()
		{
			if (container == null)
			{
				container = createJComponentContainer();
			}
			return container;
		}
	}

	public static abstract class LargeTreeActionListener
		extends AbstractTreeActionListener
	{
	}

	/**
	 * getJComponentCaption is left to subclasses and runs from this constructor through
	 * setCaption, before the subclass's own fields are initialised.
	 */
	public static abstract class TreeActionListener
		extends AbstractTreeActionListener
		implements ActionListenerAdvancedCaption
	{
		private String		textCaption;

		public TreeActionListener(String caption)
		{
			this.setCaption(caption);
		}

		@Override
		public void setCaption(String caption)
		{
			JComponent jComponentCaption = getJComponentCaption();
			this.textCaption = caption;
			setTextIhm(jComponentCaption, caption);
		}

		@Override
		public String getCaption()
		{
			return this.textCaption;
		}
	}

	/**
	 * Read-only text shown either as a JLabel or, with useTextAreaLabel, as a non-editable
	 * wrapping JTextArea.
	 */
	protected abstract static class AbstractLabelActionListener
		extends AbstractActionListenerAdvanced
	{

		private JComponent jlabel;

		private String	textLabel;
		
		/**
		 * Fixed at construction; it picks the component type and, in LargeLabelActionListener,
		 * whether a scroll pane can be built.
		 */
		protected final boolean useTextAreaLabel;

		public AbstractLabelActionListener(String text)
		{
			super();
			this.textLabel = text;
			useTextAreaLabel = false;
		}

		public AbstractLabelActionListener(String text, boolean useTextAreaLabel)
		{
			super();
			this.textLabel = text;
			this.useTextAreaLabel = useTextAreaLabel;
		}

		@Override
		protected JComponent createJComponent()
		{
			JComponent output = null;
			// One row, word wrap and no editing, so long text breaks at word boundaries instead of
			// being cut.
			if (useTextAreaLabel)
			{
				JTextArea textArea = new JTextArea();
				textArea.setRows(1);
				textArea.setAutoscrolls(false);
				textArea.setEditable(false);
				textArea.setLineWrap(true);
				textArea.setWrapStyleWord(true);
				textArea.setBorder(
					BorderFactory.createEmptyBorder(2, 4, 2, 4));
				output = textArea;
			}
			else
			{
				JLabel label = new JLabel();
				AbstractActionListenerAdvanced.setHorizontalAlignment(label,
					JLabel.LEFT);
				label.setBorder(
					BorderFactory.createEmptyBorder(2, 4, 2, 4));
				output = label;
			}
			return output;
		}

		/**
		 * The stored text is applied right after creation, so text set before the component
		 * existed still shows.
		 */
		@Override
		public final synchronized JComponent getJComponent()
		{
			if (jlabel == null)
			{
				jlabel = createJComponent();
				setTextIhm(textLabel);
			}
			return jlabel;
		}

		/**
		 * The text is stored first, so a later getJComponent applies it even if the component is
		 * still null here.
		 */
		public void setTextIhm(String texte)
		{
			JComponent jlabel = this.jlabel;
			this.textLabel = texte;
			setTextIhm(jlabel, texte);
		}

		public String getTextIhm()
		{
			this.textLabel = getTextIhm(jlabel, this.textLabel);
			return this.textLabel;
		}

	}

	/**
	 * Label action with empty text and a 1x1 grid container.
	 */
	public static class SeparatorActionListener
		extends AbstractLabelActionListener
		implements IActionListenerAdvancedContainer
	{

		private JPanel	container;

		public SeparatorActionListener()
		{
			super("");
		}

		protected JPanel createJComponentContainer()
		{

			JPanel panel = new JPanel(new GridLayout(1, 1));
			return panel;
		}

		@Override
		public final synchronized JComponent getJComponentContainer()
		{
			if (container == null)
			{
				container = createJComponentContainer();
			}
			return container;
		}
	}

	/**
	 * Label action that fills a whole row; it reports vertical fill and no horizontal weights.
	 */
	public static class LargeLabelActionListener
		extends AbstractLabelActionListener
		implements IActionListenerAdvancedContainerRow
	{
		private JComponent container;

		private final boolean	makeScrollable;
		
		private final boolean	fillParentVertically;

		public LargeLabelActionListener(String text)
		{
			super(text);
			makeScrollable = false;
			fillParentVertically = false;
		}
		
		public LargeLabelActionListener(String text, boolean useTextAreaLabel,
			boolean makeScrollable, boolean fillParentVertically)
		{
			super(text, useTextAreaLabel);
			this.makeScrollable = makeScrollable;
			this.fillParentVertically = fillParentVertically;
		}

		/**
		 * Three cases: not scrollable gives an empty 1x1 panel; scrollable with a text area gives
		 * a scroll pane around it; scrollable with a JLabel gives null.
		 */
		protected JComponent createJComponentContainer()
		{
			JComponent output = null;
			if (makeScrollable)
			{
				if (useTextAreaLabel)
				{
					JScrollPane scroll = new JScrollPane(getJComponent());
					output = scroll;
				}
			}
			else
			{
				JPanel panel = new JPanel(new GridLayout(1, 1));
				output = panel;
			}
			return output;
		}

		/**
		 * Not cached: each call builds a new container and overwrites the field.
		 */
		@Override
		public final synchronized JComponent getJComponentContainer()
		{
			container = createJComponentContainer();
			return container;
		}

		@Override
		public boolean isFillParentVertically()
		{
			return fillParentVertically;
		}

		/**
		 * No horizontal weight is requested; getWeightX returns 0 whatever column is asked.
		 */
		@Override
		public boolean isWeightX()
		{
			return false;
		}

		@Override
		public double getWeightX(int col)
		{
			return 0D;
		}
	}

	/**
	 * Caption label beside a plain JLabel; super(text, false) rules out the text-area form.
	 */
	public static class LabelActionListener
		extends AbstractLabelActionListener
		implements ActionListenerAdvancedCaption, IActionListenerAdvancedContainer
	{
		private String		textCaption;

		private JLabel		label;

		private JPanel		container;

		public LabelActionListener(String caption, String text)
		{
			super(text, false);
			this.setCaption(caption);
		}

		@Override
		public void setCaption(String caption)
		{
			JComponent jComponentCaption = getJComponentCaption();
			this.textCaption = caption;
			setTextIhm(jComponentCaption, caption);
		}

		@Override
		public String getCaption()
		{
			return this.textCaption;
		}

		protected JLabel createJComponentCaption()
		{
			JLabel label = new JLabel();
			return label;
		}

		/**
		 * Created once and right-aligned, reading the caption stored at that time.
		 */
		@Override
		public final synchronized JComponent getJComponentCaption()
		{
			if (label == null)
			{
				label = createJComponentCaption();
				label.setText(this.getCaption());
				label.setHorizontalAlignment(JLabel.RIGHT);
			}
			return label;
		}

		protected JPanel createJComponentContainer()
		{

			JPanel panel = new JPanel(new GridLayout(1, 2));
			return panel;
		}

		@Override
		public final synchronized JComponent getJComponentContainer()
		{
			if (container == null)
			{
				container = createJComponentContainer();
			}
			return container;
		}
	}

	/**
	 * Like LabelActionListener, but the caption is shown on a JButton that has no click listener
	 * here.
	 */
	public static class LabelActionListenerWithButton
		extends AbstractLabelActionListener
		implements ActionListenerAdvancedCaption, IActionListenerAdvancedContainer
	{
		private String		textCaption;

		private JButton		label;

		private JPanel		container;

		public LabelActionListenerWithButton(String caption, String text)
		{
			super(text, false);
			this.setCaption(caption);
		}

		@Override
		public void setCaption(String caption)
		{
			JComponent jComponentCaption = getJComponentCaption();
			this.textCaption = caption;
			setTextIhm(jComponentCaption, caption);
		}

		@Override
		public String getCaption()
		{
			return this.textCaption;
		}

		protected JButton createJComponentCaption()
		{
			JButton button = new JButton();
			return button;
		}

		@Override
		public final synchronized JComponent getJComponentCaption()
		{
			if (label == null)
			{
				label = createJComponentCaption();
				label.setText(this.getCaption());
				// JButton also supports setHorizontalAlignment, so the caption text sits on the
				// right of the button.
				label.setHorizontalAlignment(JLabel.RIGHT);
			}
			return label;
		}

		protected JPanel createJComponentContainer()
		{

			JPanel panel = new JPanel(new GridLayout(1, 2));
			return panel;
		}

		@Override
		public final synchronized JComponent getJComponentContainer()
		{
			if (container == null)
			{
				container = createJComponentContainer();
			}
			return container;
		}
	}

	/**
	 * Label action that uses a 1x1 grid container and no caption.
	 */
	public static class SubTitleLabelActionListener
		extends AbstractLabelActionListener
		implements IActionListenerAdvancedContainer
	{

		private JPanel	container;

		public SubTitleLabelActionListener(String text)
		{
			super(text, false);
		}

		protected JPanel createJComponentContainer()
		{

			JPanel panel = new JPanel(new GridLayout(1, 1));
			return panel;
		}

		@Override
		public final synchronized JComponent getJComponentContainer()
		{
			if (container == null)
			{
				container = createJComponentContainer();
			}
			return container;
		}
	}

	/**
	 * Single-line field bound to getTextSource and setTextSource; JTextField fires its action
	 * event on Enter, which copies the text to the source.
	 */
	protected abstract static class AbstractTextActionListener
		extends AbstractActionListenerAdvanced
		implements ActionListenerAutonomous, ActionListenerAdvancedEdition
	{
		/**
		 * Read only when the field is created; a later setEditable does not reach a field that
		 * already exists.
		 */
		private boolean							editable	= true;

		private JTextField						jtext;

		private ActionListenerMenuControl		menuControl;

		/**
		 * Sets the alignment hint to LEFT, which createJComponent then applies to the field.
		 */
		public AbstractTextActionListener()
		{
			setHorizontalAlignment(JLabel.LEFT);
		}

		@Override
		public void setMenuControl(ActionListenerMenuControl menuControl)
		{
			this.menuControl = menuControl;
		}

		public abstract String getTextSource();

		public abstract void setTextSource(String text);

		@Override
		protected JTextField createJComponent()
		{
			JTextField jtf = new JTextField();
			AbstractActionListenerAdvanced.setHorizontalAlignment(jtf,
				this.getHorizontalAlignment());
			jtf.setBorder(BorderFactory.createEmptyBorder(24, 4, 4, 4));
			return jtf;
		}

		public void setEditable(boolean editable)
		{
			this.editable = editable;
		}

		public boolean isEditable()
		{
			return editable;
		}

		@Override
		public final synchronized JTextField getJComponent()
		{
			if (jtext == null)
			{
				jtext = createJComponent();
				// The source text is read only at creation; later changes to the source are not
				// pulled in here.
				jtext.setText(this.getTextSource());
				jtext.setAutoscrolls(false);
				jtext.setEditable(isEditable());
				// This line border replaces the border set in createJComponent, so a border chosen
				// in an override is lost.
				jtext.setBorder(BorderFactory.createLineBorder(Color.black));
				jtext.addActionListener(new ActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent e)
					{
						// The typed text reaches the source before the choice between closing and
						// notifying.
						AbstractTextActionListener.this.setTextSource(getTextIhm());
						if (menuControl != null && closeMenuWanted() == true)
							menuControl.closeWanted(AbstractTextActionListener.this);
						else
							fireActionListenerChanged();
					}

				});
			}
			return jtext;
		}

		/**
		 * Reads the field's text through M2mDialog with null as the default.
		 */
		public String getTextIhm()
		{
			String defaut = null;
			defaut = getTextIhm(jtext, defaut);
			return defaut;
		}

		/**
		 * Writes only to the field; the source changes on Enter, not here.
		 */
		public void setTextIhm(String text)
		{
			setTextIhm(jtext, text);
		}
	}

	public abstract static class TextActionListener
		extends AbstractTextActionListener
		implements ActionListenerAdvancedCaption, IActionListenerAdvancedContainer
	{
		private String		textCaption;

		private JLabel		label;

		private JPanel		container;

		/**
		 * Without a caption, the label is created only on the first getJComponentCaption call.
		 */
		public TextActionListener()
		{
		}

		public TextActionListener(String caption)
		{
			this.setCaption(caption);
		}

		@Override
		public void setCaption(String caption)
		{
			JLabel jComponentCaption = getJComponentCaption();
			this.textCaption = caption;
			setTextIhm(jComponentCaption, caption);
		}

		@Override
		public String getCaption()
		{
			return this.textCaption;
		}

		protected JLabel createJComponentCaption()
		{
			JLabel label = new JLabel();
			return label;
		}

		@Override
		public final synchronized JLabel getJComponentCaption()
		{
			if (label == null)
			{
				label = createJComponentCaption();
				label.setText(this.getCaption());
				label.setHorizontalAlignment(JLabel.RIGHT);
			}
			return label;
		}

		protected JPanel createJComponentContainer()
		{

			JPanel panel = new JPanel(new GridLayout(1, 2));
			return panel;
		}

		@Override
		public final synchronized JComponent getJComponentContainer()
		{
			if (container == null)
			{
				container = createJComponentContainer();
			}
			return container;
		}
	}


	/**
	 * Same flow as the text action, but with a JPasswordField: Enter writes the text read back
	 * through M2mDialog into setTextSource.
	 */
	protected abstract static class AbstractPasswordFieldActionListener
		extends AbstractActionListenerAdvanced
		implements ActionListenerAutonomous, ActionListenerAdvancedEdition
	{
		private boolean							editable	= true;

		private JPasswordField						jtext;

		private ActionListenerMenuControl		menuControl;

		public AbstractPasswordFieldActionListener()
		{
			setHorizontalAlignment(JLabel.LEFT);
		}

		@Override
		public void setMenuControl(ActionListenerMenuControl menuControl)
		{
			this.menuControl = menuControl;
		}

		public abstract String getTextSource();

		public abstract void setTextSource(String text);

		@Override
		protected JPasswordField createJComponent()
		{
			JPasswordField jtf = new JPasswordField();
			AbstractActionListenerAdvanced.setHorizontalAlignment(jtf,
				this.getHorizontalAlignment());
			jtf.setBorder(BorderFactory.createEmptyBorder(24, 4, 4, 4));
			return jtf;
		}

		public void setEditable(boolean editable)
		{
			this.editable = editable;
		}

		public boolean isEditable()
		{
			return editable;
		}

		@Override
		public final synchronized JPasswordField getJComponent()
		{
			if (jtext == null)
			{
				jtext = createJComponent();
				jtext.setText(this.getTextSource());
				jtext.setAutoscrolls(false);
				jtext.setEditable(isEditable());
				jtext.setBorder(BorderFactory.createLineBorder(Color.black));
				jtext.addActionListener(new ActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent e)
					{
						AbstractPasswordFieldActionListener.this.setTextSource(getTextIhm());
						if (menuControl != null && closeMenuWanted() == true)
							menuControl.closeWanted(AbstractPasswordFieldActionListener.this);
						else
							fireActionListenerChanged();
					}

				});
			}
			return jtext;
		}

		public String getTextIhm()
		{
			String defaut = null;
			defaut = getTextIhm(jtext, defaut);
			return defaut;
		}

		public void setTextIhm(String text)
		{
			setTextIhm(jtext, text);
		}
	}

	/**
	 * Password action with a right-aligned caption label and a 1x2 grid container.
	 */
	public abstract static class PasswordFieldActionListener
		extends AbstractPasswordFieldActionListener
		implements ActionListenerAdvancedCaption, IActionListenerAdvancedContainer
	{
		private String		textCaption;

		private JLabel		label;

		private JPanel		container;

		public PasswordFieldActionListener()
		{
		}

		public PasswordFieldActionListener(String caption)
		{
			this.setCaption(caption);
		}

		@Override
		public void setCaption(String caption)
		{
			JLabel jComponentCaption = getJComponentCaption();
			this.textCaption = caption;
			setTextIhm(jComponentCaption, caption);
		}

		@Override
		public String getCaption()
		{
			return this.textCaption;
		}

		protected JLabel createJComponentCaption()
		{
			JLabel label = new JLabel();
			return label;
		}

		@Override
		public final synchronized JLabel getJComponentCaption()
		{
			if (label == null)
			{
				label = createJComponentCaption();
				label.setText(this.getCaption());
				label.setHorizontalAlignment(JLabel.RIGHT);
			}
			return label;
		}

		protected JPanel createJComponentContainer()
		{

			JPanel panel = new JPanel(new GridLayout(1, 2));
			return panel;
		}

		@Override
		public final synchronized JComponent getJComponentContainer()
		{
			if (container == null)
			{
				container = createJComponentContainer();
			}
			return container;
		}
	}

	/**
	 * Text action that uses a 1x1 grid container.
	 */
	public abstract static class LargeTextActionListener
		extends AbstractTextActionListener
		implements ActionListenerAdvancedEdition, IActionListenerAdvancedContainer
	{

		private JPanel	container;

		protected JLabel createJComponentCaption()
		{
			JLabel label = new JLabel();
			return label;
		}

		protected JPanel createJComponentContainer()
		{

			JPanel panel = new JPanel(new GridLayout(1, 1));
			return panel;
		}

		@Override
		public final synchronized JComponent getJComponentContainer()
		{
			if (container == null)
			{
				container = createJComponentContainer();
			}
			return container;
		}
	}

	/**
	 * Multi-line text area bound to a source; no listener is attached here, so typing neither
	 * calls setTextSource nor notifies the control.
	 */
	protected abstract static class AbstractTextAreaActionListener
		extends AbstractActionListenerAdvanced
		implements ActionListenerAutonomous, IUpdatableActionListener,
		ActionListenerAdvancedEdition
	{
		private JTextArea					jtextArea;

		private boolean									editable	= true;

		/**
		 * Read by LargeTextAreaActionListener when it builds its scroll pane.
		 */
		private boolean									scrollView;

		private ActionListenerMenuControl				menuControl;

		public AbstractTextAreaActionListener()
		{
		}

		@Override
		public void setMenuControl(ActionListenerMenuControl menuControl)
		{
			this.menuControl = menuControl;
		}

		/**
		 * Hook read once at creation to decide whether the area can be edited.
		 */
		protected boolean textIsEditable()
		{
			return editable;
		}

		public void setScrollView(boolean scrollView)
		{
			this.scrollView = scrollView;
		}

		public boolean isScrollView()
		{
			return scrollView;
		}

		@Override
		public void setEditable(boolean editable)
		{
			this.editable = editable;
		}

		public boolean isEditable()
		{
			return editable;
		}

		public abstract String getTextSource();

		public abstract void setTextSource(String text);

		public void setTextIhm(String text)
		{
			setTextIhm(jtextArea, text);
		}

		protected String getTextIhm()
		{
			String defaut = null;
			defaut = getTextIhm(jtextArea, defaut);
			return defaut;
		}

		@Override
		protected JTextArea createJComponent()
		{
			JTextArea jta = new JTextArea();
			AbstractActionListenerAdvanced.setHorizontalAlignment(jta,
				this.getHorizontalAlignment());
			jta.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
			return jta;
		}

		@Override
		public final synchronized JTextArea getJComponent()
		{
			if (jtextArea == null)
			{
				jtextArea = createJComponent();
				// The source text is loaded once here; updateData refreshes it later on demand.
				jtextArea.setText(this.getTextSource());
				jtextArea.setRows(1);
				jtextArea.setAutoscrolls(false);
				jtextArea.setEditable(textIsEditable());
				jtextArea.setLineWrap(true);
				jtextArea.setWrapStyleWord(true);
				jtextArea.setBorder(BorderFactory.createLineBorder(Color.black));
			}
			return jtextArea;
		}

		/**
		 * Nothing happens while the shown text is null; for example, shown "a" and source "b"
		 * makes the area show "b".
		 */
		@Override
		public void updateData()
		{
			// This pushes the source text into the displayed field when it differs from it.
			if (this.getTextIhm() != null && !this.getTextIhm().equals(this.getTextSource()))
				this.setTextIhm(this.getTextSource());
		}
	}

	/**
	 * Text area whose caption is either a right-aligned JLabel or a read-only text area, chosen at
	 * construction.
	 */
	public abstract static class TextAreaActionListener
		extends AbstractTextAreaActionListener
		implements ActionListenerAdvancedCaption, IActionListenerAdvancedContainer
	{
		private String			textCaption;

		private JComponent			captionComponent;

		private JPanel			container;
		
		private final boolean	useTextAreaCaption;

		/**
		 * useTextAreaCaption is assigned before setCaption runs, so the caption component created
		 * then follows the option.
		 */
		public TextAreaActionListener(String caption, boolean useTextAreaCaption)
		{
			this.useTextAreaCaption = useTextAreaCaption;
			this.setCaption(caption);
		}

		@Override
		public void setCaption(String caption)
		{
			JComponent jComponentCaption = getJComponentCaption();
			this.textCaption = caption;
			setTextIhm(jComponentCaption, caption);
		}

		@Override
		public String getCaption()
		{
			return this.textCaption;
		}

		/**
		 * With the text-area option, the caption is a second area built by createJComponent, so it
		 * takes the same alignment; it first gets the source text, which getJComponentCaption then
		 * replaces with the caption.
		 */
		protected JComponent createJComponentCaption()
		{
			JComponent output = null;
			if (useTextAreaCaption)
			{
				JTextArea textArea = this.createJComponent();
				textArea.setText(this.getTextSource());
				textArea.setRows(1);
				textArea.setAutoscrolls(false);
				textArea.setEditable(false);
				textArea.setLineWrap(true);
				textArea.setWrapStyleWord(true);
				textArea.setBorder(BorderFactory.createEmptyBorder());
				output = textArea;
			}
			else
			{
				JLabel label = new JLabel();
				output = label;
			}
			return output;
		}

		/**
		 * Unlike most caption getters here, the caption text is reapplied on every call, not only
		 * at creation.
		 */
		@Override
		public final synchronized JComponent getJComponentCaption()
		{
			if (captionComponent == null)
			{
				captionComponent = createJComponentCaption();
			}
			if (captionComponent instanceof JLabel)
			{
				JLabel label = (JLabel) captionComponent;
				label.setText(this.getCaption());
				label.setHorizontalAlignment(JLabel.RIGHT);
			}
			else if (captionComponent instanceof JTextArea)
			{
				((JTextArea) captionComponent).setText(this.getCaption());
			}
			return captionComponent;
		}

		private JPanel createJComponentContainer()
		{

			JPanel panel = new JPanel(new GridLayout(1, 2));
			return panel;
		}

		@Override
		public final synchronized JComponent getJComponentContainer()
		{
			if (container == null)
			{
				container = createJComponentContainer();
			}
			return container;
		}
	}

	/**
	 * Text area whose container is a scroll pane wrapping it; building the container also builds
	 * the area.
	 */
	public abstract static class LargeTextAreaActionListener
		extends AbstractTextAreaActionListener
		implements IActionListenerAdvancedContainer
	{
		private JScrollPane	container;

		private JScrollPane createJComponentContainer()
		{
			JTextArea area = getJComponent();
			JScrollPane scroll = new JScrollPane(area);
			if (this.isScrollView())
			{
				scroll.createVerticalScrollBar();
				scroll.createHorizontalScrollBar();
			}
			return scroll;
		}

		@Override
		public final synchronized JScrollPane getJComponentContainer()
		{
			if (container == null)
			{
				container = createJComponentContainer();
			}
			return container;
		}
	}

	/**
	 * Stand-alone area with no backing source: getTextSource gives null and setTextSource ignores
	 * the text.
	 */
	public static class LargeTextAloneAreaActionListener
		extends LargeTextAreaActionListener
	{

		@Override
		public String getTextSource()
		{
			return null;
		}

		@Override
		public void setTextSource(String txt)
		{
		}
	}

	/**
	 * Numeric field bound to getValueSource and setValueSource as a double.
	 */
	public abstract static class NumberActionListener
		extends AbstractActionListenerAdvanced
	{

		private JTextField	jtext;

		public abstract double getValueSource();

		public abstract void setValueSource(double value);

		@Override
		protected JTextField createJComponent()
		{
			// A Double value makes the formatted field format and parse numbers; the source is
			// read once, at creation.
			JFormattedTextField jtf = new JFormattedTextField(Double.valueOf(getValueSource()));

			jtf.setColumns(15);
			jtf.setHorizontalAlignment(JLabel.RIGHT);
			jtf.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
			// Enter copies the committed value to the source and notifies the control; this action
			// has no menu-close branch.
			jtf.addActionListener(new ActionListener()
			{

				@Override
				public void actionPerformed(ActionEvent e)
				{
					setValueSource(getNumberIhm());
					fireActionListenerChanged();
				}
			});

			return jtf;
		}

		@Override
		public final synchronized JTextField getJComponent()
		{
			if (jtext != null)
				return jtext;
			else
				return jtext = createJComponent();
		}

		/**
		 * A formatted field returns its committed value. Other fields have their text parsed
		 * directly, so text that is not a number throws NumberFormatException. This returns 0
		 * before the field exists.
		 */
		protected double getNumberIhm()
		{
			if (jtext != null)
			{
				if (jtext instanceof JFormattedTextField)
				{
					return ((Number) ((JFormattedTextField) jtext).getValue()).doubleValue();
				}
				return Double.parseDouble(jtext.getText());
			}
			else
				return 0D;
		}

		/**
		 * Does nothing before the field exists; the update goes through ThreadTools.runNowOrLater
		 * and leaves the source and the control untouched.
		 */
		public void setNumberIhm(final double value)
		{
			if (jtext != null)
			{
				ThreadTools.runNowOrLater(new Runnable()
				{

					@Override
					public void run()
					{
						if (jtext instanceof JFormattedTextField)
							((JFormattedTextField) jtext).setValue(Double.valueOf(value));
						else if (jtext != null)
							jtext.setText(String.valueOf(value));
					}
				});
			}
		}
	}

	/**
	 * Combo supplied by a subclass; any action event from the combo only notifies the control.
	 */
	protected abstract static class AbstractComboActionListener
		extends AbstractActionListenerAdvanced
	{
		private JComboBox	combo;

		@Override
		protected abstract JComboBox createJComponent();

		@Override
		public final synchronized JComboBox getJComponent()
		{
			if (combo == null)
			{
				combo = createJComponent();
				// Uses the static helper, so with the default -1 hint the combo keeps its own
				// alignment.
				setHorizontalAlignment(combo, this.getHorizontalAlignment());
				combo.addActionListener(new ActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent e)
					{
						fireActionListenerChanged();
					}
				});
			}
			return combo;
		}

		/**
		 * Only combos that implement AbstractEnum.IJComboBoxWithButtons are refreshed: their enum
		 * and buttons go to M2mDialogActionFormatter. Calling getJComponent creates the combo if
		 * it does not exist yet.
		 */
		@Override
		protected void updateActionListener()
		{
			JComboBox combo = this.getJComponent();
			if (combo instanceof AbstractEnum.IJComboBoxWithButtons)
			{
				AbstractEnum<?> abstractEnum = ((AbstractEnum.IJComboBoxWithButtons) combo).getAbstractEnum();
				JButton[] buttons = ((AbstractEnum.IJComboBoxWithButtons) combo).getButtons();
				M2mDialogActionFormatter.updateActionListenerAbstractEnum(abstractEnum, buttons);
			}
		}

	}

	/**
	 * Combo with a caption label; here the caption getter and the container getter are not final
	 * and can be overridden.
	 */
	public abstract static class ComboActionListener
		extends AbstractComboActionListener
		implements ActionListenerAdvancedCaption, IActionListenerAdvancedContainer
	{
		private String			textCaption;

		private JLabel			label;

		private JPanel			container;

		public ComboActionListener(String caption)
		{
			this.setCaption(caption);
		}

		@Override
		public void setCaption(String caption)
		{
			JComponent jComponentCaption = getJComponentCaption();
			this.textCaption = caption;
			setTextIhm(jComponentCaption, caption);
		}

		@Override
		public String getCaption()
		{
			return this.textCaption;
		}

		protected JLabel createJComponentCaption()
		{
			JLabel label = new JLabel();
			return label;
		}

		/**
		 * Text and alignment are reapplied on every call, not only when the label is created.
		 */
		@Override
		public synchronized JComponent getJComponentCaption()
		{
			if (label == null)
			{
				label = createJComponentCaption();
			}
			label.setText(this.getCaption());
			label.setHorizontalAlignment(JLabel.RIGHT);
			return label;
		}

		/**
		 * Unlike most containers here, this one fills itself: the caption goes in the left cell
		 * and the combo in the right.
		 */
		protected JPanel createJComponentContainer()
		{

			JPanel panel = new JPanel(new GridLayout(1, 2));
			JComponent captionComponent = getJComponentCaption();
			JComboBox combo = getJComponent();
			panel.add(captionComponent);
			panel.add(combo);
			return panel;
		}

		@Override
		public synchronized JComponent getJComponentContainer()
		{
			if (container == null)
			{
				container = createJComponentContainer();
			}
			return container;
		}
	}

	public abstract static class LargeComboActionListener
		extends AbstractComboActionListener
	{

	}

	/**
	 * Pair of min and max controls with an optional toggle and an optional text between them, plus
	 * a caption.
	 */
	public static abstract class AbstractRangeActionListener
		extends AbstractActionListenerAdvanced
		implements ActionListenerAdvancedCaption, IActionListenerAdvancedContainer
	{
		private JPanel				panel;

		private final String		rangeCaption;
		private String				textCaption;

		private JLabel				label;

		private JPanel				container;

		/**
		 * setCaption runs before rangeCaption is set, but only the caption label is built then;
		 * the range panel, which reads rangeCaption, is built later.
		 */
		public AbstractRangeActionListener(String caption, String rangeCaption)
		{
			this.setCaption(caption);
			this.rangeCaption = rangeCaption;
		}

		@Override
		public void setCaption(String caption)
		{
			JComponent jComponentCaption = getJComponentCaption();
			this.textCaption = caption;
			setTextIhm(jComponentCaption, caption);
		}

		@Override
		public String getCaption()
		{
			return this.textCaption;
		}

		/**
		 * The panel is built on the first call, and only then are the min, max and toggle controls
		 * requested.
		 */
		@Override
		public JPanel getJComponent()
		{
			if (panel == null)
				panel = createJComponent();
			return panel;
		}

		@Override
		protected JPanel createJComponent()
		{

			// Laid out left to right in one row: toggle, min, range text, max. With every part
			// present they fill columns 0 to 3 with weights 0, 1, 0, 1, so the extra width is
			// shared between min and max.
			GridBagLayout gridBagLayout = new GridBagLayout();
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.weightx = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			JPanel panel = new JPanel(gridBagLayout);

			JComponent enableToggleControl = getEnableToggleControl();
			if (enableToggleControl != null)
			{
				constraints.weightx = 0;
				panel.add(enableToggleControl, constraints);
				constraints.weightx = 1;
				constraints.gridx++;
			}
			panel.add(getMinControl(), constraints);

			constraints.gridx++;

			if (rangeCaption != null)
			{
				JLabel rangeCaptionLabel = new JLabel(rangeCaption);
				constraints.weightx = 0;
				panel.add(rangeCaptionLabel, constraints);
				constraints.weightx = 1;
				constraints.gridx++;
			}

			panel.add(getMaxControl(), constraints);

			return panel;
		}

		protected abstract JComponent getMinControl();

		protected abstract JComponent getMaxControl();

		/**
		 * May return null, which leaves the toggle out and starts the min control at column 0.
		 */
		protected abstract JComponent getEnableToggleControl();

		protected JLabel createJComponentCaption()
		{
			JLabel label = new JLabel();
			return label;
		}

		@Override
		public synchronized JComponent getJComponentCaption()
		{
			if (label == null)
			{
				label = createJComponentCaption();
			}
			label.setText(this.getCaption());
			label.setHorizontalAlignment(JLabel.RIGHT);
			return label;
		}

		/**
		 * Fills itself: the caption goes in the left cell and the range panel in the right.
		 */
		protected JPanel createJComponentContainer()
		{

			JPanel panel = new JPanel(new GridLayout(1, 2));
			JComponent captionComponent = getJComponentCaption();
			JPanel rangePanel = getJComponent();
			panel.add(captionComponent);
			panel.add(rangePanel);
			return panel;
		}

		@Override
		public synchronized JComponent getJComponentContainer()
		{
			if (container == null)
			{
				container = createJComponentContainer();
			}
			return container;
		}
	}

	/**
	 * Check box bound to a boolean source; each click writes the selected state to the source.
	 */
	public abstract static class AbstractCheckBoxActionListener
		extends AbstractActionListenerAdvanced
		implements ActionListenerAutonomous
	{
		private JCheckBox					checkBox;

		private String								textCheckBox;

		private ActionListenerMenuControl			menuControl;

		public AbstractCheckBoxActionListener(String text)
		{
			this.textCheckBox = text;
		}

		@Override
		public void setMenuControl(ActionListenerMenuControl menuControl)
		{
			this.menuControl = menuControl;
		}

		protected abstract boolean getValueSource();

		protected abstract void setValueSource(boolean b);

		@Override
		protected JCheckBox createJComponent()
		{
			JCheckBox checkBox = new JCheckBox();
			return checkBox;
		}

		/**
		 * Creates the box once, with its initial state read from the source; getJComponent calls
		 * this while holding the lock.
		 */
		protected void updateJComponent()
		{
			if (checkBox == null)
			{
				checkBox = createJComponent();
				checkBox.setText(this.textCheckBox);
				checkBox.setSelected(this.getValueSource());
				checkBox.addActionListener(new ActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent e)
					{
						AbstractCheckBoxActionListener.this.setValueSource(getValueIhm());
						if (menuControl != null && closeMenuWanted() == true)
							menuControl.closeWanted(AbstractCheckBoxActionListener.this);
						else
							fireActionListenerChanged();
					}
				});
			}
		}

		@Override
		public final synchronized JCheckBox getJComponent()
		{
			this.updateJComponent();
			return checkBox;
		}

		public String getTextIhm()
		{
			this.textCheckBox = getTextIhm(checkBox, this.textCheckBox);
			return this.textCheckBox;
		}

		public void setTextIhm(String text)
		{
			JCheckBox checkBox = this.checkBox;
			this.textCheckBox = text;
			setTextIhm(checkBox, text);
		}

		/**
		 * Returns false while the box does not exist.
		 */
		protected boolean getValueIhm()
		{
			if (checkBox != null)
				return checkBox.isSelected();
			else
				return false;
		}

		/**
		 * Runs through ThreadTools.runNowOrLater and reads the box field when it runs; setSelected
		 * fires no action event, so the source and the control are not updated.
		 */
		public void setValueIhm(final boolean b)
		{
			ThreadTools.runNowOrLater(new Runnable()
			{

				@Override
				public void run()
				{
					if (checkBox != null)
						checkBox.setSelected(b);
				}
			});
		}
	}

	/**
	 * Check box with a caption label; the label gets no alignment and its getter is not
	 * synchronized.
	 */
	public static abstract class CheckBoxActionListener
		extends AbstractCheckBoxActionListener
		implements ActionListenerAdvancedCaption, IActionListenerAdvancedContainer
	{
		String				textCaption;

		private JLabel		label;

		private JPanel		container;

		public CheckBoxActionListener(String caption, String text)
		{
			super(text);
			this.setCaption(caption);
		}

		@Override
		public void setCaption(String caption)
		{
			JComponent jComponentCaption = getJComponentCaption();
			this.textCaption = caption;
			setTextIhm(jComponentCaption, caption);
		}

		@Override
		public String getCaption()
		{
			return this.textCaption;
		}

		protected JLabel createJComponentCaption()
		{
			JLabel label = new JLabel();
			return label;
		}

		@Override
		public JComponent getJComponentCaption()
		{
			if (label == null)
			{
				label = createJComponentCaption();
				label.setText(this.getCaption());
			}
			return label;
		}

		private JPanel createJComponentContainer()
		{

			JPanel panel = new JPanel(new GridLayout(1, 2));
			return panel;
		}

		@Override
		public final synchronized JComponent getJComponentContainer()
		{
			if (container == null)
			{
				container = createJComponentContainer();
			}
			return container;
		}
	}

	/**
	 * Spinner over a model that the caller supplies; the text is stored as the component's name,
	 * not shown as a label.
	 */
	public abstract static class AbstractSpinnerActionListener
		extends AbstractActionListenerAdvanced
	{
		private JSpinner					spinner;

		private final String				text;

		private final SpinnerNumberModel	spinnerModel;

		public AbstractSpinnerActionListener(SpinnerNumberModel spinnerModel, String text)
		{
			this.text = text;
			this.spinnerModel = spinnerModel;
		}

		protected abstract Object getValueSource();

		protected abstract void setValueSource(Object b);

		@Override
		protected JSpinner createJComponent()
		{
			JSpinner spinner = new JSpinner(spinnerModel);
			return spinner;
		}

		protected void updateJComponent()
		{
			if (spinner == null)
			{
				spinner = createJComponent();
				spinner.setName(this.text);
				// The model gets the source value before the listener is added, so this first set
				// does not call setValueSource back.
				spinnerModel.setValue(this.getValueSource());
				// The listener sits on the model, not on the spinner, so changes made to the model
				// from code also reach the source and the control.
				spinnerModel.addChangeListener(new ChangeListener()
				{

					@Override
					public void stateChanged(ChangeEvent e)
					{
						AbstractSpinnerActionListener.this.setValueSource(spinnerModel.getValue());
						fireActionListenerChanged();
					}
				});
			}
		}

		@Override
		public final synchronized JSpinner getJComponent()
		{
			this.updateJComponent();
			return spinner;
		}

		public String getTextIhm()
		{
			if (spinner != null)
				return spinner.getName();
			else
				return null;
		}

		/**
		 * Runs through ThreadTools.runNowOrLater and does nothing if the spinner does not exist
		 * when it runs.
		 */
		public void setTextIhm(final String txt)
		{
			ThreadTools.runNowOrLater(new Runnable()
			{

				@Override
				public void run()
				{
					if (spinner != null)
						spinner.setName(txt);
				}
			});

		}
	}

	public static abstract class SpinnerActionListener
		extends AbstractSpinnerActionListener
		implements ActionListenerAdvancedCaption, IActionListenerAdvancedContainer
	{
		String				textCaption;

		private JLabel		label;

		private JPanel		container;

		/**
		 * Parameter order is model, text, then caption.
		 */
		public SpinnerActionListener(SpinnerNumberModel spinnerModel, String text,
			String caption)
		{
			super(spinnerModel, text);
			this.setCaption(caption);
		}

		@Override
		public void setCaption(String caption)
		{
			JComponent jComponentCaption = getJComponentCaption();
			this.textCaption = caption;
			setTextIhm(jComponentCaption, caption);
		}

		@Override
		public String getCaption()
		{
			return this.textCaption;
		}

		protected JLabel createJComponentCaption()
		{
			JLabel label = new JLabel();
			return label;
		}

		/**
		 * Text is reapplied on every call, not only when the label is created.
		 */
		private void updateJComponentCaption()
		{
			if (label == null)
			{
				label = createJComponentCaption();
			}
			label.setText(this.getCaption());
		}

		@Override
		public final synchronized JComponent getJComponentCaption()
		{
			updateJComponentCaption();
			return label;
		}

		protected JPanel createJComponentContainer()
		{

			JPanel panel = new JPanel(new GridLayout(1, 2));
			return panel;
		}

		/**
		 * Fetching the container also forces the spinner and the caption label into existence,
		 * though this method adds neither to the panel.
		 */
		private void updateJContainer()
		{
			if (container == null)
			{
				container = createJComponentContainer();
			}
			this.updateJComponent();
			this.updateJComponentCaption();
		}

		@Override
		public final synchronized JComponent getJComponentContainer()
		{
			this.updateJContainer();
			return container;
		}
	}

	/**
	 * File-path field built on M2mJPanelTools.LabelWithChooser; typeCombinate is passed to it
	 * unchanged.
	 */
	public abstract static class AbstractCombinateActionListener
		extends AbstractActionListenerAdvanced
	{
		private M2mJPanelTools.LabelWithChooser	labelWithChooser;

		private final String					caption;

		private final int						typeCombinate;

		public AbstractCombinateActionListener(String caption, int typeCombinate)
		{
			this.caption = caption;
			this.typeCombinate = typeCombinate;
		}

		public abstract void setTextSource(String text);

		public abstract String getTextSource();

		@Override
		protected M2mJPanelTools.LabelWithChooser createJComponent()
		{
			// The anonymous subclass routes the chooser's callbacks to this action's overridable
			// hooks; a chosen path goes straight to setTextSource and the control is not notified.
			return new M2mJPanelTools.LabelWithChooser(caption, getTextSource(), typeCombinate)
			{

				@Override
				public void setValue(String path)
				{
					AbstractCombinateActionListener.this.setTextSource(path);
				}

				@Override
				public FileFilter getFileFilter()
				{
					return AbstractCombinateActionListener.this.getCombinateFileFilter();
				}

				@Override
				public void updatePathOnChooserDisabled()
				{
					AbstractCombinateActionListener.this.updatePathOnChooserDisabled();
				}

				@Override
				public String getDisableChooserCaption()
				{
					return AbstractCombinateActionListener.this.getDisableChooserCaption();
				}

				@Override
				public boolean getDisableChooserDefaultValue()
				{
					return AbstractCombinateActionListener.this.getDisableChooserDefaultValue();
				}
			};
		}

		/**
		 * Does nothing before the component exists.
		 */
		public void updatePath(String path)
		{
			if (labelWithChooser != null)
				labelWithChooser.updatePath(path);
		}

		@Override
		public final synchronized M2mJPanelTools.LabelWithChooser getJComponent()
		{
			if (labelWithChooser != null)
				return labelWithChooser;
			else
				return labelWithChooser = createJComponent();
		}

		/**
		 * Default hooks: no file filter, no work when the chooser is disabled, no caption for
		 * disabling it and false as its default.
		 */
		public FileFilter getCombinateFileFilter()
		{
			return null;
		}

		public void updatePathOnChooserDisabled()
		{
		}

		public String getDisableChooserCaption()
		{
			return null;
		}

		public boolean getDisableChooserDefaultValue()
		{
			return false;
		}
	}

	/**
	 * Row or column of buttons, one per enum resource or per string; clicking one records that
	 * entry.
	 */
	public static abstract class AbstractMultiButtonActionListener
		extends AbstractActionListenerAdvanced
		implements ActionListenerAutonomous,
		ActionListener
	{

		private JPanel								jpanel;

		protected final AbstractEnum< ? >				abstractEnum;

		protected final String[]						listTest;

		protected String							selectTest;

		protected ActionListenerMenuControl			menuControl;
		/**
		 * Optional extra listener, run on each click before this class's own actionPerformed.
		 */
		protected ActionListener					actionAutomatique;

		// 0: buttons in a row, 1: buttons in a column
		protected int								alignMultiButton	= 0;

		public AbstractMultiButtonActionListener(String[] list)
		{
			this.abstractEnum = null;
			this.listTest = list;
		}

		public AbstractMultiButtonActionListener(AbstractEnum< ? > abstractEnum)
		{
			this.abstractEnum = abstractEnum;
			this.listTest = null;
		}

		public AbstractMultiButtonActionListener(String[] list, int alignement, ActionListener e)
		{
			this.abstractEnum = null;
			this.actionAutomatique = e;
			// Any non-zero alignment becomes 1, so only the row and column layouts exist.
			this.alignMultiButton = (alignement == 0) ? 0 : 1;
			this.listTest = list;
		}

		public AbstractMultiButtonActionListener(AbstractEnum< ? > abstractEnum, int alignement,
			ActionListener e)
		{
			this.abstractEnum = abstractEnum;
			this.actionAutomatique = e;
			this.alignMultiButton = (alignement == 0) ? 0 : 1;
			this.listTest = null;
		}

		@Override
		public void setMenuControl(ActionListenerMenuControl menuControl)
		{
			this.menuControl = menuControl;
		}

		protected void setSelectTest(String txt)
		{
			this.selectTest = txt;
		}

		public String getSelectTest()
		{
			return selectTest;
		}

		/**
		 * With an enum, count is the length of its enable-flag array, so disabled entries get
		 * buttons too; each constructor sets only one of the enum and the list.
		 */
		@Override
		protected JPanel createJComponent()
		{
			int count = 0;

			if (abstractEnum != null)
			{
				count = abstractEnum.getResourceEnables().length;
			}

			if (listTest != null)
			{
				count = listTest.length;
			}

			JPanel buttonPanel;

			if (alignMultiButton == 0)
			{
				// One row with a 1-pixel horizontal gap; a count of 3 gives three equal cells.
				buttonPanel = new JPanel(new GridLayout(1, count, 1, 0));
			}
			else
			{
				buttonPanel = new JPanel(new GridLayout(count, 1, 1, 0));
			}

			for (int i = 0; i < count; i++)
			{
				JButton button = new JButton();
				buttonPanel.add(button);
			}
			return buttonPanel;
		}

		/**
		 * Texts and listeners are attached here, not in createJComponent, by matching buttons by
		 * position: the i-th JButton found gets entry i, and components that are not buttons are
		 * skipped.
		 */
		@Override
		public JComponent getJComponent()
		{
			if (jpanel == null)
			{
				jpanel = createJComponent();
				int count = jpanel.getComponentCount();
				int i = -1;

				String t = null;

				for (int c = 0; c < count; c++)
				{
					if (jpanel.getComponent(c) instanceof JButton)
					{
						i++;

						JButton button = (JButton) jpanel.getComponent(c);
						if (abstractEnum != null)
						{
							// Index i counts all resources, enabled or not, matching the button
							// count built from the enable flags.
							button.setText(t = abstractEnum.getResourceTexts()[i]);

						}

						if (listTest != null)
						{

							button.setText(t = listTest[i]);
						}

						// Final copies of the loop values so the anonymous listeners can capture
						// them.
						final int index = i;
						final String text = t;

						// Order on a click: record the choice, run the extra listener, run the
						// subclass's actionPerformed, then notify the control; menuControl is not
						// consulted.
						if (abstractEnum != null)
						{
							button.addActionListener(new ActionListener()
							{

								@Override
								public void actionPerformed(ActionEvent e)
								{
									abstractEnum.setIndexOrdinal(index);

									if (actionAutomatique != null)
										actionAutomatique.actionPerformed(e);

									AbstractMultiButtonActionListener.this.actionPerformed(e);

									fireActionListenerChanged();
								}
							});
						}
						if (listTest != null)
						{
							button.addActionListener(new ActionListener()
							{

								@Override
								public void actionPerformed(ActionEvent e)
								{

									setSelectTest(text);

									if (actionAutomatique != null)
										actionAutomatique.actionPerformed(e);

									AbstractMultiButtonActionListener.this.actionPerformed(e);

									fireActionListenerChanged();
								}

							});
						}
					}
				}
			}
			return jpanel;
		}

		/**
		 * Reads jpanel directly, so getJComponent must already have built the panel.
		 */
		@Override
		protected void updateActionListener()
		{
			if (abstractEnum != null)
			{
				int count = this.jpanel.getComponentCount();
				List<JButton> listButtons = new ArrayList<JButton>();
				for (int c = 0; c < count; c++)
				{
					if (jpanel.getComponent(c) instanceof JButton)
						listButtons.add((JButton) jpanel.getComponent(c));
				}
				M2mDialogActionFormatter.updateActionListenerAbstractEnum(abstractEnum,
					listButtons.toArray(new JButton[listButtons.size()]));
			}
		}

		@Override
		public abstract void actionPerformed(ActionEvent e);

	}

	/**
	 * Multi-button action with a caption label; its constructors store the caption text without
	 * creating the label.
	 */
	public static abstract class MultiButtonActionListenerContainer
		extends AbstractMultiButtonActionListener
		implements ActionListenerAdvancedCaption
	{
		private String		textCaption;

		private JLabel		labelCaption;

		public MultiButtonActionListenerContainer(AbstractEnum< ? extends Enum< ? >> abstractEnum)
		{
			super(abstractEnum);
			// The enum's own name serves as the caption.
			this.textCaption = abstractEnum.getName();
		}

		public MultiButtonActionListenerContainer(String caption, AbstractEnum< ? extends Enum< ? >> abstractEnum)
		{
			super(abstractEnum);
			this.textCaption = caption;
		}

		public MultiButtonActionListenerContainer(String caption, AbstractEnum< ? > abstractEnum,
			int alignement, ActionListener e)
		{
			super(abstractEnum, alignement, e);
			this.textCaption = caption;
		}

		@Override
		public void setCaption(String caption)
		{
			JLabel jComponentCaption = getJComponentCaption();
			this.textCaption = caption;
			setTextIhm(jComponentCaption, caption);
		}

		@Override
		public String getCaption()
		{
			return this.textCaption;
		}

		protected JLabel createJComponentCaption()
		{
			JLabel label = new JLabel();
			return label;
		}

		@Override
		public final synchronized JLabel getJComponentCaption()
		{
			if (labelCaption == null)
			{
				labelCaption = createJComponentCaption();
				labelCaption.setText(textCaption);
				// A row layout puts the caption on the right; a column layout puts it at the top
				// left.
				if (alignMultiButton == 0)
				{
					labelCaption.setHorizontalAlignment(JLabel.RIGHT);
				}
				if (alignMultiButton == 1)
				{
					labelCaption.setVerticalAlignment(JLabel.TOP);
					labelCaption.setHorizontalAlignment(JLabel.LEFT);
				}
			}
			return labelCaption;
		}
	}

	/**
	 * Multi-button action without caption, built from an enum or a string list.
	 */
	public static abstract class LargeMultiButtonActionListener
		extends AbstractMultiButtonActionListener
	{

		public LargeMultiButtonActionListener(AbstractEnum< ? extends Enum< ? >> abstractEnum)
		{
			super(abstractEnum);
		}

		public LargeMultiButtonActionListener(String[] list)
		{
			super(list);
		}

		public LargeMultiButtonActionListener(AbstractEnum< ? > abstractEnum, int alignementButtons,
			ActionListener e)
		{
			super(abstractEnum, alignementButtons, e);
		}
	}

	/**
	 * Enum-based multi-button action whose own click handler does nothing, so only the extra
	 * listener and the control react.
	 */
	public static class LargeMultiButtonAloneActionListener
		extends LargeMultiButtonActionListener
	{

		public LargeMultiButtonAloneActionListener(AbstractEnum< ? extends Enum< ? >> abstractEnum)
		{
			super(abstractEnum);
		}

		public LargeMultiButtonAloneActionListener(AbstractEnum< ? > abstractEnum,
			int alignement, ActionListener e)
		{
			super(abstractEnum, alignement, e);
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
		}
	}

	/**
	 * One radio button per enabled enum entry, all in a ButtonGroup, with the current entry
	 * preselected.
	 */
	public static abstract class AbstractMultiRadioButtonActionListener
		extends AbstractActionListenerAdvanced
		implements ActionListenerAutonomous,
		ActionListener
	{

		private JPanel								jpanel;

		protected final AbstractEnum< ? >				abstractEnum;

		protected ActionListenerMenuControl			menuControl;

		protected ActionListener					actionAutomatique;

		public AbstractMultiRadioButtonActionListener(AbstractEnum< ? > abstractEnum)
		{
			this.abstractEnum = abstractEnum;
		}

		@Override
		public void setMenuControl(ActionListenerMenuControl menuControl)
		{
			this.menuControl = menuControl;
		}

		@Override
		protected JPanel createJComponent()
		{
			int count = 0;
			// Counts only enabled entries, so the single column has exactly one cell per radio
			// button.
			for (boolean b : abstractEnum.getResourceEnables())
			{
				if (b == true)
					count++;
			}
			JPanel buttonPanel = new JPanel(new GridLayout(count, 1, 1, 0));
			ButtonGroup group = new ButtonGroup();

			boolean[] tabResourceEnable = abstractEnum.getResourceEnables();
			for (int i = 0; i < tabResourceEnable.length; i++)
			{
				if (tabResourceEnable[i] == true)
				{
					JRadioButton radioButton = new JRadioButton();
					// i is the index in the full array, so ordinals refer to all resources,
					// enabled or not, in both the selection test and setIndexOrdinal.
					if (abstractEnum.getIndexOrdinal() == i)
						radioButton.setSelected(true);
					radioButton.setText(abstractEnum.getResourceTexts()[i]);
					final int index = i;
					// Order on a click: record the choice, run the extra listener, run
					// actionPerformed, then notify the control.
					radioButton.addActionListener(new ActionListener()
					{

						@Override
						public void actionPerformed(ActionEvent e)
						{
							abstractEnum.setIndexOrdinal(index);
							if (actionAutomatique != null)
								actionAutomatique.actionPerformed(e);

							AbstractMultiRadioButtonActionListener.this.actionPerformed(e);

							fireActionListenerChanged();
						}
					});
					radioButton.setHorizontalAlignment(JRadioButton.CENTER);
					group.add(radioButton);
					buttonPanel.add(radioButton);
				}
			}
			return buttonPanel;
		}

		@Override
		public JPanel getJComponent()
		{
			if (jpanel == null)
			{
				jpanel = createJComponent();
			}
			return jpanel;
		}

		@Override
		public abstract void actionPerformed(ActionEvent e);

	}

	/**
	 * Radio group with a right-aligned caption label and a 1x2 grid container.
	 */
	public static abstract class RadioButtonActionListener
		extends AbstractMultiRadioButtonActionListener
		implements ActionListenerAdvancedCaption, IActionListenerAdvancedContainer
	{
		private String		textCaption;

		private JLabel		labelCaption;

		private JPanel		container;

		public RadioButtonActionListener(AbstractEnum< ? > abstractEnum, String caption)
		{
			super(abstractEnum);
			this.setCaption(caption);
		}

		@Override
		public void setCaption(String caption)
		{
			JLabel jComponentCaption = getJComponentCaption();
			this.textCaption = caption;
			setTextIhm(jComponentCaption, caption);
		}

		@Override
		public String getCaption()
		{
			return this.textCaption;
		}

		protected JLabel createJComponentCaption()
		{
			JLabel label = new JLabel();
			return label;
		}

		@Override
		public final synchronized JLabel getJComponentCaption()
		{
			if (labelCaption == null)
			{
				labelCaption = createJComponentCaption();
				labelCaption.setText(textCaption);
				labelCaption.setHorizontalAlignment(JLabel.RIGHT);
			}
			return labelCaption;
		}

		protected JPanel createJComponentContainer()
		{

			JPanel panel = new JPanel(new GridLayout(1, 2));
			return panel;
		}

		@Override
		public final synchronized JComponent getJComponentContainer()
		{
			if (container == null)
			{
				container = createJComponentContainer();
			}
			return container;
		}

		@Override
		public abstract void actionPerformed(ActionEvent e);
	}

	/**
	 * Radio group without caption whose click handler does nothing.
	 */
	public static class LargeRadioButtonActionListener
		extends AbstractMultiRadioButtonActionListener
	{

		public LargeRadioButtonActionListener(AbstractEnum< ? > abstractEnum)
		{
			super(abstractEnum);
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
		}
	}

	/**
	 * Maps a double range onto an int slider from 0 to 1000 and labels the minimum, middle and
	 * maximum.
	 */
	public abstract static class AbstractSliderActionListener
		extends AbstractActionListenerAdvanced
		implements ActionListenerAutonomous,
		ChangeListener
	{

		private JSlider slider;

		private final double borneMin, borneMax;

		private double	valeur;

		private final int	min	= 0;

		private final int	max	= 1000;

		private final int	val	= 500;

		private ActionListenerMenuControl menuControl;

		/**
		 * Equal bounds are rejected too, which keeps the scale from dividing by zero; the start
		 * value is the midpoint, for example 4 for the range 2 to 6.
		 */
		public AbstractSliderActionListener(double borneMin, double borneMax)
		{
			if (borneMin >= borneMax)
			{
				throw new RuntimeException("min > max");
			}
			this.borneMin = borneMin;
			this.borneMax = borneMax;
			valeur = (borneMin + borneMax) / 2;
		}

		/**
		 * The start value is not checked here; createJComponent clamps it into the range.
		 */
		public AbstractSliderActionListener(double borneMin, double borneMax, double valeur)
		{
			if (borneMin >= borneMax)
			{
				throw new RuntimeException("min > max");
			}
			this.borneMin = borneMin;
			this.borneMax = borneMax;
			this.valeur = valeur;
		}

		@Override
		public void setMenuControl(ActionListenerMenuControl menuControl)
		{
			this.menuControl = menuControl;
		}

		@Override
		protected JComponent createJComponent()
		{
			// Clamps the value, for example 9 in the range 2 to 6 becomes 6.
			if (valeur < borneMin)
			{
				valeur = borneMin;
			}
			else if (valeur > borneMax)
			{
				valeur = borneMax;
			}

			// Scales to 0 to 1000 and truncates: in the range 2 to 6, value 3 gives (3-2)*(1000/4)
			// = 250.
			int valeurNorm = (int) (
				(valeur - borneMin) * ((double) (max - min) / (borneMax - borneMin)));

			JSlider slider = new JSlider(min, max, valeurNorm);

			DecimalFormat df = new DecimalFormat();
			df.setMaximumFractionDigits(2);

			Hashtable<Integer, JLabel> labelTable = new Hashtable<Integer, JLabel>();

			// Labels sit at positions 0, 500 and 1000 and show at most two decimals, for example
			// "2", "4" and "6" for the range 2 to 6.
			double milieu = (borneMax + borneMin) / 2;
			labelTable.put(new Integer(max), new JLabel(df.format(borneMax)));
			labelTable.put(new Integer(val), new JLabel(df.format(milieu)));
			labelTable.put(new Integer(min), new JLabel(df.format(borneMin)));
			slider.setLabelTable(labelTable);

			slider.setPaintLabels(true);
			// Spacing is 1000 divided by the upper bound and truncated, for example 100 for an
			// upper bound of 10 or 166 for 6.
			slider.setMajorTickSpacing((int) (max / (borneMax)));
			slider.setPaintTicks(true);
			return slider;
		}

		/**
		 * The subclass's stateChanged runs before the control is notified on every slider change,
		 * including changes made by setValue.
		 */
		@Override
		public final synchronized JComponent getJComponent()
		{
			if (slider == null)
			{
				slider = (JSlider) createJComponent();
				slider.addChangeListener(new ChangeListener()
				{

					public void stateChanged(ChangeEvent e)
					{
						AbstractSliderActionListener.this.stateChanged(e);
						fireActionListenerChanged();
					}
				});
			}
			return slider;
		}

		/**
		 * Inverse of the mapping, which needs the slider to exist: in the range 2 to 6, position
		 * 250 gives 250*4/1000+2 = 3.
		 */
		public double getValue()
		{
			int valeurNorm = slider.getValue();
			double valeur = (valeurNorm * (borneMax - borneMin) / max) + borneMin;
			return valeur;
		}

		/**
		 * Same mapping as at creation but without clamping, for example 5 in the range 2 to 6
		 * gives 750; JSlider's default model keeps the position within 0 to 1000.
		 */
		public void setValue(double valeur)
		{
			int milieuNorm = (int) (
				(valeur - borneMin) * ((max - min) / (borneMax - borneMin)));

			slider.setValue(milieuNorm);
		}

		@Override
		public abstract void stateChanged(ChangeEvent e);
	}

	/**
	 * Slider with a caption label that has no alignment; the caption getter is not synchronized.
	 */
	public static abstract class SliderActionListener
		extends AbstractSliderActionListener
		implements ActionListenerAdvancedCaption
	{
		private String		textCaption;

		private JLabel		label;

		public SliderActionListener(double borneMin, double borneMax, String caption)
		{
			super(borneMin, borneMax);
			this.setCaption(caption);
		}

		public SliderActionListener(double borneMin, double borneMax, double valeur, String caption)
		{
			super(borneMin, borneMax, valeur);
			this.setCaption(caption);
		}

		@Override
		public void setCaption(String caption)
		{
			JComponent jComponentCaption = getJComponentCaption();
			this.textCaption = caption;
			setTextIhm(jComponentCaption, caption);
		}

		@Override
		public String getCaption()
		{
			return this.textCaption;
		}

		protected JLabel createJComponentCaption()
		{
			JLabel label = new JLabel();
			return label;
		}

		@Override
		public JComponent getJComponentCaption()
		{
			if (label == null)
			{
				label = createJComponentCaption();
				label.setText(getCaption());
			}
			return label;
		}
	}

	/**
	 * Slider without caption that uses a 1x1 grid container.
	 */
	public static abstract class LargeSliderActionListener
		extends AbstractSliderActionListener
		implements IActionListenerAdvancedContainer
	{
		private JPanel container;

		public LargeSliderActionListener(double borneMin, double borneMax)
		{
			super(borneMin, borneMax);
		}

		public LargeSliderActionListener(double borneMin, double borneMax, double valeur)
		{
			super(borneMin, borneMax, valeur);
		}

		protected JPanel createJComponentContainer()
		{
			JPanel panel = new JPanel(new GridLayout(1, 1));
			return panel;
		}

		@Override
		public final synchronized JComponent getJComponentContainer()
		{
			if (container == null)
			{
				container = createJComponentContainer();
			}
			return container;
		}
	}

	/**
	 * Slider mirrored by a number field; the container holds only the caption and the field and is
	 * built anew on each call.
	 */
	public static class SliderTextLabelActionListenerContainer
		extends AbstractSliderActionListener
		implements ActionListener, IActionListenerAdvancedContainer
	{

		private JFormattedTextField	textField;

		private String				textCaption;

		private JLabel				label;

		public SliderTextLabelActionListenerContainer(double borneMin, double borneMax,
			String caption)
		{
			super(borneMin, borneMax);
			this.setCaption(caption);
		}

		public SliderTextLabelActionListenerContainer(double borneMin, double borneMax,
			double valeur, String caption)
		{

			super(borneMin, borneMax, valeur);
			this.setCaption(caption);
		}

		public void setCaption(String caption)
		{
			JComponent jComponentCaption = getJComponentCaption();
			this.textCaption = caption;
			setTextIhm(jComponentCaption, caption);
		}

		public String getCaption()
		{
			return this.textCaption;
		}

		protected JLabel createJComponentCaption()
		{
			JLabel label = new JLabel();
			return label;
		}

		public JComponent getJComponentCaption()
		{
			if (label == null)
			{
				label = createJComponentCaption();
				label.setText(getCaption());
			}
			return label;
		}

		public JComponent getJComponentContainer()
		{
			JPanel pannel = new JPanel();
			pannel.add(getJComponentCaption());
			pannel.add(getJComponentTextField());
			return pannel;
		}

		protected JFormattedTextField createJComponentTextField()
		{
			JFormattedTextField field = new JFormattedTextField(NumberFormat.getNumberInstance());
			field.setColumns(10);
			field.setPreferredSize(new Dimension(field.getPreferredSize().width, 20));
			return field;
		}

		/**
		 * Creating the field also builds the slider, hides its ticks and copies its value into the
		 * field; textField is assigned first because setValeur writes into it.
		 */
		public JComponent getJComponentTextField()
		{
			if (textField == null)
			{
				textField = createJComponentTextField();
				JSlider slider = (JSlider) super.getJComponent();
				slider.setPaintTicks(false);
				setValeur(getValue());

				// Enter moves the typed value to the slider; that change fires stateChanged, which
				// rewrites the field with the snapped value, and notifies the control, and this
				// listener then notifies it a second time.
				textField.addActionListener(new ActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent e)
					{
						SliderTextLabelActionListenerContainer.this.actionPerformed(e);
						fireActionListenerChanged();
					}
				});
			}
			return textField;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			setValue(getValeur());
		}

		/**
		 * Needs the field to exist; it formats in the default locale with at most two decimals,
		 * for example 3.14159 becomes "3.14".
		 */
		public void setValeur(double valeur)
		{
			DecimalFormat df = new DecimalFormat();
			df.setMaximumFractionDigits(2);
			textField.setText(df.format(valeur));
		}

		/**
		 * Returns -1 when parsing fails, for example on empty text, and that -1 then goes to
		 * setValue like any other value; a leading number such as "12abc" parses as 12.
		 */
		public double getValeur()
		{
			double resultat = -1;
			DecimalFormat df = new DecimalFormat();
			df.setMaximumFractionDigits(2);
			try
			{
				resultat = df.parse(textField.getText()).doubleValue();
			}
			catch (ParseException e)
			{
			}
			return resultat;
		}

		@Override
		public void stateChanged(ChangeEvent e)
		{
			setValeur(getValue());
		}
	}

	/**
	 * Slider whose value is shown as text on a separate large button, formatted as the caption,
	 * the value and a unit.
	 */
	public abstract static class SliderButtonActionListenerContainer
		extends AbstractSliderActionListener
		implements ActionListener, IActionListenerAdvancedContainer
	{

		private final String				textButton;

		private final LargeButtonActionListener	buttonAction;

		private String						unite;

		public SliderButtonActionListenerContainer(double borneMin, double borneMax,
			double valeur, String caption)
		{
			// textButton and unite are assigned before the button is built because the button text
			// reads both.
			super(borneMin, borneMax, valeur);
			unite = "";
			this.textButton = caption;
			this.buttonAction = new LargeButtonActionListener(
				getStringButtonAction(valeur))
			{

				@Override
				public void actionPerformed(ActionEvent e)
				{
					SliderButtonActionListenerContainer.this.actionPerformed(e);
				}
			};
		}

		public SliderButtonActionListenerContainer(double borneMin, double borneMax,
			double valeur, String caption, String unite)
		{
			super(borneMin, borneMax, valeur);
			this.unite = unite;
			this.textButton = caption;
			this.buttonAction = new LargeButtonActionListener(
				getStringButtonAction(valeur))
			{

				@Override
				public void actionPerformed(ActionEvent e)
				{
					SliderButtonActionListenerContainer.this.actionPerformed(e);
				}
			};
		}

		protected void setStringUnit(String u)
		{
			unite = u;
		}

		/**
		 * Caption "Speed", value 12.5 and unit "km/h" give "Speed : 12.5 km/h"; with an empty unit
		 * the text ends in a space.
		 */
		protected String getStringButtonAction(double valeur)
		{
			DecimalFormat df = new DecimalFormat();
			df.setMaximumFractionDigits(2);

			String newTextButton = this.textButton;

			newTextButton += " : " + df.format(valeur);
			newTextButton += " " + unite;
			return newTextButton;
		}

		/**
		 * Builds a new 1x2 grid on each call with only the button in it; the slider is not added
		 * here.
		 */
		@Override
		public JComponent getJComponentContainer()
		{
			JPanel panel = new JPanel(new GridLayout(1, 2));
			panel.add(this.buttonAction.getJComponent());
			return panel;
		}

		/**
		 * The slider change relabels the button through stateChanged with the mapped-back value,
		 * then this line writes the exact value, so the last write wins.
		 */
		public void setValeur(double valeur)
		{
			setValue(valeur);
			this.buttonAction.setTextIhm(getStringButtonAction(valeur));
		}

		@Override
		public void stateChanged(ChangeEvent e)
		{
			this.buttonAction.setTextIhm(getStringButtonAction(getValue()));
		}

		@Override
		public abstract void actionPerformed(ActionEvent e);
	}

	/**
	 * Table model with a single row and one column per action; each cell's value is the action
	 * itself.
	 */
	public static class TableModelActionListenerAdvanced
		extends AbstractTableModel
	{
		protected final ActionListenerAdvanced[]	donnees;

		public TableModelActionListenerAdvanced(ActionListenerAdvanced[] donnees)
		{
			this.donnees = donnees;
		}

		@Override
		public int getColumnCount()
		{
			return donnees.length;
		}

		@Override
		public ActionListenerAdvanced getValueAt(int row, int column)
		{
			// The row index is ignored, since there is only one row.
			return donnees[column];
		}

		public JComponent getJComponentAt(int row, int column)
		{
			return donnees[column].getJComponent();
		}

		@Override
		public int getRowCount()
		{
			return 1;
		}

		@Override
		public String getColumnName(int col)
		{
			return "?";
		}

		/**
		 * Asking for the column class creates the action's component if it does not exist yet.
		 */
		@Override
		public Class< ? > getColumnClass(int columnIndex)
		{
			return donnees[columnIndex].getJComponent().getClass();
		}
	}

	/**
	 * Renderer that returns the action's live component as the cell component.
	 */
	public static class TableCellRendererActionListenerAdvanced
		implements TableCellRenderer
	{

		protected final ActionListenerAdvanced	source;

		public TableCellRendererActionListenerAdvanced(ActionListenerAdvanced source)
		{
			this.source = source;
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column)
		{
			return source.getJComponent();
		}
	}

	/**
	 * JTable that shows each action's own component in its cell.
	 */
	public static class JTableActionListenerAdvanced
		extends JTable
	{

		protected final TableModelActionListenerAdvanced	tableModel;

		public JTableActionListenerAdvanced(TableModelActionListenerAdvanced table)
		{
			super(table);
			this.tableModel = table;
		}

		/**
		 * A new renderer is built on every call, wrapping the action for that cell.
		 */
		@Override
		public TableCellRendererActionListenerAdvanced getCellRenderer(int row, int column)
		{
			return new TableCellRendererActionListenerAdvanced(
				tableModel.getValueAt(row, column));
		}

		@Override
		public Component prepareRenderer(TableCellRenderer renderer, int rowIndex,
			int vColIndex)
		{
			// The renderer must be this renderer type, since it is cast, but its component is not
			// used: the model supplies the cell component directly.
			TableCellRendererActionListenerAdvanced rend =
				(TableCellRendererActionListenerAdvanced) renderer;
			return tableModel.getJComponentAt(rowIndex, vColIndex);
		}
	}

	/**
	 * Action whose component is a JTableActionListenerAdvanced over the given model, created on
	 * first request.
	 */
	public static class TableActionListenerContainer
		extends AbstractActionListenerAdvanced
	{
		protected JTableActionListenerAdvanced		table;

		protected final TableModelActionListenerAdvanced	tableModel;

		public TableActionListenerContainer(TableModelActionListenerAdvanced tableModel)
		{
			this.tableModel = tableModel;
		}

		@Override
		public JTableActionListenerAdvanced getJComponent()
		{
			if (table == null)
				table = createJComponent();
			return table;
		}

		@Override
		protected JTableActionListenerAdvanced createJComponent()
		{
			return new JTableActionListenerAdvanced(tableModel);
		}
	}
}
