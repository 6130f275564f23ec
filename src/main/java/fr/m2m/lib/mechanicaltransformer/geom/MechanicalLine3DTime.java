package fr.m2m.lib.mechanicaltransformer.geom;

import fr.m2m.lib.mechanicaltransformer.declare.IMechanicalPropertys;
import fr.m2m.lib.mechanicaltransformer.declare.IVirtualReferentialProperty;
import fr.m2m.lib.mechanicaltransformer.dimension.declare.IInterval3DM2M;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalLine3DTime;
import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalPoint3DTime;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

/**
 * Implementation of geometry line in 3D time.
 *
 *
 */
public class MechanicalLine3DTime extends MechanicalStatus3DTime implements IMechanicalLine3DTime
{
	
	/** Position start.*/
	public final MechanicalPoint3DTime	posStart		= new MechanicalPoint3DTime(status);
	/** Position end.*/
	public final MechanicalPoint3DTime	posEnd			= new MechanicalPoint3DTime(status);
	
	/**
	 * Constructor parameterless.
	 */
	public MechanicalLine3DTime()
	{
		// The fresh status is passed up before the field initializers run, so posStart and posEnd
		// share this one status object with the line.
		super(new MechanicalStatus());
	}

	/**
	 * Constructor by parameters.
	 *
	 * @param initialized status of initialization
	 * @param enable status of enable member
	 */
	public MechanicalLine3DTime(boolean initialized, boolean enable)
	{
		// Delegates first so the shared status exists before its flags are set.
		this();
		status.initialized = initialized;
		status.enable = enable;

	}

	/**
	 * Sets the axes equal to other information.
	 *
	 * @param refx The other information
	 * @return the instance itself
	 */
	@Override
	public IMechanicalLine3DTime setEqualTo(IMechanicalPropertys refx)
	{
		axeVx.setEqualTo(refx.getListAxis()[IVirtualReferentialProperty.TypeDim.DimX.ordinal()]);
		axeVy.setEqualTo(refx.getListAxis()[IVirtualReferentialProperty.TypeDim.DimY.ordinal()]);
		axeVz.setEqualTo(refx.getListAxis()[IVirtualReferentialProperty.TypeDim.DimZ.ordinal()]);
		axeVt.setEqualTo(refx.getListAxis()[IVirtualReferentialProperty.TypeDim.DimT.ordinal()]);
		return this;
	}

	/**
	 * Sets the equal to other line.
	 *
	 * @param refx The other information
	 * @return the instance itself
	 */
	@Override
	public IMechanicalLine3DTime setEqualTo(IMechanicalLine3DTime refx)
	{
		// Copying into the shared status also updates the status seen by posStart and posEnd.
		this.status.setEqualTo(refx.getStatus());
		// set copies the status of each point into the shared one; setEqualTo then overwrites it
		// with the other line's status.
		posEnd.setEqualTo(refx.getPosEnd());
		posStart.setEqualTo(refx.getPosStart());
		axeVx.setEqualTo(refx.getAxeVx());
		axeVy.setEqualTo(refx.getAxeVy());
		axeVz.setEqualTo(refx.getAxeVz());
		axeVt.setEqualTo(refx.getAxeVt());
		return this;
	}
	
	/**
	 * Sets the equal to a 3D interval.
	 * @param it3d The other information
	 * @return the instance itself
	 */
	@Override
	public IMechanicalLine3DTime setEqualTo(IInterval3DM2M it3d)
	{
		// Only x, y and z are copied from the interval; t and the Vt axis keep their previous
		// values.
		status.enable=true;
		status.initialized = true;
		axeVx.setId(it3d.getNameDims(0));
		axeVy.setId(it3d.getNameDims(1));
		axeVz.setId(it3d.getNameDims(2));
		// Interval bounds are narrowed to float, so large or very precise values can lose digits.
		this.posStart.x = (float)it3d.getMins(0);
		this.posStart.y = (float)it3d.getMins(1);
		this.posStart.z = (float)it3d.getMins(2);
		this.posEnd.x = (float)it3d.getMaxs(0);
		this.posEnd.y = (float)it3d.getMaxs(1);
		this.posEnd.z = (float)it3d.getMaxs(2);
		return this;
	}

	/**
	 * Clone instance.
	 *
	 * @return the instance of the created clone
	 */
	@Override
	public IMechanicalLine3DTime clone()
	{
		// The clone gets its own status object, not the one of this line.
		return new MechanicalLine3DTime().setEqualTo(this);
	}

	
	
	
	
	/**
	 * Read position end.
	 *
	 * @return the position end
	 */
	@Override
	public IMechanicalPoint3DTime getPosEnd()
	{
		return posEnd;
	}

	/**
	 * Read position Start.
	 *
	 * @return the position Start
	 */
	@Override
	public IMechanicalPoint3DTime getPosStart()
	{
		return posStart;
	}

	/**
	 * Read delta.
	 *
	 * @return the delta
	 */
	@Override
	public IMechanicalPoint3DTime getDelta()
	{
		// The result has its own status, copied from the line, so changing it does not touch the
		// line.
		MechanicalPoint3DTime p3d = new MechanicalPoint3DTime();

		p3d.x = posEnd.x - this.posStart.x;
		p3d.y = posEnd.y - this.posStart.y;
		p3d.z = posEnd.z - this.posStart.z;
		// Example: start (1,2,3,0) and end (4,6,3,5) give delta (3,4,0,5).
		p3d.t = posEnd.t - this.posStart.t;

		p3d.status.setEqualTo(this.status);
		return p3d;
	}

	/**
	 * Inject line.
	 *
	 * @param ptStart the position start
	 * @param ptEnd the position end
	 */
	@Override
	public void setLine(IMechanicalPoint3DTime ptStart, IMechanicalPoint3DTime ptEnd)
	{
		// Each set overwrites the shared status, so the line ends enabled and initialized only if
		// both points are.
		posEnd.set(ptEnd);
		posStart.set(ptStart);
		this.status.setEqualTo(ptEnd.getStatus(), ptStart.getStatus());
	}

	/**
	 * Translate.
	 *
	 * @param refx the p3d
	 */
	@Override
	public void transalte(IMechanicalPoint3DTime refx)
	{
		// Each point checks initialization first, so an uninitialized line or offset throws before
		// anything moves; a disabled offset moves nothing.
		posStart.transalte(refx);
		posEnd.transalte(refx);
	}

	/**
	 * Inverse value vx <-> vy in coordinates (x,y).
	 */
	@Override
	public void inverseValueVxVy()
	{
		float t = posEnd.x;
		posEnd.x = posEnd.y;
		posEnd.y = t;
		t = posStart.x;
		posStart.x = posStart.y;
		posStart.y = t;
	}

	/**
	 * Rotate value of point by vector VXY.
	 *
	 * @param sinRotate the sin rotate
	 * @param cosRotate the cos rotate
	 */
	@Override
	public void rotateValueVxVy(float sinRotate, float cosRotate)
	{
		posEnd.rotateValueVxVy(sinRotate, cosRotate);
		posStart.rotateValueVxVy(sinRotate, cosRotate);
		// After rotation the axes are reordered so start keeps the smaller x and y; z and t are
		// left as rotated.
		if (posEnd.x < posStart.x)
		{
			float t = posEnd.x;
			posEnd.x = posStart.x;
			posStart.x = t;
		}
		if (posEnd.y < posStart.y)
		{
			float t = posEnd.y;
			posEnd.y = posStart.y;
			posStart.y = t;
		}
	}

	/**
	 * Debug information.
	 *
	 * @param bug the bug
	 * @param prefixByLines the prefix by lines
	 */
	public void info(MonitorDebug bug, String[] prefixByLines)
	{
		// A null or short prefix array is replaced by placeholders so the four lookups below
		// cannot go out of bounds.
		if ((prefixByLines == null) || (prefixByLines.length < 4))
			prefixByLines = new String[] { "<0>", "<1>", "<2>", "<3>" };

		MechanicalIntervalFD.info(bug, prefixByLines[0], axeVx, "X", posStart.x, posEnd.x);
		MechanicalIntervalFD.info(bug, prefixByLines[1], axeVy, "Y", posStart.y, posEnd.y);
		MechanicalIntervalFD.info(bug, prefixByLines[2], axeVz, "Z", posStart.z, posEnd.z);
		MechanicalIntervalFD.info(bug, prefixByLines[3], axeVt, "T", posStart.t, posEnd.t);
	}
	
	
	
	


}
