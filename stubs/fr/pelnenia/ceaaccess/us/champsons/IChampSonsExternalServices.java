/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.us.champsons;

import fr.pelnenia.champsons.champsonsmodels.ChampSons;
import fr.pelnenia.posttraitement.posttraitementmodels.PostTraitement;

public interface IChampSonsExternalServices {
	/** Runs the post-processing of a computed field; returns the index of the result. */
	int computePostProcessing(ChampSons champSons, PostTraitement postTraitement);
}
