/*
 * Gives the palette a blue first color and a red last color, leaving its ranges untouched.
 */
package fr.m2m.palette.factory.patchers;

import fr.m2m.palette.Palette;
import fr.m2m.palette.factory.PalettePatcher;

import java.awt.Color;

public class ColorGradiantPatcher extends PalettePatcher {
	@Override
	public Palette patch(Palette palette) {
		palette.setFirst(Color.blue);
		palette.setLast(Color.red);

		return palette;
	}
}
