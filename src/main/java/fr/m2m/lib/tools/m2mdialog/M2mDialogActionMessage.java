/*
 * Builds Swing panels from arrays of ActionListenerAdvanced objects, giving each action one layout
 * row of components. The MessageConsignComponent overloads of getMessage walk a tree of leaf and
 * node groups recursively. Each leaf's actions are rendered into a vertical Box, and every built
 * piece goes to an IComponentAdder that decides how to attach it. The tabbed-pane and group-panel
 * entry points wrap their consign into a MessageConsignComponent with their own adder before
 * starting that recursion. The action-array worker first collects components per action and the
 * widest row, then places them, then runs formatters and calls MessageDialogControl. One
 * MessageDialogConsign carries the shared display settings down through every level.
 */
package fr.m2m.lib.tools.m2mdialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ActionListenerAdvanced;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ActionListenerAdvancedCaption;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ActionListenerAdvancedGroup;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ActionListenerAdvancedLeafGroup;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ActionListenerAdvancedNodeGroup;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ActionListenerAutonomous;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ActionListenerMenuControl;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.IActionListenerAdvancedContainer;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.IComponentFormatter;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.IComponentListFormatter;
import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.MessageDialogControl;

public class M2mDialogActionMessage {
	/**
	 * View panel for the scroll panes built for tabs: it follows the viewport's width but keeps
	 * its own height, so content that is too tall scrolls vertically inside the tab.
	 */
	private static class ScrollPaneWidthTrackingPanel extends JPanel implements Scrollable {
		private static final long serialVersionUID=1L;
		public ScrollPaneWidthTrackingPanel(LayoutManager lm) {
			super(lm);
		}
		public Dimension getPreferredScrollableViewportSize() {
			return getPreferredSize();
		}
		public int getScrollableBlockIncrement(Rectangle visibleRect,
				int orientation, int direction) {
			// A block step scrolls by one visible page; scrolling steps come from these values.
			return orientation==SwingConstants.VERTICAL?visibleRect.height:visibleRect.width;
		}
		/**
		 * False keeps the panel at its preferred height, which is what lets the vertical scroll
		 * bar appear when the rows are taller than the tab.
		 */
		public boolean getScrollableTracksViewportHeight() {
			return false;
		}
		/**
		 * True makes the scroll pane size the panel to the viewport width, so rows shrink or
		 * stretch with the tab instead of scrolling sideways.
		 */
		public boolean getScrollableTracksViewportWidth() {
			return true;
		}
		public int getScrollableUnitIncrement(Rectangle visibleRect,
				int orientation, int direction) {
			// One arrow click scrolls by the font size in pixels; with a 12 point font that is 12
			// pixels.
			return getFont().getSize();
		}
	}
	private static void forceScrollbarToTop(JScrollPane finalScrollPane) {
		// scrolls back to the top once the pane is shown
		finalScrollPane.addAncestorListener(new AncestorListener() {
			@Override
			public void ancestorRemoved(AncestorEvent event) {
			}
			@Override
			public void ancestorMoved(AncestorEvent event) {
			}
			@Override
			public void ancestorAdded(AncestorEvent event) {
				finalScrollPane.getVerticalScrollBar().setValue(finalScrollPane.getVerticalScrollBar().getMinimum());
				// Removing the listener makes the reset happen only once, so later re-parenting of
				// the pane does not throw away the user's scroll position.
				finalScrollPane.removeAncestorListener(this);
			}
		});
	}
	/**
	 * Wraps the component in its own one-cell GridBag panel; weightx 1 with horizontal fill
	 * stretches it across the wrapper, while the default anchor centers it vertically.
	 */
	private static void addCenterVertical(JComponent panelContainer,JComponent button) {
		GridBagLayout layout=new GridBagLayout();
		JPanel panElem=new JPanel(layout);
		GridBagConstraints contraint=new GridBagConstraints();
		contraint.weightx=1;
		contraint.fill=GridBagConstraints.HORIZONTAL;
		layout.setConstraints(button,contraint);
		panElem.add(button);
		panelContainer.add(panElem);
	}
	/**
	 * Same wrapping, but the caller chooses the horizontal weight of the cell.
	 */
	protected static void addCenterVertical(JComponent panelContainer,JComponent button,double _weightx) {
		GridBagLayout layout=new GridBagLayout();
		JPanel panElem=new JPanel(layout);
		GridBagConstraints contraint=new GridBagConstraints();
		contraint.weightx=_weightx;
		contraint.fill=GridBagConstraints.HORIZONTAL;
		layout.setConstraints(button,contraint);
		panElem.add(button);
		panelContainer.add(panElem);
	}
	/**
	 * GridBagLayout stores constraints per component, so one layout instance can serve several
	 * wrapper panels; caption rows use this for their 0.3 and 0.7 cells.
	 */
	protected static void addCenterVertical(JComponent panelContainer,JComponent button,double _weightx,GridBagLayout layout) {
		JPanel panElem=new JPanel(layout);
		GridBagConstraints contraint=new GridBagConstraints();
		contraint.weightx=_weightx;
		contraint.fill=GridBagConstraints.HORIZONTAL;
		layout.setConstraints(button,contraint);
		panElem.add(button);
		panelContainer.add(panElem);
	}
	/**
	 * Display settings shared by every row of one build; menuControl is package-private and
	 * reaches autonomous actions through the action-array worker.
	 */
	public static class MessageDialogConsign{
		public MessageDialogConsign(){ };
		M2mDialogAction.ActionListenerMenuControl menuControl;
		/**
		 * When true, all actions of a list go into one single-row grid, and sizePanelsToFit is
		 * then ignored.
		 */
		public boolean buttonOrientationHorizontal=false;
		public int alignmentButton=AbstractButton.CENTER;
		public Font fontPanelParent;
		/**
		 * Applied as the font size of the outer panel built by getMessage(MessageDialogConsign,
		 * ActionListenerAdvanced[]).
		 */
		public float sizeTextDefault=12f;
		public float sizeTextButton=12f;
	}
	/**
	 * titles and listActions are parallel arrays: titles[i] names the tab for listActions[i], so
	 * titles needs at least as many entries as listActions.
	 */
	public static class MessageConsignTabbedPane{
		public MessageConsignTabbedPane(){ };
		public MessageDialogConsign consign=new MessageDialogConsign();
		public String[] titles;
		public M2mDialogAction.ActionListenerAdvanced[][] listActions;
	}
	public static class MessageConsignGroupPanel{
		public MessageConsignGroupPanel(){ };
		public MessageDialogConsign consign=new MessageDialogConsign();
		public M2mDialogAction.ActionListenerAdvancedGroup<?> listActions;
	}
	public static interface IComponentAdder {
		/**
		 * Add the component to the parent container
		 * @param parent parent
		 * @param component component to add
		 * @param level level (depending on the recursive calls from getMessage(JComponent, MessageConsignComponent, IComponentListFormatter))
		 * @param text name of the added component 
		 */
		public void addComponent(JComponent parent,JComponent component,int level,String text);
	}
	public static class MessageConsignComponent{
		public MessageConsignComponent(){ };
		public MessageDialogConsign consign=new MessageDialogConsign();
		public M2mDialogAction.ActionListenerAdvancedGroup<?> listActions;
		public IComponentAdder componentAdder=new DefaultComponentAdder();
	}
	public static class DefaultComponentAdder implements IComponentAdder{
		@Override
		public void addComponent(JComponent parent,JComponent component,int level,String text){
			parent.add(component);
		}
	}
	/**
	 * Each action array becomes a leaf group titled by its matching title, all under one node
	 * group with no header, so the recursion yields one tab per array. For example, titles
	 * {"A","B"} with two arrays give tabs A and B.
	 */
	public static void getMessage(JTabbedPane component,final MessageConsignTabbedPane mess,IComponentListFormatter listFormatter){
		MessageConsignComponent consignComponent=new MessageConsignComponent();
		consignComponent.consign=mess.consign;
		ActionListenerAdvancedGroup<?>[] leafGroups=new ActionListenerAdvancedGroup<?>[mess.listActions.length];
		for(int i=0;i<mess.listActions.length;i++){
			leafGroups[i]=new ActionListenerAdvancedLeafGroup(mess.titles[i],mess.listActions[i]);
		}
		consignComponent.listActions=new ActionListenerAdvancedNodeGroup(null,leafGroups);
		consignComponent.componentAdder=new IComponentAdder(){
			@Override
			public void addComponent(JComponent parent,JComponent node,int level,String text){
				// Only children added directly to the tabbed pane become tabs. Each one is put in
				// a borderless, width-tracking scroll pane that starts at the top; anything else
				// is added plainly.
				if(parent instanceof JTabbedPane){
					ScrollPaneWidthTrackingPanel panelTrack=new ScrollPaneWidthTrackingPanel(new GridLayout(0,1));
					JScrollPane scrollPane=new JScrollPane(panelTrack,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
					forceScrollbarToTop(scrollPane);
					scrollPane.setBorder(BorderFactory.createEmptyBorder());
					panelTrack.add(node);
					node=scrollPane;
					((JTabbedPane)parent).addTab(text,node);
				}else{
					parent.add(node);
				}
			}
		};
		getMessage(component,consignComponent,listFormatter);
	}
	/**
	 * Stacks the groups of mess.listActions in one column of the given component, boxing each
	 * group under a titled border when the group has a header.
	 */
	public static void getMessage(JComponent component,final MessageConsignGroupPanel mess,IComponentListFormatter listFormatter){
		MessageConsignComponent consignComponent=new MessageConsignComponent();
		consignComponent.consign=mess.consign;
		consignComponent.listActions=mess.listActions;
		consignComponent.componentAdder=new IComponentAdder(){
			@Override
			public void addComponent(JComponent parent,JComponent node,int level,String text){
				JComponent addedJComponent=node;
				// A header that is null or empty adds the node bare; otherwise the node fills a
				// panel whose titled border reads the header followed by a colon.
				if(text!=null && text.length()>0){
					GridBagLayout layoutPanel=new GridBagLayout();
					JPanel panel=new JPanel(layoutPanel);
					GridBagConstraints roomPanel=new GridBagConstraints();
					roomPanel.fill=GridBagConstraints.BOTH;
					roomPanel.weightx=1;
					roomPanel.weighty=1;
					layoutPanel.setConstraints(node,roomPanel);
					panel.add(node);
					panel.setBorder(BorderFactory.createTitledBorder(text+":"));
					addedJComponent=panel;
				}
				// After this switch the parent always has a GridBagLayout, so the branch below
				// always runs.
				if(!(parent.getLayout() instanceof GridBagLayout)){
					parent.setLayout(new GridBagLayout());
				}
				if(parent.getLayout() instanceof GridBagLayout){
					GridBagLayout layout=(GridBagLayout)parent.getLayout();
					GridBagConstraints contraint=new GridBagConstraints();
					contraint.fill=GridBagConstraints.HORIZONTAL;
					contraint.weightx=1;
					contraint.weighty=1;
					contraint.gridx=0;
					// Using the current child count as the row puts children in the order they are
					// added; the third child added gets gridy 2.
					contraint.gridy=parent.getComponentCount();
					layout.setConstraints(addedJComponent,contraint);
				}
				parent.add(addedJComponent);
			}
		};
		getMessage(component,consignComponent,listFormatter);
	}
	/**
	 * Public entry point: the recursion starts at level 0, which reaches the adder as its level
	 * argument.
	 */
	public static void getMessage(JComponent component,MessageConsignComponent mess,IComponentListFormatter listFormatter){
		getMessage(component,mess,listFormatter,0);
	}
	/**
	 * A leaf root becomes a single vertical Box with its header. For a node, each leaf subgroup
	 * becomes a Box, and each nested node becomes a JPanel filled recursively at level+1; each
	 * result is passed to the adder at the current level. Any other group type adds nothing.
	 */
	private static void getMessage(JComponent component,MessageConsignComponent mess,IComponentListFormatter listFormatter,int level){
		if(mess.listActions instanceof ActionListenerAdvancedLeafGroup){
			JComponent elements;
			ActionListenerAdvancedLeafGroup group=(ActionListenerAdvancedLeafGroup)mess.listActions;
			Box box=Box.createVerticalBox();
			elements=box;
			getMessage(box,mess.consign,group.getActionListeners(),listFormatter,true);
			mess.componentAdder.addComponent(component,elements,level,mess.listActions.getHeaderText());
		}else if(mess.listActions instanceof ActionListenerAdvancedNodeGroup){
			for(ActionListenerAdvancedGroup<?> subgroup:((ActionListenerAdvancedNodeGroup)mess.listActions).getActionListeners()){
				JComponent elements;
				if(subgroup instanceof ActionListenerAdvancedLeafGroup){
					ActionListenerAdvancedLeafGroup group=(ActionListenerAdvancedLeafGroup)subgroup;
					Box box=Box.createVerticalBox();
					elements=box;
					getMessage(box,mess.consign,group.getActionListeners(),listFormatter,true);
				}else{
					elements=new JPanel();
					MessageConsignComponent submess=new MessageConsignComponent();
					submess.componentAdder=mess.componentAdder;
					submess.consign=mess.consign;
					submess.listActions=subgroup;
					getMessage(elements,submess,listFormatter,level+1);
				}
				mess.componentAdder.addComponent(component,elements,level,subgroup.getHeaderText());
			}
		}
	}
	/**
	 * Shortcut that wraps menuControl in default settings.
	 */
	public static java.awt.Component getMessage(ActionListenerAdvanced[] listActions,ActionListenerMenuControl menuControl) {
		MessageDialogConsign mess=new MessageDialogConsign();
		mess.menuControl=menuControl;
		return getMessage(mess,listActions);
	}
	/**
	 * Uses the stacked BoxLayout mode without glue or list formatter, and puts the rows in the
	 * center of a BorderLayout panel.
	 */
	public static java.awt.Component getMessage(final MessageDialogConsign mess,ActionListenerAdvanced[] listActions) {
		JPanel panelInfox=new JPanel(new BorderLayout());
		panelInfox.setFont(panelInfox.getFont().deriveFont(mess.sizeTextDefault));
		Box boxInfo=Box.createVerticalBox();
		getMessage(boxInfo,mess,listActions,null,false);
		panelInfox.add(boxInfo,BorderLayout.CENTER);
		return panelInfox;
	}
	/**
	 * Does nothing when listActions is null. Layout modes: horizontal orientation gives one grid
	 * row, a vertical list without sizePanelsToFit gives a BoxLayout column, and a vertical list
	 * with sizePanelsToFit gives a GridBag with one row per action plus glue.
	 */
	public static void getMessage(Box boxInfoVertical,final MessageDialogConsign mess,ActionListenerAdvanced[] listActions,IComponentListFormatter listFormatter,boolean sizePanelsToFit) {
		if(listActions!=null) {
			GridBagLayout gridBagLayout=null;
			boolean includeGlue=false;
			JComponent boxSelectx;
			if(mess.buttonOrientationHorizontal) {
				boxInfoVertical.add(boxSelectx=new JPanel(new GridLayout(1,listActions.length)));
			}else{
				boxSelectx=new JPanel();
				if(!sizePanelsToFit){
					boxSelectx.setLayout(new BoxLayout(boxSelectx,BoxLayout.Y_AXIS));
					boxInfoVertical.add(boxSelectx);
				}else{
					gridBagLayout=new GridBagLayout();
					boxSelectx.setLayout(gridBagLayout);
					boxInfoVertical.add(boxSelectx);
					includeGlue=true;
				}
			}
			// First pass: decide which components make up each action's row, without adding
			// anything to the layout yet.
			Component[][] listActionComponents=new Component[listActions.length][];
			int maxComponents=0;
			for(int i=0;i<listActions.length;i++) {
				ActionListenerAdvanced actionListener=listActions[i];
				// Autonomous actions receive the consign's menu control before their components
				// are read.
				if(actionListener instanceof ActionListenerAutonomous){
					((ActionListenerAutonomous)actionListener).setMenuControl(mess.menuControl);
				}
				Component[] components=null;
				// A container action contributes only its container as the row's single cell; its
				// own controls are placed inside that container.
				if(actionListener instanceof IActionListenerAdvancedContainer){
					JComponent container=((IActionListenerAdvancedContainer)actionListener).getJComponentContainer();
					// The top reset is installed before the container is shown, so it fires on
					// first display.
					if(container instanceof JScrollPane){
						forceScrollbarToTop((JScrollPane)container);
					}
					components=new Component[]{container};
					if(actionListener instanceof M2mDialogAction.SpinnerActionListener){
						M2mDialogAction.SpinnerActionListener spin=(M2mDialogAction.SpinnerActionListener)actionListener;
						JComponent panelContainer=container;	
						JComponent caption=spin.getJComponentCaption();
						JPanel panelSpinner=new JPanel(new GridLayout(1,2));
						JSpinner spinner=spin.getJComponent();
						JLabel label=new JLabel(spin.getTextIhm());
						panelSpinner.add(spinner);
						panelSpinner.add(label);
						panelContainer.add(caption);
						panelContainer.add(panelSpinner);
					}else if(actionListener instanceof ActionListenerAdvancedCaption){
						ActionListenerAdvancedCaption captionedListener=(ActionListenerAdvancedCaption)actionListener;
						JComponent panelContainer=container;	
						JComponent caption=captionedListener.getJComponentCaption();
						JComponent button=actionListener.getJComponent();
						GridBagLayout layout=new GridBagLayout();
						addCenterVertical(panelContainer,caption,0.3,layout);
						addCenterVertical(panelContainer,button,0.7,layout);
					}else{
						JComponent panelContainer=container;
						JComponent button=actionListener.getJComponent();
						// A JScrollPane container is used as it stands, and the control is not
						// added to it.
						if(!(panelContainer instanceof JScrollPane)){
							addCenterVertical(panelContainer,button);
						}
					}
				}else if(actionListener instanceof ActionListenerAdvancedCaption){
					ActionListenerAdvancedCaption captionedListener=(ActionListenerAdvancedCaption)actionListener;
					JComponent caption=captionedListener.getJComponentCaption();
					JComponent button=actionListener.getJComponent();
					components=new Component[]{caption,button};
				}else if(actionListener instanceof ActionListenerAdvanced){
					ActionListenerAdvanced comp=actionListener;
					// A 1x1 grid makes the control fill the whole cell given to its wrapper.
					JComponent p1=new JPanel(new GridLayout(1,1));
					JComponent c1=comp.getJComponent();
					p1.add(c1);
					components=new Component[]{p1};
				}else{
					if(actionListener!=null){
						throw new RuntimeException("type object not supported");
					}
					// A null entry still gets a row, as an empty label, so later row indexes stay
					// aligned with the array.
					JLabel j1=new JLabel();
					components=new Component[]{j1};
				}
				listActionComponents[i]=components;
				// maxComponents is the widest row; it is 2 as soon as one captioned action
				// appears.
				if(components.length>maxComponents){
					maxComponents=components.length;
				}
				// The help text becomes the tooltip only when the component has none yet, so a
				// tooltip set elsewhere wins.
				if(actionListener instanceof ActionListenerAdvanced
						&& actionListener.getJComponent()!=null
						&& actionListener.getHelp()!=null && actionListener.getHelp().length()>0
						&& actionListener.getJComponent().getToolTipText()==null){
					actionListener.getJComponent().setToolTipText(actionListener.getHelp());
				}
			}
			// Second pass: add the collected components in array order, setting GridBag
			// constraints only in sizePanelsToFit mode.
			for(int i=0;i<listActions.length;i++) {
				Component[] components=listActionComponents[i];
				ActionListenerAdvanced actionListener=listActions[i];
				for(int c=0;c<components.length;c++){
					Component c1=components[c];
					if(gridBagLayout!=null){
						GridBagConstraints ct1=new GridBagConstraints();
						ct1.gridy=i;
						ct1.fill=GridBagConstraints.HORIZONTAL;
						ct1.weightx=1;
						// the last component of a row spans the remaining columns
						if(c==components.length-1){
							// With maxComponents 2, a caption row puts the caption in one cell
							// with 3 pixels of right inset and gives the control a gridwidth of
							// 2+1-2=1. A one-cell row gets 2+1-1=2, so it spans both columns.
							ct1.gridwidth=maxComponents+1-components.length;
						}else{
							ct1.insets.right=3;
						}
						// A scrolling text area takes weight 3 and fills both ways, and turns the
						// glue off so it gets the extra height.
						if(actionListener instanceof M2mDialogAction.AbstractTextAreaActionListener
								&& ((M2mDialogAction.AbstractTextAreaActionListener)actionListener).isScrollView()){
							ct1.weighty=3;
							ct1.fill=GridBagConstraints.BOTH;
							includeGlue=false;
						}
						if(actionListener instanceof M2mDialogAction.IActionListenerAdvancedContainerRow){
							M2mDialogAction.IActionListenerAdvancedContainerRow actRow=(M2mDialogAction.IActionListenerAdvancedContainerRow)actionListener;
							// Rows asking to fill the parent vertically take the spare height,
							// which also turns the glue off.
							if(actRow.isFillParentVertically()){
								ct1.weighty=1;
								ct1.fill=GridBagConstraints.BOTH;
								includeGlue=false;
							}
						}
						gridBagLayout.setConstraints(c1,ct1);
					}
					boxSelectx.add(c1);
				}
			}
			// The glue row after the last action absorbs spare height so the rows stay packed at
			// the top; it is skipped when some row already stretches vertically.
			if(includeGlue){
				Component compx1=Box.createVerticalGlue();
				GridBagConstraints boxLayoutf0=new GridBagConstraints();
				boxLayoutf0.gridy=listActions.length;
				boxLayoutf0.fill=GridBagConstraints.HORIZONTAL;
				boxLayoutf0.weightx=1;
				boxLayoutf0.weighty=1;
				gridBagLayout.setConstraints(compx1,boxLayoutf0);
				boxSelectx.add(compx1);
			}
			// Formatters run only after every component is in its container, first the optional
			// list formatter, then each action's own formatters.
			if(listFormatter!=null){
				listFormatter.format(listActions);
			}
			for(int i=0;i<listActions.length;i++) {
				ActionListenerAdvanced actionListener=listActions[i];
				// Null entries are skipped here, as they have no formatters.
				IComponentFormatter[] componentFormatters=actionListener==null?null:actionListener.getComponentFormatters();
				if(componentFormatters!=null){
					for(IComponentFormatter componentFormatter:componentFormatters){
						componentFormatter.format(actionListener);
					}
				}
			}
			// Called once with a null event after all rows and formatters are in place.
			MessageDialogControl mdc=new MessageDialogControl(listActions);
			mdc.fireActionListenerChanged(null);
		}
	}
}
