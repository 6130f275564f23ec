package fr.m2m.graphic3d.vtk;

import fr.pelnenia.v3d.base.objects.vtk.AV3DObjectVTK;
import fr.pelnenia.v3d.base.properties.V3DPropertiesWithColor;
import fr.pelnenia.v3d.util.V3DColorRGB;

import vtk.vtkActor;
import vtk.vtkProp3D;

/**
 * Trajectoire de balayage d'une zone, en polyligne jaune ; son état est changé par setState.
 */
public class V3DTrajectoryVTK extends AV3DObjectVTK<V3DTrajectoryState, V3DPropertiesWithColor> {

	private final vtkActor actor = new vtkActor();

	public V3DTrajectoryVTK(V3DTrajectoryState state) {
		super(state, new V3DPropertiesWithColor(1f, new V3DColorRGB(1.0, 1.0, 0.0)));
		actor.VisibilityOn();
	}

	public vtkProp3D getVtkProp3D() {
		return actor;
	}
}
