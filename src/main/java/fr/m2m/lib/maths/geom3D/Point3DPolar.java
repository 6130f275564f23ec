/*
 * Reuses Point3D's storage for polar coordinates: radius, angle and y sit in the x, y and z slots,
 * with no conversion to Cartesian values.
 */
package fr.m2m.lib.maths.geom3D;

public class Point3DPolar extends Point3D {
	 // Les 3 coordonnées rthêta-y (rZ polaire) du point
	
	public static final int DIMENSION_3D_R = 0;
	public static final int DIMENSION_3D_THETA = 1;
	public static final int DIMENSION_3D_Y_POLAR = 2;
	
	public static Point3DPolar origine()
	{
		return new Point3DPolar(0, 0, 0, 0);
	}

	public Point3DPolar(double oR, double oTheta, double oY)
	{
		super(oR, oTheta, oY);
	}
	
	public Point3DPolar(double oR, double oTheta, double oY, double timeInit)
	{
		super(oR, oTheta, oY, timeInit);
	}
	public Point3DPolar(double[] p)
	{
		super(p);
	}

	public boolean equals(Object obj)
	{
		// Only another Point3DPolar can be equal here; its four coordinates are compared slot by
		// slot, and time is ignored.
		if (obj instanceof Point3DPolar)
		{
			Point3D pt = (Point3D)obj; 
			return ((this==pt) || ((this._coord[0]==pt._coord[0]) && (this._coord[1]==pt._coord[1])  && (this._coord[2]==pt._coord[2]) && (this._coord[3]==pt._coord[3]))); 
		}
		else
			return false;
	}

	/**
	 * Writes in place and leaves w and time untouched.
	 */
	public void setPolar(double rayon, double theta, double yPolar)
	{
		this._coord[0] = rayon;
		this._coord[1] = theta;
		this._coord[2] = yPolar;
	}
	
	public double getR()
	{
		return this._coord[0];
	}
	public double getTheta()
	{
		return this._coord[1];
	}
	public double getYPolar()
	{
		return this._coord[2];
	}
}
