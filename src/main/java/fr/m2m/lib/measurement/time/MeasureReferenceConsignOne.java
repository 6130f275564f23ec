/*
 * Holds one optional bound that starts disabled with value 0.
 */
package fr.m2m.lib.measurement.time;

public class MeasureReferenceConsignOne {

	private boolean enable;
	private double value;
	private final String unit;

	public MeasureReferenceConsignOne(String unit) {
		this.unit = unit;
	}

	/**
	 * Storing a value also enables the bound, and no method in this class disables it again.
	 */
	public void setValue(double value) {
		this.value = value;
		this.enable = true;
	}

	public double getValue() {
		return value;
	}

	public boolean isEnable() {
		return enable;
	}

	public String getUnit() {
		return unit;
	}
}
