package fr.m2m.ibswing;

/**
 * Modele de table qui garde les cellules selectionnees par l'utilisateur (voir
 * M2mListSelection) : un tableau de {ligne, colonne} du modele, null sans selection.
 */
public interface TableMultiCellSelectionModel {

	void setCellSelected(int[][] cellSelected);

	int[][] getCellSelected();
}
