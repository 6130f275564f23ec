package fr.ralbetor.javax.swing;

import java.awt.Component;

import javax.swing.Action;

/**
 * Action de menu qui affiche un editeur dans la zone d'edition de l'application: le composant
 * rendu par <code>getEditor()</code> y est place quand l'action est choisie, et
 * <code>releaseEditor()</code> est appele quand une autre action prend la place.
 */
public interface ActionEditor extends Action {

	/**
	 * @return le composant a afficher dans la zone d'edition (null: zone vide)
	 */
	Component getEditor();

	/**
	 * Libere l'editeur rendu par <code>getEditor()</code>, qui quitte la zone d'edition.
	 */
	void releaseEditor();
}
