/*
 * Builds a PaletteEx for particular values outside the dynamic. It starts with the customTime
 * patch instead of amplitude and ends with customParticularValues, with the full-range, gradient,
 * graphic-options and segmentation patches in between. No symmetric-option check is made.
 */
package fr.m2m.palette.exemples;

import fr.m2m.palette.Palette;
import fr.m2m.palette.extended.PaletteEx;
import fr.m2m.palette.factory.PaletteBuilder;
import fr.m2m.palette.factory.PalettePatcher;

public class PartValuesOutBuilder extends PaletteBuilder {

	@Override
	public Palette Build() {
		Palette palette = new PaletteEx();
		palette.setName("Particular values out of dynamic");

		palette = PalettePatcher.customTime.patch(palette);

		palette = PalettePatcher.fullRange.patch(palette);

		palette = PalettePatcher.colorGradiant.patch(palette);

		palette = PalettePatcher.graphicOptions.patch(palette);

		palette = PalettePatcher.colorGradiantSegmentation.patch(palette);

		palette = PalettePatcher.customParticularValues.patch(palette);

		return palette;
	}

}
