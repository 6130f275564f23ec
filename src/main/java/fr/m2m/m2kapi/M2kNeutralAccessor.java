package fr.m2m.m2kapi;

/**
 * Class which contains a reference to a M2kDataAccessor.
 * 
 */
public class M2kNeutralAccessor 
{
	/**
	 * Subclasses use this message when a read is attempted before setAccessor.
	 */
	protected final String ACCESSOR_MUST_BE_SET = "an accessor must be set to this object !";

	//reference to the M2KData file accessor
	protected M2kDataAccessor accessor;

	/**
	 * Use to set the file accessor to the M2KData file.
	 * The accessor allows read operations to the M2K data file
	 * @param accessor
	 */
	public void setAccessor(M2kDataAccessor accessor)
	{
		// No null check is made, so setting null returns the object to its "no accessor" state.
		this.accessor = accessor;
	}
}
