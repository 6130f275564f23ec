package fr.ralbetor.javax.units.converter;

import fr.ralbetor.javax.units.DUnit;

/**
 * Convertisseur d'une unite source vers une unite cible de grandeurs differentes (points
 * memoire vers pourcent, temps vers distance, ...).
 * <p>Une unite (DUnit) porte ses convertisseurs : DUnit.convertTo les enchaine quand les deux
 * unites ne sont pas de la meme grandeur. convertTo va de la source vers la cible, convertFrom
 * de la cible vers la source ; les sous-classes donnent la loi dans doConvertTo et
 * doConvertFrom.</p>
 */
public abstract class UnitsConverter
{
	private DUnit unitSrc;
	private DUnit unitTarget;

	public DUnit getUnitSrc()
	{
		return unitSrc;
	}

	public void setUnitSrc(DUnit unitSrc)
	{
		this.unitSrc = unitSrc;
	}

	public DUnit getUnitTarget()
	{
		return unitTarget;
	}

	public void setUnitTarget(DUnit unitTarget)
	{
		this.unitTarget = unitTarget;
	}

	/**
	 * @param x valeur dans l'unite source
	 * @return la valeur dans l'unite cible
	 */
	public double convertTo(double x)
	{
		return doConvertTo(x);
	}

	/**
	 * @param y valeur dans l'unite cible
	 * @return la valeur dans l'unite source
	 */
	public double convertFrom(double y)
	{
		return doConvertFrom(y);
	}

	protected abstract double doConvertTo(double x);

	protected abstract double doConvertFrom(double y);

	public String toString()
	{
		String src = unitSrc == null ? "?" : unitSrc.getUnitName();
		String target = unitTarget == null ? "?" : unitTarget.getUnitName();
		return getClass().getName() + " [" + src + " -> " + target + "]";
	}
}
