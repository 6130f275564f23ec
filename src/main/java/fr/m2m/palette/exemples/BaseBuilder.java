/*
 * Builds a plain Palette by applying the amplitude, full-range, colour-gradient and
 * graphic-options patches in that order, each receiving the palette returned by the one before.
 */
package fr.m2m.palette.exemples;

import fr.m2m.palette.Palette;
import fr.m2m.palette.factory.PaletteBuilder;
import fr.m2m.palette.factory.PalettePatcher;

/**
 * Constructeur de palette normale (non etendue)
 * 
 */
public class BaseBuilder extends PaletteBuilder {

	@Override
	public Palette Build() {

		Palette palette = new Palette();
		palette.setName("Base Palette");

		palette = PalettePatcher.amplitude.patch(palette);

		palette = PalettePatcher.fullRange.patch(palette);

		palette = PalettePatcher.colorGradiant.patch(palette);

		palette = PalettePatcher.graphicOptions.patch(palette);

		// Unboxes the Boolean for this option, so a missing key would throw; when the option is
		// on, the maximum is set to the centre.
		if (palette.getOptionsManager().getOptions().get("Palette symétrique"))
			palette.setMax(palette.getCenter());

		return palette;
	}

}
