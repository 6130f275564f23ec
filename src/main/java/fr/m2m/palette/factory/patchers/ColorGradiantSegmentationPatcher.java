/*
 * Adds green and yellow stops at relative positions 0.33 and 0.66 to an extended palette's
 * segmentation manager, which keeps them sorted.
 */
package fr.m2m.palette.factory.patchers;

import fr.m2m.palette.Palette;
import fr.m2m.palette.extended.PaletteEx;
import fr.m2m.palette.extended.segmentation.ValueSegmentation;
import fr.m2m.palette.factory.PalettePatcher;

import java.awt.Color;

public class ColorGradiantSegmentationPatcher extends PalettePatcher {
	@Override
	public Palette patch(Palette palette) {
		// A plain palette fails the cast and is returned unchanged; any other exception also
		// returns the input, possibly after the first stop was added.
		try {
			PaletteEx p = (PaletteEx) palette;

			p.getSegmentationManager().addSegmentation(
					new ValueSegmentation(0.33f, Color.green));
			p.getSegmentationManager().addSegmentation(
					new ValueSegmentation(0.66f, Color.yellow));

			return p;
		} catch (Exception e) {
			return palette;
		}
	}
}
