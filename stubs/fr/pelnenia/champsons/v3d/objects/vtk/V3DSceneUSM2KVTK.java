/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.champsons.v3d.objects.vtk;

import fr.pelnenia.champsons.v3d.statenodes.V3DSceneUSM2KStateNode;
import fr.pelnenia.common.ui.component.IComponentProvider;
import fr.pelnenia.v3d.base.objects.vtk.IV3DObjectVTK;
import fr.pelnenia.v3d.basevtk.scene.IV3DSceneVTK;
import java.util.ArrayList;
import java.util.List;

/** Scene 3D : garde ses objets. Nothing is rendered without the VTK renderer. */
public class V3DSceneUSM2KVTK implements IV3DSceneVTK<V3DSceneUSM2KStateNode> {
	private final V3DSceneUSM2KStateNode stateNode;
	private final List<IComponentProvider> componentProviders;
	private final List<IV3DObjectVTK<?, ?>> objects = new ArrayList<IV3DObjectVTK<?, ?>>();

	public V3DSceneUSM2KVTK(V3DSceneUSM2KStateNode stateNode, boolean interactive, List<IComponentProvider> componentProviders) {
		this.stateNode = stateNode;
		this.componentProviders = componentProviders;
	}

	public void addV3DObject(IV3DObjectVTK<?, ?> object) {
		objects.add(object);
	}
}
