/*
 * Instrumented alarm that times itself: start() records the current time and getDuration() returns
 * the milliseconds elapsed since then.
 */
package fr.callarex.configurationdecontroleextend;

import fr.callarex.configurationdecontrole.AlarmeInstrumented;

public class AlarmeInstrumentedEx extends AlarmeInstrumented
{
	static int staticOcc=0;

	public final static int ALARME_OFF = 1;
	public final static int ALARME_ON = 2;

	private long timeStart;
	
	public AlarmeInstrumentedEx()
	{
		staticOcc++;
	}

	public void start()
	{
		timeStart = System.currentTimeMillis();
	}
	
	/**
	 * If start() was never called, timeStart is 0 and the duration equals the current epoch time
	 * in milliseconds, which exceeds any display or sound duration.
	 */
	public double getDuration()
	{
		long t1 = System.currentTimeMillis();
		double duree = (double)(t1-timeStart);
		
		return duree;
	}
}
