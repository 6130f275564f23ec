package fr.ralbetor.javax.units;

import fr.ralbetor.javax.units.converter.UnitsConverter;

import java.text.Format;

import ucar.units.ConversionException;

/**
 * Unite de mesure de la base d'unites (UnitsManager.getUnitDB()).
 * <p>Deux unites de la meme grandeur (longueur, temps, ...) se convertissent directement par
 * leurs facteurs vers l'unite de reference de la grandeur. Entre grandeurs differentes la
 * conversion passe par les convertisseurs (UnitsConverter) portes par l'une ou l'autre des
 * deux unites, enchaines au besoin : pourcent -> points memoire -> decibels par exemple.
 * Sans chemin de conversion, convertTo leve une ConversionException.</p>
 * <p>Une unite de la base est partagee : pour lui attacher des convertisseurs propres, on en
 * prend une copie par clone(getUnitName(), nom).</p>
 */
public interface DUnit
{
	/**
	 * @return le nom de cette unite (le nom donne au clone, sinon celui de la base)
	 */
	public String getName();

	/**
	 * @return le nom de l'unite dans la base d'unites (U_...)
	 */
	public String getUnitName();

	public String getSymbol();

	/**
	 * @return le format d'affichage des valeurs (un DecimalFormat), ou null
	 */
	public Format getFormat();

	public UnitsConverter[] getUnitsConverters();

	public void setUnitsConverters(UnitsConverter[] converters);

	/**
	 * @return une copie de l'unite, de nom name, qui garde les facteurs de unitName et porte ses
	 * propres convertisseurs
	 */
	public DUnit clone(String unitName, String name);

	/**
	 * @return true si les deux unites sont de la meme grandeur (conversion par facteurs)
	 */
	public boolean isCompatibleStrict(DUnit unit);

	/**
	 * @return true si une valeur de cette unite se convertit dans unit
	 */
	public boolean isCompatible(DUnit unit);

	public double convertTo(double value, DUnit unit) throws ConversionException;

	/**
	 * @return la valeur convertie, du meme type numerique que value (arrondie pour les entiers)
	 */
	public Number convertTo(Number value, DUnit unit) throws ConversionException;
}
