/*
 * Static presets that set a monitor's window size, timing type and consign thresholds, and return
 * the same monitor for chaining. A null monitor is returned unchanged.
 */
package fr.m2m.lib.measurement.time;

public class TimeReferenceProject {



	public static <R extends TimeReferenceMonitor> R setConsignAcquire_Time(R timeMonitor) {
		if (timeMonitor != null) {
			// 1000/30 is about 33.33 ms, the period of a 30 Hz rate, used as the upper limit for
			// both duration and interval; 1.0e6 B/s is the lower limit on throughput.
			double tmax = 1000.0/30.0; 
			double fmin = 1.0e6;
			// Resizing to 10 slots also discards any recorded data, because setCountToFlush raises
			// a pending reset.
			timeMonitor.setCountToFlush(10);
			timeMonitor.setTypeTime(TimeReferenceMonitor.TypeTimeReferenceMonitor.TimmingInDeviceControler);
			timeMonitor.getTimeDurationConsign().absolueMaximum.setValue(tmax);
			timeMonitor.getTimeIntervalConsign().absolueMaximum.setValue(tmax);
			timeMonitor.getFluxRateConsign().absolueMinimum.setValue(fmin);
			// A ratio limit of 1.5 is applied to duration and interval.
			timeMonitor.getTimeDurationConsign().ratioMaximum.setValue(1.5);
			timeMonitor.getTimeIntervalConsign().ratioMaximum.setValue(1.5);
		}
		return timeMonitor;
	}


	/**
	 * Same preset with a caller-chosen window size and timeout; the setters raise values below 1
	 * slot or 10 ms.
	 */
	public static <R extends TimeReferenceMonitor> R setConsignAcquire_Time(R timeMonitor, int countToFlush, long timeOutNanoseconde) {
		if (timeMonitor != null) {
			double tmax = 1000.0/30.0; 
			double fmin = 1.0e6;
			timeMonitor.setCountToFlush(countToFlush);
			timeMonitor.setTimeOutNanoseconde(timeOutNanoseconde);
			timeMonitor.setTypeTime(TimeReferenceMonitor.TypeTimeReferenceMonitor.TimmingInDeviceControler);
			timeMonitor.getTimeDurationConsign().absolueMaximum.setValue(tmax);
			timeMonitor.getTimeIntervalConsign().absolueMaximum.setValue(tmax);
			timeMonitor.getFluxRateConsign().absolueMinimum.setValue(fmin);
			timeMonitor.getTimeDurationConsign().ratioMaximum.setValue(1.5);
			timeMonitor.getTimeIntervalConsign().ratioMaximum.setValue(1.5);
		}
		return timeMonitor;
	}


	
	/**
	 * Latency preset with a 300 ms limit on duration and interval; the throughput consign is left
	 * as it was.
	 */
	public static <R extends TimeReferenceMonitor> R setConsignAcquire_Latency(R timeMonitor) {
		if (timeMonitor != null) {
			double tmax = 300.0;
			timeMonitor.setCountToFlush(10);
			timeMonitor.setTypeTime(TimeReferenceMonitor.TypeTimeReferenceMonitor.Latence);
			timeMonitor.getTimeDurationConsign().absolueMaximum.setValue(tmax);
			timeMonitor.getTimeIntervalConsign().absolueMaximum.setValue(tmax);
			timeMonitor.getTimeDurationConsign().ratioMaximum.setValue(1.5);
			timeMonitor.getTimeIntervalConsign().ratioMaximum.setValue(1.5);
		}
		return timeMonitor;
	}

}
