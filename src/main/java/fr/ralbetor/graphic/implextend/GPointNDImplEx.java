package fr.ralbetor.graphic.implextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.dimension.implextend.PointNDImplEx;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.graphic.SourceClassException;
import fr.ralbetor.graphic.TransformerND;

import java.beans.PropertyVetoException;

/**
 * Generic point: a point model (PointND), drawn as a cursor, that the user moves with the mouse.
 */
public class GPointNDImplEx extends GraphicObjectImplEx {

	public GPointNDImplEx() {
		super();
		graphicProperties = new MarqueurPropertiesEx();
		try {
			setTransformable(true);
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		}
	}

	/**
	 * @throws SourceClassException when the source is not a point.
	 */
	public void setSource(Object o) throws SourceClassException {
		if (o != null && !(o instanceof PointND)) {
			throw new SourceClassException("source " + o + " : PointND attendu");
		}
		super.setSource(o);
	}

	/**
	 * @return the point.
	 */
	public PointND getPoint() {
		return (PointND) getSource();
	}

	/**
	 * @return the interval reduced to the point.
	 */
	public IntervalND getBoundingBox() {
		PointND p = getPoint();
		if (boundingBox == null && p != null && p.getDimensions() != null) {
			double[] pos = p.getPositions();
			try {
				return createInterval(p.getDimensions(), pos.clone(), pos.clone());
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			}
		}
		return super.getBoundingBox();
	}

	/**
	 * @return true when, on every dimension shared with p, the point is within the tolerance dp
	 * (5 when dp is null).
	 */
	public boolean contains(PointND p, PointND dp) {
		PointND pt = getPoint();
		if (pt == null || !getSelectable()) {
			return false;
		}
		DataDimension[] pDims = p.getDimensions();
		int[] map = mapDimensions(pt.getDimensions(), pDims);
		double[] pos = p.getPositions();
		double[] tol = GCurveNDImplEx.tolerance(dp, pos.length);
		int nbShared = 0;
		for (int k = 0; k < map.length; k++) {
			if (map[k] < 0) {
				continue;
			}
			nbShared++;
			if (Math.abs(pt.getPositions(map[k]) - pos[k]) > tol[k]) {
				return false;
			}
		}
		return nbShared > 0;
	}

	/**
	 * Moves the point by the move t.
	 */
	public void transform(double[] mousePos, TransformerND t, GraphicBagView gbv) throws AppliException {
		PointND pt = getPoint();
		if (!(pt instanceof PointNDImplEx) || !getTransformable()) {
			return;
		}
		DataDimension[] tDims = t.getDimensions();
		int[] map = mapDimensions(pt.getDimensions(), tDims);
		double[] pos = new double[tDims.length];
		for (int k = 0; k < tDims.length; k++) {
			pos[k] = map[k] < 0 ? 0 : pt.getPositions(map[k]);
		}
		t.transform(tDims, pos);
		try {
			for (int k = 0; k < tDims.length; k++) {
				if (map[k] >= 0) {
					((PointNDImplEx) pt).setValue(map[k], pos[k]);
				}
			}
		} catch (PropertyVetoException pve) {
			throw new AppliException(pve);
		}
	}
}
