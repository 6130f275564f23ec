package fr.m2m.graphic3d.vtk;

import fr.pelnenia.v3d.base.objects.vtk.AV3DObjectVTK;
import fr.pelnenia.v3d.base.properties.V3DPropertiesWithColor;

import vtk.vtkActor;
import vtk.vtkProp3D;

/**
 * Flèche d'un repère, dont la taille à l'écran suit le zoom de la vue. Son état (origine et
 * vecteur) est changé par setState ; elle est dessinée par son acteur VTK.
 */
public class V3DAdaptiveArrowVTK extends AV3DObjectVTK<V3DArrowState, V3DPropertiesWithColor> {

	private final vtkActor actor = new vtkActor();

	public V3DAdaptiveArrowVTK(V3DArrowState state, V3DPropertiesWithColor properties) {
		super(state, properties);
		actor.VisibilityOn();
	}

	public vtkProp3D getVtkProp3D() {
		return actor;
	}
}
