/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.pieceextend;

import fr.pelnenia.piece.piecemodels.Cao3D;
import fr.pelnenia.piece.piecemodels.Cone;
import fr.pelnenia.piece.piecemodels.Piece;

public class PieceEx extends Piece {
	private Cao3D cao3D;
	public Cao3D getCao3D() { return cao3D; }
	public void setCao3D(Cao3D cao3D) { this.cao3D = cao3D; }

	private Cone cone;
	public Cone getCone() { return cone; }
	public void setCone(Cone cone) { this.cone = cone; }
}
