/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.champsons.v3d.objects.vtk;

/** Composition de la scene 3D. */
public class V3DComposition {
	public V3DComposition() {
	}
}
