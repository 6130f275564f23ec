package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.support.StrokeFactory;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Base of the cursors: a position shown by a vertical and a horizontal line across the whole
 * view. A cursor may be drawn in XOR mode, which a caller can switch off for all the cursors
 * while it draws (forceNoXOrMode).
 */
public abstract class Curseur2D extends GraphicObjectImpl2D {

	private static boolean forcedNoXorMode = false;

	/**
	 * The cursor is drawn in XOR mode.
	 */
	protected boolean cursorXorMode = false;

	public Curseur2D() {
	}

	/**
	 * @param b true to draw every cursor without XOR mode until called again with false.
	 */
	public static void forceNoXOrMode(boolean b) {
		forcedNoXorMode = b;
	}

	public static boolean isForcedNoXOrMode() {
		return forcedNoXorMode;
	}

	public void setCursorXorMode(boolean b) {
		cursorXorMode = b;
	}

	public boolean getCursorXorMode() {
		return cursorXorMode;
	}

	/**
	 * Draws the lines of a cursor at a pixel position; NaN on an axis gives no line across it.
	 * @param g what to draw on.
	 * @param px the horizontal position, in pixels, or NaN.
	 * @param py the vertical position, in pixels, or NaN.
	 * @param selected a selected cursor is drawn one pixel thicker.
	 */
	protected void drawCursorLines(DGraphics g, double px, double py, boolean selected) {
		Graphics2D gr = (Graphics2D) g.getGraphics();
		Stroke oldStroke = gr.getStroke();
		Color oldColor = gr.getColor();
		int epaisseur = marq == null ? 1 : marq.getEpaisseurTrait();
		int style = (marq == null || marq.getMarqueurProperties() == null) ? 0 : marq.getMarqueurProperties().getStyleTrait();
		if (selected) {
			epaisseur++;
		}
		boolean xor = cursorXorMode && !forcedNoXorMode;
		try {
			gr.setStroke(StrokeFactory.createStroke(style, epaisseur));
			gr.setColor(getColor());
			if (xor) {
				gr.setXORMode(Color.black);
			}
			if (!Double.isNaN(px)) {
				int x = (int) Math.round(px);
				gr.drawLine(x, 0, x, g.getHeight());
			}
			if (!Double.isNaN(py)) {
				int y = (int) Math.round(py);
				gr.drawLine(0, y, g.getWidth(), y);
			}
		} finally {
			if (xor) {
				gr.setPaintMode();
			}
			gr.setStroke(oldStroke);
			gr.setColor(oldColor);
		}
	}

	/**
	 * @return the view drawn in, or null.
	 */
	private static DPanelView2D getOwner(DGraphics g) {
		if (g.getSourceComponent() instanceof PanelViewImpl2DEx) {
			return ((PanelViewImpl2DEx) g.getSourceComponent()).getOwner();
		}
		return null;
	}

	/**
	 * @param val a value of the dimension of the view of index dim.
	 * @param dims the dimensions of the cursor the view shows.
	 * @return the value in the unit chosen for that axis of the view.
	 */
	public static double getConvertVal(DGraphics g, double val, int dim, DataDimension[] dims) {
		DPanelView2D owner = getOwner(g);
		return owner == null ? val : owner.convertToDisplayUnit(dim, val);
	}

	/**
	 * @return a value of the dimension of the view of index dim, written in the unit chosen for it.
	 */
	public static String getConvertValStr(DGraphics g, double val, int dim, DataDimension[] dims) {
		DPanelView2D owner = getOwner(g);
		if (owner == null) {
			return Double.toString(val);
		}
		return owner.formatDisplayValue(dim, owner.convertToDisplayUnit(dim, val), true);
	}

	/**
	 * @param vorig a value already in the unit chosen for the axis dim (see getConvertVal).
	 * @param vdelta another one.
	 * @return the difference vdelta - vorig, written in that unit.
	 */
	public static String getDeltaConvertValStr(double vorig, double vdelta, DGraphics g, int dim, DataDimension[] dims) {
		DPanelView2D owner = getOwner(g);
		if (owner == null) {
			return Double.toString(vdelta - vorig);
		}
		return owner.formatDisplayValue(dim, vdelta - vorig, true);
	}

	/**
	 * Writes at (x, y) a value of the dimension of the view of index dim, in the unit chosen for it.
	 */
	public static void drawCursorLabels(DGraphics g, int x, int y, double val, int dim, DataDimension[] dims) {
		g.getGraphics().drawString(getConvertValStr(g, val, dim, dims), x, y);
	}
}
