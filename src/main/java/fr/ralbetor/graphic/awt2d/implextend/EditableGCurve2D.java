package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.TransformerND;

/**
 * Draws a curve whose points the user moves: the points of the selected curve are marked.
 */
public class EditableGCurve2D extends GCurve2D {

	public EditableGCurve2D() {
	}

	public boolean draw(DGraphics g, TransformerND t) {
		boolean drawn = super.draw(g, t);
		if (drawn && getSelected()) {
			drawSelection(g, t);
		}
		return drawn;
	}
}
