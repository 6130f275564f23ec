package fr.ralbetor.javax.swing.treetable;

import javax.swing.tree.TreeModel;

/**
 * Modele d'arbre dont chaque noeud est une ligne de table: la colonne de l'arbre (de classe
 * <code>TreeTableModel.class</code>) affiche le noeud, les autres colonnes ses valeurs.
 * <code>DJTable.setModel(TreeTableModel)</code> l'affiche au travers d'un
 * {@link TreeTableModelAdapter}.
 */
public interface TreeTableModel extends TreeModel {

	int getColumnCount();

	String getColumnName(int column);

	/**
	 * @return la classe des valeurs de la colonne; <code>TreeTableModel.class</code> pour la
	 *         colonne qui affiche l'arbre
	 */
	Class getColumnClass(int column);

	/**
	 * @return la valeur du noeud pour la colonne
	 */
	Object getValueAt(Object node, int column);

	boolean isCellEditable(Object node, int column);

	void setValueAt(Object aValue, Object node, int column);

	/**
	 * @return le libelle affiche pour le noeud dans la colonne de l'arbre
	 */
	String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus);
}
