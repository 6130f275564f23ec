package fr.ralbetor.javax.swing;

/**
 * Modele de table qui propose des valeurs pour la saisie d'une cellule: l'editeur texte de
 * <code>DJTable</code> affiche la liste sous le champ pendant la saisie.
 */
public interface TableModelSuggestion {

	/**
	 * @return true si la cellule propose des valeurs
	 */
	boolean isSuggestionEnable(int row, int column);

	/**
	 * @return les valeurs proposees pour la cellule (null: aucune)
	 */
	String[] getSuggestion(int row, int column);
}
