/*
 * Snapshot of one computed window. Its identity fields are copied from the monitor when it is
 * built. Three MeasureReferenceStatistic objects cover interval, duration and throughput, and each
 * shares the matching consign of the monitor. The monitor's computation fills them in afterwards
 * through the public fields.
 */
package fr.m2m.lib.measurement.time;


public class TimeReferenceStatistic {
	
	public final String name;
	public final int levelSubMeasure;
	public final int counterStatistic;
	public final MeasureReferenceStatistic timeInterval;
	public final MeasureReferenceStatistic timeDuration;
	public final MeasureReferenceStatistic fluxDuration;
	/**
	 * Holds the sum of sizes during computation and their mean afterwards; stays 0 when no slot
	 * had a positive size.
	 */
	public double averageSize;
	public final TimeReferenceMonitor.TypeTimeReferenceMonitor typeTime;
	
	protected TimeReferenceStatistic(TimeReferenceMonitor source) {
		// Building a statistic also takes the next number from the source's counter, so each
		// instance gets its own sequence number.
		if (source.getName() == null) {throw (new NullPointerException());};
		if (source.getTypeTime() == null) {throw (new NullPointerException());};
		this.name = source.getName();
		this.levelSubMeasure = source.getLevelSubMeasure();
		this.counterStatistic = source.getAndIncCounterStatistic();
		this.typeTime = source.getTypeTime();
		this.timeInterval = new MeasureReferenceStatistic("Time Interval", "ms", source.getTimeIntervalConsign());
		this.timeDuration = new MeasureReferenceStatistic("Time Duration", "ms", source.getTimeDurationConsign());
		this.fluxDuration = new MeasureReferenceStatistic("Flow Rate    ", "iB/s", source.getFluxRateConsign());

	}
	
	
	public String getName() {
		return name;
	}
	
	public int getLevelSubMeasure() {
		return levelSubMeasure;
	}
	
	public MeasureReferenceStatistic getDuration() {
		return timeDuration;
	}
	
	public MeasureReferenceStatistic getInterval() {
		return timeInterval;
	}

	public TimeReferenceMonitor.TypeTimeReferenceMonitor getTypeTime() {
		return typeTime;
	}

}
