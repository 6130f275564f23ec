package fr.ralbetor.javax.swing.table;

import fr.ralbetor.javax.swing.DAbstractAction;

/**
 * Modele de table qui fournit le menu du clic droit de <code>DJTable</code>: ses actions portent
 * sur les lignes et colonnes selectionnees, transmises avant l'affichage du menu.
 */
public interface DmenuActionTableModel extends SelectableTableModel {

	/**
	 * @return les actions du menu (null: pas de menu)
	 */
	DAbstractAction[] getActionsListe();
}
