package fr.ralbetor.application.objet;

import javax.swing.ImageIcon;

/**
 * Objet qui fournit son icone d'affichage.
 */
public interface ObjIconDescriptor {

	/** @return l'icone de l'objet, ou null */
	public ImageIcon getImageIcon();
}
