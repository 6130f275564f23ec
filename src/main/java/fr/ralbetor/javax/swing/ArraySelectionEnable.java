package fr.ralbetor.javax.swing;

/**
 * <code>ArraySelection</code> dont certains choix peuvent etre interdits, ligne par ligne: un
 * choix interdit est grise dans la liste et n'est pas retenu par la liste deroulante de
 * <code>DJTable</code> (le dernier choix accepte est conserve, ou a defaut le premier choix
 * autorise).
 */
public interface ArraySelectionEnable extends ArraySelection {

	/**
	 * @param row ligne de la table
	 * @param index indice du choix dans <code>getValues()</code>
	 * @return true si le choix peut etre retenu pour cette ligne
	 */
	boolean isCellEnable(int row, int index);
}
