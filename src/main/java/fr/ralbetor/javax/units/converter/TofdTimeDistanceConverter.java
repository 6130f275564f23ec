package fr.ralbetor.javax.units.converter;

import fr.ralbetor.javax.units.UnitsManagerFactory;

/**
 * Convertisseur temps / profondeur TOFD (diffraction entre deux traducteurs).
 * <p>Les deux traducteurs sont ecartes de D ; une extremite de defaut a la profondeur z, a
 * mi-distance, renvoie l'onde apres le trajet 2 * sqrt((D/2)^2 + z^2) a la vitesse C, d'ou
 * z = sqrt((C * t / 2)^2 - (D/2)^2). L'onde laterale (z = 0) arrive en theorie a D / C.</p>
 * <p>Quand le T0 est applique, le temps est d'abord recale pour que l'onde laterale mesuree
 * (tofw) tombe a sa valeur theorique : t' = t - tofw + D / C. Un temps anterieur a l'onde
 * laterale donne la profondeur 0.</p>
 */
public class TofdTimeDistanceConverter extends UnitsConverter
{
	private double c;
	private double d;
	private double tofw;
	private boolean t0Applied = true;

	public TofdTimeDistanceConverter()
	{
	}

	/**
	 * @param unitSrc nom de l'unite de temps (source)
	 * @param unitTarget nom de l'unite de distance (cible)
	 * @param c vitesse des ondes, en unite cible par unite source
	 * @param d ecart des traducteurs, en unite cible
	 */
	public static TofdTimeDistanceConverter create(String unitSrc, String unitTarget, double c, double d)
	{
		TofdTimeDistanceConverter converter = new TofdTimeDistanceConverter();
		converter.setUnitSrc(UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit(unitSrc));
		converter.setUnitTarget(UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit(unitTarget));
		converter.setC(c);
		converter.setD(d);
		return converter;
	}

	public void setC(double c)
	{
		this.c = c;
	}

	public void setD(double d)
	{
		this.d = d;
	}

	public void setTofw(double tofw)
	{
		this.tofw = tofw;
	}

	public void setT0Applied(boolean t0Applied)
	{
		this.t0Applied = t0Applied;
	}

	protected double doConvertTo(double t)
	{
		if (t0Applied)
			t = t - tofw + d / c;
		double halfPath = c * t / 2;
		double halfSpacing = d / 2;
		double z2 = halfPath * halfPath - halfSpacing * halfSpacing;
		if (z2 <= 0 || halfPath < 0)
			return 0;
		return Math.sqrt(z2);
	}

	protected double doConvertFrom(double z)
	{
		double halfSpacing = d / 2;
		double t = 2 * Math.sqrt(halfSpacing * halfSpacing + z * z) / c;
		if (t0Applied)
			t = t + tofw - d / c;
		return t;
	}
}
