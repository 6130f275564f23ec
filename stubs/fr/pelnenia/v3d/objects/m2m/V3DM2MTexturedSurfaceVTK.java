/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.v3d.objects.m2m;

import fr.pelnenia.v3d.base.objects.vtk.IV3DObjectVTK;
import vtk.vtkActor;
import vtk.vtkProp3D;

/**
 * Surface texturee par une image, avec sa palette. Nothing is rendered without the VTK renderer.
 */
public class V3DM2MTexturedSurfaceVTK implements IV3DObjectVTK<Object, Object> {
	private final vtkActor actor = new vtkActor();
	private String name = "";

	public V3DM2MTexturedSurfaceVTK(double[] x, double[] y, double[] z, short[][] image, int minPal,
			int[] paletteColor, double minCurseur, double maxCurseur, boolean symetrique) {
	}

	public vtkProp3D getVtkProp3D() {
		return actor;
	}

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	/** Sets the palette of the texture; nothing is drawn. */
	public void setPalette(int minPal, int[] paletteColor, double minCurseur, double maxCurseur, boolean symetrique) {
	}

	public Object getState() {
		return null;
	}

	public Object getProperties() {
		return null;
	}
}
