package fr.ralbetor.javax.swing;

import javax.swing.ImageIcon;

/**
 * <code>ArraySelection</code> dont les choix sont affiches par des icones, dans le meme ordre que
 * <code>getValues()</code>.
 */
public interface ImageArraySelection extends ArraySelection {

	/**
	 * @return une icone par choix, pour la cellule donnee (null: affichage du texte)
	 */
	ImageIcon[] getColumnImages(int row, int column);

	/**
	 * @return false pour afficher la cellule sans ses icones
	 */
	boolean isCellEnabled(int row, int column);
}
