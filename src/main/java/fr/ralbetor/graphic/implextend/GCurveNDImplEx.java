package fr.ralbetor.graphic.implextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.BoundedModelND;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.ModelArrayND;
import fr.ralbetor.dimension.MutableModelND;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.graphic.SourceClassException;
import fr.ralbetor.graphic.TransformerND;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.lang.reflect.Array;

/**
 * Generic curve: a polyline through the points of a one parameter model (AbstractCurveND), the
 * parameter running from its minimum to its maximum by steps of 1, or through the values a curve
 * gives as arrays (ModelArrayND).
 */
public class GCurveNDImplEx extends GraphicObjectImplEx {

	/**
	 * The curve model.
	 */
	protected AbstractCurveND source;

	/**
	 * The last point is joined to the first one.
	 */
	protected boolean closedPolyline = false;

	public GCurveNDImplEx() {
		super();
		graphicProperties = new MarqueurPropertiesEx();
	}

	/**
	 * @throws SourceClassException when the source is not a curve model.
	 */
	public void setSource(Object o) throws SourceClassException {
		if (o != null && !(o instanceof AbstractCurveND)) {
			throw new SourceClassException("source " + o + " : AbstractCurveND attendu");
		}
		super.setSource(o);
		source = (AbstractCurveND) o;
	}

	public boolean getClosedPolyline() {
		return closedPolyline;
	}

	public void setClosedPolyline(boolean b) {
		closedPolyline = b;
	}

	/**
	 * @return the number of points of the curve.
	 */
	public int getNbPoints() {
		if (source == null) {
			return 0;
		}
		double min = source.getMinValue(0, null);
		double max = source.getMaxValue(0, null);
		if (Double.isNaN(min) || Double.isNaN(max) || max < min) {
			return 0;
		}
		return (int) Math.floor(max - min + 1e-9) + 1;
	}

	/**
	 * @return the parameter of point i.
	 */
	public double getParam(int i) {
		return source.getMinValue(0, null) + i;
	}

	/**
	 * @param dims the dimensions wanted.
	 * @return the points of the curve on these dimensions; NaN on a dimension the curve has not.
	 */
	public double[][] getPoints(DataDimension[] dims) {
		Object[] arrays = getArrays();
		int n = arrays == null ? getNbPoints() : Integer.MAX_VALUE;
		for (int d = 0; arrays != null && d < arrays.length; d++) {
			n = Math.min(n, Array.getLength(arrays[d]));
		}
		int[] map = mapDimensions(getDimensions(), dims);
		double[][] pts = new double[n][dims.length];
		for (int i = 0; i < n; i++) {
			double u = getParam(i);
			for (int k = 0; k < dims.length; k++) {
				pts[i][k] = map[k] < 0 ? Double.NaN : arrays != null ? Array.getDouble(arrays[map[k]], i) : source.getValue(u, map[k]);
			}
		}
		return pts;
	}

	/**
	 * @return the values of each dimension of a curve that gives them as arrays (ModelArrayND, for all the values of
	 * its parameter); null for another curve or when an array is missing.
	 */
	private Object[] getArrays() {
		if (!(source instanceof ModelArrayND)) {
			return null;
		}
		ModelArrayND array = (ModelArrayND) source;
		Object[] arrays = new Object[source.getDimensionsLength()];
		for (int d = 0; d < arrays.length; d++) {
			arrays[d] = array.isArrayAccessible(d, new boolean[] { true }) ? array.getArrayValues(d, new double[] { ModelArrayND.ALL_VALUES }) : null;
			if (arrays[d] == null) {
				return null;
			}
		}
		return arrays;
	}

	/**
	 * @return the bounds of a bounded model that has some, else the box of the points of the curve, kept until
	 * set to null or until the structure of the model changes.
	 */
	public IntervalND getBoundingBox() {
		if (boundingBox == null && source != null && (!(source instanceof BoundedModelND) || ((BoundedModelND) source).getBounds() == null)) {
			DataDimension[] dims = getDimensions();
			if (dims != null) {
				double[][] pts = getPoints(dims);
				if (pts.length > 0) {
					double[] mins = new double[dims.length];
					double[] maxs = new double[dims.length];
					for (int k = 0; k < dims.length; k++) {
						mins[k] = Double.POSITIVE_INFINITY;
						maxs[k] = Double.NEGATIVE_INFINITY;
						for (int i = 0; i < pts.length; i++) {
							mins[k] = Math.min(mins[k], pts[i][k]);
							maxs[k] = Math.max(maxs[k], pts[i][k]);
						}
					}
					try {
						boundingBox = createInterval(dims, mins, maxs);
					} catch (PropertyVetoException pve) {
						new AppliException(pve).process();
					}
				}
			}
		}
		return super.getBoundingBox();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if ("structure".equals(evt.getPropertyName())) {
			boundingBox = null;
		}
		super.propertyChange(evt);
	}

	/**
	 * @return true when p is on a segment of the curve, within the tolerance dp on the two first
	 * dimensions of p.
	 */
	public boolean contains(PointND p, PointND dp) {
		return findSegment(p, dp) >= 0;
	}

	/**
	 * @return the index of the first point of the segment p is on, or -1.
	 */
	protected int findSegment(PointND p, PointND dp) {
		DataDimension[] pDims = p.getDimensions();
		if (source == null || pDims == null || pDims.length < 2) {
			return -1;
		}
		double[][] pts = getPoints(new DataDimension[] { pDims[0], pDims[1] });
		double[] pos = p.getPositions();
		double[] tol = tolerance(dp, pos.length);
		int n = pts.length;
		int nbSeg = closedPolyline ? n : n - 1;
		if (n == 1) {
			return near(pts[0], pos, tol) ? 0 : -1;
		}
		for (int i = 0; i < nbSeg; i++) {
			double[] a = pts[i];
			double[] b = pts[(i + 1) % n];
			if (distanceToSegment(pos[0] / tol[0], pos[1] / tol[1], a[0] / tol[0], a[1] / tol[1], b[0] / tol[0], b[1] / tol[1]) <= 1) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * @return the index of the point near p, or -1.
	 */
	protected int findPoint(PointND p, PointND dp) {
		DataDimension[] pDims = p.getDimensions();
		if (source == null || pDims == null || pDims.length < 2) {
			return -1;
		}
		double[][] pts = getPoints(new DataDimension[] { pDims[0], pDims[1] });
		double[] pos = p.getPositions();
		double[] tol = tolerance(dp, pos.length);
		for (int i = 0; i < pts.length; i++) {
			if (near(pts[i], pos, tol)) {
				return i;
			}
		}
		return -1;
	}

	protected static double[] tolerance(PointND dp, int n) {
		double[] tol = new double[Math.max(n, 2)];
		double[] d = dp == null ? null : dp.getPositions();
		for (int i = 0; i < tol.length; i++) {
			tol[i] = (d != null && i < d.length && d[i] != 0) ? Math.abs(d[i]) : 5;
		}
		return tol;
	}

	protected static boolean near(double[] pt, double[] pos, double[] tol) {
		return Math.abs(pt[0] - pos[0]) <= tol[0] && Math.abs(pt[1] - pos[1]) <= tol[1];
	}

	/**
	 * @return the distance from (x, y) to the segment (x1, y1) (x2, y2).
	 */
	public static double distanceToSegment(double x, double y, double x1, double y1, double x2, double y2) {
		if (Double.isNaN(x1) || Double.isNaN(y1) || Double.isNaN(x2) || Double.isNaN(y2)) {
			return Double.POSITIVE_INFINITY;
		}
		double dx = x2 - x1;
		double dy = y2 - y1;
		double l2 = dx * dx + dy * dy;
		double r = l2 == 0 ? 0 : ((x - x1) * dx + (y - y1) * dy) / l2;
		r = Math.max(0, Math.min(1, r));
		double px = x1 + r * dx - x;
		double py = y1 + r * dy - y;
		return Math.sqrt(px * px + py * py);
	}

	/**
	 * Moves every point of the curve by the move t, when the model can be changed.
	 */
	public void transform(double[] mousePos, TransformerND t, GraphicBagView gbv) throws AppliException {
		int n = getNbPoints();
		for (int i = 0; i < n; i++) {
			transformPoint(i, t);
		}
	}

	/**
	 * Moves point i of the curve by the move t.
	 */
	protected void transformPoint(int i, TransformerND t) throws AppliException {
		if (!(source instanceof MutableModelND)) {
			return;
		}
		DataDimension[] dims = getDimensions();
		DataDimension[] tDims = t.getDimensions();
		int[] map = mapDimensions(dims, tDims);
		double u = getParam(i);
		double[] pos = new double[tDims.length];
		for (int k = 0; k < tDims.length; k++) {
			pos[k] = map[k] < 0 ? 0 : source.getValue(u, map[k]);
		}
		t.transform(tDims, pos);
		try {
			for (int k = 0; k < tDims.length; k++) {
				if (map[k] >= 0) {
					((MutableModelND) source).setValue(new double[] { u }, map[k], pos[k]);
				}
			}
		} catch (PropertyVetoException pve) {
			throw new AppliException(pve);
		}
		boundingBox = null;
	}
}
