package fr.ralbetor.palette.gradientpalette;

import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;

/**
 * Static factory of the gradientpalette beans. The palette it builds is always the
 * GradientPaletteEx subclass.
 */
public class GradientpaletteFactory {

	private GradientpaletteFactory() { }

	/**
	 * The public id must match the DOCTYPE of the XML documents read for this model.
	 */
	public static String getDtdPublicId() {
		return "-//FR.DELI//DTD palette.gradientpalette.gradientPalette_1_0//FR";
	}

	public static String getDtdName() {
		return "gradientPalette_1_0.dtd";
	}

	public static GradientPalette createGradientPalette() {
		// Returns the extended subclass so its colour table is built wherever the factory is used.
		return new GradientPaletteEx();
	}

	public static GradientSegmentXml createGradientSegmentXml() {
		return new GradientSegmentXml();
	}

	public static ParticularValuesXml createParticularValuesXml() {
		return new ParticularValuesXml();
	}

}
