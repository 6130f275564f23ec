package fr.m2m.lib.electronicmanager;

/**
 * management of the trigger or indexing principle
 * 
 *
 */
public interface IManagerTriggerFlowV1
{
	/**
	 * get the trigger type for the given trigger index
	 * @param trigger
	 * @param indexTrigger
	 * @return the trigger type
	 */
	public TriggerType getType(TriggerType trigger, int indexTrigger);

}
