/*
 * Stand-in for the VTK 3D renderer (native library not available).
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package vtk;

public class vtkViewport extends vtkObject {
	public void AddActor2D(vtkProp actor) {
	}

	public void RemoveActor2D(vtkProp actor) {
	}

	/** Size in pixels: 0 x 0, nothing is drawn. */
	public int[] GetSize() {
		return new int[] { 0, 0 };
	}
}
