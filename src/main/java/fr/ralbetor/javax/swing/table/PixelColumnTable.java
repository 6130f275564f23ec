package fr.ralbetor.javax.swing.table;

/**
 * Modele de table qui fixe la largeur en pixels et l'alignement de ses colonnes de texte
 * (<code>DJTable</code>).
 */
public interface PixelColumnTable {

	/** @return l'alignement horizontal de la colonne (constante de SwingConstants) */
	int getCentrage(int column);

	/** @return la largeur de la colonne en pixels, -1 pour une colonne libre */
	int getMinimumSizePixel(int column);
}
