/*
 * Two-step import contract: open reads a raw T from a path, and convert turns that T into a
 * Palette.
 */
package fr.m2m.palette.graphic.actions.open;

import fr.m2m.palette.Palette;

import java.io.IOException;

public interface IPaletteImporter<T> {
	public T open(String path) throws IOException;
	public Palette convert(T oldPalette);
}
