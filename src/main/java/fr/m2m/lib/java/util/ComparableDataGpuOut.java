/*
 * Holds statistics for two data sets plus flags and rates describing how they compare, with a
 * minimum raw rate that defaults to 0.001.
 */
package fr.m2m.lib.java.util;

public class ComparableDataGpuOut
{
	public final StatisticDataGpuOut data1Stat = new StatisticDataGpuOut();
	public final StatisticDataGpuOut data2Stat = new StatisticDataGpuOut();
	
	public boolean isComparable = false;
	
	public boolean isEqualStrict = false;
	
	public double rateMaxiRaw1Ref;
	public double rateMaxiRaw2Ext;
	
	public double rateMaxiRawMinimum = 0.001;
	
	public double distortionRate;
}
