package fr.ralbetor.xml.dtd2java;

import fr.ralbetor.application.errtrace.AppliError;

/**
 * Accès des MaquetteClass aux autres classes du DTD.
 */
public interface MaquetteClassFactory extends MaquetteVariableFactory {

	/**
	 * @param name nom (tag) de la classe
	 * @exception AppliError si la classe n'est pas décrite
	 */
	MaquetteClass getMaquetteClass(String name) throws AppliError;

	/** @return la référence (URL) du DTD lu */
	String getDtdRef();
}
