/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.champsons.v3d.objects.vtk;

import fr.pelnenia.champsons.v3d.statenodes.IV3DReseauTraducteursInteractifFixedStateNode;
import fr.pelnenia.traducteur.v3d.objects.vtk.V3DTraducteurVTK;
import fr.pelnenia.v3d.base.objects.vtk.IV3DObjectVTK;
import java.util.ArrayList;
import java.util.List;

/**
 * Reseau de traducteurs a positions modifiables. Without the simulation product the probes of
 * the model are not built: the network has none, and nothing is rendered.
 */
public class V3DReseauTraducteursInteractifFixedVTK implements IV3DObjectVTK<IV3DReseauTraducteursInteractifFixedStateNode, Object> {
	private final IV3DReseauTraducteursInteractifFixedStateNode stateNode;
	private final List<V3DTraducteurVTK> probes = new ArrayList<V3DTraducteurVTK>();
	private String suffix = "";

	public V3DReseauTraducteursInteractifFixedVTK(IV3DReseauTraducteursInteractifFixedStateNode stateNode, boolean interactive) {
		this.stateNode = stateNode;
	}

	public int getNumberOfProbes() {
		return probes.size();
	}

	public V3DTraducteurVTK getProbeVTK(int index) {
		return probes.get(index);
	}

	public String getSuffix() { return suffix; }
	public void setSuffix(String suffix) { this.suffix = suffix; }

	public IV3DReseauTraducteursInteractifFixedStateNode getState() {
		return stateNode;
	}

	public Object getProperties() {
		return null;
	}
}
