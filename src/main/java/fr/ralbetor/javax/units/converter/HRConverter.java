package fr.ralbetor.javax.units.converter;

/**
 * Distances haute resolution des portes : la partie fine d'une distance est un entier signe
 * 16 bits qui compte des fractions de point ; divisee par HR_PRECISION_DIVIDER elle donne la
 * fraction de point a ajouter a la distance grossiere (16384 donne 0.5 point).
 */
public class HRConverter
{
	public static final double HR_PRECISION_DIVIDER = 32768.0;

	private HRConverter()
	{
	}
}
