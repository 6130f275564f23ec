package fr.ralbetor.javax.swing.tree;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Objet de donnees place dans l'arbre de l'application: il porte son noeud, dont il est l'objet
 * utilisateur (<code>getTreeNode().getUserObject() == this</code>).
 *
 * @see TreeNodeSupport
 */
public interface TreeNodeElement {

	/**
	 * @return le noeud de l'arbre qui porte cet objet
	 */
	DefaultMutableTreeNode getTreeNode();
}
