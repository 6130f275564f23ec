/*
 * Converts with one of two inner linear converters chosen by sign: zero and positive inputs use
 * the positive converter, negative inputs the negative one. Both offsets must stay zero, and the
 * inherited setA and setB throw, so slopes can only be set per side.
 */
package fr.m2m.units;

import fr.ralbetor.javax.units.converter.LinearConverter;

public class SymetricLinearConverter extends LinearConverter
{
	private final LinearConverter convertPos=new LinearConverter();
	private final LinearConverter convertNeg=new LinearConverter();
	/**
	 * Kept alongside convertPos so getPositiveA can return the slope without reading the inner
	 * converter; it starts at 1.
	 */
	private double positiveA=1;

	public SymetricLinearConverter()
	{

	}

	public void setPositiveA(double a)
	{
		convertPos.setA(a);
		this.positiveA=a;
	}

	public void setPositiveB(double b)
	{
		if(b!=0) throw new IllegalArgumentException("B value must be set to 0.");
		convertPos.setB(b);
	}

	public void setNegativeA(double a)
	{
		convertNeg.setA(a);
	}

	public void setNegativeB(double b)
	{
		if(b!=0) throw new IllegalArgumentException("B value must be set to 0.");
		convertNeg.setB(b);
	}

	public void setA(double a) {
		throw new UnsupportedOperationException();
	}

	public void setB(double b) {
		throw new UnsupportedOperationException();
	}

	@Override
	protected double doConvertTo(double x) {
		if(x>=0)
			return convertPos.convertTo(x);
		else
			return convertNeg.convertTo(x);
	}

	@Override
	protected double doConvertFrom(double y) {
		// The side is chosen from the sign of y itself, not from the value it converts back to.
		if(y>=0)
			return convertPos.convertFrom(y);
		else
			return convertNeg.convertFrom(y);
	}

	public double getPositiveA()
	{
		return positiveA;
	}

}
