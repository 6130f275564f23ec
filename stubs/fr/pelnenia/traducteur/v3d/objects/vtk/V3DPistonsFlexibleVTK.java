/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.traducteur.v3d.objects.vtk;

import fr.pelnenia.traducteur.v3d.states.V3DPistonsFlexibleState;
import fr.pelnenia.v3d.base.objects.vtk.AV3DObjectVTK;
import java.util.ArrayList;
import java.util.List;

/** Pistons d'un traducteur flexible, un objet par piston. */
public class V3DPistonsFlexibleVTK extends AV3DObjectVTK<V3DPistonsFlexibleState, Object> {
	private final List<V3DPistonFlexibleVTK> pistons = new ArrayList<V3DPistonFlexibleVTK>();

	public V3DPistonsFlexibleVTK(V3DPistonsFlexibleState state) {
		super(state, null);
		for (int i = 0; i < state.getSize(); i++)
			pistons.add(new V3DPistonFlexibleVTK(state.getPiston(i)));
	}

	public V3DPistonFlexibleVTK getPiston(int index) {
		return pistons.get(index);
	}
}
