package fr.ralbetor.javax.swing;

/**
 * Valeur de cellule de table affichee et editee par une liste deroulante (voir
 * <code>DJTable</code>): la liste des choix et l'indice du choix courant.
 * <p>
 * L'editeur de <code>DJTable</code> rend l'indice choisi (un <code>Integer</code>) au
 * modele de la table, qui le reporte par <code>setCurrent</code>.
 * </p>
 */
public interface ArraySelection {

	/**
	 * Les choix proposes, dans l'ordre de la liste (affiches par leur <code>toString()</code>).
	 */
	Object[] getValues();

	/**
	 * Indice du choix courant dans <code>getValues()</code>; un indice hors de la liste (-1 par
	 * exemple) ne selectionne rien a l'affichage.
	 */
	int getCurrent();

	/**
	 * Selectionne le choix d'indice <code>c</code>.
	 */
	void setCurrent(int c);
}
