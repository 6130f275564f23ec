package fr.ralbetor.javax.units;

import java.util.Collection;

/**
 * Jeu de groupes d'unites.
 */
public interface UnitSet
{
	public String getName();

	public UnitsGroup getUnitsGroup(String name);

	/**
	 * @return les groupes du jeu, dans l'ordre de leur declaration
	 */
	public Collection getUnitsGroupSet();
}
