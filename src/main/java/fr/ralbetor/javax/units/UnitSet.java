package fr.ralbetor.javax.units;

import fr.ralbetor.application.errtrace.AppliException;

import java.util.Collection;

/**
 * Jeu de groupes d'unites.
 */
public interface UnitSet
{
	public String getName();

	public UnitsGroup getUnitsGroup(String name) throws AppliException;

	/**
	 * @return les groupes du jeu, dans l'ordre de leur declaration
	 */
	public Collection getUnitsGroupSet();
}
