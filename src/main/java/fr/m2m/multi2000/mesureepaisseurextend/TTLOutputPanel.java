/*
 * Edits the TTL output settings of an EpaisseurEx. Two radio buttons in one ButtonGroup choose
 * between a single output pair used for all sequences and one output pair per sequence, edited in
 * a table. Each button's ChangeListener enables only the widgets of its own mode. The constructor
 * builds the widgets and then fills them through updateViewFromSource, and updateSourceFromView
 * writes them back. Combo entry 0 stands for output -1: the stored output is always the selected
 * index minus 1.
 */
package fr.m2m.multi2000.mesureepaisseurextend;

import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.javax.swing.table.DmutableAbstractTableModel;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.mesureepaisseur.MesureepaisseurFactory;
import fr.m2m.multi2000.mesureepaisseur.SequenceEpParam;
import fr.callarex.m2kvisuviewer.EpaisseurEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class TTLOutputPanel extends M2mJPanel {

	DresourceBundle res;
	/**
	 * Shared bundle, used here for the output-duration label.
	 */
	public static final DresourceBundle resEp = DresourceBundle
			.getBundle(EpaisseurEditor.class);

	EpaisseurEx source;

	JPanel panEditionMulti, panEditionSimple;
	JComboBox  comboSortie, comboSortieNoMeasure;
	JTextField textDuration;
	ButtonGroup buttonGroup;
	JRadioButton radioMulti, radioSimple;
	OutputTableModel tableModel;

	

	public TTLOutputPanel(EpaisseurEx s) {
		res = DresourceBundle.getBundle(TTLOutputPanel.class);
		source = s;
		init();
		// This must run after init(), because it fills widgets and sizes the table model that
		// init() creates.
		updateViewFromSource();

	}

	private void init() {
	

		buttonGroup = new ButtonGroup();
		setLayout(new BorderLayout());
		Box box = Box.createVerticalBox();
		box.add(createSingleOutputPanel());
		box.add(createMultiOutputPanel());
		add(box);
		// Both buttons are selected in turn, so that each listener sees one real transition from
		// its initial false state. The button selected second stays on, and the listener of the
		// first one disables that mode's widgets. With per-sequence output, multi ends selected
		// and the single-output widgets end disabled.
		if (source.getHasTTLOutputBySeq()) {
			radioSimple.setSelected(true);
			radioMulti.setSelected(true);
		} else {
			radioMulti.setSelected(true);
			radioSimple.setSelected(true);
		}

	}

	private JPanel createSingleOutputPanel() {
		JPanel panel = new M2mJPanel(new BorderLayout());

		JPanel pDuree = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		pDuree.add(new JLabel(resEp.getString("dureeSortie")));
		textDuration = new JTextField();
		textDuration.setColumns(8);
		pDuree.add(textDuration);
		JLabel labelDuree = new JLabel("ms");
		pDuree.add(labelDuree);
		panel.add(pDuree, BorderLayout.NORTH);

		radioSimple = new JRadioButton(res.getString("sortie_simple"));
		buttonGroup.add(radioSimple);
		pDuree.add(radioSimple);
		// Adding radioSimple to panel removes it from pDuree, because a Swing component can have
		// only one parent.
		panel.add(radioSimple, BorderLayout.CENTER);
		JRadioButtonListener radioSimpleListener = new JRadioButtonListener();
		radioSimple.addChangeListener(radioSimpleListener);
		radioSimpleListener.setSource(radioSimple);

		JPanel panEdition = new M2mJPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
		panEdition.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		// Disabling a container does not disable its children, so each combo is also registered on
		// its own below.
		radioSimpleListener.addComponentToDisable(panEdition);
		
		comboSortie = new JComboBox<>();
		ComboBoxModel modelSortie = OutputUtils.createTTLComboModel();
		comboSortie.setPreferredSize(new Dimension(80, 22));
		comboSortie.setModel(modelSortie);
		radioSimpleListener.addComponentToDisable(comboSortie);

		
		comboSortieNoMeasure = new JComboBox<>();
		ComboBoxModel modelSortieNoMeasure = OutputUtils.createTTLComboModel();
		comboSortieNoMeasure.setModel(modelSortieNoMeasure);
		radioSimpleListener.addComponentToDisable(comboSortieNoMeasure);

	
		JPanel panelOutput = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
		
		radioSimpleListener.addComponentToDisable(comboSortie);
		comboSortie.setPreferredSize(new Dimension(100, 22));
		comboSortieNoMeasure.setPreferredSize(new Dimension(100, 22));
		
		panelOutput.add(new JLabel(res.getString("SORTIE")));	
		comboSortie.setModel(modelSortie);
		panelOutput.add(comboSortie);
		panelOutput.add(Box.createHorizontalStrut(40));
		panelOutput.add(new JLabel(res.getString("SORTIE_NO_VAL")));
		panelOutput.add(comboSortieNoMeasure);
	
		panEdition.add(panelOutput);
		
		panEdition.add(Box.createHorizontalStrut(10));
		

		panel.add(panEdition, BorderLayout.SOUTH);

		return panel;
	}

	private JPanel createMultiOutputPanel() {
		JPanel panel = new M2mJPanel(new BorderLayout());
		JPanel panSelect = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		radioMulti = new JRadioButton(res.getString("sortie_multiple"));
		JRadioButtonListener radioMultiListener = new JRadioButtonListener();
		radioMulti.addChangeListener(radioMultiListener);
		radioMultiListener.setSource(radioMulti);
		buttonGroup.add(radioMulti);
		panSelect.add(radioMulti);
		panel.add(panSelect, BorderLayout.NORTH);

		JPanel panEdition = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		panEdition.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		panel.add(panEdition, BorderLayout.CENTER);
		JTable table = new JTable();
		JScrollPane pan = new JScrollPane(table);
		// Both are keyed on ComboBoxModel.class, which getColumnClass returns for the two output
		// columns.
		table.setDefaultRenderer(ComboBoxModel.class, new MyComboBoxRenderer());
		table.setDefaultEditor(ComboBoxModel.class, new MyComboBoxEditor());
		table.setPreferredScrollableViewportSize(new Dimension(450, 200));
		tableModel = new OutputTableModel();
		table.setModel(tableModel);
		panEdition.add(pan);
		radioMultiListener.addComponentToDisable(table);
		// The multi listener also toggles the model's allEnabled flag, which makes cells
		// non-editable and greys out the rendered combos.
		radioMultiListener.setTableModelToDisable(tableModel);
		return panel;
	}

	/**
	 * Toggles a set of components and an optional table model with the selection state of one
	 * radio button. A radio button's ChangeListener also fires on arming, pressing and rollover,
	 * so lastState filters the events and only a real change of selection acts.
	 */
	private class JRadioButtonListener implements ChangeListener {
		Vector<JComponent> componentsToDisable = new Vector<JComponent>();
		OutputTableModel tableModel;
		JRadioButton source;
		boolean lastState = true;

		public JRadioButtonListener() {
		}

		public void addComponentToDisable(JComponent comp) {
			componentsToDisable.add(comp);
		}

		public void setTableModelToDisable(OutputTableModel t) {
			tableModel = t;
		}

		public void setSource(JRadioButton s) {
			source = s;
			// Taken from the button at registration; the buttons are not yet selected at this
			// point, so it starts false.
			lastState = source.isSelected();
		}

		@Override
		public void stateChanged(ChangeEvent e) {
			boolean state = source.isSelected();
			if (state != lastState) {
				lastState = state;
				if (tableModel != null) {
					tableModel.setAllEnabled(state);
				}
				for (JComponent comp : componentsToDisable) {
					comp.setEnabled(state);
					comp.repaint();
				}

			}

		}
	}

	private enum COLUMN_NAME {
		SEQUENCE, SORTIE, SORTIE_NO_VAL, CONTROLE
	}

	private class OutputTableModel extends DmutableAbstractTableModel {
		@SuppressWarnings("unused")
		COLUMN_NAME columns;
		int nbRow = 1;

		double[] duration;
		String[] controleInfo;
		DDefaultComboBoxModel[] sortieCombo;
		DDefaultComboBoxModel[] sortieNoValueCombo;

		boolean allEnabled = true;

		/**
		 * Reallocates every array and builds new combo models, which discards earlier selections.
		 * The arrays are null until this is first called from updateViewFromSource.
		 */
		public void setNbRow(int nbRow) {
			this.nbRow = nbRow;
			duration = new double[nbRow];
			controleInfo = new String[nbRow];
			sortieCombo = new DDefaultComboBoxModel[nbRow];
			sortieNoValueCombo = new DDefaultComboBoxModel[nbRow];
			for (int i = 0; i < nbRow; i++) {
				sortieCombo[i] = OutputUtils.createTTLComboModel();
				sortieNoValueCombo[i] = OutputUtils.createTTLComboModel();
				controleInfo[i] = res.getString("Info");
			}

		}

		@Override
		public Object clone() throws CloneNotSupportedException {
			return null;
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// Only the two output columns report ComboBoxModel.class; the others are shown as
			// plain strings.
			if (columnIndex != COLUMN_NAME.SORTIE.ordinal()
					&& columnIndex != COLUMN_NAME.SORTIE_NO_VAL.ordinal()) {
				return String.class;
			}
			return ComboBoxModel.class;
		}

		@Override
		public String getColumnName(int column) {
			return res.getString(COLUMN_NAME.values()[column].toString());
		}

		@Override
		public void setValueAt(Object value, int rowIndex, int columnIndex) {
			COLUMN_NAME col = getColumnNameObject(columnIndex);
			// Only the control text is stored. A choice in an output column is already held by the
			// row's combo model, which the editor's JComboBox updates directly, so the value
			// passed in for those columns is not needed.
			switch (col) {
			case CONTROLE:
				controleInfo[rowIndex] = value.toString();
				break;
			default:
				break;
			}
		}

		@Override
		public int getColumnCount() {
			return COLUMN_NAME.values().length;
		}

		@Override
		public int getRowCount() {
			return nbRow;
		}

		private COLUMN_NAME getColumnNameObject(int ordinal) {
			for (COLUMN_NAME colCour : COLUMN_NAME.values()) {
				if (colCour.ordinal() == ordinal) {
					return colCour;
				}
			}
			return null;
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			COLUMN_NAME col = getColumnNameObject(columnIndex);
			switch (col) {
			case CONTROLE:
				return controleInfo[rowIndex];
			case SORTIE:
				return sortieCombo[rowIndex];
			case SEQUENCE:
				return res.getString("SEQUENCE") + " " + (rowIndex + 1);
			case SORTIE_NO_VAL:
				return sortieNoValueCombo[rowIndex];
			default:
				return null;
			}
		}

		public void setEqualTo(Object value) {

		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			// Every cell, including the sequence label, is editable whenever the multi mode is
			// selected; setValueAt ignores edits outside the control column.
			return allEnabled;
		}

		public boolean isCellEnabled(int rowIndex, int columnIndex) {
			return allEnabled;
		}

		public void setAllEnabled(boolean b) {
			allEnabled = b;
		}
	}

	/**
	 * Renderer de la cellule de la JTable dans le champ type sortie avec la sélection des sorties
	 *
	 */
	public class MyComboBoxRenderer extends JComboBox implements
			TableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {

			// One renderer instance serves every cell and is given the row's own model each time.
			// The cast below assumes that the table's model is an OutputTableModel.
			ComboBoxModel model = (ComboBoxModel) value;
			setModel(model);
			setSelectedItem(value);
			boolean enabled = ((OutputTableModel) table.getModel()).allEnabled;
			setEnabled(enabled);
			return this;
		}
	}

	/**
	 * Editeur de la cellule de la JTable dans le champ type sortie avec la
	 * sélection des sorties
	 *
	 */
	public class MyComboBoxEditor extends AbstractCellEditor implements
			TableCellEditor {
		ComboBoxModel modelCour;

		@Override
		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column) {
			// 'value' is the combo model contained in the edited cell
			modelCour = (ComboBoxModel) value;
			// The combo shares the row's model, so a choice changes that model's selection at
			// once.
			return new JComboBox(modelCour);
		}

		@Override
		public Object getCellEditorValue() {
			return modelCour.getSelectedItem();
		}
	}

	/**
	 * Writes the mode, the duration and the outputs back to the source. In single mode the
	 * per-sequence outputs are left as they were, and in multiple mode the source-level outputs
	 * are left as they were.
	 */
	public void updateSourceFromView() throws PropertyVetoException {

		boolean isMultiple = radioMulti.isSelected();
		source.setHasTTLOutputBySeq(isMultiple);
		
		try {
		   float val = Float.parseFloat(textDuration.getText());
		   source.setDureeSortie(val);
		}
		catch (Exception ex) {
			// Any unparsable duration text, such as an empty field or "abc", stores 100 instead.
			source.setDureeSortie(100f);
			}
		
		int nbSeq = tableModel.getRowCount();
		// The row count comes from the source when the view is filled, so the parameters are
		// replaced with new ones only if the source's sequence count changed since then.
		if (source.getSequenceEpParamsLength() != nbSeq) {
			SequenceEpParam[] tab = new SequenceEpParam[nbSeq];
			for (int i = 0; i < nbSeq; i++)
				tab[i] = MesureepaisseurFactory.createSequenceEpParam();
			source.setSequenceEpParams(tab);
		}

		if (isMultiple) {
			for (int i = 0; i < nbSeq; i++) {
				int sortie;
				SequenceEpParam sep = source.getSequenceEpParams(i);
				DDefaultComboBoxModel model = tableModel.sortieCombo[i];
				// Index 0 becomes output -1. For example, the third entry (index 2) stores output
				// 1.
				sortie = model.getIndexOf(model.getSelectedItem()) - 1;
				sep.setSortieTTL(sortie);
		
				model = tableModel.sortieNoValueCombo[i];
				sortie = model.getIndexOf(model.getSelectedItem()) - 1;
				sep.setSortieTTLNoMeasure(sortie);
	
				sep.setInfoControle(tableModel.getValueAt(i,
						COLUMN_NAME.CONTROLE.ordinal()).toString());

			}

		} else {
			source.setSortie(comboSortie.getSelectedIndex() - 1);
			source.setSortieNoMeasure(comboSortieNoMeasure.getSelectedIndex() - 1);		
		}
	}

	public void updateViewFromSource() {
	
		boolean isMultiple = source.getHasTTLOutputBySeq();
		
		textDuration.setText(String.valueOf(source.getDureeSortie()));
		if (isMultiple) {
			radioMulti.setSelected(true);
		} else {
			radioSimple.setSelected(true);
		}
		// Inverse of the minus-one mapping: stored output -1 selects entry 0.
		comboSortie.setSelectedIndex(source.getSortie() + 1);
		comboSortieNoMeasure.setSelectedIndex(source
				.getSortieNoMeasure() + 1);
		

		int nbSeq = source.getSequenceEpParamsLength();
		// The models must be rebuilt to the source's sequence count before the loop below selects
		// items in them.
		tableModel.setNbRow(nbSeq);

		for (int i = 0; i < nbSeq; i++) {
		
			SequenceEpParam sep = source.getSequenceEpParams(i);

			DDefaultComboBoxModel model = tableModel.sortieCombo[i];
			model.setSelectedItem(model.getElementAt(sep.getSortieTTL() + 1));

			model = tableModel.sortieNoValueCombo[i];
			model.setSelectedItem(model.getElementAt(sep
					.getSortieTTLNoMeasure() + 1));		
			
			String info = sep.getInfoControle();
			if (info == null) info = res.getString("Info");
			tableModel.controleInfo[i] = info;

		}

	}

}
