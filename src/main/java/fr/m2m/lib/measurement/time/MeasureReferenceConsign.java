/*
 * Groups four separate bounds for one measured quantity: an absolute minimum and maximum in the
 * caller's unit, and a ratio minimum and maximum whose unit string is "%%".
 */
package fr.m2m.lib.measurement.time;

public class MeasureReferenceConsign {

	public final MeasureReferenceConsignOne absolueMinimum;
	public final MeasureReferenceConsignOne absolueMaximum;
	public final MeasureReferenceConsignOne ratioMinimum;
	public final MeasureReferenceConsignOne ratioMaximum;
	
	public MeasureReferenceConsign(String unit) {
		this.absolueMinimum = new MeasureReferenceConsignOne(unit);
		this.absolueMaximum = new MeasureReferenceConsignOne(unit);
		this.ratioMinimum   = new MeasureReferenceConsignOne("%%");
		this.ratioMaximum   = new MeasureReferenceConsignOne("%%");
	}	
}
