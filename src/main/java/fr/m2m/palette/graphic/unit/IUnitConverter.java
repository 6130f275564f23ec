package fr.m2m.palette.graphic.unit;

/**
 * Interface of Unit Converter
 */

public  interface IUnitConverter
{
	/**
	 * Converter of values (valeur to unit value) 
	 * @param valeur : Object 
	 * @return converted value : Object
	 */
	public Object convert(Object valeur);
	
	/**
	 * Convert unit to value
	 * @param valeur : Object
	 * @return return this reverted value in Object
	 */
	public Object revert(Object valeur);
};
