package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.implextend.MarqueurNDImplEx;

import javax.swing.table.TableModel;

/**
 * Draws the points of a table (generic marker) as cursors.
 */
public class Marqueur2D extends Curseur2D {

	public Marqueur2D() {
	}

	/**
	 * Draws one cursor for each row of the table, on the dimensions of the view the table has.
	 */
	public boolean draw(DGraphics g, TransformerND t) {
		if (!getVisible() || !(source instanceof MarqueurNDImplEx)) {
			return false;
		}
		TableModel tm = (TableModel) source.getSource();
		if (tm == null) {
			return false;
		}
		DataDimension[] tDims = t.getDimensions();
		double[][] pts = MarqueurNDImplEx.getTablePoints(tm, getDimensions(), tDims);
		boolean drawn = false;
		for (int i = 0; i < pts.length; i++) {
			drawn |= drawPoint(g, t, pts[i]);
		}
		return drawn;
	}

	/**
	 * Draws a cursor at a point given on the dimensions of the view (NaN where it has none).
	 * @return true when a line was drawn.
	 */
	protected boolean drawPoint(DGraphics g, TransformerND t, double[] pt) {
		DataDimension[] tDims = t.getDimensions();
		boolean hasX = !Double.isNaN(pt[0]);
		boolean hasY = pt.length > 1 && !Double.isNaN(pt[1]);
		if (!hasX && !hasY) {
			return false;
		}
		double[] p = new double[tDims.length];
		for (int k = 0; k < p.length; k++) {
			p[k] = Double.isNaN(pt[k]) ? 0 : pt[k];
		}
		double[] ref = new double[tDims.length];
		t.transform(tDims, p);
		t.transform(tDims, ref);
		// an axis of the data is a vertical line when its pixel x moves with it
		double px = Double.NaN;
		double py = Double.NaN;
		double[] ex = new double[tDims.length];
		ex[0] = 1;
		t.transform(tDims, ex);
		boolean firstIsHorizontal = Math.abs(ex[0] - ref[0]) >= Math.abs(ex[1] - ref[1]);
		if (firstIsHorizontal) {
			px = hasX ? p[0] : Double.NaN;
			py = hasY ? p[1] : Double.NaN;
		} else {
			px = hasY ? p[0] : Double.NaN;
			py = hasX ? p[1] : Double.NaN;
		}
		drawCursorLines(g, px, py, getSelected());
		return true;
	}

	/**
	 * @return the dimensions of the generic marker.
	 */
	public DataDimension[] getDimensions() {
		return source == null ? null : source.getDimensions();
	}
}
