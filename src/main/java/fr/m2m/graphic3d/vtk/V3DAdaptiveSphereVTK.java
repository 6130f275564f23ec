package fr.m2m.graphic3d.vtk;

import fr.pelnenia.v3d.base.objects.vtk.AV3DObjectVTK;
import fr.pelnenia.v3d.base.properties.V3DPropertiesWithColor;
import fr.pelnenia.v3d.objects.V3DSphereState;

import vtk.vtkActor;
import vtk.vtkProp3D;

/**
 * Sphère marquant l'origine d'un repère, dont la taille à l'écran suit le zoom de la vue. Son
 * état (centre et taille) est changé par setState ; elle est dessinée par son acteur VTK.
 */
public class V3DAdaptiveSphereVTK extends AV3DObjectVTK<V3DSphereState, V3DPropertiesWithColor> {

	private final vtkActor actor = new vtkActor();

	public V3DAdaptiveSphereVTK(V3DSphereState state, V3DPropertiesWithColor properties) {
		super(state, properties);
		actor.VisibilityOn();
	}

	public vtkProp3D getVtkProp3D() {
		return actor;
	}
}
