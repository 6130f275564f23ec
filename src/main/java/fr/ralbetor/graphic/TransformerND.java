package fr.ralbetor.graphic;

import fr.ralbetor.dimension.DataDimension;

/**
 * Affine transformation of points given on a set of dimensions: out = matrix . in + offset, in
 * the order of the dimensions of the transformer. A view draws through the transformation from
 * the data to its pixels (see createView); the move of the mouse is handed to the objects as a
 * translation of the data (see createTranslation).
 */
public class TransformerND {

	private final DataDimension[] dimensions;
	private final double[][] matrix;
	private final double[] offset;

	/**
	 * Identity on the dimensions.
	 */
	public TransformerND(DataDimension[] dims) {
		this(dims, identity(dims.length), new double[dims.length]);
	}

	/**
	 * @param dims the dimensions, in the order of the rows and columns of the matrix.
	 * @param matrix n x n matrix.
	 * @param offset n values.
	 */
	public TransformerND(DataDimension[] dims, double[][] matrix, double[] offset) {
		int n = dims.length;
		if (matrix.length != n || offset.length != n) {
			throw new IllegalArgumentException("matrix and offset must have " + n + " rows");
		}
		this.dimensions = dims;
		this.matrix = new double[n][];
		for (int i = 0; i < n; i++) {
			if (matrix[i].length != n) {
				throw new IllegalArgumentException("matrix must have " + n + " columns");
			}
			this.matrix[i] = matrix[i].clone();
		}
		this.offset = offset.clone();
	}

	private static double[][] identity(int n) {
		double[][] m = new double[n][n];
		for (int i = 0; i < n; i++) {
			m[i][i] = 1;
		}
		return m;
	}

	/**
	 * @return the move by delta on each dimension.
	 */
	public static TransformerND createTranslation(DataDimension[] dims, double[] delta) {
		return new TransformerND(dims, identity(dims.length), delta);
	}

	/**
	 * Transformation of a view from the data to the pixels: the area mins..maxs of the two first
	 * dimensions fills the rectangle x, y, width, height; the other dimensions are kept as they
	 * are.
	 * @param dims the dimensions of the view, the first one along the horizontal axis when there
	 * is no rotation.
	 * @param mins the lowest values shown, one a dimension.
	 * @param maxs the highest values shown, one a dimension.
	 * @param positionOrigine the corner the lowest values are at: 0 bottom left, 1 bottom right, 2
	 * top left, 3 top right (a mirror, origin ^ 1, turns the horizontal axis over).
	 * @param nbRotationsPiSur2 number of quarter turns, clockwise, of the picture.
	 */
	public static TransformerND createView(DataDimension[] dims, double[] mins, double[] maxs, double x, double y, double width,
			double height, int positionOrigine, int nbRotationsPiSur2) {
		int n = dims.length;
		if (n < 2) {
			throw new IllegalArgumentException("a view needs two dimensions");
		}
		double range0 = maxs[0] - mins[0];
		double range1 = maxs[1] - mins[1];
		if (range0 == 0) {
			range0 = 1;
		}
		if (range1 == 0) {
			range1 = 1;
		}
		// (u, v) in 0..1 along each dimension: u = a0 d0 + b0, v = a1 d1 + b1.
		// Screen coordinates normalized 0..1, y downward: s = A (u, v) + B.
		double[][] a = new double[2][2];
		double[] b = new double[2];
		boolean right = positionOrigine == 0 || positionOrigine == 2;
		boolean down = positionOrigine == 2 || positionOrigine == 3;
		a[0][0] = right ? 1 : -1;
		b[0] = right ? 0 : 1;
		a[1][1] = down ? 1 : -1;
		b[1] = down ? 0 : 1;
		int k = ((nbRotationsPiSur2 % 4) + 4) % 4;
		for (int r = 0; r < k; r++) {
			// clockwise quarter turn of the unit square: (sx, sy) -> (1 - sy, sx)
			double[][] na = new double[2][2];
			double[] nb = new double[2];
			na[0][0] = -a[1][0];
			na[0][1] = -a[1][1];
			nb[0] = 1 - b[1];
			na[1][0] = a[0][0];
			na[1][1] = a[0][1];
			nb[1] = b[0];
			a = na;
			b = nb;
		}
		double[][] m = identity(n);
		double[] off = new double[n];
		double[] origin = { x, y };
		double[] size = { width, height };
		double[] span = { range0, range1 };
		for (int i = 0; i < 2; i++) {
			// pixel_i = origin_i + size_i * (A[i][0] u + A[i][1] v + B[i])
			m[i][0] = size[i] * a[i][0] / span[0];
			m[i][1] = size[i] * a[i][1] / span[1];
			off[i] = origin[i] + size[i] * (b[i] - a[i][0] * mins[0] / span[0] - a[i][1] * mins[1] / span[1]);
		}
		return new TransformerND(dims, m, off);
	}

	public DataDimension[] getDimensions() {
		return dimensions;
	}

	public DataDimension getDimensions(int indx) {
		return dimensions[indx];
	}

	public int getDimensionsLength() {
		return dimensions.length;
	}

	/**
	 * @return a copy of the matrix.
	 */
	public double[][] getMatrix() {
		double[][] m = new double[matrix.length][];
		for (int i = 0; i < m.length; i++) {
			m[i] = matrix[i].clone();
		}
		return m;
	}

	public double[] getOffset() {
		return offset.clone();
	}

	/**
	 * Transforms a point given in the order of the dimensions of the transformer.
	 */
	public void transform(double[] pt) {
		int n = dimensions.length;
		double[] out = new double[n];
		for (int i = 0; i < n; i++) {
			double s = offset[i];
			for (int j = 0; j < n; j++) {
				if (matrix[i][j] != 0) {
					s += matrix[i][j] * pt[j];
				}
			}
			out[i] = s;
		}
		System.arraycopy(out, 0, pt, 0, n);
	}

	/**
	 * Transforms a point in place.
	 * @param dims the dimensions of the values of pt; a dimension the transformer has not is left
	 * as it is, a dimension of the transformer missing in dims counts as 0.
	 * @param pt the point, on dims (or on its first dimensions only: the others count as 0).
	 */
	public void transform(DataDimension[] dims, double[] pt) {
		if (dims == dimensions && pt.length == dimensions.length) {
			transform(pt);
			return;
		}
		int[] index = indexes(dims);
		double[] in = new double[dimensions.length];
		for (int j = 0; j < in.length; j++) {
			in[j] = index[j] < 0 || index[j] >= pt.length ? 0 : pt[index[j]];
		}
		transform(in);
		for (int j = 0; j < in.length; j++) {
			if (index[j] >= 0 && index[j] < pt.length) {
				pt[index[j]] = in[j];
			}
		}
	}

	/**
	 * Transforms points in place (see transform(DataDimension[], double[])).
	 */
	public void transform(DataDimension[] dims, double[][] pts) {
		for (int i = 0; i < pts.length; i++) {
			transform(dims, pts[i]);
		}
	}

	/**
	 * Gives back the point that transform turns into pt, in place.
	 */
	public void inverseTransform(DataDimension[] dims, double[] pt) {
		createInverse().transform(dims, pt);
	}

	/**
	 * @return the transformation that undoes this one.
	 * @throws IllegalStateException when the matrix can not be inverted.
	 */
	public TransformerND createInverse() {
		int n = dimensions.length;
		double[][] a = new double[n][2 * n];
		for (int i = 0; i < n; i++) {
			System.arraycopy(matrix[i], 0, a[i], 0, n);
			a[i][n + i] = 1;
		}
		for (int c = 0; c < n; c++) {
			int p = c;
			for (int r = c + 1; r < n; r++) {
				if (Math.abs(a[r][c]) > Math.abs(a[p][c])) {
					p = r;
				}
			}
			if (a[p][c] == 0) {
				throw new IllegalStateException("transformation not invertible");
			}
			double[] tmp = a[c];
			a[c] = a[p];
			a[p] = tmp;
			double d = a[c][c];
			for (int j = 0; j < 2 * n; j++) {
				a[c][j] /= d;
			}
			for (int r = 0; r < n; r++) {
				if (r != c && a[r][c] != 0) {
					double f = a[r][c];
					for (int j = 0; j < 2 * n; j++) {
						a[r][j] -= f * a[c][j];
					}
				}
			}
		}
		double[][] inv = new double[n][n];
		double[] invOffset = new double[n];
		for (int i = 0; i < n; i++) {
			System.arraycopy(a[i], n, inv[i], 0, n);
		}
		for (int i = 0; i < n; i++) {
			double s = 0;
			for (int j = 0; j < n; j++) {
				s += inv[i][j] * offset[j];
			}
			invOffset[i] = -s;
		}
		return new TransformerND(dimensions, inv, invOffset);
	}

	/**
	 * @return for each dimension of the transformer, its index in dims, or -1.
	 */
	private int[] indexes(DataDimension[] dims) {
		int[] index = new int[dimensions.length];
		for (int j = 0; j < dimensions.length; j++) {
			index[j] = -1;
			if (dims == null || dimensions[j] == null) {
				continue;
			}
			String id = dimensions[j].getId();
			for (int i = 0; i < dims.length; i++) {
				if (dims[i] == dimensions[j] || (dims[i] != null && id != null && id.equals(dims[i].getId()))) {
					index[j] = i;
					break;
				}
			}
		}
		return index;
	}
}
