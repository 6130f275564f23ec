package fr.ralbetor.units;

import fr.ralbetor.application.errtrace.AppliError;

/**
 * Domaine de validite d'une chaine : sa description est la longueur maximale ("25").
 */
public class StringRange implements DataRange
{
	private final int maxLength;

	public StringRange(String description) throws AppliError
	{
		try
		{
			maxLength = Integer.parseInt(description.trim());
		}
		catch (RuntimeException e)
		{
			throw new AppliError(e, "StringRange : longueur invalide \"" + description + "\"");
		}
	}

	public boolean isInRange(Object value)
	{
		if (value == null)
			return true;
		return value.toString().length() <= maxLength;
	}

	public boolean isMax(double value)
	{
		return value >= maxLength;
	}

	public Object getMinValue()
	{
		return new Integer(0);
	}

	public Object getMaxValue()
	{
		return new Integer(maxLength);
	}

	public int getLength()
	{
		return maxLength;
	}

	public String getErrMess()
	{
		return "longueur limitee a " + maxLength + " caracteres";
	}
}
