package fr.ralbetor.graphic.awt2d.implextend;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Plotter of the curves given as arrays of short values (raw A-scans), with its own display
 * settings (see Traceur2DDouble).
 */
public class Traceur2DShort {

	private static Color curveColor = null;
	private static Color alarmColor = Color.red;
	private static boolean contrastMode = false;
	private static Color colorContrast = Color.black;
	private static int thickCurve = 1;
	private static int thickCont = 3;

	protected Traceur2DShort() {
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

	/**
	 * Draws the polyline of pixel points with the settings of this plotter.
	 */
	public static void trace(Graphics2D g, int[] xs, int[] ys, int n, Color objectColor, boolean[] alarm, int baseLine) {
		Traceur2DDouble.trace(g, xs, ys, n, objectColor, alarm, baseLine, curveColor, alarmColor, contrastMode, colorContrast,
				thickCurve, thickCont, false);
	}
}
