/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ressources.util;

import java.io.File;

/** Dossiers du site de simulation. */
public final class CSSiteRB {
	private CSSiteRB() {
	}

	/** Dossier des configurations echangees : le dossier de l'utilisateur. */
	public static File getDir_JCSDataInOutConfiguration() {
		return new File(System.getProperty("user.home"));
	}
}
