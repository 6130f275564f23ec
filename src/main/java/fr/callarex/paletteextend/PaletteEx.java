package fr.callarex.paletteextend;

import fr.callarex.palette.Palette;

/**
 * Palette de couleurs de la configuration logicielle, telle que la fabrique la cree (les copies
 * faites par setEqualTo sont de ce type).
 */
public class PaletteEx extends Palette {

	public PaletteEx() {
		super();
	}
}
