package fr.m2m.palette.tools;

import fr.m2m.palette.Palette;

/**
 * palette added and palette removed
 *
 */
public interface PaletteRegisterListener
{
	/**
	 * Called inside the register's lock, from addNewPalette.
	 */
	void paletteAdded(Palette newPalette);
	void paletteRemoved(Palette oldPalette);
}
