/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.traducteur.v3d.objects.vtk;

import fr.pelnenia.traducteur.v3d.states.V3DTraducteurFlexibleState;
import fr.pelnenia.v3d.base.objects.vtk.AV3DObjectVTK;

/** Traducteur flexible : sa pastille et ses pistons. */
public class V3DTraducteurFlexibleVTK extends AV3DObjectVTK<V3DTraducteurFlexibleState, Object> {
	private final V3DPastilleFlexibleVTK pastille;
	private final V3DPistonsFlexibleVTK pistons;

	public V3DTraducteurFlexibleVTK(V3DTraducteurFlexibleState state) {
		super(state, null);
		this.pastille = new V3DPastilleFlexibleVTK(state.getPastille());
		this.pistons = new V3DPistonsFlexibleVTK(state.getPistons());
	}

	public V3DPastilleFlexibleVTK getPastille() { return pastille; }
	public V3DPistonsFlexibleVTK getPistons() { return pistons; }
}
