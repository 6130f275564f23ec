/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.traducteur.v3d.states;

import fr.pelnenia.math.geom3d.Point3D;
import fr.pelnenia.math.geom3d.Vecteur3D;

/**
 * Etat de la pastille d'un traducteur flexible : nbX colonnes de nbY(ix) elements, chacun avec
 * sa position et sa normale, et l'epaisseur des elements. Immuable.
 */
public class V3DPastilleFlexibleState {
	private final Point3D[][] positions;
	private final Vecteur3D[][] normales;
	private final double epaisseurElements;

	public V3DPastilleFlexibleState(Point3D[][] positions, Vecteur3D[][] normales, double epaisseurElements) {
		this.positions = new Point3D[positions.length][];
		this.normales = new Vecteur3D[normales.length][];
		for (int i = 0; i < positions.length; i++) {
			this.positions[i] = positions[i].clone();
			this.normales[i] = normales[i].clone();
		}
		this.epaisseurElements = epaisseurElements;
	}

	public double getEpaisseurElements() {
		return epaisseurElements;
	}

	public int getNbX() {
		return positions.length;
	}

	public int getNbY(int ix) {
		return positions[ix].length;
	}

	public int getNbElements() {
		int n = 0;
		for (Point3D[] column : positions)
			n += column.length;
		return n;
	}

	public Point3D getPosition(int ix, int iy) {
		return positions[ix][iy];
	}

	public Vecteur3D getNormale(int ix, int iy) {
		return normales[ix][iy];
	}

	/** A copy of this state where element (ix, iy) has the given position and normal. */
	public V3DPastilleFlexibleState getStateWithNewElementPosition(int ix, int iy, Point3D position, Vecteur3D normale) {
		V3DPastilleFlexibleState copy = new V3DPastilleFlexibleState(positions, normales, epaisseurElements);
		copy.positions[ix][iy] = position;
		copy.normales[ix][iy] = normale;
		return copy;
	}
}
