package fr.ralbetor.javax.swing.table;

/**
 * Modele de table dont l'entete a une ligne de libelles supplementaire, au-dessus des noms de
 * colonnes (<code>DJTable</code>). Les tableaux sont indexes par colonne.
 */
public interface SecondColumnTable {

	/** @return le libelle de la ligne superieure de chaque colonne (null: vide) */
	String[] getNameLigneSup();

	/** @return l'epaisseur du trait gauche du libelle de chaque colonne */
	int[] getGaucheLigneSup();

	/** @return l'epaisseur du trait droit du libelle de chaque colonne */
	int[] getDroiteLigneSup();

	/** @return le centrage du libelle de chaque colonne: 1 a gauche, 2 a droite, sinon centre */
	int[] getCentrageLigneSup();
}
