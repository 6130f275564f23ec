package fr.m2m.lib.maths.geom3D;

import fr.m2m.lib.maths.geom3D.declare.IVecteur3D;

/**
 * This class encapsulates a three-dimensional coordinate transformation (4
 * columns, 4 rows) that can be used to express rotations and translations. It
 * is stored and internally manipulated as a row-major double array of length
 * 16.
 */
public class Transformation3D
{
	// 16 elements for a 4 column by 4 row matrix
	double[]	_tab;

	/**
	 * Constructs a new matrix backed by the specified array.
	 * 
	 * @param from
	 *            A array of type double.
	 */
	public Transformation3D(double from[])
	{
		// Stores the array itself, not a copy; it must hold 16 row-major values, and later writes
		// through either reference are shared.
		_tab = from;
	}

	/**
	 * Constructs a new matrix with the 16 elements of identity matrix.
	 */
	public Transformation3D()
	{
		_tab = new double[16];
		identity();
	}

	/**
	 * Sets the value of this matrix to the identity matrix.
	 */
	public void identity()
	{
		for (int i = 0; i < 16; i++)
			_tab[i] = 0;
		set(0, 0, (double) 1);
		set(1, 1, (double) 1);
		set(2, 2, (double) 1);
		set(3, 3, (double) 1);
	}

	/**
	 * Set an individual element within the Transformation3D.
	 */
	public void set(int i, int j, double val)
	{
		// Row-major index: element (i, j) is at i*4 + j, e.g. (1,3) at 7.
		_tab[(i * 4) + j] = val;
	}

	/**
	 * @return 16 elements for a 4 column by 4 row matrix.
	 */
	public double[] getMatrice()
	{
		return _tab;
	}

	public static Transformation3D rotation(IVecteur3D axe, double angle)
	{
		return rotation(axe.getX(), axe.getY(), axe.getZ(), angle);
	}

	/**
	 * Constructs and initializes a rotation matrix, rotation around the axis
	 * specified by x, y and z.
	 */
	public static Transformation3D rotation(double x, double y, double z, double angle)
	{
		Transformation3D trans = new Transformation3D();

		trans.setRotation(x, y, z, angle);
		return trans;
	}

	/**
	 * Sets the rotation part of this matrix to a rotation around the axis
	 * specified by x, y and z, and angle of rotation specified in radians.
	 */
	public void setRotation(double x, double y, double z, double angle)
	{
		// Gets the components of the quaternion
		double w = Math.cos(0.5f * angle);
		// Normalises the axis through the quaternion scale sin(angle/2)/|axis|; a zero axis
		// divides by zero and yields NaN. The 0.5f literal is float but promoted to double.
		double f = Math.sin(0.5f * angle) / Math.sqrt(x * x + y * y + z * z);
		x *= f;
		y *= f;
		z *= f;

		double ww = w * w;
		double wx = w * x;
		double wy = w * y;
		double wz = w * z;

		double xx = x * x;
		double yy = y * y;
		double zz = z * z;
		double xy = x * y;
		double xz = x * z;
		double yz = y * z;

		// Writes only the 3x3 rotation block; the translation column and last row keep their
		// current values.
		double s = ww - xx - yy - zz;

		set(0, 0, 2.0f * xx + s);
		set(1, 0, 2.0f * (xy + wz));
		set(2, 0, 2.0f * (xz - wy));
		set(0, 1, 2.0f * (xy - wz));
		set(1, 1, 2.0f * yy + s);
		set(2, 1, 2.0f * (yz + wx));
		set(0, 2, 2.0f * (xz + wy));
		set(1, 2, 2.0f * (yz - wx));
		set(2, 2, 2.0f * zz + s);
	}

	/**
	 * Applies a rotation around the axis (x,y,z) to this matrix by
	 * pre-multiplying it. The axis does not need to be normalized.
	 * 
	 * @param x
	 *            x component of the axis.
	 * @param y
	 *            y component of the axis.
	 * @param z
	 *            z component of the axis.
	 * @param angle
	 *            rotation angle, in radians.
	 */
	public void rotate(double x, double y, double z, double angle)
	{
		// Gets the components of the quaternion
		double w = Math.cos(0.5f * angle);
		double f = Math.sin(0.5f * angle) / Math.sqrt(x * x + y * y + z * z);
		x *= f;
		y *= f;
		z *= f;

		double ww = w * w;
		double wx = w * x;
		double wy = w * y;
		double wz = w * z;

		double xx = x * x;
		double yy = y * y;
		double zz = z * z;
		double xy = x * y;
		double xz = x * z;
		double yz = y * z;

		double s = ww - xx - yy - zz;

		// Entries not set stay 0; tabTmp[15] is 1 so the product keeps this matrix's last row.
		double tabTmp[] = new double[16];
		tabTmp[15] = 1;
		tabTmp[0] = 2.0f * xx + s;
		tabTmp[4] = 2.0f * (xy + wz);
		tabTmp[8] = 2.0f * (xz - wy);
		tabTmp[1] = 2.0f * (xy - wz);
		tabTmp[5] = 2.0f * yy + s;
		tabTmp[9] = 2.0f * (yz + wx);
		tabTmp[2] = 2.0f * (xz + wy);
		tabTmp[6] = 2.0f * (yz - wx);
		tabTmp[10] = 2.0f * zz + s;

		preMultiply(tabTmp);
	}

	/**
	 * Pre-multiply. Computes T.M . M is the current matrix, and T the specified
	 * matrix.
	 * 
	 * @param tab
	 *            a 4*4 matrice.
	 */
	private void preMultiply(double[] tab)
	{
		double[] tmp = new double[16]; // temp matrix

		for (int j = 0; j < 4; j++)
		{
			for (int i = 0; i < 4; i++)
			{
				double f = 0.0f;
				for (int k = 0; k < 4; k++)
				{
					// Computes tab times _tab; the result replaces _tab with a new array, so an
					// array passed to the array constructor no longer tracks this transform.
					f += tab[(i * 4) + k] * this._tab[k * 4 + j];
				}
				tmp[(i * 4) + j] = f;
			}
		}
		this._tab = tmp;
	}

	/**
	 * Post-multiply. Computes M.T . M is the current matrix, and T the
	 * specified matrix.
	 */
	private void postMultiply(double[] tab)
	{

		double[] tmp = new double[16]; // temp matrix

		for (int j = 0; j < 4; j++)
		{
			for (int i = 0; i < 4; i++)
			{
				double f = 0.0f;
				for (int k = 0; k < 4; k++)
				{
					f += _tab[(i * 4) + k] * tab[k * 4 + j];
				}
				tmp[(i * 4) + j] = f;
			}
		}
		this._tab = tmp;
	}

	public static Transformation3D changementRepere(Repere3D repere)
	{
		Transformation3D trans = new Transformation3D();
		// Axis vectors go in the columns and the centre in column 3, mapping local coordinates to
		// the parent frame.
		trans.set(0, 0, repere.get_vx().getX());
		trans.set(1, 0, repere.get_vx().getY());
		trans.set(2, 0, repere.get_vx().getZ());

		trans.set(0, 1, repere.get_vy().getX());
		trans.set(1, 1, repere.get_vy().getY());
		trans.set(2, 1, repere.get_vy().getZ());

		trans.set(0, 2, repere.get_vz().getX());
		trans.set(1, 2, repere.get_vz().getY());
		trans.set(2, 2, repere.get_vz().getZ());

		trans.set(0, 3, repere.get_centre().getX());
		trans.set(1, 3, repere.get_centre().getY());
		trans.set(2, 3, repere.get_centre().getZ());

		return trans;
	}

	public static Transformation3D changementRepereInverse(Repere3D repere)
	{
		Transformation3D trans = new Transformation3D();
		// Normalised axes are stored as rows, the transpose, which inverts the rotation only when
		// the axes are orthogonal.
		IVecteur3D vx = repere.get_vx().calculer_normalisation();
		trans._tab[0] = vx.getX();
		trans._tab[1] = vx.getY();
		trans._tab[2] = vx.getZ();

		IVecteur3D vy = repere.get_vy().calculer_normalisation();
		trans._tab[4] = vy.getX();
		trans._tab[5] = vy.getY();
		trans._tab[6] = vy.getZ();

		IVecteur3D vz = repere.get_vz().calculer_normalisation();
		trans._tab[8] = vz.getX();
		trans._tab[9] = vz.getY();
		trans._tab[10] = vz.getZ();

		Point3D r_origine = repere.get_centre();
		double[] origine = new double[3];
		origine[0] = r_origine.getX();
		origine[1] = r_origine.getY();
		origine[2] = r_origine.getZ();

		// Translation is -R*origin, so the frame's centre maps to (0,0,0).
		trans._tab[3] = -(trans._tab[0] * origine[0] + trans._tab[1] * origine[1] + trans._tab[2] * origine[2]);
		trans._tab[7] = -(trans._tab[4] * origine[0] + trans._tab[5] * origine[1] + trans._tab[6] * origine[2]);
		trans._tab[11] = -(trans._tab[8] * origine[0] + trans._tab[9] * origine[1] + trans._tab[10] * origine[2]);

		trans._tab[12] = 0;
		trans._tab[13] = 0;
		trans._tab[14] = 0;
		trans._tab[15] = 1;

		return trans;
	}

	/**
	 * Transforms a single Point3D object using the transform represented by this
	 * object.
	 * 
	 * @param in
	 *            the Point3D to be transformed.
	 */
	public Point3D transform(Point3D in)
	{
		// The result array has 4 entries, the last being w; it is not divided by w.
		return new Point3D(mult(in.getX(), in.getY(), in.getZ(), true));
	}

	/**
	 * Transforms a vector using the transform represented by this object.
	 * 
	 * @param in
	 *            the Vecteur3D to be transformed.
	 */
	public IVecteur3D transform(IVecteur3D in)
	{
		// Vectors do not receive the translation column, unlike points.
		return new Vecteur3D(mult(in.getX(), in.getY(), in.getZ(), false));
	}

	/**
	 * transforms (v1, v2, v3) using the transform represented by this object; the translation
	 * column (_tab[3], _tab[7], _tab[11], _tab[15]) is added only when withTranslation is true.
	 */
	private double[] mult(double v1, double v2, double v3, boolean withTranslation)
	{
		double[] out = new double[4];

		out[0] = v1 * _tab[0] + v2 * _tab[1] + v3 * _tab[2];
		out[1] = v1 * _tab[4] + v2 * _tab[5] + v3 * _tab[6];
		out[2] = v1 * _tab[8] + v2 * _tab[9] + v3 * _tab[10];
		out[3] = v1 * _tab[12] + v2 * _tab[13] + v3 * _tab[14];
		if (withTranslation)
		{
			out[0] += _tab[3];
			out[1] += _tab[7];
			out[2] += _tab[11];
			out[3] += _tab[15];
		}
		return out;
	}

	/**
	 * Adds a translation to this transform. The translation is added to the
	 * previous value. This function does not affect scale or rotation
	 * components of the transform.
	 */
	public void translate(double tX, double tY, double tZ)
	{
		_tab[3] += tX;
		_tab[7] += tY;
		_tab[11] += tZ;
	}

	/**
	 * Adds a translation to this transform. The translation is added to the
	 * previous value. This function does not affect scale or rotation
	 * components of the transform.
	 */
	public void translate(Point3D trans)
	{
		_tab[3] += trans.getX();
		_tab[7] += trans.getY();
		_tab[11] += trans.getZ();
	}

	/**
	 * Sets the translational component of this transform to the specified x, y,
	 * z values and leaves the rotational and scale components unchanged.
	 */
	public void setTranslation(double tX, double tY, double tZ)
	{
		_tab[3] = tX;
		_tab[7] = tY;
		_tab[11] = tZ;
	}

	/**
	 * Gets the translational component of this transform and places
	 * into result.
	 */
	public Point3D getTranslation(Point3D result)
	{
		result.set(_tab[3], _tab[7], _tab[11]);
		return result;
	}

	/**
	 * Sets the value of this transform to a copy of the transform parameter.
	 * 
	 * @param src
	 *            the transform to be copied.
	 */
	public void setEqualTo(Transformation3D src)
	{
		// Copies into the existing array, whose length must be at least that of src.
		System.arraycopy(src._tab, 0, this._tab, 0, src._tab.length);
	}

	/**
	 * Réinitialise la matrice en une transformation qui échange les axes X et
	 * Y.
	 */
	public void setInverseAxeXY()
	{
		// Swaps X and Y by exchanging the first two rows of identity.
		identity();
		_tab[0] = 0;
		_tab[1] = 1;
		_tab[4] = 1;
		_tab[5] = 0;
	}
}
