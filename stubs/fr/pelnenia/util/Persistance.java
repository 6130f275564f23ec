/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.util;

import fr.pelnenia.io.filters.ACivaFileFilter;
import java.awt.Component;
import java.io.File;

/** Choix de fichiers de la simulation. */
public final class Persistance {
	private Persistance() {
	}

	/**
	 * Null, as for a cancelled choice: the files chosen here are the simulation product's, which
	 * the stand-in cannot read.
	 */
	public static File choisirFichierMultiFiltre(Component parent, File dir, ACivaFileFilter[] filters, String approveText) {
		return null;
	}
}
