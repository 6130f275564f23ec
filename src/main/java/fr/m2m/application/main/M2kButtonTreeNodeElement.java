package fr.m2m.application.main;

/**
 * Marque les panneaux qui affichent un noeud du menu principal (M2kButtonTreeNode) : en mode
 * operateur, leur visibilite suit directement celle du noeud.
 */
public interface M2kButtonTreeNodeElement {
}
