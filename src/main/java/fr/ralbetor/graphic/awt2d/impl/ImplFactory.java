package fr.ralbetor.graphic.awt2d.impl;

import fr.ralbetor.graphic.awt2d.implextend.GraphicBagImpl2DEx;

/**
 * Static factory of the 2D graphic bag and of its layers. The bag it builds is always the
 * GraphicBagImpl2DEx subclass.
 */
public class ImplFactory {

	private ImplFactory() {
	}

	public static GraphicBagImpl2D createGraphicBagImpl2D() {
		return new GraphicBagImpl2DEx();
	}

	public static LayerImpl2D createLayerImpl2D() {
		return new LayerImpl2D();
	}
}
