package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.impl.GraphicObjectImpl;
import fr.ralbetor.graphic.support.StrokeFactory;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Draws an interval (generic interval) as a rectangle on the two dimensions of the view.
 */
public class GInterval2D extends GraphicObjectImpl2D {

	/**
	 * The interval drawn.
	 */
	protected IntervalND model;

	public GInterval2D() {
	}

	public void setGraphicObject(GraphicObject go) {
		super.setGraphicObject(go);
		Object src = go == null ? null : go.getSource();
		model = (src instanceof IntervalND) ? (IntervalND) src : null;
	}

	public boolean draw(DGraphics g, TransformerND t) {
		if (!getVisible() || model == null || model.getMins() == null || model.getMaxs() == null) {
			return false;
		}
		DataDimension[] tDims = t.getDimensions();
		if (!isTracable(tDims)) {
			return false;
		}
		int[] map = GraphicObjectImpl.mapDimensions(model.getDimensions(), tDims);
		double[] a = new double[tDims.length];
		double[] b = new double[tDims.length];
		a[0] = model.getMins(map[0]);
		a[1] = model.getMins(map[1]);
		b[0] = model.getMaxs(map[0]);
		b[1] = model.getMaxs(map[1]);
		t.transform(tDims, a);
		t.transform(tDims, b);
		int x = (int) Math.round(Math.min(a[0], b[0]));
		int y = (int) Math.round(Math.min(a[1], b[1]));
		int w = (int) Math.round(Math.abs(b[0] - a[0]));
		int h = (int) Math.round(Math.abs(b[1] - a[1]));
		Graphics2D gr = (Graphics2D) g.getGraphics();
		Stroke oldStroke = gr.getStroke();
		Color oldColor = gr.getColor();
		try {
			int style = (marq == null || marq.getMarqueurProperties() == null) ? 0 : marq.getMarqueurProperties().getStyleTrait();
			int epaisseur = marq == null ? 1 : marq.getEpaisseurTrait();
			gr.setStroke(StrokeFactory.createStroke(style, getSelected() ? epaisseur + 1 : epaisseur));
			gr.setColor(getColor());
			gr.drawRect(x, y, w, h);
		} finally {
			gr.setStroke(oldStroke);
			gr.setColor(oldColor);
		}
		return true;
	}

	/**
	 * @return the dimensions of the interval that are the two first dimensions of the view, in
	 * the order of the view; null when the interval has not both.
	 */
	protected DataDimension[] isDimTracable(DataDimension[] tDims) {
		if (model == null || tDims == null || tDims.length < 2) {
			return null;
		}
		DataDimension[] dims = model.getDimensions();
		int a = GraphicObjectImpl.indexOfDimension(dims, tDims[0].getId());
		int b = GraphicObjectImpl.indexOfDimension(dims, tDims[1].getId());
		if (a < 0 || b < 0) {
			return null;
		}
		return new DataDimension[] { dims[a], dims[b] };
	}

	/**
	 * Marks the corners of the selected interval.
	 * @param indX index in dims of the dimension of the interval along the first axis of the view.
	 * @param indY index in dims of the dimension along the second axis.
	 * @param dims the dimensions of the interval.
	 */
	protected void drawSelection(DGraphics g, TransformerND t, int indX, int indY, DataDimension[] dims) {
		if (model == null || model.getMins() == null) {
			return;
		}
		DataDimension[] tDims = t.getDimensions();
		Graphics2D gr = (Graphics2D) g.getGraphics();
		Color old = gr.getColor();
		gr.setColor(getColor());
		for (int c = 0; c < 4; c++) {
			double[] p = new double[tDims.length];
			p[0] = (c & 1) == 0 ? model.getMins(indX) : model.getMaxs(indX);
			p[1] = (c & 2) == 0 ? model.getMins(indY) : model.getMaxs(indY);
			t.transform(tDims, p);
			gr.fillRect((int) Math.round(p[0]) - 3, (int) Math.round(p[1]) - 3, 7, 7);
		}
		gr.setColor(old);
	}
}
