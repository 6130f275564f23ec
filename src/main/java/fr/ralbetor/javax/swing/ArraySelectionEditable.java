package fr.ralbetor.javax.swing;

/**
 * <code>ArraySelection</code> editable: la liste deroulante de <code>DJTable</code> accepte un
 * texte saisi qui n'est pas dans la liste, si <code>addNewValue</code> l'accepte; sinon le
 * premier choix est retenu.
 */
public interface ArraySelectionEditable extends ArraySelection {

	/**
	 * Ajoute la valeur saisie aux choix.
	 *
	 * @param value la valeur saisie
	 * @return true si la valeur est ajoutee (elle devient alors un choix de la liste)
	 */
	boolean addNewValue(Object value);
}
