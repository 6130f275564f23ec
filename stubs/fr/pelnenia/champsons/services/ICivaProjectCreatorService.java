/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.champsons.services;

import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;

/** Service de creation de projet : recoit le modele d'un nouveau projet. */
public interface ICivaProjectCreatorService {
	void createProject(ChampSonsEx newModele);
}
