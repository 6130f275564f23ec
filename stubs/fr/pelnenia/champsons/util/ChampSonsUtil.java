/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.champsons.util;

import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;

/** Outils sur les modeles de champ. */
public final class ChampSonsUtil {
	private ChampSonsUtil() {
	}

	/** Whether the model is a TFM model: false, TFM computations belong to the simulation product. */
	public static boolean isTypeOfTfmModel(ChampSonsEx modele) {
		return false;
	}
}
