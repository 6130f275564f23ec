package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.graphic.support.StrokeFactory;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;

/**
 * Plotter of the curves given as arrays of double values (A-scans...), with its display settings:
 * curve colour (null: the colour of the object), alarm colour, thickness, contrast outline drawn
 * under the curve, and filling under the curve.
 */
public class Traceur2DDouble {

	private static Color curveColor = null;
	private static Color alarmColor = Color.red;
	private static boolean contrastMode = false;
	private static Color colorContrast = Color.black;
	private static int thickCurve = 1;
	private static int thickCont = 3;
	private static boolean filledGraph = false;

	protected Traceur2DDouble() {
	}

	public static void setCurveColor(Color c) {
		curveColor = c;
	}

	public static Color getCurveColor() {
		return curveColor;
	}

	public static void setAlarmColor(Color c) {
		alarmColor = c;
	}

	public static Color getAlarmColor() {
		return alarmColor;
	}

	public static void setContrastMode(boolean b) {
		contrastMode = b;
	}

	public static void setColorContrast(Color c) {
		colorContrast = c;
	}

	public static void setThickCurve(int t) {
		thickCurve = t;
	}

	public static void setThickCont(int t) {
		thickCont = t;
	}

	public static void setFilledGraph(boolean b) {
		filledGraph = b;
	}

	public static boolean getFilledGraph() {
		return filledGraph;
	}

	/**
	 * Draws the polyline of pixel points with the settings of this plotter.
	 * @param objectColor the colour of the object, used when no curve colour is set.
	 * @param alarm for each point, true when the segment from it is drawn in the alarm colour;
	 * null for none.
	 */
	public static void trace(Graphics2D g, int[] xs, int[] ys, int n, Color objectColor, boolean[] alarm, int baseLine) {
		trace(g, xs, ys, n, objectColor, alarm, baseLine, curveColor, alarmColor, contrastMode, colorContrast, thickCurve,
				thickCont, filledGraph);
	}

	static void trace(Graphics2D g, int[] xs, int[] ys, int n, Color objectColor, boolean[] alarm, int baseLine, Color curve,
			Color alarmC, boolean contrast, Color contrastC, int thick, int thickContrast, boolean filled) {
		if (n <= 0) {
			return;
		}
		Stroke oldStroke = g.getStroke();
		Color oldColor = g.getColor();
		Color color = curve != null ? curve : objectColor;
		try {
			if (filled && n > 1) {
				Polygon p = new Polygon();
				p.addPoint(xs[0], baseLine);
				for (int i = 0; i < n; i++) {
					p.addPoint(xs[i], ys[i]);
				}
				p.addPoint(xs[n - 1], baseLine);
				g.setColor(color);
				g.fillPolygon(p);
			}
			if (contrast) {
				g.setStroke(StrokeFactory.createStroke(0, thickContrast));
				g.setColor(contrastC);
				g.drawPolyline(xs, ys, n);
			}
			g.setStroke(StrokeFactory.createStroke(0, thick));
			g.setColor(color);
			if (alarm == null) {
				g.drawPolyline(xs, ys, n);
			} else {
				for (int i = 0; i + 1 < n; i++) {
					g.setColor(alarm[i] ? alarmC : color);
					g.drawLine(xs[i], ys[i], xs[i + 1], ys[i + 1]);
				}
				if (n == 1) {
					g.drawLine(xs[0], ys[0], xs[0], ys[0]);
				}
			}
		} finally {
			g.setStroke(oldStroke);
			g.setColor(oldColor);
		}
	}
}
