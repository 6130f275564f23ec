package fr.m2m.graphic3d.vtk;

import fr.pelnenia.math.geom3d.Point3D;
import fr.pelnenia.math.geom3d.Vecteur3D;

/**
 * Etat d'une flèche : son origine et son vecteur (direction et longueur).
 */
public class V3DArrowState {

	private final Point3D origin;
	private final Vecteur3D vector;

	public V3DArrowState(Point3D origin, Vecteur3D vector) {
		this.origin = origin;
		this.vector = vector;
	}

	public Point3D getOrigin() {
		return origin;
	}

	public Vecteur3D getVector() {
		return vector;
	}
}
