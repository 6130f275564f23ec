/*
 * Sets the dynamic range to the signed 16-bit span, -32768 to 32767.
 */
package fr.m2m.palette.factory.patchers;

import fr.m2m.palette.Palette;
import fr.m2m.palette.factory.PalettePatcher;

public class AmplitudePatcher extends PalettePatcher{
	@Override
	public Palette patch(Palette palette) {
		palette.setDynamicMin(-32768);
		palette.setDynamicMax(32767);
		
		return palette;
	}
}
