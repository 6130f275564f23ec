/*
 * Shows the instrumented alarm table with a button strip under it for add, remove and drag. Remove
 * maps the selected view rows to model rows and asks the model to drop them. The drag button opens
 * a popup whose single item starts a drag that carries the EditorFactory last received by
 * editorFactoryCA. getVisitable lists that adapter.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.javax.swing.table.TableSorter;
import fr.m2m.application.EditorFactory;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.panels.M2mGeneralPanelDefault;
import fr.callarex.configurationdecontroleextend.AlarmesEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.infobus.ImmediateAccess;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.TransferHandler;
import javax.swing.table.TableModel;


public class AlarmInstrumentedEditor extends M2mJPanel implements ConsumerContainer {
	
	JPopupMenu menu ;
	JPanel panButtons;
	JPanel panBoutonPrinc;
	private transient IbJtableCalibre ibeditionalarme = null;
	
	
	
	/**
	 * Holds the latest item for the factory path set in the constructor. Both draggable widgets
	 * read their factory from it.
	 */
	private final EditorFactoryCA editorFactoryCA = new EditorFactoryCA();
	
	public AlarmInstrumentedEditor() {
		
		JPanel pan = createEditor();
		add(pan);
		
		editorFactoryCA.setDataItemName("/$SourceManagerR/alarmInstrumentedEditorFactory");
	}
	
	public JPanel createEditor() {

		M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
		pan.setReorderingAllowed(false);
		//Ajout table
		
		DefaultCellEditor cellEditor[] = new DefaultCellEditor[2];
        cellEditor[0] = null;
        cellEditor[1] = null;
        ibeditionalarme = pan.addIbJTable(7, 0, "/$Alarmes/tableModelInstrumented", cellEditor, null,null, false,false, false, false, false,false, false, new GridBagConstraints());
				        
		ibeditionalarme.setUseColor();
		ibeditionalarme.setIncrementButton(false);
		ibeditionalarme.setCellSelectionEnabled(false);
		ibeditionalarme.setRowSelectionAllowed(true);
		ibeditionalarme.setIncrementButton(true);

        JPanel panTable = new JPanel(new BorderLayout());
		panTable.add(pan, BorderLayout.CENTER);
		
		// getButton builds the strip only while panBoutonPrinc is null. Here, during construction,
		// it is still null, so this first call builds the strip and sets panButtons too.
		panBoutonPrinc = getButton();
		
		//Ajout bouton
		panTable.add(panBoutonPrinc , BorderLayout.SOUTH);

		JPanel panGlobal = new JPanel(new BorderLayout());
		panGlobal.add(panTable, BorderLayout.CENTER);
		
		return panGlobal;
	}
	
	public JPanel getButton() {
		// Later calls return the cached panel without building it again.
		if (panBoutonPrinc == null ) {
			//Bouton rajouter et supprimer
			panButtons = new JPanel();
			M2mIbJButton addButton = new M2mIbJButton();

			addButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.AjouterAlarmeInstrumentedAction.$ControleCour");
			panButtons.add(addButton);

            ClassLoader cl = getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource( "fr/callarex/images/srcRemove.gif");
			JButton removeButton = new JButton(new ImageIcon(url));
			
			removeButton.setToolTipText(AlarmeEditor.res.getString("removeToolTip"));
			removeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					// Selected rows are view indexes. With no selection, a warning is shown and
					// nothing is removed or confirmed.
					int rowSel[] = ibeditionalarme.getSelectedRows();
					if(rowSel == null || rowSel.length == 0) {
						MJOptionPane.showMessageDialog(null,AlarmeEditor.res.getString("Option_impossible"),AlarmeEditor.res.getString("Suppression"),JOptionPane.WARNING_MESSAGE);
						return;
					}
					int option = MJOptionPane.showConfirmDialog(null,AlarmeEditor.res.getString("Etes_vous_s_r_de"), AlarmeEditor.res.getString("Confirmation"), JOptionPane.OK_CANCEL_OPTION );
					if(option == JOptionPane.OK_OPTION) {
						TableModel tm = ibeditionalarme.getTransformedTableModel().getSourceTableModel();
						
						AlarmesEx.TableModelAlarmesInstrumented model = null;
						
						// A TableSorter between view and model reorders rows, so the indexes are
						// converted. For example, if sorting shows model row 4 first, selecting
						// view row 0 removes model row 4. A model of any other class makes the
						// cast throw ClassCastException.
						if(tm instanceof TableSorter)
						{
							TableSorter ts = (TableSorter)tm;
							model = (AlarmesEx.TableModelAlarmesInstrumented)ts.getModel();
							rowSel = ts.getRowsModelFromModelSorter(rowSel);
						} else
						{
							model = (AlarmesEx.TableModelAlarmesInstrumented)tm;
						}
						try
						{
							// A failure in removeRow is passed to AppliException processing. The
							// selection is cleared afterwards in both cases, so no stale indexes
							// stay selected.
							model.removeRow(rowSel);
						} catch(Exception exc)
						{
							new AppliException(exc).process();
						}
			
						ibeditionalarme.clearSelection();
					}
					
				}
			}
			);

			panButtons.add(removeButton);
			
			//******** boutons par Drag
	        cl = getClass().getClassLoader();
	        resourcePath = "fr/callarex/images/";
	        url = cl.getResource(  "fr/callarex/images/viewers2.png");
	        ImageIcon viewersIcon = null;
	        viewersIcon = new ImageIcon(url);
			
			DragableJButton buttonDrag = new DragableJButton(viewersIcon);
			buttonDrag.setPreferredSize(new Dimension(58,33));
			

			buttonDrag.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent evt) {

					// A new popup is built on each press. It is kept in the field so the item's
					// listener can hide it once the drag has started.
					menu = new JPopupMenu();
					DragableJMenuItem item = new DragableJMenuItem();
					// A TransferHandler given a property name reads that property through its bean
					// getter, here getDragSourceObject on the menu item. The drag therefore
					// carries editorFactoryCA's factory.
					item.setTransferHandler(new TransferHandler("dragSourceObject"));
					item.setText(AlarmeEditor.res.getString("vuealarme"));
					
					item.addMouseListener(new MouseAdapter() {

						public void mousePressed(MouseEvent evt) {
							JComponent comp = (JComponent)evt.getSource();
							TransferHandler th = comp.getTransferHandler();
							th.exportAsDrag(comp, evt, TransferHandler.COPY);
							menu.setVisible(false);
						}
					});

				
					menu.add(item);
					
					menu.show(evt.getComponent(),3,3);
				}});

			panButtons.add(buttonDrag);
			
			
			// The red background lasts until setSourceColor replaces it.
			panButtons.setBackground(Color.RED);
			panBoutonPrinc = new M2mGeneralPanelDefault();
			panBoutonPrinc.setLayout(new FlowLayout(FlowLayout.CENTER));
			panBoutonPrinc.add(panButtons);
		}
		return panBoutonPrinc;
	}
	
	public class DragableJButton extends  JButton {
		public DragableJButton( ImageIcon ii) {
			super(ii);
		}
		public EditorFactory getDragSourceObject() {

			return editorFactoryCA.getFactory();
		}
		
	}
	
	public class DragableJMenuItem extends  JMenuItem {
		

		public EditorFactory getDragSourceObject() {

			return editorFactoryCA.getFactory();
		}
		
	}
		

	private class EditorFactoryCA extends IbImmConsumerAdapter
	{
		Object item;
		/**
		 * Only the latest item is kept. getFactory casts it to ImmediateAccess and its value to
		 * EditorFactory, so it needs an item to have arrived, or it throws NullPointerException.
		 */
		public void itemChanged(Object itemCour)
		{
			item = itemCour;
		}
		public EditorFactory getFactory()
		{
			return (EditorFactory)((ImmediateAccess)item).getValueAsObject();
		}
	}
	

	
	public Object[] getVisitable() {
		Object[] container = {  editorFactoryCA  };
		return container;
	}
	
	/**
	 * Sets the colour on this panel and on both button panels. The constructor creates both of
	 * them, so the call works any time after construction.
	 */
	public void setSourceColor(Color c)
	{
		setBackground(c);
		panBoutonPrinc.setBackground(c);
		panButtons.setBackground(c);
	}

}
