package fr.m2m.lib.mechanicaltransformer.geom;

import fr.m2m.lib.mechanicaltransformer.declare.IMechanicalPropertys;
import fr.m2m.lib.mechanicaltransformer.declare.IVirtualReferentialProperty;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalPoint3D;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

/**
 * Implementation of geometry point in 3D geometry.
 *
 *
 */
public class MechanicalPoint3D extends MechanicalStatus3D implements IMechanicalPoint3D
{
	
	/** Position x on axis Vx */
	public float x;
	/** Position y on axis Vy */
	public float y;
	/** Position z on axis Vz */
	public float z;
	
	/**
	 * Constructor by MechanicalStatus.
	 *
	 * @param status the reference on link validate
	 */
	protected MechanicalPoint3D(MechanicalStatus status)
	{
		// Lets a container pass its own status so this point shares it instead of owning a
		// separate one.
		super(status);
	}
	

	/**
	 * Constructor parameterless.
	 */
	public MechanicalPoint3D()
	{
		super(new MechanicalStatus());

	}

	/**
	 * Constructor with some parameters.
	 *
	 * @param initialized status of initialization
	 * @param enable status of enable member
	 */
	public MechanicalPoint3D(boolean initialized, boolean enable)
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
	 */
	public MechanicalPoint3D(float x, float y, float z)
	{
		super(new MechanicalStatus());
		status.initialized = true;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	
	
	/**
	 * Sets the equal to.
	 *
	 * @param refx the other information
	 * @return the instance itself
	 */
	@Override
	public IMechanicalPoint3D setEqualTo(IMechanicalPropertys refx)
	{
		axeVx.setEqualTo(refx.getListAxis()[IVirtualReferentialProperty.TypeDim.DimX.ordinal()]);
		axeVy.setEqualTo(refx.getListAxis()[IVirtualReferentialProperty.TypeDim.DimY.ordinal()]);
		axeVz.setEqualTo(refx.getListAxis()[IVirtualReferentialProperty.TypeDim.DimZ.ordinal()]);
		return this;
	}

	/**
	 * Clone instance.
	 *
	 * @return the instance interface A {@link IMechanicalPoint3D} allowing to have the clone
	 */
	@Override
	public IMechanicalPoint3D clone()
	{
		// Copies coordinates, status and axes into a point with a new status object.
		return new MechanicalPoint3D().setEqualTo(this);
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
	 * Sets the specific value in array.
	 *
	 * @param indexDim the index dim
	 * @param v the value
	 */
	@Override
	public void set(int indexDim, float v)
	{
		// Only indexes 0 to 2 are valid; any other throws, and the initialized flag is set only
		// after a valid write.
		if (indexDim == 0)
			this.x = v;
		else if (indexDim == 1)
			this.y = v;
		else if (indexDim == 2)
			this.z = v;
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
	 * @return the instance itself
	 */
	@Override
	public IMechanicalPoint3D set(float x, float y, float z)
	{
		status.initialized = true;
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	/**
	 * Sets the position.
	 *
	 * @param enable the enable
	 * @param x the x
	 * @param y the y
	 * @param z the z
	 * @return the instance itself
	 */
	@Override
	public IMechanicalPoint3D set(boolean enable, float x, float y, float z)
	{
		status.enable = enable;
		status.initialized = true;
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	/**
	 * Sets the point by other information.
	 *
	 * @param refx the other information
	 * @return the instance itself
	 */
	@Override
	public IMechanicalPoint3D set(IMechanicalPoint3D refx)
	{
		// Unlike setEqualTo, this copies coordinates and status but leaves the axes unchanged.
		this.x = refx.getX();
		this.y = refx.getY();
		this.z = refx.getZ();
		this.status.setEqualTo(refx.getStatus());
		return this;
	}

	/**
	 * Translate the point by other information.
	 *
	 * @param refx the other information
	 */
	@Override
	public void transalte(IMechanicalPoint3D refx)
	{
		// Both points must be initialized or this throws; a disabled offset is ignored without
		// error.
		status.checkInitialization();
		refx.getStatus().checkInitialization();
		if (refx.getStatus().isEnable())
		{
			this.x += refx.getX();
			this.y += refx.getY();
			this.z += refx.getZ();
		}
	}

	
	/**
	 * Sets the equal to.
	 *
	 * @param refx the other information
	 * @return the instance itself
	 */
	@Override
	public MechanicalPoint3D setEqualTo(IMechanicalPoint3D refx)
	{
		this.x = refx.getX();
		this.y = refx.getY();
		this.z = refx.getZ();
		this.status.setEqualTo(refx.getStatus());
		axeVx.setEqualTo(refx.getAxeVx());
		axeVy.setEqualTo(refx.getAxeVy());
		axeVz.setEqualTo(refx.getAxeVz());
		return this;
	}

	/**
	 * Scaling of relative position of point by multiplication.
	 *
	 * @param scaleFactor factor
	 * @return the instance itself
	 */
	@Override
	public IMechanicalPoint3D scale(float scaleFactor)
	{
		// Throws when the point is not initialized. Example: (1,-2,3) scaled by 2 gives (2,-4,6).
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

		throw new IndexOutOfBoundsException("index : " + indexDim);
	}

	/**
	 * Read the value resulting from the difference of the previous one elements.
	 *
	 * @param refx Cartesian variable
	 * @return the delta
	 */
	@Override
	public IMechanicalPoint3D getDelta(IMechanicalPoint3D refx)
	{
		MechanicalPoint3D delta = new MechanicalPoint3D();

		// Example: (5,5,5) minus (2,3,7) gives (3,2,-2). The result is enabled and initialized
		// only if both inputs are.
		delta.x = this.x - refx.getX();
		delta.y = this.y - refx.getY();
		delta.z = this.z - refx.getZ();

		delta.status.setEqualTo(this.status, refx.getStatus());
		return delta;
	}

	/**
	 * Read the value resulting of a absolute (the positive value of element).
	 *
	 * @return the abs
	 */
	@Override
	public IMechanicalPoint3D getAbs()
	{
		// The result status is a copy, so the original is not modified.
		MechanicalPoint3D p3d = new MechanicalPoint3D();

		p3d.x = Math.abs(this.x);
		p3d.y = Math.abs(this.y);
		p3d.z = Math.abs(this.z);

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
	 * Mirror value of elements.
	 * The value on the chosen axis is mirrored between min and max.
	 *
	 * @param indexDim index from the Dim axis
	 * @param min value min of elements
	 * @param max value max of elements
	 * @return the instance itself
	 */
	@Override
	public MechanicalPoint3D mirrorValueVv(int indexDim, float min, float max)
	{
		// Reflects inside [min,max]; example: x=2, min=0, max=10 gives 8. Values outside the range
		// land outside on the other side.
		if (indexDim == 0)
			x = max - (x - min);
		else if (indexDim == 1)
			y = max - (y - min);
		else if (indexDim == 2)
			z = max - (z - min);
		else
			throw new IndexOutOfBoundsException("index : " + indexDim);
		return this;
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
		// The old x is kept so the y formula uses the unrotated value.
		float xx = x;
		float yy = y;

		x = (xx * cosRotate) - (yy * sinRotate);
		y = (xx * sinRotate) + (yy * cosRotate);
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
		// Only a short array is replaced; a null array throws here.
		if (prefixByLines.length < 3)
			prefixByLines = new String[] { "<0>", "<1>", "<2>" };

		MechanicalPointFD.info(debug, prefixByLines[0], axeVx, prefixByDim + "X:", this.x);
		MechanicalPointFD.info(debug, prefixByLines[1], axeVy, prefixByDim + "Y:", this.y);
		MechanicalPointFD.info(debug, prefixByLines[2], axeVz, prefixByDim + "Z:", this.z);
	}

}
