package fr.callarex.paletteextend;

import fr.callarex.palette.PaletteDeCouleur;

/**
 * Ensemble des palettes de couleurs de la configuration logicielle, tel que la fabrique le cree.
 */
public class PaletteDeCouleurEx extends PaletteDeCouleur {

	public PaletteDeCouleurEx() {
		super();
	}
}
