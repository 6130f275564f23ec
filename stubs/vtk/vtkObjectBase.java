/*
 * Stand-in for the VTK 3D renderer (native library not available).
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package vtk;

/** Base des objets VTK : le gestionnaire de memoire des objets Java. */
public class vtkObjectBase {
	public static vtkJavaMemoryManager JAVA_OBJECT_MANAGER = new vtkJavaMemoryManagerImpl();
}
