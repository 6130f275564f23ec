/*
 * Builds a PaletteEx with the same four patches as the base builder, then the
 * segmentation-gradient and particular-values patches. Each patch's returned palette feeds the
 * next one.
 */
package fr.m2m.palette.exemples;

import fr.m2m.palette.Palette;
import fr.m2m.palette.extended.PaletteEx;
import fr.m2m.palette.factory.PaletteBuilder;
import fr.m2m.palette.factory.PalettePatcher;

/**
 * Constructeur de palette etendue
 * 
 */
public class ExtendedBuilder extends PaletteBuilder {

	@Override
	public Palette Build() {
		Palette palette = new PaletteEx();
		palette.setName("Extended Palette");

		palette = PalettePatcher.amplitude.patch(palette);

		palette = PalettePatcher.fullRange.patch(palette);

		palette = PalettePatcher.colorGradiant.patch(palette);

		palette = PalettePatcher.graphicOptions.patch(palette);

		palette = PalettePatcher.colorGradiantSegmentation.patch(palette);

		palette = PalettePatcher.particularValues.patch(palette);

		// When the symmetric option is on, the minimum is moved to the centre, whereas the base
		// builder moves the maximum.
		if (palette.getOptionsManager().getOptions().get("Palette symétrique"))
			palette.setMin(palette.getCenter());

		return palette;
	}

}
