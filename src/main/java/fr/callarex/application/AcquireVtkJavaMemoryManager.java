package fr.callarex.application;

import vtk.vtkJavaMemoryManagerImpl;

/**
 * Gestionnaire de la memoire des objets VTK de la vue dynamique : celui de VTK, avec son
 * ramasse-miettes, installe par la vue dynamique a la creation de la modelisation.
 */
public class AcquireVtkJavaMemoryManager extends vtkJavaMemoryManagerImpl {

	public AcquireVtkJavaMemoryManager() {
		super();
	}
}
