package fr.m2m.lib.mechanicaltransformer.geom;

import fr.m2m.lib.maths.geom3D.declare.IVecteur3D;
import fr.m2m.lib.mechanicaltransformer.declare.IMechanicalPropertys;
import fr.m2m.lib.mechanicaltransformer.declare.IVirtualReferentialProperty;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalPoint3DTime;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

/**
 * Implementation of geometry point in mechanique time (4D)
 *
 *
 */
public class MechanicalPoint3DTime extends MechanicalStatus3DTime implements IMechanicalPoint3DTime
{
	
	/** Position x on axis Vx */
	public float x;
	/** Position y on axis Vy */
	public float y;
	/** Position z on axis Vz */
	public float z;
	/** Position t on axis VT in time position */
	public float t;
	
	/**
	 * Constructor by MechanicalStatus.
	 *
	 * @param status the reference on link validate
	 */
	protected MechanicalPoint3DTime(MechanicalStatus status)
	{
		// Lets a container such as a line pass its own status so the points share it.
		super(status);
	}


	/**
	 * Constructor parameterless.
	 */
	public MechanicalPoint3DTime()
	{
		super(new MechanicalStatus());

	}

	/**
	 * Constructor with some parameters.
	 *
	 * @param initialized status of initialization
	 * @param enable status of enable member
	 */
	public MechanicalPoint3DTime(boolean initialized, boolean enable)
	{
		super(new MechanicalStatus());
		status.initialized = initialized;
		status.enable = enable;
	}

	/**
	 * Constructor by position.
	 *
	 * @param x position x
	 * @param y position y
	 * @param z position z
	 * @param t position T
	 */
	public MechanicalPoint3DTime(float x, float y, float z, float t)
	{
		super(new MechanicalStatus());
		status.initialized = true;
		this.x = x;
		this.y = y;
		this.z = z;
		this.t = t;
	}

	

	
	
	/**
	 * Sets the equal to.
	 *
	 * @param refx the other information
	 * @return the instance itself
	 */
	@Override
	public IMechanicalPoint3DTime setEqualTo(IMechanicalPropertys refx)
	{
		axeVx.setEqualTo(refx.getListAxis()[IVirtualReferentialProperty.TypeDim.DimX.ordinal()]);
		axeVy.setEqualTo(refx.getListAxis()[IVirtualReferentialProperty.TypeDim.DimY.ordinal()]);
		axeVz.setEqualTo(refx.getListAxis()[IVirtualReferentialProperty.TypeDim.DimZ.ordinal()]);
		axeVt.setEqualTo(refx.getListAxis()[IVirtualReferentialProperty.TypeDim.DimT.ordinal()]);
		return this;
	}

	/**
	 * Clone instance.
	 *
	 * @return the instance interface A {@link IMechanicalPoint3DTime} allowing to have the clone
	 */
	@Override
	public IMechanicalPoint3DTime clone()
	{
		// Copies coordinates, status and all four axes into a point with a new status object.
		return new MechanicalPoint3DTime().setEqualTo(this);
	}

	
	
	/**
	 * Sets the position x.
	 *
	 * @param v the new position x
	 */
	@Override
	public void setX(float v)
	{
		status.initialized = true;
		this.x = v;
	}

	/**
	 * Sets the position y.
	 *
	 * @param v the new position y
	 */
	@Override
	public void setY(float v)
	{
		status.initialized = true;
		this.y = v;
	}

	/**
	 * Sets the position z.
	 *
	 * @param v the new position z
	 */
	@Override
	public void setZ(float v)
	{
		status.initialized = true;
		this.z = v;
	}

	/**
	 * Sets the position t.
	 *
	 * @param v the new position t
	 */
	@Override
	public void setT(float v)
	{
		status.initialized = true;
		this.t = v;
	}

	/**
	 * Sets the specific value in array.
	 *
	 * @param indexDim the index dim
	 * @param v the value
	 */
	@Override
	public void set(int indexDim, float v)
	{
		// Only indexes 0 to 3 are valid, with 3 for t; the initialized flag is set only after a
		// valid write.
		if (indexDim == 0)
			this.x = v;
		else if (indexDim == 1)
			this.y = v;
		else if (indexDim == 2)
			this.z = v;
		else if (indexDim == 3)
			this.t = v;
		else
			throw new IndexOutOfBoundsException("index : " + indexDim);
		status.initialized = true;
	}

	/**
	 * Sets the position.
	 *
	 * @param x the x
	 * @param y the y
	 * @param z the z
	 * @param t the t
	 * @return the instance itself
	 */
	@Override
	public IMechanicalPoint3DTime set(float x, float y, float z, float t)
	{
		status.initialized = true;
		this.x = x;
		this.y = y;
		this.z = z;
		this.t = t;
		return this;
	}

	/**
	 * Sets the position.
	 *
	 * @param enable the enable
	 * @param x the x
	 * @param y the y
	 * @param z the z
	 * @param t the t
	 * @return the instance itself
	 */
	@Override
	public IMechanicalPoint3DTime set(boolean enable, float x, float y, float z, float t)
	{
		status.enable = enable;
		status.initialized = true;
		this.x = x;
		this.y = y;
		this.z = z;
		this.t = t;
		return this;
	}

	/**
	 * Sets the point by other information.
	 *
	 * @param refx the other information
	 * @return the instance itself
	 */
	@Override
	public IMechanicalPoint3DTime set(IMechanicalPoint3DTime refx)
	{
		// Copies coordinates and status only; the axes are left as they are.
		this.x = refx.getX();
		this.y = refx.getY();

		this.z = refx.getZ();
		this.t = refx.getT();
		this.status.setEqualTo(refx.getStatus());
		return this;
	}

	/**
	 * Translate the point by other information.
	 *
	 * @param refx the other information
	 */
	@Override
	public void transalte(IMechanicalPoint3DTime refx)
	{
		// Both points must be initialized; a disabled offset leaves all four values, t included,
		// unchanged.
		status.checkInitialization();
		refx.getStatus().checkInitialization();
		if (refx.getStatus().isEnable())
		{
			this.x += refx.getX();
			this.y += refx.getY();

			this.z += refx.getZ();
			this.t += refx.getT();
		}
	}

	
	/**
	 * Sets the equal to.
	 *
	 * @param refx the other information
	 * @return the instance itself
	 */
	@Override
	public IMechanicalPoint3DTime setEqualTo(IMechanicalPoint3DTime refx)
	{
		this.x = refx.getX();
		this.y = refx.getY();
		this.z = refx.getZ();
		this.t = refx.getT();
		this.status.setEqualTo(refx.getStatus());
		axeVx.setEqualTo(refx.getAxeVx());
		axeVy.setEqualTo(refx.getAxeVy());
		axeVz.setEqualTo(refx.getAxeVz());
		axeVt.setEqualTo(refx.getAxeVt());
		return this;
	}

	/**
	 * Scaling of relative position of point by multiplication.
	 *
	 * @param scaleFactor factor
	 * @return the instance itself
	 */
	@Override
	public IMechanicalPoint3DTime scale(float scaleFactor)
	{
		// Only x, y and z are scaled; t is left unchanged.
		status.checkInitialization();
		this.x *= scaleFactor;
		this.y *= scaleFactor;

		this.z *= scaleFactor;
		return this;
	}

	
	
	/**
	 * Read position x.
	 *
	 * @return the value interpreted against Vx
	 */
	@Override
	public float getX()
	{
		return x;
	}

	/**
	 * Read position y.
	 *
	 * @return the value interpreted against Vy
	 */
	@Override
	public float getY()
	{
		return y;
	}

	/**
	 * Read position z.
	 *
	 * @return the value interpreted against Vz
	 */
	@Override
	public float getZ()
	{
		return z;
	}

	/**
	 * Read position t.
	 *
	 * @return the value interpreted against VT
	 */
	@Override
	public float getT()
	{
		return t;
	}

	/**
	 * Read the specific value interpreted against specific Vn in array.
	 *
	 * @param indexDim the index dim
	 * @return the value
	 */
	@Override
	public float get(int indexDim)
	{
		if (indexDim == 0)
			return x;
		if (indexDim == 1)
			return y;
		if (indexDim == 2)
			return z;
		if (indexDim == 3)
			return t;

		throw new IndexOutOfBoundsException("index : " + indexDim);
	}

	/**
	 * Read the value resulting from the difference of the previous one elements.
	 *
	 * @param refx Cartesian variable
	 * @return the delta
	 */
	@Override
	public IMechanicalPoint3DTime getDelta(IMechanicalPoint3DTime refx)
	{
		MechanicalPoint3DTime delta = new MechanicalPoint3DTime();

		delta.x = this.x - refx.getX();
		delta.y = this.y - refx.getY();
		delta.z = this.z - refx.getZ();
		delta.t = this.t - refx.getT();

		// The delta is enabled and initialized only if both inputs are.
		delta.status.setEqualTo(this.status, refx.getStatus());
		return delta;
	}
	

	/**
	 * Read the value resulting from the Middle of with the previous one elements.
	 *
	 * @param refx Cartesian variable
	 * @return the result of Middle
	 */
	@Override
	public IMechanicalPoint3DTime getMiddle(IMechanicalPoint3DTime refx)
	{
		MechanicalPoint3DTime delta = new MechanicalPoint3DTime();

		// Example: (0,2,4,6) and (2,4,6,8) give (1,3,5,7).
		delta.x = (this.x + refx.getX())/2.0f;
		delta.y = (this.y + refx.getY())/2.0f;
		delta.z = (this.z + refx.getZ())/2.0f;
		delta.t = (this.t + refx.getT())/2.0f;

		delta.status.setEqualTo(this.status, refx.getStatus());
		return delta;
	}
	
	
	/**
	 * Read the value resulting of a absolute (the positive value of element).
	 *
	 * @return the abs
	 */
	@Override
	public IMechanicalPoint3DTime getAbs()
	{
		MechanicalPoint3DTime p3d = new MechanicalPoint3DTime();

		p3d.x = Math.abs(this.x);
		p3d.y = Math.abs(this.y);
		p3d.z = Math.abs(this.z);
		p3d.t = Math.abs(this.t);

		p3d.status.setEqualTo(this.status);
		return p3d;
	}

	/**
	 * Inverse value vx <-> vy in coordinates (x,y).
	 */
	@Override
	public void inverseValueVxVy()
	{
		float t = x;
		x = y;
		y = t;
	}

	

	/**
	 * Rotate value of point by vector VXY.
	 *
	 * @param sinRotate take the sin of rotate
	 * @param cosRotate take the cos of rotate
	 */
	@Override
	public void rotateValueVxVy(float sinRotate, float cosRotate)
	{
		// The old values are kept so both formulas use the unrotated x and y; t is untouched.
		float xx = x;
		float yy = y;

		x = (xx * cosRotate) - (yy * sinRotate);
		y = (xx * sinRotate) + (yy * cosRotate);
	}

	 /**
     * Calculation of translation.
     *
     * @param translation The translation
     * @return The result of translation
     */
    @Override
    public IMechanicalPoint3DTime calculer_translation(IVecteur3D translation) 
    {
    	// Vector components are narrowed to float and t is carried over; the result gets a fresh
    	// status marked initialized.
    	return  new MechanicalPoint3DTime((float)(getX() + translation.getX()), (float)(getY() + translation.getY()), (float)(getZ() + translation.getZ()), getT());
    }
	
    /**
	 * Debug information.
	 *
	 * @param debug the debug monitor
	 * @param prefixByLines table of prefixe by lines, undefined if length is smaller than 3
	 * @param prefixByDim begin string phase by dim element
	 */
	public void info(MonitorDebug debug, String[] prefixByLines, String prefixByDim)
	{
		// Only x, y and z are printed; t is not shown. A null array throws here.
		if (prefixByLines.length < 3)
			prefixByLines = new String[] { "<0>", "<1>", "<2>" };

		MechanicalPointFD.info(debug, prefixByLines[0], axeVx, prefixByDim + "X:", this.x);
		MechanicalPointFD.info(debug, prefixByLines[1], axeVy, prefixByDim + "Y:", this.y);
		MechanicalPointFD.info(debug, prefixByLines[2], axeVz, prefixByDim + "Z:", this.z);
	}

	

   
}
