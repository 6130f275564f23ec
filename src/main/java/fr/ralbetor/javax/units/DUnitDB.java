package fr.ralbetor.javax.units;

/**
 * Base des unites du gestionnaire d'unites.
 */
public interface DUnitDB
{
	/**
	 * @param name nom de l'unite (U_...)
	 * @return l'unite de ce nom, ou null
	 */
	public DUnit getUnit(String name);
}
