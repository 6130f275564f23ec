package fr.m2m.lib.mechanicaltransformer.geom;

import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalStatus;

/**
 * The status of positionning point or positionning axis.
 *
 */
public class MechanicalStatus implements IMechanicalStatus
{
	/**
	 * is initialized.
	 */
	public boolean	initialized			= false;
	/**
	 * is enable.
	 */
	public boolean	enable				= true;
	/**
	 * the value use for fill data.
	 */
	public float		dataDisplayDefault	= 0f;

	
	/**
	 * Constructor parameterless.
	 *
	 */
	public MechanicalStatus()
	{

	}

	/**
	 * Set the instance from the equality of reference with the other.
	 *
	 * @param refx the other
	 * @return the instance itself
	 */
	@Override
	public IMechanicalStatus setEqualTo(IMechanicalStatus refx)
	{
		// Copies all three fields, including the display default.
		this.enable = refx.isEnable();
		this.initialized = refx.isInitialized();
		this.dataDisplayDefault = refx.getDataDisplayDefault();
		return this;
	}

	/**
	 * Set the instance from the logical AND of the status of the two others.
	 *
	 * @param ref1 other 1
	 * @param ref2 other 2
	 * @return the instance itself
	 */
	@Override
	public IMechanicalStatus setEqualTo(IMechanicalStatus ref1, IMechanicalStatus ref2)
	{
		// The two-status form leaves dataDisplayDefault unchanged; both flags are the AND of the
		// two inputs.
		this.enable = ref1.isEnable() & ref2.isEnable();
		this.initialized = ref1.isInitialized() & ref2.isInitialized();
		return this;
	}

	/**
	 * set status.
	 *
	 * @param initialized attribute initialized
	 * @param enable attribute enable
	 */
	@Override
	public void set(boolean initialized, boolean enable)
	{
		this.initialized = initialized;
		this.enable = enable;
	}

	/**
	 * set status initialized.
	 *
	 * @param initialized attribute initialized
	 */
	@Override
	public void setInitialized(boolean initialized)
	{
		this.initialized = initialized;
	}

	/**
	 * set status enable.
	 *
	 * @param enable attribute enable
	 */
	@Override
	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	/**
	 * Read the status isInitialized.
	 *
	 * @return true if initialize false otherwise
	 */
	@Override
	public boolean isInitialized()
	{
		return initialized;
	}

	/**
	 * Read the status isEnable.
	 *
	 * @return true if enable false otherwise
	 */
	@Override
	public boolean isEnable()
	{
		return enable;
	}
	
	
	/**
	 * Not initialized.
	 *
	 * @param txt information
	 */
	protected void notInitialized(String txt)
	{
		// A null text gets no suffix; any other text is appended after " : ", so an empty string
		// gives a trailing " : ".
		if (txt == null)
			txt = "";
		else
			txt = " : " + txt;
		txt = "data is not initialized" + txt;
		throw new RuntimeException(txt);
	}

	/**
	 * Not initialized.
	 */
	protected void notInitialized()
	{
		notInitialized("");
	}

	/**
	 * Check if initialization is made, throws otherwise.
	 */
	@Override
	public void checkInitialization()
	{
		// Throws a RuntimeException when the data is not initialized.
		if (!initialized)
			notInitialized();
	}

	/**
	 * Set a value to fill list.
	 * @param dataDisplayDefault the value to fill list
	 */
	@Override
	public void setDataDisplayDefault(float dataDisplayDefault)
	{
		this.dataDisplayDefault = dataDisplayDefault;
	}

	
	/**
	 * Get the value to fill list.
	 * @return float value
	 */
	@Override
	public float getDataDisplayDefault()
	{
		return dataDisplayDefault;
	}

}
