package fr.ralbetor.graphic.implextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.graphic.SourceClassException;
import fr.ralbetor.javax.swing.table.DMinMaxTableModel;

import java.beans.PropertyVetoException;

import javax.swing.table.TableModel;

/**
 * Generic curve read from a table: one point a row, one dimension a column.
 */
public class BasicCurveImplEx extends GraphicObjectImplEx {

	/**
	 * The table of the points.
	 */
	protected TableModel source;

	public BasicCurveImplEx() {
		super();
		graphicProperties = new MarqueurPropertiesEx();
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
	 * @return the points of the curve on the dimensions wanted (NaN on a dimension it has not).
	 */
	public double[][] getPoints(DataDimension[] dims) {
		if (source == null) {
			return new double[0][dims.length];
		}
		return MarqueurNDImplEx.getTablePoints(source, getDimensions(), dims);
	}

	/**
	 * @return the box of the values of the table, computed once; the box of a table that gives
	 * the extent of its columns (DMinMaxTableModel) follows it.
	 */
	public IntervalND getBoundingBox() {
		DataDimension[] dims = getDimensions();
		if ((boundingBox == null || source instanceof DMinMaxTableModel) && source != null && dims != null) {
			double[][] b = MarqueurNDImplEx.getTableBounds(source, dims.length);
			try {
				boundingBox = createInterval(dims, b[0], b[1]);
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			}
		}
		return super.getBoundingBox();
	}

	/**
	 * @return true when p is on a segment of the curve, within the tolerance dp.
	 */
	public boolean contains(PointND p, PointND dp) {
		return findSegment(p, dp) >= 0;
	}

	protected int findSegment(PointND p, PointND dp) {
		DataDimension[] pDims = p.getDimensions();
		if (source == null || pDims == null || pDims.length < 2) {
			return -1;
		}
		double[][] pts = getPoints(new DataDimension[] { pDims[0], pDims[1] });
		double[] pos = p.getPositions();
		double[] tol = GCurveNDImplEx.tolerance(dp, pos.length);
		for (int i = 0; i + 1 < pts.length; i++) {
			double[] a = pts[i];
			double[] b = pts[i + 1];
			if (GCurveNDImplEx.distanceToSegment(pos[0] / tol[0], pos[1] / tol[1], a[0] / tol[0], a[1] / tol[1], b[0] / tol[0], b[1] / tol[1]) <= 1) {
				return i;
			}
		}
		if (pts.length == 1 && GCurveNDImplEx.near(pts[0], pos, tol)) {
			return 0;
		}
		return -1;
	}
}
