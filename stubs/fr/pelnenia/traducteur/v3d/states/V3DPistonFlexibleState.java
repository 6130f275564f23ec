/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.traducteur.v3d.states;

import fr.pelnenia.math.geom3d.Point3D;
import fr.pelnenia.math.geom3d.Repere3D;

/** Etat d'un piston : son repere. Immuable. */
public class V3DPistonFlexibleState {
	private final Repere3D repere;

	public V3DPistonFlexibleState(Repere3D repere) {
		this.repere = repere;
	}

	public Repere3D getRepere() {
		return repere;
	}

	/** The same piston moved along its own axis so that its origin is at height z. */
	public V3DPistonFlexibleState getStateWithNewZ(double z) {
		Point3D o = repere.getOrigine();
		return new V3DPistonFlexibleState(new Repere3D(new Point3D(o.getX(), o.getY(), z),
				repere.getDx().getVecteur(), repere.getDy().getVecteur(), repere.getDz().getVecteur()));
	}
}
