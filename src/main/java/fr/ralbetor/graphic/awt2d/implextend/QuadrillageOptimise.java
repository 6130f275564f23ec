package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.TransformerND;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Grid of the plot views: the area is first filled with the background colour of the plots,
 * then the grid lines are drawn, unless the plot grids are hidden.
 */
public class QuadrillageOptimise extends Quadrillage2D {

	private static Color backGroundColor = null;
	private static boolean hidePlotGrid = false;

	public QuadrillageOptimise() {
	}

	/**
	 * @param c the background colour of the plots, null for none.
	 */
	public static void setBackGroundColor(Color c) {
		backGroundColor = c;
	}

	public static Color getBackGroundColor() {
		return backGroundColor;
	}

	public static void setHidePlotGrid(boolean b) {
		hidePlotGrid = b;
	}

	public static boolean getHidePlotGrid() {
		return hidePlotGrid;
	}

	public boolean draw(DGraphics g, TransformerND t) {
		DataDimension[] tDims = t.getDimensions();
		if (!getVisible() || tDims.length < 2 || !isTracable(tDims)) {
			return false;
		}
		if (backGroundColor != null) {
			Graphics gr = g.getGraphics();
			Color old = gr.getColor();
			gr.setColor(backGroundColor);
			gr.fillRect(0, 0, g.getWidth(), g.getHeight());
			gr.setColor(old);
		}
		if (!hidePlotGrid) {
			drawGrid(g, t, getColor());
		}
		return true;
	}
}
