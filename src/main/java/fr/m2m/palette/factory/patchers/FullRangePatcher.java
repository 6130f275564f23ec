/*
 * Copies the dynamic range into the shown min and max, so it must run after the patcher that set
 * that range.
 */
package fr.m2m.palette.factory.patchers;

import fr.m2m.palette.Palette;
import fr.m2m.palette.factory.PalettePatcher;

public class FullRangePatcher extends PalettePatcher {
	@Override
	public Palette patch(Palette palette) {
		palette.setMin(palette.getDynamicMin());
		palette.setMax(palette.getDynamicMax());

		return palette;
	}
}
