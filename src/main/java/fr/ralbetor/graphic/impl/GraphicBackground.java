package fr.ralbetor.graphic.impl;

import fr.ralbetor.graphic.implextend.GraphicObjectImplEx;

/**
 * Generic background: the views fill their area with its colour before drawing the rest.
 */
public class GraphicBackground extends GraphicObjectImplEx {

	public GraphicBackground() {
		super();
	}
}
