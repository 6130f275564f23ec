package fr.ralbetor.application.objet;

import java.awt.Component;

/**
 * Objet qui fournit son propre composant d'edition.
 */
public interface ObjEditor {

	/** @return le composant d'edition de l'objet (cree au premier appel), ou null */
	public Component getComponentEditor();

	/** @return vrai si le composant d'edition peut etre libere */
	public boolean isReleasableComponentEditor(Component c);

	/** libere le composant d'edition (deconnexion de ses donnees) */
	public void releaseComponentEditor(Component c);
}
