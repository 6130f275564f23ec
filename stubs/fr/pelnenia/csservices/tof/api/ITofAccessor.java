/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.csservices.tof.api;

/** Temps de vol calcules d'une grille de reconstruction. */
public interface ITofAccessor {
	double[] getTof();

	int getGrid();

	int[] getWeights();

	int[] getEmitters();

	int[] getReceivers();

	int[] getSignalContributors();
}
