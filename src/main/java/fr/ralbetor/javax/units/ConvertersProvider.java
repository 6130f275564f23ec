package fr.ralbetor.javax.units;

import fr.ralbetor.javax.units.converter.UnitsConverter;

/**
 * Fournisseur des convertisseurs d'unites propres a un objet (une source de donnees), par
 * dimension.
 */
public interface ConvertersProvider
{
	/**
	 * @param dimensionId identifiant de la dimension (D_...)
	 * @return les convertisseurs a attacher a l'unite de cette dimension, ou null
	 */
	public UnitsConverter[] getUnitsConverters(String dimensionId);

	/**
	 * @return le nom localise sous lequel afficher unit dans le groupe unitsGroupName, ou null
	 */
	public String getLocalizedName(String unitsGroupName, DUnit unit);
}
