package fr.ralbetor.javax.units.converter;

/**
 * Convertisseur lineaire : cible = A * source + B.
 * <p>Par defaut A = 1 et B = 0. Avec A nul la conversion inverse divise par zero.</p>
 */
public class LinearConverter extends UnitsConverter
{
	private double a = 1;
	private double b = 0;

	public LinearConverter()
	{
	}

	public void setA(double a)
	{
		this.a = a;
	}

	public void setB(double b)
	{
		this.b = b;
	}

	protected double doConvertTo(double x)
	{
		return a * x + b;
	}

	protected double doConvertFrom(double y)
	{
		return (y - b) / a;
	}
}
