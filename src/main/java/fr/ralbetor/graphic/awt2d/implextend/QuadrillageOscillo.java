package fr.ralbetor.graphic.awt2d.implextend;

import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.TransformerND;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Grid of the oscilloscope views (Lissajous): 10 divisions across, 8 down, and the two middle
 * axes drawn thicker, whatever the values shown.
 */
public class QuadrillageOscillo extends QuadrillageOptimise {

	public static final int NB_DIV_X = 10;
	public static final int NB_DIV_Y = 8;

	public QuadrillageOscillo() {
	}

	protected void drawGrid(DGraphics g, TransformerND t, Color color) {
		Graphics gr = g.getGraphics();
		Color old = gr.getColor();
		gr.setColor(color);
		int w = g.getWidth();
		int h = g.getHeight();
		for (int i = 0; i <= NB_DIV_X; i++) {
			int x = (int) Math.round((double) i * (w - 1) / NB_DIV_X);
			gr.drawLine(x, 0, x, h);
		}
		for (int j = 0; j <= NB_DIV_Y; j++) {
			int y = (int) Math.round((double) j * (h - 1) / NB_DIV_Y);
			gr.drawLine(0, y, w, y);
		}
		gr.drawLine(w / 2 - 1, 0, w / 2 - 1, h);
		gr.drawLine(0, h / 2 - 1, w, h / 2 - 1);
		gr.setColor(old);
	}
}
