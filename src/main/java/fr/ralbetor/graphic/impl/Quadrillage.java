package fr.ralbetor.graphic.impl;

import fr.ralbetor.graphic.implextend.GraphicObjectImplEx;

/**
 * Generic grid of a view, on the dimensions of the view: the graduations of its axes drawn over
 * the area.
 */
public class Quadrillage extends GraphicObjectImplEx {

	public Quadrillage() {
		super();
	}
}
