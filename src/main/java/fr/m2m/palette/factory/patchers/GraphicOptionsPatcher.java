/*
 * Registers four display options, all off except the symmetric option.
 */
package fr.m2m.palette.factory.patchers;

import fr.m2m.palette.OptionsManager;
import fr.m2m.palette.Palette;
import fr.m2m.palette.factory.PalettePatcher;

public class GraphicOptionsPatcher extends PalettePatcher {
	@Override
	public Palette patch(Palette palette) {
		palette.getOptionsManager().addOption(OptionsManager.FULLSCREEN, false);
		palette.getOptionsManager().addOption(OptionsManager.LOG, false);
		palette.getOptionsManager().addOption(OptionsManager.SYMMETRIC, true);
		palette.getOptionsManager().addOption(OptionsManager.THRESHOLD, false);

		return palette;
	}
}
