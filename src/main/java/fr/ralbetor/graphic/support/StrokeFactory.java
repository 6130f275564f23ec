package fr.ralbetor.graphic.support;

import java.awt.BasicStroke;
import java.awt.Stroke;
import java.util.HashMap;

/**
 * Gives the pens of the graphic objects by line style and thickness; the pens are shared.
 */
public class StrokeFactory {

	/** continuous line */
	public static final int STYLE_CONTINUOUS = 0;
	/** dotted line */
	public static final int STYLE_DOTTED = 1;
	/** dashed line */
	public static final int STYLE_DASHED = 2;

	private static final HashMap<Long, Stroke> strokes = new HashMap<Long, Stroke>();

	private StrokeFactory() {
	}

	/**
	 * @param style 0 continuous, 1 dotted, 2 dashed; any other value gives a continuous line.
	 * @param width the thickness in pixels (at least 1).
	 * @return the pen.
	 */
	public static synchronized Stroke createStroke(int style, int width) {
		if (width < 1) {
			width = 1;
		}
		Long key = Long.valueOf(((long) style << 32) | width);
		Stroke s = strokes.get(key);
		if (s == null) {
			switch (style) {
			case STYLE_DOTTED:
				s = new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { width, 2f * width }, 0f);
				break;
			case STYLE_DASHED:
				s = new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { 6f * width, 4f * width }, 0f);
				break;
			default:
				s = new BasicStroke(width, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER);
			}
			strokes.put(key, s);
		}
		return s;
	}
}
