package fr.m2m.multi2000.configurationdecontroleextend;

import fr.m2m.multi2000.configurationdecontrole.ReperePiece;

/**
 * Repère de la pièce : type de coordonnées 0 cartésiennes (pièce plane), 1 cylindriques
 * (pièce cylindrique ou courbe), 2 piquage.
 */
public class ReperePieceEx extends ReperePiece {

	/** type de coordonnées d'une pièce cylindrique */
	public static final int TYPE_COORD_CYLINDRIQUE = 1;

	public ReperePieceEx() {
		super();
	}

	/**
	 * @return vrai si la pièce est repérée en coordonnées cylindriques
	 */
	public boolean isCylindrique() {
		return getTypeCoord() == TYPE_COORD_CYLINDRIQUE;
	}
}
