/*
 * Names three monitor states; no behavior is attached to them.
 */
package fr.m2m.lib.measurement.time;

public enum TimeReferenceMonitorStatus {
	NotUsed, Running, Full
}
