package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.implextend.PointNDImplEx;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.impl.GraphicObjectImpl;

/**
 * Draws a point (generic point) as a cursor: a line across the view for each dimension of the
 * view the point has.
 */
public class GPoint2D extends Marqueur2D {

	/**
	 * The point drawn.
	 */
	protected PointNDImplEx model;

	public GPoint2D() {
	}

	public void setGraphicObject(GraphicObject go) {
		super.setGraphicObject(go);
		Object src = go == null ? null : go.getSource();
		model = (src instanceof PointNDImplEx) ? (PointNDImplEx) src : null;
	}

	public boolean draw(DGraphics g, TransformerND t) {
		if (!getVisible() || model == null) {
			return false;
		}
		drawCurseur(g, t, getSelected());
		return true;
	}

	/**
	 * Draws the cursor of the point.
	 * @param paintSelected true to draw it as selected.
	 */
	public void drawCurseur(DGraphics g, TransformerND t, boolean paintSelected) {
		DataDimension[] tDims = t.getDimensions();
		int[] map = GraphicObjectImpl.mapDimensions(model.getDimensions(), tDims);
		double[] pt = new double[tDims.length];
		for (int k = 0; k < pt.length; k++) {
			pt[k] = map[k] < 0 ? Double.NaN : model.getPositions(map[k]);
		}
		drawPoint(g, t, pt);
	}
}
