package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.implextend.BasicCurveImplEx;
import fr.ralbetor.graphic.implextend.MarqueurNDImplEx;

import java.awt.Graphics2D;

import javax.swing.table.TableModel;

/**
 * Draws a curve read from a table (one point a row) with the plotter of the curves; the rows
 * whose value in the column of the particular values is one of them are left out.
 */
public class BasicCurve2D extends GraphicObjectImpl2D {

	/**
	 * The table of the points.
	 */
	protected TableModel tm;

	private short[] particularValues = null;
	private int dimParticularValues = 1;

	public BasicCurve2D() {
	}

	public void setGraphicObject(GraphicObject go) {
		super.setGraphicObject(go);
		Object src = go == null ? null : go.getSource();
		tm = (src instanceof TableModel) ? (TableModel) src : null;
	}

	/**
	 * @param values the values of the rows that are not drawn, or null.
	 */
	public void setParticularValues(short[] values) {
		particularValues = values;
	}

	/**
	 * @param col the column holding the values compared to the particular values.
	 */
	public void setDimParticularValues(int col) {
		dimParticularValues = col;
	}

	private boolean isParticular(int row) {
		if (particularValues == null) {
			return false;
		}
		double v = MarqueurNDImplEx.getTableValue(tm, row, dimParticularValues);
		for (int i = 0; i < particularValues.length; i++) {
			if (particularValues[i] == v) {
				return true;
			}
		}
		return false;
	}

	public boolean draw(DGraphics g, TransformerND t) {
		if (!getVisible() || tm == null || !(source instanceof BasicCurveImplEx)) {
			return false;
		}
		DataDimension[] tDims = t.getDimensions();
		if (!isTracable(tDims)) {
			return false;
		}
		double[][] pts = ((BasicCurveImplEx) source).getPoints(tDims);
		int n = pts.length;
		int[] xs = new int[n];
		int[] ys = new int[n];
		int count = 0;
		Graphics2D gr = (Graphics2D) g.getGraphics();
		for (int i = 0; i <= n; i++) {
			boolean skip = i == n || Double.isNaN(pts[i][0]) || Double.isNaN(pts[i][1]) || isParticular(i);
			if (skip) {
				if (count > 0) {
					Traceur2DDouble.trace(gr, xs, ys, count, getColor(), null, g.getHeight());
				}
				count = 0;
				continue;
			}
			double[] p = pts[i];
			for (int k = 2; k < p.length; k++) {
				if (Double.isNaN(p[k])) {
					p[k] = 0;
				}
			}
			t.transform(tDims, p);
			xs[count] = (int) Math.round(p[0]);
			ys[count] = (int) Math.round(p[1]);
			count++;
		}
		return n > 0;
	}
}
