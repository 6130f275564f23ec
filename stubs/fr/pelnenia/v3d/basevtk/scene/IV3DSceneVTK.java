/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.v3d.basevtk.scene;

/** Scene 3D rendue par VTK, construite sur un noeud d'etat. */
public interface IV3DSceneVTK<S> {
}
