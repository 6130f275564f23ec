package fr.ralbetor.javax.units;

import fr.ralbetor.javax.units.converter.UnitsConverter;

/**
 * Convertisseurs d'unites associes a une dimension (par son identifiant).
 */
public class DimensionConverters
{
	private String dimension;
	private UnitsConverter[] unitsConverters;

	public DimensionConverters()
	{
	}

	public String getDimension()
	{
		return dimension;
	}

	public void setDimension(String dimension)
	{
		this.dimension = dimension;
	}

	public UnitsConverter[] getUnitsConverters()
	{
		return unitsConverters;
	}

	public void setUnitsConverters(UnitsConverter[] unitsConverters)
	{
		this.unitsConverters = unitsConverters;
	}

	/**
	 * @return les convertisseurs de la premiere entree de list pour la dimension, ou null
	 */
	public static UnitsConverter[] getUnitsConverters(String dimension, DimensionConverters[] list)
	{
		if (list == null || dimension == null)
			return null;
		for (int i = 0; i < list.length; i++)
		{
			if (list[i] != null && dimension.equals(list[i].getDimension()))
				return list[i].getUnitsConverters();
		}
		return null;
	}
}
