/*
 * Plain holder for summary values of one output series, with no behaviour; name defaults to "?".
 */
package fr.m2m.lib.java.util;

public class StatisticDataGpuOut
{
	public String name = "?";
	public int valueLenght;
	public int valueMinimum;
	public int valueMaximum;
	public int valueDynamic;
	public int valueAverage;
	public int valueFirst;
	public int valueLast;
	
	public double coeffDynamic;
	public double coeffDynamicMaxi;
	public double coeffDynamicMini;
}
