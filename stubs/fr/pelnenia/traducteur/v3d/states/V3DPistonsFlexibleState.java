/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.traducteur.v3d.states;

/** Etats des pistons d'un traducteur flexible. Immuable. */
public class V3DPistonsFlexibleState {
	private final V3DPistonFlexibleState[] pistons;

	public V3DPistonsFlexibleState(V3DPistonFlexibleState[] pistons) {
		this.pistons = pistons.clone();
	}

	public int getSize() {
		return pistons.length;
	}

	public V3DPistonFlexibleState getPiston(int index) {
		return pistons[index];
	}
}
