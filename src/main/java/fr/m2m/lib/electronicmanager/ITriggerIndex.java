package fr.m2m.lib.electronicmanager;

public interface ITriggerIndex
{
	/**
	 * Value to compare against getIndexTrigger when no valid index is set.
	 */
	public static final int Undefined = -1;
	
	/**
	 * get the index trigger (here a index Shot Build absolute programming)
	 * @return
	 * <li>if negative index is not valid
	 * <li>if position zero index is first programming
	 * <li>if positive index is the absolute indexing programming Shot Build
	 */
	public int getIndexTrigger();
	/**
	 * trigger type
	 */
	public ITriggerType getTriggerType();

}
