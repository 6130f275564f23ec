package fr.m2m.lib.electronicmanager;

import java.io.Serializable;

/**
 * Type of a trigger, given by the index of the type in the trigger flow manager (0 to
 * getTypeLength()-1, -1 when not set). A manager fills a given instance through
 * setIndexTypeTrigger, so one instance can be reused.
 */
public class TriggerType implements ITriggerType, Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;

	private int indexTypeTrigger;

	public TriggerType(int indexTypeTrigger)
	{
		this.indexTypeTrigger = indexTypeTrigger;
	}

	@Override
	public int getIndexTypeTrigger()
	{
		return indexTypeTrigger;
	}

	/**
	 * @return this instance, so a manager can set and return it in one statement
	 */
	public TriggerType setIndexTypeTrigger(int indexTypeTrigger)
	{
		this.indexTypeTrigger = indexTypeTrigger;
		return this;
	}

	@Override
	public TriggerType clone()
	{
		return new TriggerType(indexTypeTrigger);
	}
}
