package fr.m2m.application;

import java.awt.Component;

/**
 * Fabrique d'editeur : ce qu'on depose (glisser-deposer) dans un panneau pour y creer une vue.
 */
public interface EditorFactory {

	/**
	 * @return un nouvel editeur, ou null s'il n'y en a pas
	 */
	Component createEditor();

	/**
	 * Choisit les parties de la vue a creer (masque de la vue demandee).
	 */
	void setMask(int mask);

	/**
	 * @return la classe des composants que l'editeur cree peut remplacer dans un panneau, ou null
	 *         s'il n'en remplace aucun
	 */
	Class getClassReplacementAuthorized();

	/**
	 * @return le nom de l'editeur, ou null s'il n'en a pas
	 */
	String getEditorName();
}
