package fr.ralbetor.xml.dtd2java;

import fr.ralbetor.application.errtrace.AppliError;

/**
 * Convertisseur entre l'objet lu du document et l'objet applicatif.
 */
public interface ObjectConverter {

	/** @return l'objet applicatif de l'objet XML value */
	Object valueOf(Object value, MaquetteVariable mvTarget, Object parent, String[] args) throws AppliError;

	/** @return l'objet XML de l'objet applicatif appliObj */
	Object toXmlObject(Object appliObj, MaquetteVariable mvTarget, Object parent, String[] args) throws AppliError;
}
