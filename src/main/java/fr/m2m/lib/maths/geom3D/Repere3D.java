package fr.m2m.lib.maths.geom3D;

import fr.m2m.lib.maths.geom3D.declare.IVecteur3D;

/**
 * Classe contenant un repère 3D.
 */
public class Repere3D
{
	/**
	 * Holds the origin and three axis vectors; nothing here checks that the axes are unit length
	 * or mutually orthogonal, see estOrthoNorme.
	 */
	private Point3D		_centre;
	private IVecteur3D	_vx;
	private IVecteur3D	_vy;
	private IVecteur3D	_vz;

	public Repere3D(Point3D centre, IVecteur3D vx, IVecteur3D vy, IVecteur3D vz)
	{
		_centre = centre;
		_vx = vx;
		_vy = vy;
		_vz = vz;
	}

	/**
	 * Shallow copy: the new frame shares the same point and vector objects, so an in-place change
	 * such as transformer on either frame also changes the other's axes. Use copie for independent
	 * axes.
	 */
	public Repere3D(Repere3D rep)
	{
		_centre = rep._centre;
		_vx = rep._vx;
		_vy = rep._vy;
		_vz = rep._vz;
	}

	public Repere3D(double ox, double oy, double oz, double vx_x, double vx_y, double vx_z, double vy_x, double vy_y,
			double vy_z, double vz_x, double vz_y, double vz_z)
	{
		_centre = new Point3D(ox, oy, oz);
		_vx = new Vecteur3D(vx_x, vx_y, vx_z);
		_vy = new Vecteur3D(vy_x, vy_y, vy_z);
		_vz = new Vecteur3D(vz_x, vz_y, vz_z);
	}

	public static Repere3D absolu()
	{
		return new Repere3D(Point3D.origine(), Vecteur3D.Ox(), Vecteur3D.Oy(), Vecteur3D.Oz());
	}

	public Repere3D calculer_translation(IVecteur3D translation)
	{
		return new Repere3D(_centre.calculer_translation(translation), _vx, _vy, _vz);
	}

	/**
	 * Builds a frame whose Z axis is the given normal, with X = (0,1,0) x normale and Y = normale
	 * x X. If the normal is parallel to (0,1,0) the cross product is zero and X and Y are
	 * degenerate. Axes are not normalised here.
	 */
	public static Repere3D calculer_repere(Point3D position, IVecteur3D normale)
	{
		IVecteur3D Oy = new Vecteur3D(0, 1, 0);
		IVecteur3D Ox = Oy.produit_vectoriel(normale);

		Oy = normale.produit_vectoriel(Ox);

		return new Repere3D(position, Ox, Oy, normale);
	}

	/**
	 * Convertit un repère en un tableau de double.
	 * 
	 * @param repere
	 *            Repère à convertir.
	 * 
	 * @return Tableau représentant le repère.
	 */
	public static double[] toArray(Repere3D repere)
	{
		// Layout is origin, then vx, vy, vz, each as x, y, z: 12 values, read back in the same
		// order by fromArray.
		return new double[] { repere._centre.getX(), repere._centre.getY(), repere._centre.getZ(), repere._vx.getX(),
				repere._vx.getY(), repere._vx.getZ(), repere._vy.getX(), repere._vy.getY(), repere._vy.getZ(),
				repere._vz.getX(), repere._vz.getY(), repere._vz.getZ() };
	}

	/**
	 * Convertit un tableau de double en un repère.
	 * 
	 * @param repere
	 *            Tableau à convertir.
	 *
	 * @return Repère correspondant.
	 */
	public static Repere3D fromArray(double[] repere)
	{
		// Expects at least 12 values in the order written by toArray; a shorter array throws
		// ArrayIndexOutOfBoundsException.
		return new Repere3D(new Point3D(repere[0], repere[1], repere[2]), new Vecteur3D(repere[3], repere[4],
				repere[5]), new Vecteur3D(repere[6], repere[7], repere[8]), new Vecteur3D(repere[9], repere[10],
				repere[11]));
	}

	public boolean equals(Object obj)
	{
		if (obj instanceof Repere3D)
		{
			Repere3D rep = (Repere3D) obj;

			return _centre.equals(rep._centre) && _vx.equals(rep._vx) && _vy.equals(rep._vy) && _vz.equals(rep._vz);
		}
		return false;
	}

	public int hashCode()
	{
		return _centre.hashCode() + 31 * (_vx.hashCode() + 31 * (_vy.hashCode() + 31 * _vz.hashCode()));
	}

	/**
	 * @return the _centre
	 */
	public Point3D get_centre()
	{
		return _centre;
	}

	/**
	 * @return the _vx
	 */
	public IVecteur3D get_vx()
	{
		return _vx;
	}

	/**
	 * @return the _vy
	 */
	public IVecteur3D get_vy()
	{
		return _vy;
	}

	/**
	 * @return the _vz
	 */
	public IVecteur3D get_vz()
	{
		return _vz;
	}

	/**
	 * @param _centre
	 *            the _centre to set
	 */
	public void set_centre(Point3D _centre)
	{
		this._centre = _centre;
	}

	/**
	 * @param _vx
	 *            the _vx to set
	 */
	public void set_vx(IVecteur3D _vx)
	{
		this._vx = _vx;
	}

	/**
	 * @param _vy
	 *            the _vy to set
	 */
	public void set_vy(IVecteur3D _vy)
	{
		this._vy = _vy;
	}

	/**
	 * @param _vz
	 *            the _vz to set
	 */
	public void set_vz(IVecteur3D _vz)
	{
		this._vz = _vz;
	}

	public void transformer(double matrice[][])
	{
		// The centre is treated as a homogeneous point with w = 1, so column 3 of the matrix (the
		// translation) applies to it; only rows 0 to 2 are used.
		double pt_x = _centre.getX();
		double pt_y = _centre.getY();
		double pt_z = _centre.getZ();
		double pt_t = 1f;

		// X
		double newX = matrice[0][0] * pt_x + matrice[0][1] * pt_y + matrice[0][2] * pt_z + matrice[0][3] * pt_t;

		// Y
		double newY = matrice[1][0] * pt_x + matrice[1][1] * pt_y + matrice[1][2] * pt_z + matrice[1][3] * pt_t;

		// Z
		double newZ = matrice[2][0] * pt_x + matrice[2][1] * pt_y + matrice[2][2] * pt_z + matrice[2][3] * pt_t;

		_centre = new Point3D(newX, newY, newZ);

		// Axes are transformed in place and rescaled to length 1 afterwards, so any scaling in the
		// matrix is removed from them, and frames sharing these vector objects see the change.
		_vx.transformer(matrice);
		_vx.setLongueur(1);

		_vy.transformer(matrice);
		_vy.setLongueur(1);

		_vz.transformer(matrice);
		_vz.setLongueur(1);
	}

	/**
	 * Combines the axes weighted by the point's coordinates and adds the centre, i.e. the point's coordinates are read
	 * as if expressed along the axes. For a unit frame centred at (1,0,0), point (2,3,4) gives
	 * (3,3,4).
	 */
	public Point3D transformer(Point3D point)
	{
		IVecteur3D v = new Vecteur3D(point);

		return new Point3D(_centre.getX() + v.getX() * _vx.getX() + v.getY() * _vy.getX() + v.getZ() * _vz.getX(),
				_centre.getY() + v.getX() * _vx.getY() + v.getY() * _vy.getY() + v.getZ() * _vz.getY(),
				_centre.getZ() + v.getX() * _vx.getZ() + v.getY() * _vy.getZ() + v.getZ() * _vz.getZ());
	}

	/**
	 * Axes are copied but the centre object is shared with this frame.
	 */
	public Repere3D copie()
	{
		return new Repere3D(_centre, _vx.copie(), _vy.copie(), _vz.copie());
	}

	/**
	 * Applique une rotation sur le repère, selon l'axe local Ox.
	 * 
	 * @param angle
	 *            Angle de la rotation.
	 */
	public void rotation_locale_Ox(double angle)
	{
		// Oy and Oz turn about this frame's own _vx, which stays as it is.
		_vy = _vy.calculer_rotation(_vx, angle);
		_vz = _vz.calculer_rotation(_vx, angle);
	}

	/**
	 * Applique une rotation sur le repère, selon l'axe local Oy.
	 * 
	 * @param angle
	 *            Angle de la rotation.
	 */
	public void rotation_locale_Oy(double angle)
	{
		// Ox and Oz turn about this frame's own _vy, which stays as it is.
		_vx = _vx.calculer_rotation(_vy, angle);
		_vz = _vz.calculer_rotation(_vy, angle);
	}

	/**
	 * Teste si le repère est orthonormé.
	 * 
	 * @return <b>true</b> si le repère est orthonormé.
	 */
	public boolean estOrthoNorme()
	{
		// Compares lengths to 1 and pairwise dot products to 0 within 1e-5; handedness is not
		// checked.
		return Math.abs(_vx.longueur() - 1.0f) < 0.00001
				&& Math.abs(_vy.longueur() - 1.0f) < 0.00001
				&& Math.abs(_vz.longueur() - 1.0f) < 0.00001
				&& Math.abs(_vx.produit_scalaire(_vy)) < 0.00001
				&& Math.abs(_vx.produit_scalaire(_vz)) < 0.00001
				&& Math.abs(_vy.produit_scalaire(_vz)) < 0.00001;
	}
}
