/*
 * Sets the dynamic range to the full int span, Integer.MIN_VALUE to Integer.MAX_VALUE.
 */
package fr.m2m.palette.factory.patchers;

import fr.m2m.palette.Palette;
import fr.m2m.palette.factory.PalettePatcher;

public class TimePatcher extends PalettePatcher {
	@Override
	public Palette patch(Palette palette) {
		palette.setDynamicMin(Integer.MIN_VALUE);
		palette.setDynamicMax(Integer.MAX_VALUE);

		return palette;
	}
}
