/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.v3d.objects;

import fr.pelnenia.math.geom3d.Point3D;

/** Etat d'une sphere : centre et taille. */
public class V3DSphereState {
	private final Point3D center;
	private final double size;

	public V3DSphereState(Point3D center, double size) {
		this.center = center;
		this.size = size;
	}

	public Point3D getCenter() { return center; }
	public double getSize() { return size; }
}
