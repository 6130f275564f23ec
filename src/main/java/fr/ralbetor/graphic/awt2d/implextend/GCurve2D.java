package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.ModelArrayND;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.DisplayIndicationAtTheEnd;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.IGraphicEchoDyn;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.implextend.GCurveNDImplEx;
import fr.ralbetor.graphic.implextend.MarqueurPropertiesEx;
import fr.ralbetor.graphic.support.StrokeFactory;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Draws a curve (generic curve) as a polyline in a 2D view. The data curves (models of arrays)
 * are drawn by the plotters (Traceur2DShort, Traceur2DDouble) with their settings; the points
 * whose data value is a particular value are left out; the part of an echo dynamic amplitude
 * curve over the height of the gate is drawn in the alarm colour.
 */
public class GCurve2D extends GraphicObjectImpl2D {

	/**
	 * The generic curve drawn.
	 */
	protected GCurveNDImplEx objGen;

	/**
	 * The model of the curve.
	 */
	protected ModelND model;

	protected boolean closedPolyline = false;
	private boolean dacGate = false;
	private boolean echoDynDistance = false;
	private int dataTypeDrawn = -1;
	private int dimIdDataToDraw = 1;
	private double[] particularValues = null;

	public GCurve2D() {
	}

	public void setGraphicObject(GraphicObject go) {
		super.setGraphicObject(go);
		objGen = (go instanceof GCurveNDImplEx) ? (GCurveNDImplEx) go : null;
		Object src = go == null ? null : go.getSource();
		model = (src instanceof ModelND) ? (ModelND) src : null;
		if (objGen != null && objGen.getClosedPolyline()) {
			closedPolyline = true;
		}
	}

	public void setClosedPolyline(boolean b) {
		closedPolyline = b;
	}

	public boolean getClosedPolyline() {
		return closedPolyline;
	}

	/**
	 * @param b true for a gate or DAC curve: its points are marked when it is selected.
	 */
	public void setDacGate(boolean b) {
		dacGate = b;
	}

	public boolean isDacGate() {
		return dacGate;
	}

	/**
	 * @param b true for an echo dynamic curve of distances, false for one of amplitudes.
	 */
	public void setEchoDynDistance(boolean b) {
		echoDynDistance = b;
	}

	public boolean isEchoDynDistance() {
		return echoDynDistance;
	}

	/**
	 * @param type the type of the data drawn (0 to 3 for the echo dynamic curves).
	 */
	public void setDataTypeDrawn(int type) {
		dataTypeDrawn = type;
	}

	public int getDataTypeDrawn() {
		return dataTypeDrawn;
	}

	/**
	 * @param dimId index of the dimension of the model holding the data values.
	 */
	public void setDimIdDataToDraw(int dimId) {
		dimIdDataToDraw = dimId;
	}

	public int getDimIdDataToDraw() {
		return dimIdDataToDraw;
	}

	/**
	 * @param values the data values of the points that are not drawn, or null.
	 */
	public void setParticularValues(double[] values) {
		particularValues = values;
	}

	public double[] getParticularValues() {
		return particularValues;
	}

	private boolean isParticular(double v) {
		if (particularValues == null) {
			return false;
		}
		for (int i = 0; i < particularValues.length; i++) {
			if (particularValues[i] == v) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the thickness of the line.
	 */
	protected int getEpaisseurTrait() {
		return objGen == null ? 1 : objGen.getEpaisseurTrait();
	}

	protected int getStyleTrait() {
		MarqueurPropertiesEx mp = objGen == null ? null : objGen.getMarqueurProperties();
		return mp == null ? 0 : mp.getStyleTrait();
	}

	public boolean draw(DGraphics g, TransformerND t) {
		if (!getVisible() || objGen == null || model == null) {
			return false;
		}
		DataDimension[] tDims = t.getDimensions();
		if (!isTracable(tDims)) {
			return false;
		}
		double[][] pts = objGen.getPoints(tDims);
		int n = pts.length;
		if (n == 0) {
			return false;
		}
		double[] data = null;
		if (particularValues != null && dimIdDataToDraw >= 0 && dimIdDataToDraw < model.getDimensionsLength()) {
			data = column(objGen.getPoints(new DataDimension[] { model.getDimensions(dimIdDataToDraw) }), 0);
		}
		int[] xs = new int[n + 1];
		int[] ys = new int[n + 1];
		boolean[] alarm = echoDynAlarm(pts, tDims);
		Color[] colors = (model instanceof IAbstractCurveNDColoried) ? ((IAbstractCurveNDColoried) model).getColors() : null;
		if (colors != null && colors.length != n) {
			colors = null;
		}
		Graphics2D gr = (Graphics2D) g.getGraphics();
		Stroke oldStroke = gr.getStroke();
		Color oldColor = gr.getColor();
		try {
			boolean arrayCurve = model instanceof ModelArrayND;
			int start = 0;
			int count = 0;
			boolean[] alarmPart = alarm == null ? null : new boolean[n + 1];
			Color[] colorPart = colors == null ? null : new Color[n + 1];
			for (int i = 0; i <= n; i++) {
				boolean skip = i == n;
				double[] p = null;
				if (!skip) {
					p = pts[i].clone();
					for (int k = 0; k < p.length; k++) {
						if (Double.isNaN(p[k])) {
							p[k] = 0;
						}
					}
					skip = Double.isNaN(pts[i][0]) || Double.isNaN(pts[i][1]) || (data != null && isParticular(data[i]));
				}
				if (skip) {
					if (count > 0) {
						if (closedPolyline && start == 0 && i == n && count == n) {
							xs[count] = xs[0];
							ys[count] = ys[0];
							count++;
						}
						drawPart(gr, g, t, xs, ys, count, alarmPart, colorPart, arrayCurve);
					}
					count = 0;
					start = i + 1;
					continue;
				}
				t.transform(tDims, p);
				xs[count] = clamp(p[0]);
				ys[count] = clamp(p[1]);
				if (alarmPart != null) {
					alarmPart[count] = alarm[i];
				}
				if (colorPart != null) {
					colorPart[count] = colors[i];
				}
				count++;
			}
			drawEndIndication(gr, pts, tDims, t);
		} finally {
			gr.setStroke(oldStroke);
			gr.setColor(oldColor);
		}
		return true;
	}

	private static double[] column(double[][] pts, int k) {
		double[] c = new double[pts.length];
		for (int i = 0; i < c.length; i++) {
			c[i] = pts[i][k];
		}
		return c;
	}

	private static int clamp(double v) {
		if (v > 1e6) {
			return 1000000;
		}
		if (v < -1e6) {
			return -1000000;
		}
		return (int) Math.round(v);
	}

	/**
	 * @return for each point of an echo dynamic amplitude curve, true when it is over the gate;
	 * null for any other curve.
	 */
	private boolean[] echoDynAlarm(double[][] pts, DataDimension[] tDims) {
		if (!(model instanceof IGraphicEchoDyn) || echoDynDistance) {
			return null;
		}
		IGraphicEchoDyn echo = (IGraphicEchoDyn) model;
		double level = echo.getEchoAmplitudeMax() * echo.getEchoGateHeightPercent() / 100.0;
		int k = dimIdDataToDraw;
		if (k < 0 || k >= model.getDimensionsLength()) {
			return null;
		}
		int col = fr.ralbetor.graphic.impl.GraphicObjectImpl.indexOfDimension(tDims, model.getDimensions(k).getId());
		if (col < 0) {
			return null;
		}
		boolean[] alarm = new boolean[pts.length];
		for (int i = 0; i < pts.length; i++) {
			alarm[i] = pts[i][col] > level;
		}
		return alarm;
	}

	private void drawPart(Graphics2D gr, DGraphics g, TransformerND t, int[] xs, int[] ys, int count, boolean[] alarm, Color[] colors, boolean arrayCurve) {
		if (arrayCurve) {
			int baseLine = g.getHeight();
			if (((ModelArrayND) model).getComponentType() == short.class) {
				Traceur2DShort.trace(gr, xs, ys, count, getColor(), alarm, baseLine);
			} else {
				Traceur2DDouble.trace(gr, xs, ys, count, getColor(), alarm, baseLine);
			}
			return;
		}
		gr.setStroke(StrokeFactory.createStroke(getStyleTrait(), getEpaisseurTrait()));
		gr.setColor(getColor());
		if (colors != null) {
			// Curve coloured by its model: each segment in the colour of its first point.
			for (int i = 0; i + 1 < count; i++) {
				if (colors[i] != null && colors[i].getAlpha() == 0) {
					continue;
				}
				gr.setColor(colors[i] != null ? colors[i] : getColor());
				gr.drawLine(xs[i], ys[i], xs[i + 1], ys[i + 1]);
			}
		} else if (alarm == null) {
			gr.drawPolyline(xs, ys, count);
		} else {
			for (int i = 0; i + 1 < count; i++) {
				gr.setColor(alarm[i] ? Traceur2DDouble.getAlarmColor() : getColor());
				gr.drawLine(xs[i], ys[i], xs[i + 1], ys[i + 1]);
			}
		}
	}

	/**
	 * Writes the text of a source that has one at the last point of the curve.
	 */
	private void drawEndIndication(Graphics2D gr, double[][] pts, DataDimension[] tDims, TransformerND t) {
		if (!(model instanceof DisplayIndicationAtTheEnd) || pts.length == 0) {
			return;
		}
		String s = ((DisplayIndicationAtTheEnd) model).getStringToDisplay();
		if (s == null) {
			return;
		}
		double[] p = pts[pts.length - 1].clone();
		for (int k = 0; k < p.length; k++) {
			if (Double.isNaN(p[k])) {
				p[k] = 0;
			}
		}
		t.transform(tDims, p);
		gr.setColor(getColor());
		gr.drawString(s, (int) Math.round(p[0]) + 4, (int) Math.round(p[1]) - 4);
	}

	/**
	 * Marks each point of a selected curve with a small square.
	 */
	public void drawSelection(DGraphics g, TransformerND t) {
		if (objGen == null || model == null || !isTracable(t.getDimensions())) {
			return;
		}
		DataDimension[] tDims = t.getDimensions();
		double[][] pts = objGen.getPoints(tDims);
		if (pts.length > 200) {
			super.drawSelection(g, t);
			return;
		}
		Graphics2D gr = (Graphics2D) g.getGraphics();
		gr.setColor(getColor());
		for (int i = 0; i < pts.length; i++) {
			double[] p = pts[i];
			if (Double.isNaN(p[0]) || Double.isNaN(p[1])) {
				continue;
			}
			for (int k = 2; k < p.length; k++) {
				if (Double.isNaN(p[k])) {
					p[k] = 0;
				}
			}
			t.transform(tDims, p);
			gr.fillRect((int) Math.round(p[0]) - 3, (int) Math.round(p[1]) - 3, 7, 7);
		}
	}
}
