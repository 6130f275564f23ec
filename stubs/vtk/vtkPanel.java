/*
 * Stand-in for the VTK 3D renderer (native library not available).
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package vtk;

import java.awt.Canvas;

/** Composant d'affichage d'un rendu ; it stays blank without the native VTK library. */
public class vtkPanel extends Canvas {
	private static final long serialVersionUID = 1L;
	private final vtkRenderer renderer = new vtkRenderer();

	public vtkRenderer GetRenderer() {
		return renderer;
	}
}
