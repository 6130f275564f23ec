package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.impl.Quadrillage;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Draws the grid of a view: a line at each graduation of its two axes.
 */
public class Quadrillage2D extends GraphicObjectImpl2D {

	private static Color colorQuadTofd = Color.white;

	/**
	 * Least space between two graduations, in pixels.
	 */
	public static final int MIN_SPACING = 40;

	public Quadrillage2D() {
	}

	/**
	 * @param c the colour of the grid of the TOFD tools.
	 */
	public static void setColorQuadTofd(Color c) {
		colorQuadTofd = c;
	}

	public static Color getColorQuadTofd() {
		return colorQuadTofd;
	}

	public void setGraphicObject(GraphicObject go) {
		super.setGraphicObject(go);
	}

	/**
	 * @return the step between two graduations of a range: 1, 2 or 5 times a power of ten, the
	 * smallest one that leaves at least minSpacing pixels between two graduations.
	 */
	public static double getGraduationStep(double min, double max, int pixels, int minSpacing) {
		double range = Math.abs(max - min);
		if (range == 0 || pixels <= 0 || Double.isNaN(range) || Double.isInfinite(range)) {
			return 0;
		}
		double raw = range * Math.max(1, minSpacing) / pixels;
		double p = Math.pow(10, Math.floor(Math.log10(raw)));
		double[] m = { 1, 2, 5, 10 };
		for (int i = 0; i < m.length; i++) {
			if (m[i] * p >= raw) {
				return m[i] * p;
			}
		}
		return 10 * p;
	}

	/**
	 * @return the graduations of a range, at each multiple of the step inside it.
	 */
	public static double[] getGraduations(double min, double max, double step) {
		if (step <= 0) {
			return new double[0];
		}
		double lo = Math.min(min, max);
		double hi = Math.max(min, max);
		double first = Math.ceil(lo / step - 1e-9) * step;
		int n = (int) Math.floor((hi - first) / step + 1e-9) + 1;
		if (n < 0 || n > 10000) {
			return new double[0];
		}
		double[] g = new double[n];
		for (int i = 0; i < n; i++) {
			g[i] = first + i * step;
			if (Math.abs(g[i]) < step * 1e-9) {
				g[i] = 0;
			}
		}
		return g;
	}

	/**
	 * @return the lowest and highest values shown on the two first dimensions of the view:
	 * {min0, max0, min1, max1}.
	 */
	protected static double[] getDisplayedRanges(DGraphics g, TransformerND t) {
		TransformerND inv;
		try {
			inv = t.createInverse();
		} catch (IllegalStateException e) {
			return null;
		}
		DataDimension[] tDims = t.getDimensions();
		double[] r = { Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY };
		for (int c = 0; c < 4; c++) {
			double[] p = new double[tDims.length];
			p[0] = (c & 1) == 0 ? 0 : g.getWidth();
			p[1] = (c & 2) == 0 ? 0 : g.getHeight();
			inv.transform(tDims, p);
			r[0] = Math.min(r[0], p[0]);
			r[1] = Math.max(r[1], p[0]);
			r[2] = Math.min(r[2], p[1]);
			r[3] = Math.max(r[3], p[1]);
		}
		return r;
	}

	/**
	 * @return true when the grid is on the two first dimensions of the view, in any order.
	 */
	protected boolean isTracable(DataDimension[] tDims) {
		if (!(source instanceof Quadrillage) || source.getDataDimensionsLength() < 2) {
			return super.isTracable(tDims);
		}
		String a = source.getDataDimensions(0).getId();
		String b = source.getDataDimensions(1).getId();
		String x = tDims[0].getId();
		String y = tDims[1].getId();
		return (a.equals(x) && b.equals(y)) || (a.equals(y) && b.equals(x));
	}

	public boolean draw(DGraphics g, TransformerND t) {
		DataDimension[] tDims = t.getDimensions();
		if (!getVisible() || tDims.length < 2 || !isTracable(tDims)) {
			return false;
		}
		drawGrid(g, t, getColor());
		return true;
	}

	/**
	 * Draws a line at each graduation of the two axes.
	 */
	protected void drawGrid(DGraphics g, TransformerND t, Color color) {
		double[] r = getDisplayedRanges(g, t);
		if (r == null) {
			return;
		}
		DataDimension[] tDims = t.getDimensions();
		Graphics2D gr = (Graphics2D) g.getGraphics();
		Color old = gr.getColor();
		gr.setColor(color);
		for (int axis = 0; axis < 2; axis++) {
			double min = r[2 * axis];
			double max = r[2 * axis + 1];
			double[] a = new double[tDims.length];
			double[] b = new double[tDims.length];
			a[0] = r[0];
			a[1] = r[2];
			b[0] = r[1];
			b[1] = r[3];
			double[] pa = a.clone();
			double[] pb = a.clone();
			pb[axis] = max;
			t.transform(tDims, pa);
			t.transform(tDims, pb);
			int pixels = (int) Math.round(Math.hypot(pb[0] - pa[0], pb[1] - pa[1]));
			double step = getGraduationStep(min, max, pixels, MIN_SPACING);
			double[] grads = getGraduations(min, max, step);
			for (int i = 0; i < grads.length; i++) {
				double[] p1 = a.clone();
				double[] p2 = b.clone();
				p1[axis] = grads[i];
				p2[axis] = grads[i];
				t.transform(tDims, p1);
				t.transform(tDims, p2);
				gr.drawLine((int) Math.round(p1[0]), (int) Math.round(p1[1]), (int) Math.round(p2[0]), (int) Math.round(p2[1]));
			}
		}
		gr.setColor(old);
	}
}
