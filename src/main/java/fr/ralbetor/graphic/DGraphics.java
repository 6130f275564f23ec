package fr.ralbetor.graphic;

import java.awt.Component;
import java.awt.Graphics;

/**
 * What a graphic object draws on: the graphics of the view, the view itself and the size of its
 * drawing area.
 */
public class DGraphics {

	private final Graphics graphics;
	private final Component sourceComponent;
	private final int width;
	private final int height;

	/**
	 * @param g the graphics of the view.
	 * @param source the view.
	 * @param width the width of the drawing area, in pixels.
	 * @param height the height of the drawing area, in pixels.
	 */
	public DGraphics(Graphics g, Component source, int width, int height) {
		this.graphics = g;
		this.sourceComponent = source;
		this.width = width;
		this.height = height;
	}

	public Graphics getGraphics() {
		return graphics;
	}

	/**
	 * @return the view drawn in.
	 */
	public Component getSourceComponent() {
		return sourceComponent;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
