/*
 * Abstract base for trigger-flow managers that resolve trigger types by index: subclasses report
 * how many types exist and return a type either directly or applied to a given trigger.
 */
package fr.m2m.lib.electronicmanager;

import java.io.Serializable;

public abstract class ManagerTriggerFlowV1 implements IManagerTriggerFlowV1
{
	public final static transient int INDEX_TRIGGER_UNDEFINED = -1;
	
	public abstract int getTypeLength();

	public abstract TriggerType getTypeDirect(int indexType);
	
	@Override
	public abstract TriggerType getType(TriggerType trigger, int indexTrigger);
	
	/**
	 * The base version always throws, so a caller needs a subclass that overrides it.
	 */
	public Serializable getSerializable()
	{
		throw new RuntimeException("not implemented");
	}

	
	/**
	 * Minimal manager with exactly one trigger type, at index 0; any other direct index throws.
	 */
	public static class TempManagerTriggerFlow extends ManagerTriggerFlowV1
	{
		@Override
		public int getTypeLength()
		{
			return 1;
		}

		@Override
		public TriggerType getType(TriggerType trigger, int indexTrigger)
		{
			return trigger.setIndexTypeTrigger(0);
		}

		@Override
		public TriggerType getTypeDirect(int indexType)
		{
			if(indexType==0)
			{
				return new TriggerType(indexType);
			}
			throw new ArrayIndexOutOfBoundsException(indexType);
		}
	}
}
