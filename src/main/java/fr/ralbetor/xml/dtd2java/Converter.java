package fr.ralbetor.xml.dtd2java;

import fr.ralbetor.application.errtrace.AppliError;

/**
 * Convertisseur d'une valeur XML textuelle (attribut ou contenu) en objet applicatif et retour.
 * Nommé dans le DTD par l'attribut spécial <b>dtd2java:Var.Converter</b>.
 */
public interface Converter {

	/**
	 * @param val texte XML
	 * @param mvTarget variable cible
	 * @param ctx objet contenant la variable
	 * @param args classe du convertisseur puis paramètres de l'attribut spécial
	 * @return l'objet applicatif
	 */
	Object valueOf(StringBuffer val, MaquetteVariable mvTarget, Object ctx, String[] args) throws AppliError;

	/**
	 * @return le texte XML de l'objet applicatif src
	 */
	String toXmlString(Object src, MaquetteVariable mvTarget, Object ctx, String[] args) throws AppliError;
}
