/*
 * Stand-in for the VTK 3D renderer (native library not available).
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package vtk;

public class vtkProp3D extends vtkProp {
}
