/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.csservices.piece.internal;

import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import java.io.File;

/** Services sur la piece d'un modele. */
public class PieceServices {
	private final ChampSonsEx modele;

	public PieceServices(ChampSonsEx modele) {
		this.modele = modele;
	}

	/** Writes nothing: the BREP export of the specimen belongs to the simulation product. */
	public void exportBREP(File file) {
	}
}
