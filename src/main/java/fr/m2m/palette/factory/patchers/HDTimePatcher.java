/*
 * Sets dynamic bounds from Float.MIN_VALUE, the smallest positive float, and Float.MAX_VALUE.
 */
package fr.m2m.palette.factory.patchers;

import fr.m2m.palette.Palette;
import fr.m2m.palette.factory.PalettePatcher;

public class HDTimePatcher extends PalettePatcher {
	@Override
	public Palette patch(Palette palette) {
		palette.setDynamicMin(Float.MIN_VALUE);
		palette.setDynamicMax(Float.MAX_VALUE);

		return palette;
	}
}
