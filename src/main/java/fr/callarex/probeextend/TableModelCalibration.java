package fr.callarex.probeextend;

import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.probe.Probe;
import fr.callarex.probe.ProbePart;

/**
 * Calibration de la sonde pour chaque rafale d'un controle : appareil, elements calibres et
 * fichier de calibration externe.
 */
public class TableModelCalibration extends DCloneableAbstractTableModel {

	static DresourceBundle res = DresourceBundle.getBundle(TableModelCalibration.class);

	public static final int COL_SALVO = 0;
	public static final int COL_DEVICE = 1;
	public static final int COL_FIRST = 2;
	public static final int COL_NB = 3;
	public static final int COL_EXTERNAL = 4;
	public static final int COL_FILE = 5;

	private final M2kIhmEx root;
	private final ControleEx controle;

	public TableModelCalibration(M2kIhmEx root, ControleEx controle) {
		this.root = root;
		this.controle = controle;
	}

	private Probe getProbe() {
		if (root == null || root.getM2kData() == null || root.getM2kData().getConfigurationDeControle() == null) {
			return null;
		}
		return root.getM2kData().getConfigurationDeControle().getProbe();
	}

	public int getRowCount() {
		if (controle.getControleZonesLength() == 0) {
			return 0;
		}
		return controle.getControleZones(0).getRafalesLength();
	}

	public int getColumnCount() {
		return 6;
	}

	public String getColumnName(int c) {
		switch (c) {
		case COL_SALVO:
			return res.getString("salvo");
		case COL_DEVICE:
			return res.getString("device");
		case COL_FIRST:
			return res.getString("firstElement");
		case COL_NB:
			return res.getString("nbElement");
		case COL_EXTERNAL:
			return res.getString("externalFile");
		default:
			return res.getString("fileName");
		}
	}

	public Class getColumnClass(int c) {
		switch (c) {
		case COL_FIRST:
		case COL_NB:
			return Integer.class;
		case COL_EXTERNAL:
			return Boolean.class;
		default:
			return String.class;
		}
	}

	public Object getValueAt(int row, int col) {
		Rafale r = controle.getControleZones(0).getRafales(row);
		if (col == COL_SALVO) {
			return r.getTitre();
		}
		Probe p = getProbe();
		ProbePart pp = p != null && row < p.getProbePartsLength() ? p.getProbeParts(row) : null;
		switch (col) {
		case COL_DEVICE:
			return pp != null && pp.getDeviceName() != null ? pp.getDeviceName() : r.getDeviceName();
		case COL_FIRST:
			return pp == null ? null : Integer.valueOf(pp.getFirstElement() + 1);
		case COL_NB:
			return pp == null ? null : Integer.valueOf(pp.getNbElement());
		case COL_EXTERNAL:
			return Boolean.valueOf(pp != null && pp.getExternalFileUsed());
		default:
			return pp == null ? null : pp.getExternalFileName();
		}
	}
}
