package fr.ralbetor.units;

import fr.ralbetor.application.errtrace.AppliError;

/**
 * Domaine de validite d'un entier, par exemple "[0 3]" ou "[0 infinity[".
 * <p>Les bornes sont ramenees aux entiers : une borne exclue donne l'entier voisin interieur
 * ("]0 5[" a pour min 1 et pour max 4) et une borne infinie donne Integer.MIN_VALUE ou
 * Integer.MAX_VALUE.</p>
 */
public class IntegerRange extends NumberRange
{
	public IntegerRange(String description) throws AppliError
	{
		super(description);
	}

	public int getMin()
	{
		if (min == Double.NEGATIVE_INFINITY)
			return Integer.MIN_VALUE;
		double m = Math.ceil(min);
		if (!minIncluded && m == min)
			m += 1;
		return (int) m;
	}

	public int getMax()
	{
		if (max == Double.POSITIVE_INFINITY)
			return Integer.MAX_VALUE;
		double m = Math.floor(max);
		if (!maxIncluded && m == max)
			m -= 1;
		return (int) m;
	}

	public Object getMinValue()
	{
		return new Integer(getMin());
	}

	public Object getMaxValue()
	{
		return new Integer(getMax());
	}
}
