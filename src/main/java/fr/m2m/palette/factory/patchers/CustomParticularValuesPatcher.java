/*
 * Appends four white particular values, 32764 to 32767, each with a numbered label, to an extended
 * palette; other palettes come back unchanged.
 */
package fr.m2m.palette.factory.patchers;

import fr.m2m.palette.Palette;
import fr.m2m.palette.extended.PaletteEx;
import fr.m2m.palette.extended.particularvalues.ParticularValue;
import fr.m2m.palette.factory.PalettePatcher;

import java.awt.Color;

public class CustomParticularValuesPatcher extends PalettePatcher {
	@Override
	public Palette patch(Palette palette) {
		try {
			PaletteEx p = (PaletteEx) palette;

			// Writes straight into the manager's live list; applying this patcher twice adds
			// duplicate entries.
			p.getParticularValuesManager().getParticularValues().add(new ParticularValue(32764, Color.white.getRGB(), "Valeur 1"));
			p.getParticularValuesManager().getParticularValues().add(new ParticularValue(32765, Color.white.getRGB(), "Valeur 2"));
			p.getParticularValuesManager().getParticularValues().add(new ParticularValue(32766, Color.white.getRGB(), "Valeur 3"));
			p.getParticularValuesManager().getParticularValues().add(new ParticularValue(32767, Color.white.getRGB(), "Valeur 4"));
			
			return p;
		} catch (Exception e) {
			return palette;
		}
	}
}
