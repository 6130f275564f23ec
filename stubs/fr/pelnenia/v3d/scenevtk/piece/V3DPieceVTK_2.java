/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.v3d.scenevtk.piece;

import fr.pelnenia.piece.pieceextend.PieceEx;
import fr.pelnenia.v3d.base.objects.vtk.IV3DObjectVTK;

/** Piece d'un modele en 3D. Nothing is rendered without the VTK renderer. */
public class V3DPieceVTK_2 implements IV3DObjectVTK<Object, Object> {
	private PieceEx piece;

	public V3DPieceVTK_2() {
	}

	/** @param piece la piece montree */
	public V3DPieceVTK_2(PieceEx piece) {
		this.piece = piece;
	}

	/** @return la piece montree, ou null */
	public Object getState() {
		return piece;
	}

	public Object getProperties() {
		return null;
	}
}
