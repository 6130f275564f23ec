package fr.ralbetor.palette.support;

import fr.ralbetor.palette.gradientpalette.GradientPalette;

/**
 * A source that is drawn through a gradient palette; the graphic constructor gives its image the
 * palette of that name.
 */
public interface GradientPaletteInterface {

	/**
	 * @return the palette the source is drawn with, or null.
	 */
	public GradientPalette getGradientPalette();
}
