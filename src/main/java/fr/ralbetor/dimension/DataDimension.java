package fr.ralbetor.dimension;

import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.converter.UnitsConverter;

/**
 * Dimension d'une donnee multidimensionnelle (profondeur, amplitude, sequence, ...) : son
 * identifiant (D_...), son nom, son unite et le groupe d'unites propose pour l'afficher.
 */
public interface DataDimension
{
	public String getId();

	public String getName();

	/**
	 * @return l'unite des valeurs de la dimension, propre a la dimension (elle porte ses
	 * convertisseurs), ou null si la dimension est sans unite
	 */
	public DUnit getUnit();

	/**
	 * Attache des convertisseurs a l'unite de la dimension.
	 */
	public void setUnitsConverters(UnitsConverter[] converters);

	/**
	 * @return le nom du groupe d'unites propose pour afficher la dimension, ou null
	 */
	public String getDefaultUnitsGroupName();
}
