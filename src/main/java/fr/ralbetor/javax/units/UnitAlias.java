package fr.ralbetor.javax.units;

import java.text.Format;

/**
 * Une unite telle qu'elle est proposee dans un groupe d'unites (UnitsGroup) : l'unite de la
 * base, son nom et son symbole localises, son format d'affichage.
 */
public interface UnitAlias
{
	public String getName();

	public String getLocalizedName();

	public String getLocalizedSymbol();

	public DUnit getUnit();

	/**
	 * @return le format d'affichage propre a l'alias (un DecimalFormat), ou null
	 */
	public Format getFormat();
}
