package fr.ralbetor.javax.units.converter;

import fr.ralbetor.javax.units.DUnitDB;
import fr.ralbetor.javax.units.UnitsManagerFactory;

/**
 * Fabrique de convertisseurs entre deux unites nommees de la base d'unites courante.
 */
public class UnitsConverterFactory
{
	private UnitsConverterFactory()
	{
	}

	/**
	 * @return un convertisseur cible = a * source + b
	 */
	public static LinearConverter createLinearConverter(String unitSrc, String unitTarget, double a, double b)
	{
		LinearConverter converter = new LinearConverter();
		setUnits(converter, unitSrc, unitTarget);
		converter.setA(a);
		converter.setB(b);
		return converter;
	}

	/**
	 * @return un convertisseur cible = a * log10(source / A0), A0 valant 1 jusqu'a setA0
	 */
	public static LogarithmicConverter createLogarithmicConverter(String unitSrc, String unitTarget, double a)
	{
		LogarithmicConverter converter = new LogarithmicConverter();
		setUnits(converter, unitSrc, unitTarget);
		converter.setA(a);
		return converter;
	}

	/**
	 * @return un convertisseur cible = k / source
	 */
	public static UnitsConverter createInvertConverter(String unitSrc, String unitTarget, double k)
	{
		InvertConverter converter = new InvertConverter();
		setUnits(converter, unitSrc, unitTarget);
		converter.setK(k);
		return converter;
	}

	private static void setUnits(UnitsConverter converter, String unitSrc, String unitTarget)
	{
		DUnitDB db = UnitsManagerFactory.getCurrentUnitsManager().getUnitDB();
		converter.setUnitSrc(db.getUnit(unitSrc));
		converter.setUnitTarget(db.getUnit(unitTarget));
	}
}
