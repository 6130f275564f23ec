package fr.m2m.java.util;

import fr.ralbetor.javax.units.DUnit;

import ucar.units.ConversionException;

/**
 * Conversions des positions d'un signal numerise : points d'echantillonnage comptes depuis le
 * debut de l'emission (point0), temps (ms) et unites d'affichage.
 */
public interface M2mUnitConverter {

	/**
	 * Temps en ms vers un nombre de points depuis l'emission.
	 */
	double convertMsToPoint0(double val) throws ConversionException;

	/**
	 * Nombre de points depuis l'emission vers un temps en ms.
	 */
	double convertPoint0ToMs(double val) throws ConversionException;

	/**
	 * Nombre de points depuis l'emission vers l'unite donnee.
	 */
	double convertPt0To(double value, DUnit unit) throws ConversionException;

	/**
	 * Nombre de points depuis l'emission vers l'unite donnee, telle qu'affichee.
	 */
	double convertPt0ToGraphic(double value, DUnit unit) throws ConversionException;
}
