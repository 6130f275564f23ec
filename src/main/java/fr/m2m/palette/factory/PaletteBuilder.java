/*
 * Abstract builder that produces a complete palette, with two shared builder instances kept as
 * constants.
 */
package fr.m2m.palette.factory;

import fr.m2m.palette.Palette;
import fr.m2m.palette.exemples.BaseBuilder;
import fr.m2m.palette.exemples.ExtendedBuilder;

public abstract class PaletteBuilder {
	public static final PaletteBuilder baseBuilder = new BaseBuilder();
	public static final PaletteBuilder extendedBuilder = new ExtendedBuilder();
	
	public abstract Palette Build();
}
