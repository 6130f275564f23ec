package fr.m2m.lib.electronicmanager;

/**
 * Type of a trigger: the index of its type among the types of the trigger flow manager.
 */
public interface ITriggerType
{
	/**
	 * @return the index of the type, negative when it is not set
	 */
	public int getIndexTypeTrigger();
}
