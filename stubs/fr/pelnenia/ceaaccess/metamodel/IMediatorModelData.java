/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.metamodel;

import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.pelnenia.componenttools.basis.MediatorDTD;

/** Donnees du modele et leurs mediateurs. */
public interface IMediatorModelData {
	ChampSonsEx getModeleDTD();

	MediatorDTD getMediatorDTD();
}
