package fr.m2m.maths;

/**
 * Algorithmes de geometrie sur des nuages de points 3D.
 */
public final class MathAlgo {

	/** Tolerance relative en dessous de laquelle un nuage est vu comme sans plan. */
	private static final double EPS = 1e-9;

	private MathAlgo() {
	}

	/**
	 * Plan de regression au sens des distances orthogonales : le plan passe par le barycentre des
	 * points et sa normale est la direction de plus petite dispersion du nuage.
	 *
	 * @param points points, x y z dans les trois premieres colonnes (les suivantes sont ignorees)
	 * @param useForPlan null pour prendre tous les points, sinon vrai pour chaque point a prendre
	 * @return {nx, ny, nz, d} avec la normale unitaire et nx*x + ny*y + nz*z + d = 0 sur le plan,
	 *         ou null s'il y a moins de trois points ou si les points ne definissent pas de plan
	 *         (confondus ou alignes)
	 */
	public static double[] orthDistRegressionPlane(double[][] points, boolean[] useForPlan) {
		if (points == null) {
			return null;
		}
		double cx = 0, cy = 0, cz = 0;
		int n = 0;
		for (int i = 0; i < points.length; i++) {
			if (!isUsed(points, useForPlan, i)) {
				continue;
			}
			cx += points[i][0];
			cy += points[i][1];
			cz += points[i][2];
			n++;
		}
		if (n < 3) {
			return null;
		}
		cx /= n;
		cy /= n;
		cz /= n;

		// matrice de dispersion autour du barycentre
		double[][] m = new double[3][3];
		for (int i = 0; i < points.length; i++) {
			if (!isUsed(points, useForPlan, i)) {
				continue;
			}
			double[] d = {points[i][0] - cx, points[i][1] - cy, points[i][2] - cz};
			for (int r = 0; r < 3; r++) {
				for (int c = 0; c < 3; c++) {
					m[r][c] += d[r] * d[c];
				}
			}
		}

		double[] eigenValues = new double[3];
		double[][] eigenVectors = new double[3][3];
		jacobi(m, eigenValues, eigenVectors);

		// valeurs propres croissantes : la normale est le vecteur propre de la plus petite, et le
		// plan n'existe que si les deux autres directions sont bien dispersees
		int[] order = {0, 1, 2};
		for (int i = 0; i < 2; i++) {
			for (int j = i + 1; j < 3; j++) {
				if (eigenValues[order[j]] < eigenValues[order[i]]) {
					int t = order[i];
					order[i] = order[j];
					order[j] = t;
				}
			}
		}
		double largest = eigenValues[order[2]];
		if (largest <= 0 || eigenValues[order[1]] <= EPS * largest) {
			return null;
		}
		double nx = eigenVectors[0][order[0]];
		double ny = eigenVectors[1][order[0]];
		double nz = eigenVectors[2][order[0]];
		double norm = Math.sqrt(nx * nx + ny * ny + nz * nz);
		nx /= norm;
		ny /= norm;
		nz /= norm;
		return new double[] {nx, ny, nz, -(nx * cx + ny * cy + nz * cz)};
	}

	/**
	 * Voir orthDistRegressionPlaneAndRotatePtToYConstant(double[][], double[], boolean[]), avec
	 * tous les points pour le plan.
	 */
	public static void orthDistRegressionPlaneAndRotatePtToYConstant(double[][] points, double[] repere) {
		orthDistRegressionPlaneAndRotatePtToYConstant(points, repere, null);
	}

	/**
	 * Cherche le plan de regression des points puis les tourne en place (autour de l'origine) de
	 * sorte que la normale du plan devienne l'axe Y : les points du plan ont alors tous le meme Y,
	 * et X, Z sont leurs coordonnees dans le plan. La rotation choisie est la plus petite qui
	 * amene la normale (orientee vers les Y positifs) sur Y ; un nuage deja a Y constant reste tel
	 * quel. Seules les trois premieres colonnes de chaque point sont tournees.
	 * <p>
	 * Si repere n'est pas null, ses cases 3-5, 6-8 et 9-11 recoivent les axes X, Y et Z du nouveau
	 * repere exprimes dans l'ancien (Y est la normale du plan) ; les cases 0-2 (origine) ne sont
	 * pas touchees. Sans plan (moins de trois points ou points alignes), rien n'est modifie.
	 *
	 * @param points points, x y z dans les trois premieres colonnes
	 * @param repere null, ou tableau d'au moins 12 cases
	 * @param useForPlan null pour prendre tous les points pour le plan, sinon vrai pour chaque
	 *        point a prendre ; tous les points sont tournes
	 */
	public static void orthDistRegressionPlaneAndRotatePtToYConstant(double[][] points, double[] repere,
			boolean[] useForPlan) {
		double[] plane = orthDistRegressionPlane(points, useForPlan);
		if (plane == null) {
			return;
		}
		double nx = plane[0], ny = plane[1], nz = plane[2];
		if (ny < 0) {
			nx = -nx;
			ny = -ny;
			nz = -nz;
		}
		double[][] r = rotationToY(nx, ny, nz);
		for (int i = 0; i < points.length; i++) {
			double[] p = points[i];
			if (p == null) {
				continue;
			}
			double x = p[0], y = p[1], z = p[2];
			p[0] = r[0][0] * x + r[0][1] * y + r[0][2] * z;
			p[1] = r[1][0] * x + r[1][1] * y + r[1][2] * z;
			p[2] = r[2][0] * x + r[2][1] * y + r[2][2] * z;
		}
		if (repere != null) {
			for (int axis = 0; axis < 3; axis++) {
				for (int c = 0; c < 3; c++) {
					repere[3 + axis * 3 + c] = r[axis][c];
				}
			}
		}
	}

	private static boolean isUsed(double[][] points, boolean[] useForPlan, int i) {
		if (points[i] == null) {
			return false;
		}
		return useForPlan == null || (i < useForPlan.length && useForPlan[i]);
	}

	/**
	 * Rotation (formule de Rodrigues) qui amene le vecteur unitaire n, de composante Y positive
	 * ou nulle, sur l'axe Y.
	 */
	private static double[][] rotationToY(double nx, double ny, double nz) {
		// axe = n x Y = (-nz, 0, nx), sin = |axe|, cos = ny
		double ax = -nz, az = nx;
		double s = Math.sqrt(ax * ax + az * az);
		double c = ny;
		if (s < EPS) {
			if (c >= 0) {
				return new double[][] {{1, 0, 0}, {0, 1, 0}, {0, 0, 1}};
			}
			// demi-tour autour de X
			return new double[][] {{1, 0, 0}, {0, -1, 0}, {0, 0, -1}};
		}
		ax /= s;
		az /= s;
		double t = 1 - c;
		// axe unitaire (ax, 0, az)
		return new double[][] {
			{c + ax * ax * t, -az * s, ax * az * t},
			{az * s, c, -ax * s},
			{ax * az * t, ax * s, c + az * az * t}
		};
	}

	/**
	 * Valeurs et vecteurs propres d'une matrice symetrique 3x3 (methode de Jacobi) ; les
	 * vecteurs propres sont les colonnes de vectors.
	 */
	private static void jacobi(double[][] matrix, double[] values, double[][] vectors) {
		double[][] a = new double[3][3];
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				a[i][j] = matrix[i][j];
				vectors[i][j] = (i == j) ? 1 : 0;
			}
		}
		for (int sweep = 0; sweep < 100; sweep++) {
			double off = Math.abs(a[0][1]) + Math.abs(a[0][2]) + Math.abs(a[1][2]);
			if (off == 0) {
				break;
			}
			for (int p = 0; p < 2; p++) {
				for (int q = p + 1; q < 3; q++) {
					if (a[p][q] == 0) {
						continue;
					}
					double theta = (a[q][q] - a[p][p]) / (2 * a[p][q]);
					double t = Math.signum(theta) / (Math.abs(theta) + Math.sqrt(theta * theta + 1));
					if (theta == 0) {
						t = 1;
					}
					double c = 1 / Math.sqrt(t * t + 1);
					double s = t * c;
					for (int k = 0; k < 3; k++) {
						double akp = a[k][p], akq = a[k][q];
						a[k][p] = c * akp - s * akq;
						a[k][q] = s * akp + c * akq;
					}
					for (int k = 0; k < 3; k++) {
						double apk = a[p][k], aqk = a[q][k];
						a[p][k] = c * apk - s * aqk;
						a[q][k] = s * apk + c * aqk;
					}
					for (int k = 0; k < 3; k++) {
						double vkp = vectors[k][p], vkq = vectors[k][q];
						vectors[k][p] = c * vkp - s * vkq;
						vectors[k][q] = s * vkp + c * vkq;
					}
				}
			}
		}
		for (int i = 0; i < 3; i++) {
			values[i] = a[i][i];
		}
	}
}
