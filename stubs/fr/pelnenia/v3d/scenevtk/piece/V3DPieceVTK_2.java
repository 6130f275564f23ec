/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.v3d.scenevtk.piece;

import fr.pelnenia.v3d.base.objects.vtk.IV3DObjectVTK;

/** Piece d'un modele en 3D. Nothing is rendered without the VTK renderer. */
public class V3DPieceVTK_2 implements IV3DObjectVTK<Object, Object> {
	public V3DPieceVTK_2() {
	}

	public Object getState() {
		return null;
	}

	public Object getProperties() {
		return null;
	}
}
