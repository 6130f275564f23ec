package fr.ralbetor.javax.swing.table;

/**
 * Modele de table dont l'entete affiche un triangle par colonne (<code>DJTable</code>): etat 0
 * pas de triangle, 1 triangle vers le bas, 2 triangle vers le haut. Un clic sur l'entete fait
 * passer la colonne a l'etat suivant (0, 1, 2, 0...).
 */
public interface TriangleDisplayTable {

	int getStateTriangle(int column);

	void setStateTriangle(int column, int state);
}
