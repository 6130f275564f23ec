package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.TransformerND;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Draws the background (generic background): the whole area of the view in its colour.
 */
public class GraphicBackground2D extends GraphicObjectImpl2D {

	public GraphicBackground2D() {
	}

	protected boolean isTracable(fr.ralbetor.dimension.DataDimension[] transformerDims) {
		return true;
	}

	public boolean draw(DGraphics g, TransformerND t) {
		if (!getVisible()) {
			return false;
		}
		Graphics gr = g.getGraphics();
		Color old = gr.getColor();
		gr.setColor(getColor());
		gr.fillRect(0, 0, g.getWidth(), g.getHeight());
		gr.setColor(old);
		return true;
	}
}
