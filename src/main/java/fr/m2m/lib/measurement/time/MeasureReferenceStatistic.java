/*
 * Carries a named statistic with its unit, its consign and public fields that callers set
 * directly; getInfo renders them as a single fixed-width text line.
 */
package fr.m2m.lib.measurement.time;

public class MeasureReferenceStatistic {

	public final String  name;
	public final String  unit;
	public final MeasureReferenceConsign consign;
	
	public boolean enable;
	public double minimum;
	public double average;
	public double maximum;
	public int counterForFlush;
	public long timeForFlush;
	
	public MeasureReferenceStatistic(String name, String unit, MeasureReferenceConsign consign) {
		this.name   = name;
		this.unit   = unit;
		this.consign= consign;
	}
	
	public MeasureReferenceConsign getConsign() {
		return consign;
	}

	public String getName() {
		return name;
	}

	public String getUnit() {
		return unit;
	}

	public String getInfo(){

		double f2;
		// Treats average as milliseconds per event: an average of 20 gives 1000/20 = 50 Hz, and an
		// average of zero or below yields 0 rather than a division.
		f2 = average>0?1000d/average:0;

		String na;
		String info = "";

		na = String.format("%-20s",getName());

		info += na;
		info += String.format(": %6.1f %s",average,getUnit());
		info += String.format(" [frequency: %5.1f Hz]",f2);
		info += String.format(" - (counter:%3d",counterForFlush);
		// timeForFlush is divided by 1000 to be shown in seconds, so 2500 prints as 2.500 s.
		info += String.format(", timeTest: %6.3f s)",(timeForFlush/1000d));
		return info;
	}
}
