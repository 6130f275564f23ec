package fr.ralbetor.graphic.impl;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.MutableIntervalND;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.graphic.SourceClassException;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.implextend.GraphicObjectImplEx;
import fr.ralbetor.graphic.implextend.MarqueurPropertiesEx;

import java.beans.PropertyVetoException;

/**
 * Generic interval: a rectangle on the dimensions of an interval model (IntervalND), that the
 * user moves with the mouse.
 */
public class GIntervalNDImpl extends GraphicObjectImplEx {

	public GIntervalNDImpl() {
		super();
		graphicProperties = new MarqueurPropertiesEx();
		try {
			setTransformable(true);
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		}
	}

	/**
	 * @throws SourceClassException when the source is not an interval.
	 */
	public void setSource(Object o) throws SourceClassException {
		if (o != null && !(o instanceof IntervalND)) {
			throw new SourceClassException("source " + o + " : IntervalND attendu");
		}
		super.setSource(o);
	}

	public IntervalND getInterval() {
		return (IntervalND) getSource();
	}

	/**
	 * @return true when p is inside the interval, widened by the tolerance dp, on every dimension
	 * shared with p.
	 */
	public boolean contains(PointND p, PointND dp) {
		IntervalND in = getInterval();
		if (in == null || !getSelectable() || in.getMins() == null) {
			return false;
		}
		DataDimension[] pDims = p.getDimensions();
		int[] map = mapDimensions(in.getDimensions(), pDims);
		double[] pos = p.getPositions();
		double[] tol = new double[pos.length];
		double[] d = dp == null ? null : dp.getPositions();
		for (int k = 0; k < tol.length; k++) {
			tol[k] = d != null && k < d.length ? Math.abs(d[k]) : 0;
		}
		int nbShared = 0;
		for (int k = 0; k < map.length; k++) {
			if (map[k] < 0) {
				continue;
			}
			nbShared++;
			double min = Math.min(in.getMins(map[k]), in.getMaxs(map[k]));
			double max = Math.max(in.getMins(map[k]), in.getMaxs(map[k]));
			if (pos[k] < min - tol[k] || pos[k] > max + tol[k]) {
				return false;
			}
		}
		return nbShared > 0;
	}

	/**
	 * Moves the two corners of the interval by the move t.
	 */
	public void transform(double[] mousePos, TransformerND t, GraphicBagView gbv) throws AppliException {
		IntervalND in = getInterval();
		if (!(in instanceof MutableIntervalND) || !getTransformable()) {
			return;
		}
		DataDimension[] tDims = t.getDimensions();
		int[] map = mapDimensions(in.getDimensions(), tDims);
		double[] mins = in.getMins().clone();
		double[] maxs = in.getMaxs().clone();
		double[] a = new double[tDims.length];
		double[] b = new double[tDims.length];
		for (int k = 0; k < tDims.length; k++) {
			a[k] = map[k] < 0 ? 0 : mins[map[k]];
			b[k] = map[k] < 0 ? 0 : maxs[map[k]];
		}
		t.transform(tDims, a);
		t.transform(tDims, b);
		for (int k = 0; k < tDims.length; k++) {
			if (map[k] >= 0) {
				mins[map[k]] = a[k];
				maxs[map[k]] = b[k];
			}
		}
		try {
			((MutableIntervalND) in).setMins(mins);
			((MutableIntervalND) in).setMaxs(maxs);
		} catch (PropertyVetoException pve) {
			throw new AppliException(pve);
		}
	}
}
