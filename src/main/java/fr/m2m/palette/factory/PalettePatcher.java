/*
 * Base type for palette modifiers: patch changes the given palette and returns the palette to keep
 * using. Each patcher held below returns the same object it was given, changed in place, and none
 * keeps fields, so one shared instance per kind can serve any number of palettes. Patchers that
 * need an extended palette cast it and return any other palette untouched. Order matters, since
 * fullRange copies whatever dynamic range earlier patchers set.
 */
package fr.m2m.palette.factory;

import fr.m2m.palette.Palette;
import fr.m2m.palette.factory.patchers.AmplitudePatcher;
import fr.m2m.palette.factory.patchers.ColorGradiantPatcher;
import fr.m2m.palette.factory.patchers.ColorGradiantSegmentationPatcher;
import fr.m2m.palette.factory.patchers.CustomParticularValuesPatcher;
import fr.m2m.palette.factory.patchers.CustomTimePatcher;
import fr.m2m.palette.factory.patchers.FullRangePatcher;
import fr.m2m.palette.factory.patchers.GraphicOptionsPatcher;
import fr.m2m.palette.factory.patchers.HDTimePatcher;
import fr.m2m.palette.factory.patchers.ParticularValuesPatcher;
import fr.m2m.palette.factory.patchers.TimePatcher;

public abstract class PalettePatcher {
	// Classic
	public static final PalettePatcher amplitude = new AmplitudePatcher();
	public static final PalettePatcher colorGradiant = new ColorGradiantPatcher();
	public static final PalettePatcher fullRange = new FullRangePatcher();
	public static final PalettePatcher time = new TimePatcher();
	public static final PalettePatcher HDTime = new HDTimePatcher();
	// Classic Extended
	public static final PalettePatcher colorGradiantSegmentation = new ColorGradiantSegmentationPatcher();
	public static final PalettePatcher particularValues = new ParticularValuesPatcher();
	// Graphic options
	public static final PalettePatcher graphicOptions = new GraphicOptionsPatcher();
	// Custom
	public static final PalettePatcher customTime = new CustomTimePatcher();
	public static final PalettePatcher customParticularValues = new CustomParticularValuesPatcher();

	public abstract Palette patch(Palette palette);
}
