/*
 * Appends two black particular values, each with a fixed code and message, to an extended palette;
 * a plain palette fails the cast and is returned unchanged.
 */
package fr.m2m.palette.factory.patchers;

import fr.m2m.palette.Palette;
import fr.m2m.palette.extended.PaletteEx;
import fr.m2m.palette.extended.particularvalues.ParticularValue;
import fr.m2m.palette.factory.PalettePatcher;

import java.awt.Color;

public class ParticularValuesPatcher extends PalettePatcher {
	@Override
	public Palette patch(Palette palette) {
		try {
			PaletteEx p = (PaletteEx) palette;

			p.getParticularValuesManager().getParticularValues().add(new ParticularValue(0x0f70, Color.black.getRGB(), "Pas de mesures"));
			p.getParticularValuesManager().getParticularValues().add(new ParticularValue((0x7356), Color.black.getRGB(), "Pas d'écho"));
			
			return p;
		} catch (Exception e) {
			return palette;
		}
	}
}
