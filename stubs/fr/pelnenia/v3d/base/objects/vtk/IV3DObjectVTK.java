/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.v3d.base.objects.vtk;

import fr.pelnenia.v3d.objects.IV3DObject;

/** Objet 3D rendu par VTK. */
public interface IV3DObjectVTK<S, P> extends IV3DObject<S, P> {
}
