/*
 * Records start and stop times and payload sizes of repeated operations into fixed-size parallel
 * slot arrays, then reduces a window of slots to a TimeReferenceStatistic of duration,
 * start-to-start interval and throughput. Subclasses decide which slot each call writes and report
 * through getIndexMax how many slots are valid. When a window is full or timed out, they call
 * doComputeStatistic and then doReset. setCountToFlush reallocates the arrays and raises
 * resetWanted, so the next recording call in a subclass clears its state first. The three consigns
 * are handed by reference to every statistic built from this monitor.
 */
package fr.m2m.lib.measurement.time;

public abstract class TimeReferenceMonitor {
	public enum TypeTimeReferenceMonitor {
		TimmingInDeviceControler, 
		TimmingPonctual, 
		Latence;

		/**
		 * Both timing kinds answer true here, and Latence is the only kind for which isLatency is
		 * true.
		 */
		public boolean isTimming() {
			return ((this == TimmingPonctual) || (this == TimmingInDeviceControler));
		}
		
		public boolean isLatency() {
			return ((this == Latence));
		}
	};
	private final String name;

	/**
	 * Each consign is created once and passed to every TimeReferenceStatistic, so thresholds set
	 * here reach statistics built later.
	 */
	private final MeasureReferenceConsign timeIntervalConsign = new MeasureReferenceConsign("ms");
	private final MeasureReferenceConsign timeDurationConsign = new MeasureReferenceConsign("ms");
	private final MeasureReferenceConsign fluxDurationConsign = new MeasureReferenceConsign("B/s");
		
	private TypeTimeReferenceMonitor typeTime = TypeTimeReferenceMonitor.TimmingInDeviceControler;
	
	private TimeReferenceStatistic lastStatistic;

	/**
	 * Each TimeReferenceStatistic construction takes the next number, including the empty one
	 * built in the constructor, so the first computed statistic gets 1.
	 */
	private int counterStatistic = 0;


	private int levelSubMeasure = 0;
	

	
	/**
	 * Starts true, so the first recording call in a subclass zeroes the arrays and indexes before
	 * writing.
	 */
	private boolean resetWanted = true;
	
	/**
	 * Time of the first start in the current window; 0 means no window has started since the last
	 * reset.
	 */
	protected long timeStartRef;
	
	/**
	 * First start plus timeOutNanoseconde; subclasses flush once a stop happens after it, and 0
	 * disables that check.
	 */
	protected long timeEndOut;

	protected long timeOutNanoseconde = 2_000_000_000L;

	/**
	 * One slot per interval, array length is the count to flush; a slot with start 0 and a nonzero
	 * stop was written by setinterval, so its stop holds the duration itself.
	 */
	protected long[] timeStart = new long[0];
	protected long[] timeStop = new long[0];
	protected long[] sizeUsed = new long[0];
	
	
	/**
	 * Arrays are allocated before the initial empty statistic, so getStatistic returns non-null
	 * until resetComputeStatistic clears it.
	 */
	protected TimeReferenceMonitor(String name, int countToFlush, long timeOutNanoseconde) {
		if (name == null) {throw (new NullPointerException());}
		this.name = name;
		setCountToFlush(countToFlush);
		setTimeOutNanoseconde(timeOutNanoseconde);
		lastStatistic = new TimeReferenceStatistic(this);
	}
	
	protected TimeReferenceMonitor(String name) {
		this(name, TimeReferenceControler.getCountToFlushDefault(), TimeReferenceControler.getTimeOutNanoSecondeDefault());
	}

	public void setTypeTime(TypeTimeReferenceMonitor typeTime) {
		if (typeTime == null) {throw (new NullPointerException());}
		this.typeTime = typeTime;
	}

	public TypeTimeReferenceMonitor getTypeTime() {
		return typeTime;
	}


	public void setTimeOutNanoseconde(long timeOutNanoseconde) {
		// Values below 10 ms are raised, e.g. 5_000_000 becomes 10_000_000.
		if (timeOutNanoseconde < 10_000_000L) {
			timeOutNanoseconde = 10_000_000L;
		}
		this.timeOutNanoseconde = timeOutNanoseconde;
	}


	/**
	 * Counts below 1 become 1; reallocation discards recorded slots, and resetWanted makes the
	 * next subclass start reset its indexes too.
	 */
	public synchronized void setCountToFlush(int countToFlush) {
		if (countToFlush < 1) {
			countToFlush = 1;
		}
		timeStart = new long[countToFlush];
		timeStop = new long[countToFlush];
		sizeUsed = new long[countToFlush];
		resetWanted = true;
	}

	/**
	 * Returns this cast to the caller's subtype so setup calls can be chained; the cast is
	 * unchecked.
	 */
	@SuppressWarnings("unchecked")
	public <R extends TimeReferenceMonitor> R setLevelSubMeasure(int levelSubMeasure) {
		this.levelSubMeasure = levelSubMeasure;
		return (R) this;
	}

	protected boolean isResetWanted() {
		return resetWanted;
	}


	protected synchronized void resetWanted() {
		resetWanted  = true;
	}


	/**
	 * Zeroes every slot and the window times, then clears resetWanted; subclasses override it to
	 * reset their own index.
	 */
	protected synchronized void doReset() {
		for(int i = 0; i < timeStart.length; i++) {
			timeStart[i] = 0L;
			timeStop[i] = 0L;
			sizeUsed[i] = 0L;
		}
		timeStartRef = 0L;
		timeEndOut = 0L;
		resetWanted = false;
	}

	protected int getAndIncCounterStatistic() {
		return counterStatistic++;
	}
	
	public String getName() {
		return name;
	}


	public int getLevelSubMeasure() {
		return levelSubMeasure;
	}


	public abstract int getIndexMax();


	public MeasureReferenceConsign getTimeIntervalConsign() {
		return timeIntervalConsign;
	}


	public MeasureReferenceConsign getTimeDurationConsign() {
		return timeDurationConsign;
	}


	public MeasureReferenceConsign getFluxRateConsign() {
		return fluxDurationConsign;
	}


	public  TimeReferenceStatistic getStatistic() {
		return lastStatistic;
	}


	
	

	public abstract void startInterval(int index);
	public abstract void stopInterval(int index, int fluxSize);

	public abstract void stopInterval(int index);


	public abstract void setinterval(int index, long intervalNanoseconde, int fluxSize);


	/**
	 * Returns the last stored statistic without computing anything.
	 */
	public TimeReferenceStatistic getComputeStatistic() {
		return lastStatistic;
	}


	/**
	 * getStatistic then returns null until the next flush computes a new statistic.
	 */
	public void resetComputeStatistic() {
		lastStatistic = null;
		doReset();
	}
	

	protected void doComputeStatistic(){
		
		lastStatistic = getComputeStatisticMonoThread();
	
	}

	private TimeReferenceStatistic getComputeStatisticMonoThread() {
		
		double coefNanoToMilliSeconde = 1.0e-6;

		TimeReferenceStatistic stat = new TimeReferenceStatistic(this);

		int indexMax = getIndexMax();
		
		// A count of zero or below, such as the -1 an indexed subclass reports before its first
		// reset, yields a statistic with nothing enabled.
		if (indexMax > 0) {

			// A subclass count may exceed the arrays, so it is clamped to their length.
			if (indexMax > timeStart.length) {
				indexMax = timeStart.length;
			}
			
			long timeDurationAll = 0;
			if (indexMax > 1) {
				// Whole-window span from the first start to the last stop, truncated to ms; left
				// at 0 when only one slot is used.
				timeDurationAll = (long)( (timeStop[indexMax-1]-timeStart[0] )*coefNanoToMilliSeconde);
			}
			
			double countDuration = 0.0;
			double countInterval = 0.0;
			double countFlux = 0.0;
			
			double averageDuration = 0.0;
			double averageInterval = 0.0;
			double averageFlux = 0.0;

			for (int i = 0; i < indexMax; i++) {
				// Example: start 1_000_000 ns and stop 3_500_000 ns give 2.5 ms; slots with zero
				// or negative duration are left out of every average.
				double duration = (timeStop[i]-timeStart[i]);
				duration *= coefNanoToMilliSeconde;
				if (duration > 0.0) {
					countDuration++;
					averageDuration += duration;
					if (stat.timeDuration.enable == false) {
						stat.timeDuration.enable = true;
						stat.timeDuration.maximum = duration;
						stat.timeDuration.minimum = duration;
					} else {
						if (stat.timeDuration.maximum < duration) {
							stat.timeDuration.maximum = duration;
						}
						if (stat.timeDuration.minimum > duration) {
							stat.timeDuration.minimum = duration;
						}
					}

					long sz = sizeUsed[i];
					if (sz > 0) {
						// Bytes per second; 2048 bytes over 2.5 ms give 2048*1000/2.5 = 819200.
						double flux_iBs = (sz*1000.0/duration) ;
						countFlux++;
						averageFlux += flux_iBs;
						stat.averageSize += sz;
						if (stat.fluxDuration.enable == false) {
							stat.fluxDuration.enable = true;
							stat.fluxDuration.maximum = flux_iBs;
							stat.fluxDuration.minimum = flux_iBs;
						} else {
							if (stat.fluxDuration.maximum < flux_iBs) {
								stat.fluxDuration.maximum = flux_iBs;
							}
							if (stat.fluxDuration.minimum > flux_iBs) {
								stat.fluxDuration.minimum = flux_iBs;
							}
						}
					}
				}
				
				if ((i+1)<indexMax) {
					// Measured between consecutive starts, so the last slot has no interval, and
					// zero or negative gaps are skipped.
					double interval = (timeStart[i+1]-timeStart[i]);
					interval *= coefNanoToMilliSeconde; 
					if (interval > 0.0) {
						countInterval++;
						averageInterval += interval;
						if (stat.timeInterval.enable == false) {
							stat.timeInterval.enable = true;
							stat.timeInterval.maximum = interval;
							stat.timeInterval.minimum = interval;
						} else {
							if (stat.timeInterval.maximum < interval) {
								stat.timeInterval.maximum = interval;
							}
							if (stat.timeInterval.minimum > interval) {
								stat.timeInterval.minimum = interval;
							}
						}
					}
				}
			}
			

			// counterForFlush is the number of slots examined, not how many had a positive
			// duration.
			if (countDuration > 0.0) {
				stat.timeDuration.average = averageDuration / countDuration;
				stat.timeDuration.counterForFlush = indexMax;
				stat.timeDuration.timeForFlush = timeDurationAll;

			}

			if (countInterval > 0.0) {
				stat.timeInterval.average = averageInterval / countInterval;
				stat.timeInterval.counterForFlush = indexMax;
				stat.timeInterval.timeForFlush = timeDurationAll;
			}

			if (countFlux > 0.0) {
				// averageSize held the sum of sizes; it becomes their mean over slots with both a
				// positive duration and a positive size.
				stat.averageSize /= countFlux;
				stat.fluxDuration.average = averageFlux / countFlux;
			}
			
		}
		
		return stat;
	}


}
