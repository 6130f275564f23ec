/*
 * Interval event adding nanosecond counters (execution count, cumulative time, last duration) to
 * MonitorDebugEvent; both constructors delegate to the parent unchanged.
 */
package fr.m2m.lib.tools.monitordebug;

public class MonitorDebugEventInterval extends MonitorDebugEvent {
	/**
	 * Nombre d'excution 
	 */
	public long nanoTimeCount;
	/**
	 * Execution cumul 
	 */
	public long nanoTimeCumul;
	/**
	 * Execution lastNS 
	 */
	public long nanoTimeLast;
	
	protected void checkTime() {
	}

	public MonitorDebugEventInterval(MonitorDebug debug) {
		super(debug);
	}

	public MonitorDebugEventInterval(MonitorDebug debug, MonitorAction act, String txt, MonitorDebugEvent refStart) {
		super(debug, act, txt, refStart);
	}
}
