/*
 * Sets a fixed dynamic range of 980 to 1066.
 */
package fr.m2m.palette.factory.patchers;

import fr.m2m.palette.Palette;
import fr.m2m.palette.factory.PalettePatcher;

public class CustomTimePatcher extends PalettePatcher{
	@Override
	public Palette patch(Palette palette) {
		palette.setDynamicMin(980);
		palette.setDynamicMax(1066);
		
		return palette;
	}
}
