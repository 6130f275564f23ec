/*
 * Builds a gate-editing panel around two tables bound to the current control: an editable gate
 * table and a selection table whose first column holds a 0/1 flag per row. The two are kept in
 * step in both directions. Selecting rows in the edition table writes flags into the selection
 * table, and a model change reported by the selection table reselects the matching edition rows.
 * The shared changeInProgress flag keeps the second direction from echoing back into the first.
 * Action-valued cells are drawn and edited as flat buttons, a right click offers duplication of
 * the selected rows, and the gate and button sub-panels are loaded and saved under fixed panel
 * ids.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.ibswing.IbJtable;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJTable;
import fr.ralbetor.javax.swing.table.TableSorter;
import fr.m2m.acquire.command.CommandList;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.panels.M2mGeneralPanelDefault;
import fr.m2m.scenario.comands.ButtonCommand;
import fr.m2m.scenario.comands.TableCommand;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class PorteEditor extends M2mJPanel implements ConsumerContainer 
{
	/**
	 * Only used here for the label of the duplicate popup menu item.
	 */
	private static final transient DresourceBundle res 
	= DresourceBundle.getBundle(PorteEditor.class);
	private transient IbJtableCalibre ibEditionPorte = null;
	private transient IbJtable tableSel = null;

	/**
	 * Raised only by IbJtableEx.tableChanged while it rewrites the edition table's row selection;
	 * the edition table's selection listener checks it so that those programmatic selection
	 * changes are not written back as flags.
	 */
	private transient boolean changeInProgress = false;
	
	transient M2mJPanel  panGateButton = null;
	transient M2mJPanel  panGateEditor = null;
	/**
	 * Ids set on the two sub-panels immediately before each load and save call.
	 */
	transient String panGateButtonId ="panGateButtons";
	transient String panGateEditorId ="panGateEditor";
	

	public PorteEditor() {

		tableSel = new IbJtableEx();
		tableSel.setDataItemName("/$ControleCour/tableModelSelectionPorte");

		setLayout(new BorderLayout());
		// getPanelPortes creates ibEditionPorte and panGateButton, so it must run before the
		// selection listener below is attached to ibEditionPorte.
		add(panGateEditor = getPanelPortes(),BorderLayout.CENTER);

		// lorsque l'on coche une ligne dans le tableau de portes, la case a cocher 
		// du tableau de selection s'y coche antomatiquement

		ibEditionPorte.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {

						if (changeInProgress) return;
						int rowSel[] = ibEditionPorte.getSelectedRows();
						// Sized on tableSel, not on the edition table; selected rows past its end
						// are ignored.
						int val[] = new int[tableSel.getRowCount()];
						for (int i = 0; i < rowSel.length; i++) {
							if (rowSel[i] < val.length) val[rowSel[i]] = 1;
						}
						// Only the rows in the event's first..last range are rewritten, clipped to
						// tableSel's size; e.g. with edition rows 1 and 3 selected and 4 selection
						// rows, val is [0,1,0,1], and an event covering rows 0 to 2 writes 0, 1, 0
						// into those rows while row 3 keeps its old flag.
						for (int i = e.getFirstIndex(); i <= e.getLastIndex(); i++) {
							if (i < 0 || i >= val.length) continue;
							tableSel.setValueAt(new Integer(val[i]), i, 0);
						}
					}
				});
	}

	/**
	 * Selection table whose model changes drive the row selection of the edition table.
	 */
	private class IbJtableEx extends IbJtable
	{
		public IbJtableEx()
		{
			super();
		}

		public IbJtableEx(boolean reorganize)
		{
			super(reorganize);
		}

		// lorsque l'on coche une case dans le tableau de selection de portes, la ligne correspondante s'y coche antomatiquement
		public void tableChanged(TableModelEvent tme) {

			// The superclass handles the model event first, so the values read below are already
			// up to date.
			super.tableChanged(tme);
			int nbRow = this.getRowCount();
			if (nbRow == 0) return;
			// Events for columns 0 and 1, and for all columns (reported as -1), stop here; the
			// flags written by the edition table's listener go to column 0, so they never come
			// back through this path.
			if (tme.getColumn() < 2) return;
			if (changeInProgress) return;

			int nbRowEdition = 0;
			if (ibEditionPorte != null) nbRowEdition = ibEditionPorte.getRowCount();
			// Rows are matched by index, so the selection is only mirrored when both tables have
			// the same row count.
			if (nbRowEdition != nbRow) return;
			changeInProgress = true;

			for (int i = 0; i < nbRow; i++) {
				// Column 0 must hold an Integer; any value above 0 selects the edition row and 0
				// or less deselects it.
				if( ((Integer) this.getValueAt(i, 0)).intValue() > 0) {
					ibEditionPorte.addRowSelectionInterval(i, i);
					// Extends the column selection to every column so that the whole row shows as
					// selected.
					ibEditionPorte.setColumnSelectionInterval(
							0,ibEditionPorte.getColumnCount()-1);
				} else {
					ibEditionPorte.removeRowSelectionInterval(i, i);
				}
			}
			changeInProgress = false;
		}
	}

	/**
	 * Only the selection table is exposed to visitors; the edition table is not.
	 */
	public Object[] getVisitable() {
		return new Object[] { tableSel };
	}

	/**
	 * The editor array is indexed by column: unit combo boxes sit at columns 6, 7, 8, 9 and 12,
	 * and the other 10 of the 15 entries are null.
	 */
	private M2mJPanel getPanelPortes() {

		M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
		pan.setReorderingAllowed(false);
		pan.setMaximumSize(new Dimension(800, 600));

		DefaultCellEditor cellEditor[] = new DefaultCellEditor[15];
		int i = 0;

		cellEditor[i++] = null;
		cellEditor[i++] = null;
		cellEditor[i++] = null;
		cellEditor[i++] = null;
		cellEditor[i++] = null;
		cellEditor[i++] = null;

		IbUaJComboBox ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_parcoursSonore");
		ucombo.setDataItemName("/$ControleCour/debutCurrentUnit");
		cellEditor[i++] = new DefaultCellEditor(ucombo);

		ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_parcoursSonore");
		ucombo.setDataItemName("/$ControleCour/largeurCurrentUnit");
		cellEditor[i++] = new DefaultCellEditor(ucombo);

		ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_parcoursSonore");
		ucombo.setDataItemName("/$ControleCour/finCurrentUnit");
		cellEditor[i++] = new DefaultCellEditor(ucombo);

		ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_amplitude");
		ucombo.setDataItemName("/$ControleCour/hauteurCurrentUnit");
		cellEditor[i++] = new DefaultCellEditor(ucombo);

		cellEditor[i++] = null;
		cellEditor[i++] = null;

		ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_parcoursSonore");
		ucombo.setDataItemName("/$ControleCour/deltaTCurrentUnit");
		cellEditor[i++] = new DefaultCellEditor(ucombo);

		cellEditor[i++] = null;
		cellEditor[i++] = null;

		ibEditionPorte = pan.addIbJTable(
				5,
				GridBagConstraints.NONE,
				"/$ControleCour/tableModelEditionPorte",
				cellEditor,
				null,
				null,
				false, 
				false, 
				false, 
				false,
				false,
				false,
				false, new GridBagConstraints());

		ibEditionPorte.setUseColor();
		ibEditionPorte.setIncrementButton(true);
		// Registers the edition table under the TablePorte command id.
		TableCommand.createCommand(CommandList.TablePorte.getID(),ibEditionPorte);

		ActionRendererPorte actionRendererPorte = new ActionRendererPorte();
		// JTable picks these by column class, so every column whose class is AbstractAction is
		// drawn and edited as a button.
		ibEditionPorte.setDefaultRenderer(AbstractAction.class, actionRendererPorte);
		ActionEditorPorte actionEditorPorte = new ActionEditorPorte();
		ibEditionPorte.setDefaultEditor(AbstractAction.class, actionEditorPorte);

		// Adds the right-click duplicate menu described in ActionMouseListener.
		ibEditionPorte.addMouseListener(new ActionMouseListener());
		ibEditionPorte.setRowHeight(24);

		// Deux combo boxes pour les cellules amplitudeCour et distanceCour

		cellEditor = new DefaultCellEditor[2];

		ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_amplitude");
		ucombo.setDataItemName("/$ControleCour/amplitudeCourCurrentUnit");
		cellEditor[0] = new DefaultCellEditor(ucombo);

		ucombo = new IbUaJComboBox();
		ucombo.setUnitGroup("G_parcoursSonore");
		ucombo.setDataItemName("/$ControleCour/distanceCourCurrentUnit");
		cellEditor[1] = new DefaultCellEditor(ucombo);

		// Each button is bound by data item name to an action on the current control; only the add
		// button is also registered as a command.
		M2mIbJButton addButton = new M2mIbJButton();
		addButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.AjouterPorteAction.$ControleCour");
		ButtonCommand.createButtonCommand(CommandList.AddPorte.getID(),addButton);
		M2mIbJButton removeButton = new M2mIbJButton();
		removeButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.RemoveGates.$ControleCour");
		M2mIbJButton removeAllGatesButton = new M2mIbJButton();
		removeAllGatesButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.RemoveAllGates.$ControleCour");

		M2mJPanel panMain = new M2mJPanel(new BorderLayout());

		M2mJPanel panPorteEdition = new M2mJPanel(new BorderLayout());
		panPorteEdition.add(ibEditionPorte, BorderLayout.CENTER);
		panPorteEdition.add(ibEditionPorte.getTableHeader(), BorderLayout.NORTH);

		M2mJPanel panPorteBorder = new M2mJPanel(new BorderLayout());
		panPorteBorder.add(panPorteEdition, BorderLayout.CENTER);

		JScrollPane panPorteEditionResult = new JScrollPane(panPorteBorder);

		M2mJPanel panPorte = new M2mJPanel(new BorderLayout());
		panPorte.add(panPorteEditionResult, BorderLayout.CENTER);
		
		// panGateButton is only created when it does not exist yet; later code in this method adds
		// the buttons to it.
		if( panGateButton == null){
			panGateButton = new M2mJPanel(new FlowLayout(FlowLayout.CENTER,10,10));
			panGateButton.addPropertiesEditor();
		}
		panPorte.add(panGateButton, BorderLayout.SOUTH);

		panGateButton.add(addButton);
		panGateButton.add(removeButton);
		panGateButton.add(removeAllGatesButton);

		M2mIbJButton saveButton = new M2mIbJButton();
		saveButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.SavePorteAction.$ControleCour");
		panGateButton.add(saveButton);

		M2mIbJButton openButton = new M2mIbJButton();
		openButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.OpenPorteAction.$ControleCour");
		panGateButton.add(openButton);

		M2mIbJButton displayResultButton = new M2mIbJButton();
		displayResultButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.DisplayResultPorteAction.$ControleCour");
		panGateButton.add(displayResultButton);

		M2mIbJButton optionSeuilButton = new M2mIbJButton();
		optionSeuilButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.actions.PorteOptionAction.$ControleCour");
		panGateButton.add(optionSeuilButton);
		
		panMain.add(panPorte, BorderLayout.CENTER);

		return panMain;
	}

	/**
	 * Does nothing before getPanelPortes has created the button panel.
	 */
	public void  showPanGateButton(boolean show){
		if( panGateButton != null)
			panGateButton.setM2mVisible(show);
	}

	/**
	 * Creates a new borderless, unfilled button around the cell's Action for every call; cells
	 * that do not hold an Action get null instead.
	 */
	protected static class ActionRendererPorte extends JButton 
	implements TableCellRenderer
	 {
		public ActionRendererPorte() {
			
		}

		public Component getTableCellRendererComponent(JTable table,
				Object action, boolean isSelected, boolean hasFocus, int row,
				int column) {

			if (!(action instanceof Action)) {
				return null;
			}

			JButton b = new JButton((Action) action);
			b.setBorder(null);
			b.setContentAreaFilled(false);
			b.setMargin(new Insets(0,0,0,0));
			b.setBorderPainted(false);
			b.setFocusPainted(false);

			return b;
		}
	}

	/**
	 * The JComboBox only satisfies the DefaultCellEditor constructor; the component actually
	 * returned is a flat button built from the cell's Action, and a click count of 1 starts
	 * editing on the first click.
	 */
	protected static class ActionEditorPorte extends DefaultCellEditor {

		public ActionEditorPorte() {
			super(new JComboBox());
			setClickCountToStart(1);
		}

		protected void fireEditingStopped() {
			super.fireEditingStopped();
		}

		public Object getCellEditorValue() {
			return null;
		}

		public Component getTableCellEditorComponent(JTable table,
				Object value,
				boolean isSelected,
				int row,
				int column) {

			// Unlike the renderer, the value is cast to Action without a check, so a non-Action
			// value throws ClassCastException.
			JButton b = new JButton((Action) value);
			b.setBorder(null);
			b.setContentAreaFilled(false);
			b.setMargin(new Insets(0,0,0,0));
			b.setBorderPainted(false);
			b.setFocusPainted(false);
			return b;
		}
	}

	/**
	 * Looks for the gate model either directly or wrapped in a TableSorter and forwards an
	 * "enabled" change to it, with the old value set to the opposite of the new one; with any
	 * other model only the superclass is updated.
	 */
	public void setM2mEnabled(boolean enabled) {

		super.setM2mEnabled(enabled);

		TableModel tm = ibEditionPorte.getTransformedTableModel().getSourceTableModel();

		ControleEx.TableModelEditionPorte model = null;

		if (tm instanceof TableSorter) {
			TableSorter ts = (TableSorter) tm;
			if (ts.getModel() instanceof ControleEx.TableModelEditionPorte)
				model =
					(ControleEx.TableModelEditionPorte ) ts.getModel();
		} else if (tm instanceof ControleEx.TableModelEditionPorte) {
			model = (ControleEx.TableModelEditionPorte ) tm;
		}

		if (model == null) return;

		PropertyChangeEvent pce = new PropertyChangeEvent(this, "enabled", !enabled, enabled);

		model.propertyChange(pce); // vers les cellules de la table
	}

	/**
	 * Relies on both sub-panels existing, which the constructor guarantees; runtime exceptions are
	 * reported through AppliException and turned into false.
	 */
	public boolean load() {
		try {

			panGateEditor.setPanelId(panGateEditorId);
			panGateEditor.load();
			panGateButton.setPanelId(panGateButtonId);
			panGateButton.load();
			return true;
		} catch (RuntimeException e) {
			new AppliException(e).process();
			return false;
		}
	}

	/**
	 * The superclass is saved first, then each sub-panel that exists; runtime exceptions are
	 * reported and give false.
	 */
	public boolean save() {
		super.save();
		try {

			if( panGateEditor != null){
				panGateEditor.setPanelId(panGateEditorId);
				panGateEditor.save();
			}
			if( panGateButton != null){
				panGateButton.setPanelId(panGateButtonId);
				panGateButton.save();
			}
			return true;
		} catch (RuntimeException e) {
			new AppliException(e).process();
			return false;
		}
	}

	private class ActionMouseListener extends MouseInputAdapter
	{
		public void mouseClicked(MouseEvent e)
		{	
			int column = ibEditionPorte.columnAtPoint(e.getPoint());

			int rowSelect[] = ibEditionPorte.getSelectedRows();

			// columnAtPoint returns -1 when the click is outside every column.
			if (column == -1 || rowSelect == null) return;
			if (rowSelect.length <= 0) return;

			// Only the right button opens the menu, and only when at least one row is already
			// selected.
			if (e.getButton() == MouseEvent.BUTTON3)
			{
				JPopupMenu popup = new JPopupMenu();
				popup.add(new JMenuItem(new AppliqueAction()));
				popup.show(ibEditionPorte, e.getX(), e.getY());
			}

		}

	}

	private class AppliqueAction  extends AbstractAction  
	{
		public AppliqueAction()
		{
			// The label comes from the "dupliquer" resource key.
			super(res.getString("dupliquer"));
		}

		public void actionPerformed(ActionEvent e)
		{
			// The selected view row indexes are passed unchanged, and the source model is cast
			// directly to the gate model.
			int rowSelect[] = ibEditionPorte.getSelectedRows();

			((ControleEx.TableModelEditionPorte) ibEditionPorte.getTransformedTableModel().getSourceTableModel()).duplicate(rowSelect);
		}
	}

	public DJTable getTableEditionPorte()
	{
		return ibEditionPorte;
	}
}
