/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.traducteur.v3d.states;

import fr.pelnenia.math.geom3d.Repere3D;

/** Etat d'un traducteur flexible : repere, pastille et pistons. */
public class V3DTraducteurFlexibleState {
	private final Repere3D repere;
	private final V3DPastilleFlexibleState pastille;
	private final V3DPistonsFlexibleState pistons;

	public V3DTraducteurFlexibleState(Repere3D repere, V3DPastilleFlexibleState pastille, V3DPistonsFlexibleState pistons) {
		this.repere = repere;
		this.pastille = pastille;
		this.pistons = pistons;
	}

	public Repere3D getRepere() { return repere; }
	public V3DPastilleFlexibleState getPastille() { return pastille; }
	public V3DPistonsFlexibleState getPistons() { return pistons; }
}
