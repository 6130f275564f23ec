/*
 * Stand-in for the VTK 3D renderer (native library not available).
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package vtk;

import java.util.Arrays;

/** Liste de points 3D, rangés dans l'ordre d'insertion (indices 0 à GetNumberOfPoints() - 1). */
public class vtkPoints extends vtkObject {

	private double[] coords = new double[3 * 16];
	private int nbPoints = 0;

	/** Ajoute un point en fin de liste ; @return son indice */
	public int InsertNextPoint(double x, double y, double z) {
		if (3 * (nbPoints + 1) > coords.length)
			coords = Arrays.copyOf(coords, 2 * coords.length);
		coords[3 * nbPoints] = x;
		coords[3 * nbPoints + 1] = y;
		coords[3 * nbPoints + 2] = z;
		return nbPoints++;
	}

	public int GetNumberOfPoints() {
		return nbPoints;
	}

	/** @return une copie des coordonnees x, y, z du point d'indice i */
	public double[] GetPoint(int i) {
		if (i < 0 || i >= nbPoints)
			throw new IndexOutOfBoundsException("point " + i + " sur " + nbPoints);
		return new double[] { coords[3 * i], coords[3 * i + 1], coords[3 * i + 2] };
	}
}
