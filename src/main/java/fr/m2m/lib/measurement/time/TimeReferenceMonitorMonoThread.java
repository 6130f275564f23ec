/*
 * Fills slots strictly in order, ignoring any index argument: a start stamps the current slot, and
 * a stop completes it and moves to the next. A window is flushed, computed then reset, when a call
 * finds every slot used or a stop comes after the timeout measured from the window's first start.
 */
package fr.m2m.lib.measurement.time;


public class TimeReferenceMonitorMonoThread extends TimeReferenceMonitor{

	/**
	 * Next slot to fill; equals the number of completed slots, which getIndexMax reports.
	 */
	int indexCurrent;


	protected TimeReferenceMonitorMonoThread(String name) {
		super(name);
	}

	protected TimeReferenceMonitorMonoThread(String name, int countToflush, long timeOutNanoseconde) {
		super(name, countToflush, timeOutNanoseconde);
	}

	@Override
	protected synchronized void doReset() {
		super.doReset();
		indexCurrent = 0;
	}


	public void startInterval() {
		if (isResetWanted()) {
			doReset();
		}
		// When all slots are used, starts are ignored until the next stop triggers the flush.
		if (indexCurrent < timeStart.length) {
			long time = System.nanoTime();
			timeStart[indexCurrent] = time;
			
			if (timeStartRef == 0) {
				timeStartRef = time;
				timeEndOut = time + timeOutNanoseconde;
			}

		}
	}


	@Override
	public void stopInterval(int index) {
		doStopInterval(0);
	}

	private void doStopInterval(int sizeFlux) {
		// A stop that arrives while a reset is pending records nothing; only a start or
		// setinterval performs the reset.
		if (isResetWanted()) {
			return;
		}
		if (indexCurrent < timeStop.length) {
			long time = System.nanoTime();
			// A stop whose slot was never started is not recorded and does not advance the index.
			if(timeStart[indexCurrent]!=0) {
				timeStop[indexCurrent] = time;
				sizeUsed[indexCurrent] = sizeFlux;
				indexCurrent++;
			}

			// The timeout flush only happens once at least one slot is completed.
			if ((timeEndOut != 0) && (time > timeEndOut)) {
				if (indexCurrent>0) {
					doComputeStatistic();
					doReset();
				}
			}
		} else {
			doComputeStatistic();
			doReset();
		}
	}


	public void stopInterval() {
		stopInterval(0);
	}


	/**
	 * The duration goes straight into the stop array with start 0, which the computation reads as
	 * that duration; when the slots are full the value is dropped and the window flushed.
	 */
	public void setinterval(long intervalNanosecondes, int sizeFlux) {
		if (isResetWanted()) {
			doReset();
		}
		if (indexCurrent < timeStart.length) {
			timeStart[indexCurrent] = 0;
			timeStop[indexCurrent] = intervalNanosecondes;
			sizeUsed[indexCurrent] = sizeFlux;
			indexCurrent++;
		} else {
			doComputeStatistic();
			doReset();
		}
	}

	@Override
	public int getIndexMax() {
		return indexCurrent;
	}

	@Override
	public void startInterval(int index) {
		startInterval();
	}

	@Override
	public void stopInterval(int index, int fluxSize) {
		doStopInterval(fluxSize);
	}


	@Override
	public void setinterval(int index, long intervalNanosecondes, int sizeFlux) {
		setinterval(intervalNanosecondes, sizeFlux);
	}


}
