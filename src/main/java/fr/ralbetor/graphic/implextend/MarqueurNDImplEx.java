package fr.ralbetor.graphic.implextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.graphic.CursorSupport;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.graphic.SourceClassException;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.support.ICursorTableModel;
import fr.ralbetor.javax.swing.table.DMinMaxTableModel;
import fr.ralbetor.javax.swing.table.DStepTableModel;
import fr.ralbetor.javax.swing.table.DimensionedFastTableModel;

import java.beans.PropertyVetoException;
import java.lang.reflect.Array;

import javax.swing.table.TableModel;

/**
 * Generic marker: the points of a table (one point a row, one dimension a column) drawn as
 * cursors; the user moves the point grabbed with the mouse, through the cells of the table.
 */
public class MarqueurNDImplEx extends GraphicObjectImplEx {

	/**
	 * The table of the points.
	 */
	protected TableModel source;

	/**
	 * Row of the point grabbed by the last contains, -1 for none.
	 */
	private int rowClick = -1;

	public MarqueurNDImplEx() {
		super();
		graphicProperties = new MarqueurPropertiesEx();
		try {
			setTransformable(true);
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		}
	}

	/**
	 * @throws SourceClassException when the source is not a table.
	 */
	public void setSource(Object o) throws SourceClassException {
		if (o != null && !(o instanceof TableModel)) {
			throw new SourceClassException("source " + o + " : TableModel attendu");
		}
		super.setSource(o);
		source = (TableModel) o;
	}

	/**
	 * @return the value of a cell as a double, NaN when it is not a number.
	 */
	public static double getTableValue(TableModel tm, int row, int col) {
		if (col < 0 || col >= tm.getColumnCount()) {
			return Double.NaN;
		}
		Object o = tm.getValueAt(row, col);
		return (o instanceof Number) ? ((Number) o).doubleValue() : Double.NaN;
	}

	/**
	 * @return the points of the table on the dimensions wanted (NaN on a dimension it has not).
	 */
	public static double[][] getTablePoints(TableModel tm, DataDimension[] tmDims, DataDimension[] dims) {
		int[] map = mapDimensions(tmDims, dims);
		if (tm instanceof DimensionedFastTableModel && ((DimensionedFastTableModel) tm).getFastAccesType() == 0) {
			return getFastTablePoints((DimensionedFastTableModel) tm, map);
		}
		int n = tm.getRowCount();
		double[][] pts = new double[n][dims.length];
		for (int i = 0; i < n; i++) {
			for (int k = 0; k < dims.length; k++) {
				pts[i][k] = map[k] < 0 ? Double.NaN : getTableValue(tm, i, map[k]);
			}
		}
		return pts;
	}

	/**
	 * Points of a table read by its direct access: each column not sampled at a regular step is
	 * the array of the column (read, or read again, by the model), a column sampled at a regular
	 * step (DStepTableModel) is offset + row * step; a table without its arrays has no point.
	 */
	private static double[][] getFastTablePoints(DimensionedFastTableModel tm, int[] map) {
		int[] stepped = tm instanceof DStepTableModel ? ((DStepTableModel) tm).getSteppedColumn() : null;
		int nbCol = tm.getColumnCount();
		Object[] tabs = new Object[nbCol];
		int n = Integer.MAX_VALUE;
		for (int c = 0; c < nbCol; c++) {
			if (!contains(stepped, c)) {
				tabs[c] = tm.getFastAccesObject(0, c);
				n = Math.min(n, tabs[c] == null ? 0 : Array.getLength(tabs[c]));
			}
		}
		if (n == Integer.MAX_VALUE) {
			n = tm.getRowCount();
		}
		double[][] pts = new double[n][map.length];
		for (int k = 0; k < map.length; k++) {
			int c = map[k];
			for (int i = 0; i < n; i++) {
				if (c < 0) {
					pts[i][k] = Double.NaN;
				} else if (tabs[c] == null) {
					DStepTableModel st = (DStepTableModel) tm;
					pts[i][k] = st.getColOffset(c) + i * st.getColStep(c);
				} else {
					pts[i][k] = ((Number) Array.get(tabs[c], i)).doubleValue();
				}
			}
		}
		return pts;
	}

	private static boolean contains(int[] tab, int v) {
		for (int i = 0; tab != null && i < tab.length; i++) {
			if (tab[i] == v) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the box of the values of the table, one dimension a column.
	 */
	public static double[][] getTableBounds(TableModel tm, int nbDims) {
		double[] mins = new double[nbDims];
		double[] maxs = new double[nbDims];
		if (tm instanceof DMinMaxTableModel) {
			// la table donne l'etendue de ses colonnes
			for (int k = 0; k < nbDims; k++) {
				mins[k] = ((DMinMaxTableModel) tm).getMinC(k);
				maxs[k] = ((DMinMaxTableModel) tm).getMaxC(k);
			}
			return new double[][] { mins, maxs };
		}
		for (int k = 0; k < nbDims; k++) {
			mins[k] = Double.POSITIVE_INFINITY;
			maxs[k] = Double.NEGATIVE_INFINITY;
			for (int i = 0; i < tm.getRowCount(); i++) {
				double v = getTableValue(tm, i, k);
				if (!Double.isNaN(v)) {
					mins[k] = Math.min(mins[k], v);
					maxs[k] = Math.max(maxs[k], v);
				}
			}
		}
		return new double[][] { mins, maxs };
	}

	public IntervalND getBoundingBox() {
		DataDimension[] dims = getDimensions();
		if (boundingBox == null && source != null && dims != null) {
			double[][] b = getTableBounds(source, dims.length);
			try {
				return createInterval(dims, b[0], b[1]);
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			}
		}
		return super.getBoundingBox();
	}

	/**
	 * @return true when a point of the table is within the tolerance dp of p, on the dimensions of
	 * p the table has; notes that point for the next transform.
	 */
	public boolean contains(PointND p, PointND dp) {
		rowClick = -1;
		if (source == null || !getSelectable()) {
			return false;
		}
		DataDimension[] pDims = p.getDimensions();
		double[][] pts = getTablePoints(source, getDimensions(), pDims);
		double[] pos = p.getPositions();
		double[] tol = GCurveNDImplEx.tolerance(dp, pos.length);
		for (int i = 0; i < pts.length; i++) {
			boolean in = false;
			boolean out = false;
			for (int k = 0; k < pos.length; k++) {
				if (Double.isNaN(pts[i][k])) {
					continue;
				}
				if (Math.abs(pts[i][k] - pos[k]) <= tol[k]) {
					in = true;
				} else {
					out = true;
				}
			}
			if (in && !out) {
				rowClick = i;
				return true;
			}
		}
		return false;
	}

	/**
	 * Moves the point grabbed (the only one of a one row table) by the move t; the columns the
	 * view has not are left as they are.
	 */
	public void transform(double[] mousePos, TransformerND t, GraphicBagView gbv) throws AppliException {
		if (source == null || !getTransformable()) {
			return;
		}
		int row = rowClick >= 0 ? rowClick : (source.getRowCount() == 1 ? 0 : -1);
		if (row < 0 || row >= source.getRowCount()) {
			return;
		}
		DataDimension[] dims = getDimensions();
		DataDimension[] tDims = t.getDimensions();
		int[] map = mapDimensions(dims, tDims);
		double[] pos = new double[tDims.length];
		for (int k = 0; k < tDims.length; k++) {
			pos[k] = map[k] < 0 ? 0 : getTableValue(source, row, map[k]);
		}
		t.transform(tDims, pos);
		if (source instanceof ICursorTableModel) {
			// a table of cursors places its cursor itself, on the two axes of the view
			for (int k = 0; k < Math.min(2, tDims.length); k++) {
				if (map[k] >= 0 && !Double.isNaN(pos[k])) {
					((ICursorTableModel) source).setValueAt(tDims, tDims[k], map[k], pos[k]);
				}
			}
			return;
		}
		int nbCol = source.getColumnCount();
		for (int c = 0; c < nbCol; c++) {
			double v = Double.NaN;
			for (int k = 0; k < tDims.length; k++) {
				if (map[k] == c) {
					v = pos[k];
				}
			}
			// a cursor takes the move on any column (it leaves the NaN ones as they are)
			if (source instanceof CursorSupport || (!Double.isNaN(v) && source.isCellEditable(row, c))) {
				source.setValueAt(Double.valueOf(v), row, c);
			}
		}
	}
}
