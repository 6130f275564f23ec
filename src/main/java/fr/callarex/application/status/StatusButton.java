/*
 * Salvo button for the status bar that either switches salvo or opens a popup list of overflow
 * salvoes. A button built with a salvo index makes that salvo current in the parameters editor, or
 * fires the matching configuration combo action in the configuration editor. A button built with
 * MULTI_SALVO_DISPLAY_INDEX opens a small frame above itself listing the SalvoRef entries given by
 * setSalvoRef. Clicking or dragging onto an entry applies the same editor-dependent choice and
 * hides the frame. Inner renderer and box classes style the list rows.
 */
package fr.callarex.application.status;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.m2m.acquire.editor.frame.AcquireFramePopup;
import fr.m2m.acquire.ui.AcquireColors;
import fr.callarex.application.M2k;
import fr.callarex.application.MainEditorManager;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyVetoException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class StatusButton extends JButton {

	/**
	 * Pairs a salvo index with its display name; toString returns the name, which the default list
	 * renderer shows as the row text.
	 */
	public static class SalvoRef {
		int index;
		String name;

		@Override
		public String toString() {
			return name;
		}
	}

	private final boolean selected = false;
	private final SourceManagerREx sm;
	private final int indexSalvo;
	private SalvoRef[] tabSalvoes;


	public StatusButton(final SourceManagerREx sm, final int indexSalvo) {
		this.setUI(StatusButtonUI.createUI(this));
		this.sm = sm;
		this.indexSalvo = indexSalvo;
	}
	
	@Override
	public void setText(String text) {
		super.setText(text);
	}
	
	/**
	 * Overrides the JButton notification without calling super, so registered ActionListeners,
	 * including an Action set on the button, are not notified; the click is handled only here.
	 */
	@Override
	protected void fireActionPerformed(final ActionEvent event) {

		try {

			if (indexSalvo == MULTI_SALVO_DISPLAY_INDEX) {
				//Create the popup menu.
				final  AcquireFramePopup frame = new AcquireFramePopup();
				JList<SalvoRef> list = new JList<>();

				DefaultListModel<SalvoRef> listModel = new DefaultListModel<>();
				// tabSalvoes must be set through setSalvoRef before the first click; the
				// controller does this when it creates the overflow button.
				for (int i =0;i<tabSalvoes.length;i++) {
					listModel.addElement(tabSalvoes[i]);
				}

				list.setModel(listModel);
				list.setCellRenderer(new StatusListCellRenderer());


				list.addMouseMotionListener(new MouseMotionListener() {

					@Override
					public void mouseMoved(final MouseEvent e) {
					}

					@Override
					public void mouseDragged(final MouseEvent e) {
						doMouseEvent(e, frame);
					}
				});
				list.addMouseListener(new MouseAdapter() {

					@Override
					public void mouseClicked(final MouseEvent evt) {
						doMouseEvent(evt, frame);
					}
				});
				JScrollPane scroll = new JScrollPane(list);
				scroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

				frame.setComponentCenter(scroll);
				frame.setSize(new Dimension(300,200));
				list.setFixedCellHeight(30);
				list.setFont(list.getFont().deriveFont(14.0f));
				list.setBackground(new Color(217,217,217));

				Point pt = this.getLocationOnScreen();
				// Places the popup 10 px above the button: with the button at screen y 900 and the
				// frame sized to 200 px just before, the frame spans 690 to 890.
				pt.y -= frame.getHeight()+10;

				//Puts the popup menu on the MULTI button.
				frame.setLocation(pt);
				frame.setVisible(true);


			} else {
				// Only the parameters and configuration editors react; in any other editor the
				// press has no effect. A PropertyVetoException is silently ignored.
				if(MainEditorManager.getInstance().getCurrentEditor() == MainEditorManager.MainEditorList.PARAMETERS) { 
					sm.setCurrentSource(indexSalvo);
				}
				// The salvo index is used directly as the position in the configuration button's
				// combo actions array.
				if(MainEditorManager.getInstance().getCurrentEditor() == MainEditorManager.MainEditorList.CONFIGURATION) {
					((M2k) ApplicationServeur.getApplication()).getButtonConf().getActionsComboSup()[indexSalvo].actionPerformed(event);
				}

			}
		} catch (PropertyVetoException e1) {
		}
	}

	/**
	 * Real salvo indices start at 0, so -1 never matches a salvo.
	 */
	public final static int MULTI_SALVO_DISPLAY_INDEX = -1;

	public void setSalvoRef(final SalvoRef[] salvoes) {
		tabSalvoes = salvoes;
	}

	protected void doMouseEvent(final MouseEvent evt, final JFrame frame) {
		try {
			// The listeners are attached only to the popup's JList, so the event source is always
			// that list.
			JList<SalvoRef> list = (JList<SalvoRef>) evt.getSource();
			// Accepts a drag with button 1 held, reported through the extended modifiers, or a
			// click of button 1.
			if ((evt.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) != 0
					|| evt.getButton() == MouseEvent.BUTTON1) {

				// Below the last item, locationToIndex returns the last index; on an empty list it
				// returns -1. Points outside an item's cell are ignored.
				int index = list.locationToIndex(evt.getPoint());
				if (index < 0 || !list.getCellBounds(index, index).contains(evt.getPoint())) {
					return;
				}
				SalvoRef sr = list.getModel().getElementAt(index);
				// Applies the chosen overflow salvo with the same editor rules as a direct press,
				// using the SalvoRef index rather than the list row.
				if(MainEditorManager.getInstance().getCurrentEditor() == MainEditorManager.MainEditorList.PARAMETERS) { 
					sm.setCurrentSource(sr.index);
				}
				
				
				// The configuration action receives a new event sourced from the list, with id 0
				// and command ActionCommand.
				if(MainEditorManager.getInstance().getCurrentEditor() == MainEditorManager.MainEditorList.CONFIGURATION) { 
					((M2k) ApplicationServeur.getApplication()).getButtonConf().getActionsComboSup()[sr.index].actionPerformed(new ActionEvent(evt.getSource(), 0, "ActionCommand"));
				}
				
				// The popup hides after every button 1 event on an item, even when no editor matched.
				frame.setVisible(false);
				
			}
		} catch (PropertyVetoException pve) {
			pve.printStackTrace();
		}
	}

	private class StatusListCellRenderer extends DefaultListCellRenderer {
		@Override
		public Component getListCellRendererComponent(final JList<?> list, final Object value,
				final int index, final boolean isSelected, final boolean cellHasFocus) {

			Component c;
			// The default renderer builds the label showing SalvoRef.toString, which is then
			// wrapped in a row box with a 20 px left indent.
			c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			Box bb = new StatusBox(BoxLayout.X_AXIS);
			bb.add(Box.createHorizontalStrut(20));
			bb.add(c);
			((JLabel)c).setBorder(null);
			bb.setOpaque(true);
			// Selected rows use dark grey for both the label and its box, and other rows use
			// white, so each row reads as one block.
			Color cc = Color.WHITE;
			if(isSelected) cc = new Color(83,87,88);
			c.setBackground(cc);
			bb.setBackground(cc);
			return bb;
		}
	}
	private class StatusBox extends Box {

		public StatusBox(final int axis) {
			super(axis);
		}

		@Override
		protected void paintComponent(final Graphics g) {
			super.paintComponent(g);
			// Draws a one-pixel separator line along the bottom edge of each row.
			g.setColor(AcquireColors.acquireLightGreyGradient1);
			g.drawLine(0,getHeight()-1,getWidth()-1,getHeight()-1);
			
		}
		
	}
}
