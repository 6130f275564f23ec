package fr.ralbetor.javax.swing.table;

import java.awt.Color;

/**
 * Modele de table qui choisit les couleurs de ses cellules (<code>DJTable</code>).
 */
public interface TableCellRendererColorChooser {

	/** @return la couleur du texte de la cellule, null pour la couleur par defaut */
	Color getForeGroundColor(int ligne, int colonne, boolean selected, boolean hasFocus);

	/** @return la couleur du fond de la cellule, null pour la couleur par defaut */
	Color getBackGroundColor(int ligne, int colonne, boolean selected, boolean hasFocus);
}
