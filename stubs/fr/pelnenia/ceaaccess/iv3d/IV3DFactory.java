/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.iv3d;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.v3d.base.objects.vtk.IV3DObjectVTK;

/** Fabrique des vues et des objets 3D. */
public interface IV3DFactory {
	IV3DViewWrapper createView();

	IV3DObjectWrapper createWrapper(IV3DObjectVTK<?, ?> object);

	IV3DObjectWrapper createStaticComponent(IModelUS model, String suffix);

	IV3DListOfProbesWrapper createStaticProbes(IModelUS model, String suffix);

	IV3DObjectWrapper createDynamicRays(IModelUS model, V3DRaysOptions options, String suffix);
}
