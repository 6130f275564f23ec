/*
 * Groups three comparison results: vertical and horizontal dynamic echo, and TFM.
 */
package fr.m2m.lib.java.util;

public class ComparableDatasGpuOut
{
	public ComparableDataGpuOut compareEchoDynV = new ComparableDataGpuOut();
	public ComparableDataGpuOut compareEchoDynH = new ComparableDataGpuOut();
	public ComparableDataGpuOut compareTfm = new ComparableDataGpuOut();
}
