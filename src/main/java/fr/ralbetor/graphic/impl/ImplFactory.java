package fr.ralbetor.graphic.impl;

/**
 * Static factory of the generic graphic objects.
 */
public class ImplFactory {

	private ImplFactory() {
	}

	public static GraphicBackground createGraphicBackground() {
		return new GraphicBackground();
	}

	public static Quadrillage createQuadrillage() {
		return new Quadrillage();
	}

	public static BasicImageImpl createBasicImageImpl() {
		return new BasicImageImpl();
	}

	public static GIntervalNDImpl createGIntervalNDImpl() {
		return new fr.ralbetor.graphic.implextend.GIntervalNDImplEx();
	}
}
