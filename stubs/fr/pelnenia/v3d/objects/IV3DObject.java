/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.v3d.objects;

/** Objet 3D : un etat et des proprietes d'affichage. */
public interface IV3DObject<S, P> {
	S getState();

	P getProperties();
}
