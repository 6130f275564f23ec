/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.math.geom3d;

/** Matrice carree (4x4 en coordonnees homogenes). */
public class Matrice3D {
	private final double[][] matrice;

	public Matrice3D(double[][] matrice) {
		this.matrice = new double[matrice.length][];
		for (int i = 0; i < matrice.length; i++)
			this.matrice[i] = matrice[i].clone();
	}

	public double[][] getMatrice() {
		double[][] m = new double[matrice.length][];
		for (int i = 0; i < matrice.length; i++)
			m[i] = matrice[i].clone();
		return m;
	}

	/** Le produit this x m. */
	public Matrice3D postMultiplie(Matrice3D m) {
		int n = matrice.length;
		int p = m.matrice[0].length;
		int k = m.matrice.length;
		double[][] r = new double[n][p];
		for (int i = 0; i < n; i++)
			for (int j = 0; j < p; j++) {
				double s = 0;
				for (int l = 0; l < k; l++)
					s += matrice[i][l] * m.matrice[l][j];
				r[i][j] = s;
			}
		return new Matrice3D(r);
	}
}
