package fr.ralbetor.javax.units.converter;

/**
 * Convertisseur logarithmique : cible = A * log10(source / A0).
 * <p>Pour des amplitudes en decibels A vaut 20 et A0 est l'amplitude de reference (0 dB) :
 * avec A0 = 32767.5, la valeur 3276.75 donne -20 dB. La conversion inverse est
 * source = A0 * 10^(cible / A).</p>
 */
public class LogarithmicConverter extends UnitsConverter
{
	private double a = 20;
	private double a0 = 1;

	public LogarithmicConverter()
	{
	}

	public void setA(double a)
	{
		this.a = a;
	}

	public void setA0(double a0)
	{
		this.a0 = a0;
	}

	protected double doConvertTo(double x)
	{
		return a * Math.log10(x / a0);
	}

	protected double doConvertFrom(double y)
	{
		return a0 * Math.pow(10, y / a);
	}
}
