package fr.ralbetor.dimension.impl;

import fr.ralbetor.dimension.implextend.DataDimensionImplEx;
import fr.ralbetor.dimension.implextend.IntervalNDImplEx;

/**
 * Fabrique des beans des dimensions (dimensions, intervalles), qui rend leurs classes etendues
 * (package implextend).
 */
public class ImplFactory
{
	private ImplFactory()
	{
	}

	/**
	 * @return le public id de la DTD des dimensions
	 */
	public static String getDtdPublicId()
	{
		// The public id and the DTD name carry the same version suffix.
		return "-//FR.RALBETOR//DTD dimension.impl.dimension_1_0//FR";
	}

	/**
	 * @return le nom de la DTD des dimensions
	 */
	public static String getDtdName()
	{
		return "dimension_1_0.dtd";
	}

	public static DataDimensionImpl createDataDimensionImpl()
	{
		return new DataDimensionImplEx();
	}

	public static IntervalNDImpl createIntervalNDImpl()
	{
		return new IntervalNDImplEx();
	}
}
