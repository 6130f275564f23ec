/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.application.appout;

import fr.pelnenia.componenttools.basis.IDialogComponentName;

/** Noms des boites de dialogue de l'application. */
public enum EDialogComponentName implements IDialogComponentName {
	PIECE, TRADUCTEUR, CONTROLE, REGLAGES, MODELE_CALCUL, LISTE_DEFAUTS, APPLY;

	public String getName() {
		return name();
	}
}
