/*
 * Stand-in for the VTK 3D renderer (native library not available).
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package vtk;

public class vtkTextMapper extends vtkMapper2D {
	private final vtkTextProperty textProperty = new vtkTextProperty();

	public vtkTextProperty GetTextProperty() {
		return textProperty;
	}

	public void SetInput(String input) {
	}

	/** Width in pixels of the text drawn in the viewport: 0, nothing is drawn. */
	public int GetWidth(vtkViewport viewport) {
		return 0;
	}
}
