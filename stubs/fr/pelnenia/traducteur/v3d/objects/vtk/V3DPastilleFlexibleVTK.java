/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.traducteur.v3d.objects.vtk;

import fr.pelnenia.traducteur.v3d.states.V3DPastilleFlexibleState;
import fr.pelnenia.v3d.base.objects.vtk.AV3DObjectVTK;

/** Pastille d'un traducteur flexible. */
public class V3DPastilleFlexibleVTK extends AV3DObjectVTK<V3DPastilleFlexibleState, Object> {
	public V3DPastilleFlexibleVTK(V3DPastilleFlexibleState state) {
		super(state, null);
	}
}
