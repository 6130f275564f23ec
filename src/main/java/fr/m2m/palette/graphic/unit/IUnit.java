/*
 * Names a unit, gives its suffix text and its value converter.
 */
package fr.m2m.palette.graphic.unit;

/**
 * Unit interface
 *
 */
public interface IUnit
{

	public String getName();
	public String getUnit();


	public IUnitConverter getConverter ();
};
