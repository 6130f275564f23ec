package fr.ralbetor.javax.swing;

/**
 * <code>ArraySelection</code> qui fixe le nombre de lignes visibles de sa liste deroulante.
 */
public interface ArraySelectionEx extends ArraySelection {

	/**
	 * @return nombre de lignes visibles de la liste deroulante; 0 ou negatif garde le nombre par
	 *         defaut.
	 */
	int getDisplayLength();
}
