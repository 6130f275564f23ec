/*
 * Stand-in for the VTK 3D renderer (native library not available).
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package vtk;

/** Ramasse-miettes automatique des objets VTK ; there are no native objects to collect. */
public class vtkJavaGarbageCollector {
	public void SetAutoGarbageCollection(boolean auto) {
	}

	public void Stop() {
	}
}
