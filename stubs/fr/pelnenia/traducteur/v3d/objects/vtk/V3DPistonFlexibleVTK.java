/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.traducteur.v3d.objects.vtk;

import fr.pelnenia.traducteur.v3d.states.V3DPistonFlexibleState;
import fr.pelnenia.v3d.base.objects.vtk.AV3DObjectVTK;

/** Piston d'un traducteur flexible. */
public class V3DPistonFlexibleVTK extends AV3DObjectVTK<V3DPistonFlexibleState, Object> {
	public V3DPistonFlexibleVTK(V3DPistonFlexibleState state) {
		super(state, null);
	}
}
