/*
 * Lets a menu item report the palette of the renderer that opened it.
 */
package fr.m2m.palette.graphic;

import fr.m2m.palette.Palette;

public interface IPaletteMenuItem {
	public Palette getPalette();
}
