package fr.ralbetor.units;

import fr.ralbetor.application.errtrace.AppliError;

/**
 * Domaine de validite d'un double, par exemple "[0 1200]" ou "]-infinity infinity[".
 */
public class DoubleRange extends NumberRange
{
	public DoubleRange(String description) throws AppliError
	{
		super(description);
	}

	public double getMin()
	{
		return min;
	}

	public double getMax()
	{
		return max;
	}

	public Object getMinValue()
	{
		return new Double(min);
	}

	public Object getMaxValue()
	{
		return new Double(max);
	}
}
