package fr.m2m.m2kapi;

/**
 * Gère les fils de l'arbre.
 *
 */
public interface TreeNode {
	
	/**
	 * Sets un parent au noeud courant.
	 * 
	 * @param node TreeNode à utiliser avec le noeud courant.
	 */
	public void setParent(TreeNode node);
	
	/**
	 * Retourne le parent du noeud courant.
	 * 
	 * @return Le parent du noeud courant.
	 */
	public TreeNode getParent();
	
}
