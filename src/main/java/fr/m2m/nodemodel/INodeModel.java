package fr.m2m.nodemodel;

import java.awt.Component;

/**
 * L'interface d'un element de l'arbre affiche sur le panel.
 *
 */
public interface INodeModel {

	/**
	 * Recupere l'id de l'element.
	 *
	 * @return L'id de l'element.
	 */
	public String getId();

	/**
	 * Recupere le nom commercial de l'element
	 *
	 * @return Le nom commercial.
	 */
	public String getLabel();

	/**
	 * La methode recupere le JComponent associé a l'objet
	 *
	 * @return Un JComponent qui représente l'objet.
	 */
	public Component getNodeEditor();

	/**
	 * Retourne un arbre du noeud et de ses fils
	 *
	 * @return Un composant qui représente le noeud et ses fils.
	 */
	public Component getTreeEditor();

	/**
	 * Recupere les fils du noeud dans un tableau
	 *
	 * @return Le tableau de fils du noeud.
	 */
	public NodeModel[] getNodes();

	/**
	 * Ajoute un fils au noeud
	 *
	 * @param children
	 *            L'object a ajouter.
	 * @return Le noeud auquel le fils a ete ajoute.
	 */
	public NodeModel add(NodeModel children);

}
