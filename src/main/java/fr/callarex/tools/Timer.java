/*
 * Rate-limits an action: NextTime returns true on the first call, then only after more than the
 * interval has passed since the last true result.
 */
package fr.callarex.tools;

/**
 * classe de generation de TS (time stamps)
 */
public class Timer {

	long	lastTime;	// Milliseconds
	long	interval;	// Milliseconds

	public Timer(double intervalInSeconde) {
		interval=(long)(intervalInSeconde*1000);

	}

	public boolean NextTime(){
		long t = System.currentTimeMillis();
		// A lastTime of 0 means it has never fired. With a 0.5 s interval and a first call at t,
		// the next true is the first call after t+500 ms.
		if (lastTime==0){
			lastTime=t;
			return true;
		}
		if (lastTime + interval < t)
		{
			lastTime=t;
			return true;
		}
		else return false;

	}

	public boolean NextTime(double intervalInSeconde) {
		long t = System.currentTimeMillis();
		if (lastTime==0){
			lastTime=t;
			return true;
		}
		if (lastTime + (intervalInSeconde*1000) < t)
		{
			lastTime=t;
			return true;
		}
		else return false;

	}
}
