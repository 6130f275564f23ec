/*
 * Shows a modal dialog with one table row per sequence parameter of an EpaisseurEx, for editing
 * each sequence's speed coefficient and speed offset. The table model copies those two values into
 * local arrays when it is built. Edits are clamped by the EpaisseurEx range methods and kept in
 * those arrays. Pressing OK writes the arrays back to the sequence parameters through
 * updateSourceFromView, while Cancel writes nothing. showDialog blocks until a button hides the
 * dialog, then returns OK_OPTION or CANCEL_OPTION.
 */
package fr.m2m.multi2000.mesureepaisseurextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJTable;
import fr.ralbetor.javax.swing.table.DmutableAbstractTableModel;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.mesureepaisseur.SequenceEpParam;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class SpeedAdjustmentPanel extends M2mJPanel {
	public static final int OK_OPTION = 0;
	public static final int CANCEL_OPTION = 1;

	DresourceBundle res;

	private final EpaisseurEx source;
	SpeedTableModel tableModel;
	JDialog dialog;
	/**
	 * Set by the OK and Cancel listeners and read by showDialog once the modal dialog has been
	 * hidden.
	 */
	int stateResult;

	public SpeedAdjustmentPanel(EpaisseurEx source) {
		res = DresourceBundle.getBundle(SpeedAdjustmentPanel.class);
		this.source = source;
		// The source must be assigned before init(), because the table model constructor reads the
		// sequence parameters from it.
		init();
	}

	private void init() {		
		tableModel = new SpeedTableModel();
		setLayout(new BorderLayout());
		DJTable table = new DJTable();
		JScrollPane pan = new JScrollPane(table);
		table.setPreferredScrollableViewportSize(new Dimension(700, 300));
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setModel(tableModel);
		add(pan, BorderLayout.CENTER);
	}
	
	
	
	/**
	 * A new JDialog is built on each call. Because the dialog is application-modal,
	 * setVisible(true) does not return until a button listener hides it, so stateResult already
	 * holds that button's choice when it is returned.
	 */
	public int showDialog()
	{
		dialog = new JDialog();

		JPanel panelButton = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		JButton button = new JButton("OK");
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae) {
				try {
					// The values are written back before the dialog is hidden. On a
					// PropertyVetoException the dialog stays open and stateResult is not set;
					// parameters written before the veto keep their new values.
					updateSourceFromView();		
					stateResult = OK_OPTION;
					dialog.setVisible(false);
					dialog = null;
				}
				catch (PropertyVetoException pve) {
					new AppliException(pve).process();
				}
				
			}
		});
		panelButton.add(button);

		button = new JButton(res.getString("Cancel"));
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae) {
				stateResult = CANCEL_OPTION;
				dialog.setVisible(false);
				dialog = null;

			}
		});
		panelButton.add(button);

		// These three panels are empty and, with the 20-pixel BorderLayout gaps, only add margins
		// around the table.
		JPanel panHaut = new M2mJPanel();
		JPanel panG = new M2mJPanel();
		JPanel panD = new M2mJPanel();
		
		dialog.setTitle(res.getString("Seq_adjust_title"));
		dialog.getContentPane().setLayout(new BorderLayout(20, 20));
		dialog.getContentPane().add(this, BorderLayout.CENTER);
		dialog.getContentPane().add(panelButton, BorderLayout.SOUTH);
		dialog.getContentPane().add(panHaut, BorderLayout.NORTH);
		dialog.getContentPane().add(panG, BorderLayout.EAST);
		dialog.getContentPane().add(panD, BorderLayout.WEST);
		
		dialog.pack();

		dialog.setLocationRelativeTo(null);
		// The modality has to be set before setVisible(true), so that the call blocks.
		dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		dialog.setVisible(true);
		return stateResult;
	}

	/**
	 * Each constant's ordinal is used as its column index, and its name is used as the resource
	 * key for the header, so reordering the constants reorders the columns.
	 */
	private enum COLUMN_NAME {
		SEQUENCE, CONTROLE, SPEED_COEFF, SPEED_CORRECTED, OFFSET, OFFSET_CORRRECTED,
	}

	private class SpeedTableModel extends DmutableAbstractTableModel {
		int nbRow = 1;

		String[] controleInfo;
		float[] offset;
		float[] coeff;
		

		public SpeedTableModel() {

			offset = new float[source.getSequenceEpParamsLength()];
			coeff = new float[source.getSequenceEpParamsLength()];
			controleInfo = new String[source.getSequenceEpParamsLength()];
			// One row per sequence parameter, fixed when the model is built.
			nbRow = offset.length;
			for (int i = 0; i < offset.length; i++) {
				SequenceEpParam seqEp = source.getSequenceEpParams(i);
				offset[i] = seqEp.getSpeedOffset();
				coeff[i] = seqEp.getSpeedCoeff();
				controleInfo[i] = seqEp.getInfoControle();
				if (controleInfo[i] == null) controleInfo[i] = res.getString("Info");
			}

		}

		@Override
		public Object clone() throws CloneNotSupportedException {
			return null;
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// Reporting Float.class for the other columns makes JTable use its numeric editor, and
			// setValueAt relies on this when it casts the value to Float.
			if (columnIndex == COLUMN_NAME.CONTROLE.ordinal() || columnIndex == COLUMN_NAME.SEQUENCE.ordinal()) {
				return String.class;
			}
			return Float.class;
		}

		@Override
		public String getColumnName(int column) {
			return res.getString(COLUMN_NAME.values()[column].toString());
		}

		@Override
		public void setValueAt(Object value, int rowIndex, int columnIndex) {
			COLUMN_NAME col = getColumnNameObject(columnIndex);
			float val = (Float) value;
			switch (col) {
			case SPEED_COEFF:
				// The value is clamped before it is stored, so after the row update the cell shows
				// the clamped value rather than the value typed.
				val = EpaisseurEx.rangeSpeedCoeff(val);
				coeff[rowIndex] = val;
				break;
			case OFFSET:
				val = EpaisseurEx.rangeSpeedOffset(val);
				offset[rowIndex] = val;
				break;
			default:
				throw new RuntimeException("Not Editable Column : " + col);
			}
			// Refreshing the whole row also updates the corrected columns, which are derived from
			// the value just edited.
			fireTableRowsUpdated(rowIndex, rowIndex);
		}

		@Override
		public int getColumnCount() {
			return COLUMN_NAME.values().length;
		}

		@Override
		public int getRowCount() {
			return nbRow;
		}

		/**
		 * Linear search over the constants. It returns null for an index outside 0..5, and the
		 * switch statements that call it then throw a NullPointerException.
		 */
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
			case SPEED_COEFF:
				return coeff[rowIndex];
			case OFFSET:
				return offset[rowIndex];
			case SEQUENCE:
				return res.getString("SEQUENCE") + " " + (rowIndex + 1);
			case CONTROLE:
				return controleInfo[rowIndex];
			case OFFSET_CORRRECTED:
				// The corrected values are computed on every read and never stored. For example, a
				// conversion of 2.5 and an offset of 0.3 give 2.8, and a speed of 1000 with a
				// coefficient of 1.05 gives 1050.
				return source.getOffsetConversionmm() + offset[rowIndex];
			case SPEED_CORRECTED:
				return source.getVitesse() * coeff[rowIndex];
			default:
				throw new RuntimeException("Bad Column : " + col);
			}
		}

		public void setEqualTo(Object value) {

		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			COLUMN_NAME col = getColumnNameObject(columnIndex);
			switch (col) {
			case SPEED_COEFF:
			case OFFSET:
				return isCellEnabled(rowIndex, columnIndex);
			case SEQUENCE:
			case CONTROLE:
			case OFFSET_CORRRECTED:
			case SPEED_CORRECTED:
				return false;
			default:
				throw new RuntimeException("Bad Column : " + col);
			}
		}

		/**
		 * A sequence whose getActif() is false makes every cell of its row read-only.
		 */
		public boolean isCellEnabled(int rowIndex, int columnIndex) {
			boolean actif = source.getSequenceEpParams(rowIndex).getActif();
			if (!actif) return false;
			
			COLUMN_NAME col = getColumnNameObject(columnIndex);
			switch (col) {
			case SPEED_COEFF:
			case OFFSET:
				return true;
			case SEQUENCE:
			case CONTROLE:
			case OFFSET_CORRRECTED:
			case SPEED_CORRECTED:
				return false;
			default:
				throw new RuntimeException("Bad Column : " + col);
			}
		}
	}

	/**
	 * The loop runs to the row count fixed when the model was built, so the source must still hold
	 * at least that many sequence parameters.
	 */
	protected void updateSourceFromView() throws PropertyVetoException {
		for (int i = 0; i < tableModel.offset.length; i++) {
			SequenceEpParam seqEp = source.getSequenceEpParams(i);
			seqEp.setSpeedOffset(tableModel.offset[i]);
			seqEp.setSpeedCoeff(tableModel.coeff[i]);
		}
	}

}
