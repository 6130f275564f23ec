package fr.ralbetor.graphic.implextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.graphic.TransformerND;

import java.beans.PropertyVetoException;

/**
 * Generic curve read from a table whose points the user moves: the point grabbed is written back
 * into the cells of the table that are editable.
 */
public class EditableCurveImplEx extends BasicCurveImplEx {

	/**
	 * Row of the point grabbed by the last contains, -1 for none.
	 */
	private int rowClick = -1;

	public EditableCurveImplEx() {
		super();
		try {
			setTransformable(true);
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		}
	}

	public boolean contains(PointND p, PointND dp) {
		rowClick = -1;
		if (source == null) {
			return false;
		}
		DataDimension[] pDims = p.getDimensions();
		if (pDims == null || pDims.length < 2) {
			return false;
		}
		double[][] pts = getPoints(new DataDimension[] { pDims[0], pDims[1] });
		double[] pos = p.getPositions();
		double[] tol = GCurveNDImplEx.tolerance(dp, pos.length);
		for (int i = 0; i < pts.length; i++) {
			if (GCurveNDImplEx.near(pts[i], pos, tol)) {
				rowClick = i;
				return true;
			}
		}
		return super.contains(p, dp);
	}

	/**
	 * Moves the point grabbed by the move t.
	 */
	public void transform(double[] mousePos, TransformerND t, GraphicBagView gbv) throws AppliException {
		if (source == null || rowClick < 0 || rowClick >= source.getRowCount() || !getTransformable()) {
			return;
		}
		DataDimension[] tDims = t.getDimensions();
		int[] map = mapDimensions(getDimensions(), tDims);
		double[] pos = new double[tDims.length];
		for (int k = 0; k < tDims.length; k++) {
			pos[k] = map[k] < 0 ? 0 : MarqueurNDImplEx.getTableValue(source, rowClick, map[k]);
		}
		t.transform(tDims, pos);
		for (int k = 0; k < tDims.length; k++) {
			if (map[k] >= 0 && source.isCellEditable(rowClick, map[k])) {
				source.setValueAt(Double.valueOf(pos[k]), rowClick, map[k]);
			}
		}
		boundingBox = null;
	}
}
