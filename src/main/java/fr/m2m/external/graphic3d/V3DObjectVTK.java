/*
 * Implements the object wrapper interface with empty bodies: the constructors do not keep their
 * arguments, the menu, listener and visibility calls do nothing, and isVisible returns false.
 */
package fr.m2m.external.graphic3d;

import fr.pelnenia.ceaaccess.iv3d.IV3DObjectListener;
import fr.pelnenia.ceaaccess.iv3d.IV3DObjectWrapper;

import javax.swing.Action;

import vtk.vtkActor;
import vtk.vtkProp3D;

public class V3DObjectVTK implements IV3DObjectWrapper
{
	public V3DObjectVTK(String name2, vtkProp3D go3d, vtkActor actor)
	{
	}

	public V3DObjectVTK(String name2, vtkProp3D trajet3dLine,
			vtkProp3D vtkProp3D)
	{
	}

	public void addMenuItem(Action action)
	{
	}

	public void addObjectListener(IV3DObjectListener listener)
	{
	}

	public boolean isVisible()
	{
		return false;
	}

	public void removeMenuItem(Action action)
	{
	}

	public void removeObjectListener(IV3DObjectListener listener)
	{
	}

	public void setVisible(boolean visible)
	{
	}
}
