package fr.m2m.application.main;

/**
 * Panneau qui affiche un noeud du menu principal : en mode operateur, sa visibilite suit
 * directement celle du noeud.
 */
public interface M2kButtonTreeNodeElement {

	/**
	 * @return le noeud du menu affiche
	 */
	M2kButtonTreeNode getTreeNodeElement();
}
