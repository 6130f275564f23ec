/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.champsons.v3d.statenodes;

import fr.pelnenia.champsons.v3d.statenodes.accessors.IV3DSceneUSM2KAccessor;

/** Noeud d'etat de la scene 3D, construit sur l'acces aux donnees. */
public class V3DSceneUSM2KStateNode {
	private final IV3DSceneUSM2KAccessor accessor;

	public V3DSceneUSM2KStateNode(IV3DSceneUSM2KAccessor accessor) {
		this.accessor = accessor;
	}

	public IV3DSceneUSM2KAccessor getAccessor() {
		return accessor;
	}
}
