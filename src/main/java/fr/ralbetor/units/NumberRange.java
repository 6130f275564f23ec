package fr.ralbetor.units;

import fr.ralbetor.application.errtrace.AppliError;

/**
 * Domaine numerique decrit par "[min max]" : crochet ouvrant '[' ou fermant ']' a gauche
 * (borne incluse ou exclue), puis les deux bornes separees par des blancs, puis ']' ou '['.
 * Les bornes "infinity" et "-infinity" sont acceptees.
 */
abstract class NumberRange implements DataRange
{
	protected final String description;
	protected final double min;
	protected final double max;
	protected final boolean minIncluded;
	protected final boolean maxIncluded;
	/** nombre de caracteres de la plus longue borne ecrite */
	private final int length;

	protected NumberRange(String description) throws AppliError
	{
		if (description == null)
			throw new AppliError("DataRange : description nulle");
		String s = description.trim();
		if (s.length() < 2)
			throw new AppliError("DataRange : description invalide \"" + description + "\"");
		char first = s.charAt(0);
		char last = s.charAt(s.length() - 1);
		if ((first != '[' && first != ']') || (last != '[' && last != ']'))
			throw new AppliError("DataRange : crochets attendus dans \"" + description + "\"");
		String[] bounds = s.substring(1, s.length() - 1).trim().split("[\\s,;]+");
		if (bounds.length != 2)
			throw new AppliError("DataRange : deux bornes attendues dans \"" + description + "\"");
		this.description = s;
		this.minIncluded = first == '[';
		this.maxIncluded = last == ']';
		this.min = parseBound(bounds[0], description);
		this.max = parseBound(bounds[1], description);
		this.length = (Double.isInfinite(min) || Double.isInfinite(max)) ? Integer.MAX_VALUE
				: Math.max(bounds[0].length(), bounds[1].length());
	}

	private static double parseBound(String b, String description) throws AppliError
	{
		String lb = b.toLowerCase();
		if (lb.equals("infinity") || lb.equals("+infinity"))
			return Double.POSITIVE_INFINITY;
		if (lb.equals("-infinity"))
			return Double.NEGATIVE_INFINITY;
		try
		{
			return Double.parseDouble(b);
		}
		catch (NumberFormatException nfe)
		{
			throw new AppliError(nfe, "DataRange : borne invalide \"" + b + "\" dans \"" + description + "\"");
		}
	}

	protected boolean isInRange(double v)
	{
		if (Double.isNaN(v))
			return false;
		boolean aboveMin = minIncluded ? v >= min : v > min;
		boolean belowMax = maxIncluded ? v <= max : v < max;
		return aboveMin && belowMax;
	}

	public boolean isInRange(Object value)
	{
		if (!(value instanceof Number))
			return false;
		return isInRange(((Number) value).doubleValue());
	}

	public boolean isMax(double value)
	{
		return value >= max;
	}

	public int getLength()
	{
		return length;
	}

	public String getErrMess()
	{
		return "valeur hors de l'intervalle " + description;
	}

	public String toString()
	{
		return description;
	}
}
