/*
 * Maps caller-supplied sequence indexes onto slots relative to the first index seen in the window,
 * so intervals can start and stop out of order. The slot is index minus indexStart, and indexMax
 * tracks the highest completed slot plus one. A stop or setinterval whose slot lies beyond the
 * arrays flushes the window. A stop after the timeout also flushes it, but not when it falls on
 * slot 0.
 */
package fr.m2m.lib.measurement.time;


public class TimeReferenceMonitorMonoThreadIndexed extends TimeReferenceMonitor{

	/**
	 * -1 means no index has been seen since the last reset; indexMax is -1 only before the first
	 * reset, which sets it to 0.
	 */
	int indexStart = -1;
	int indexMax = -1;


	protected TimeReferenceMonitorMonoThreadIndexed(String name) {
		super(name);
	}

	protected TimeReferenceMonitorMonoThreadIndexed(String name, int countToFlush, long timeOutNanoSeconde) {
		super(name, countToFlush, timeOutNanoSeconde);
	}

	@Override
	protected synchronized void doReset() {
		super.doReset();
		indexStart = -1;
		indexMax = 0;
	}

	@Override
	protected synchronized void resetWanted() {
		super.resetWanted();
	}

	@Override
	public void startInterval(int index) {
		if (index < 0) {
			return;
		}
		if (isResetWanted()) {
			doReset();
		}
		long time = System.nanoTime();
		if (indexStart == -1) {
			indexStart = index;
			timeStartRef = time;
			timeEndOut = time + timeOutNanoseconde;
		}
		
		// Example: with indexStart 100, index 103 writes slot 3, while index 99 gives -1 and is
		// ignored.
		int indexCurrent = index-indexStart;
		if ((indexCurrent >= 0) && (indexCurrent < timeStart.length)) {
			timeStart[indexCurrent] = time;
		}

	}


	@Override
	public void stopInterval(int index, int fluxSize) {
		if (index < 0) {
			return;
		}
		if (indexStart == -1) {
			return;
		}
		if (isResetWanted()) {
			return;
		}
		int indexCurrent = index-indexStart;
		if (indexCurrent >= 0) {
			long time = System.nanoTime();		
			if (indexCurrent<timeStart.length) {
				// Only started slots are completed, so gaps keep zero times and get zero duration,
				// which the computation skips.
				if (timeStart[indexCurrent] != 0) {
					timeStop[indexCurrent] = time;
					sizeUsed[indexCurrent] = fluxSize;
					if (indexMax < (indexCurrent+1)) {
						indexMax = (indexCurrent+1);
					}
				}
				if ((timeEndOut != 0) && (time > timeEndOut)) {
					// Past the timeout, a stop on slot 0 does not flush.
					if (indexCurrent > 0) {
						doComputeStatistic();
						doReset();
					}
				}
			} else {
				doComputeStatistic();
				doReset();
			}

		}
	}


	@Override
	public void stopInterval(int index) {
		stopInterval(index, 0);
	}

	@Override
	public void setinterval(int index, long intervalNanoseconde, int sizeFlux) {
		if (index < 0) {
			return;
		}
		if (isResetWanted()) {
			doReset();
		}
		// Opening a window here leaves timeStartRef and timeEndOut at 0, so with only setinterval
		// calls the timeout check in stopInterval never fires.
		if (indexStart == -1) {
			indexStart = index;
		}
		
		int indexCurrent = index-indexStart;
		if (indexCurrent >= 0) {
			if (indexCurrent < timeStart.length) {
				timeStart[indexCurrent] = 0;
				timeStop[indexCurrent] = intervalNanoseconde;
				sizeUsed[indexCurrent] = sizeFlux;
			} else {
				doComputeStatistic();
				doReset();
				return;
			}
		}
		// Not reached after a flush, so indexMax only counts slots that were stored.
		if (indexMax < (indexCurrent+1)) {
			indexMax = (indexCurrent+1);
		}

	}


	@Override
	public int getIndexMax() {
		return indexMax;
	}


}
