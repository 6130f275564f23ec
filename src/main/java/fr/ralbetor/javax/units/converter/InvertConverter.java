package fr.ralbetor.javax.units.converter;

/**
 * Convertisseur inverse : cible = K / source, et source = K / cible.
 * <p>Par exemple une frequence en kHz vers une demi-periode en ns : K = 500000, 250 kHz
 * donnent 2000 ns.</p>
 */
public class InvertConverter extends UnitsConverter
{
	private double k = 1;

	public InvertConverter()
	{
	}

	public void setK(double k)
	{
		this.k = k;
	}

	protected double doConvertTo(double x)
	{
		return k / x;
	}

	protected double doConvertFrom(double y)
	{
		return k / y;
	}
}
