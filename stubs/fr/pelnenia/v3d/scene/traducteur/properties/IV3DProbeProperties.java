/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.v3d.scene.traducteur.properties;

/** Proprietes d'affichage d'un traducteur. */
public interface IV3DProbeProperties {
	boolean isDelayLawsVisible();

	void setDelayLawsVisible(boolean delayLawsVisible);
}
