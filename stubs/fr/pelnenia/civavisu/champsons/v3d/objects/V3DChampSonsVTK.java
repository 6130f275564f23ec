/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.civavisu.champsons.v3d.objects;

import fr.pelnenia.v3d.base.objects.vtk.IV3DObjectVTK;
import fr.pelnenia.visudck.champsons.session.ChampSonsAppViewContext;
import fr.pelnenia.visudck.core.ui.EChampSonsImageType;

/** Image 3D d'un champ calcule. Nothing is rendered without the VTK renderer. */
public class V3DChampSonsVTK implements IV3DObjectVTK<ChampSonsAppViewContext, EChampSonsImageType> {
	private final ChampSonsAppViewContext context;
	private final EChampSonsImageType imageType;

	public V3DChampSonsVTK(ChampSonsAppViewContext context, EChampSonsImageType imageType) {
		this.context = context;
		this.imageType = imageType;
	}

	public ChampSonsAppViewContext getState() { return context; }
	public EChampSonsImageType getProperties() { return imageType; }
}
