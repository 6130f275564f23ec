/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.traducteur.v3d.states;

import fr.pelnenia.math.geom3d.Repere3D;

/** Etat d'un traducteur : son type, son repere et, s'il est flexible, son etat flexible. */
public class V3DTraducteurState {
	/** Types de traducteurs. */
	public enum Type {
		RIGID, FLEXIBLE
	}

	private final Type type;
	private final Repere3D repere;
	private final V3DTraducteurFlexibleState flexibleState;

	public V3DTraducteurState(Type type, Repere3D repere, V3DTraducteurFlexibleState flexibleState) {
		this.type = type;
		this.repere = repere;
		this.flexibleState = flexibleState;
	}

	public Type getType() { return type; }
	public Repere3D getRepere() { return repere; }
	public V3DTraducteurFlexibleState getFlexibleState() { return flexibleState; }
}
