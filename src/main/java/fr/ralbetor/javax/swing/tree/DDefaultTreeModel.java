package fr.ralbetor.javax.swing.tree;

import fr.ralbetor.java.beans.DPropertyChangeSupport;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Modele d'arbre Swing sur l'arbre des objets de l'application.
 * <p>
 * La racine est le noeud de l'objet donne (un {@link TreeNodeElement}). Si l'objet racine diffuse
 * ses changements (<code>DPropertyChangeSupport</code>), le modele suit les notifications emises
 * par {@link TreeNodeSupport} sur cette racine et previent les vues: insertion et suppression de
 * noeuds fils, changement d'un noeud, changement de structure.
 * </p>
 */
public class DDefaultTreeModel extends DefaultTreeModel {

	private final PropertyChangeListener treeNodeListener = new TreeNodeListener();

	/**
	 * @param root l'objet racine: un <code>TreeNodeElement</code>, un <code>TreeNode</code>, ou
	 *            un autre objet qui devient l'objet utilisateur d'un noeud racine
	 */
	public DDefaultTreeModel(Object root) {
		super(toTreeNode(root));
		if (root instanceof DPropertyChangeSupport)
			((DPropertyChangeSupport) root).addPropertyChangeListener(treeNodeListener);
	}

	private static TreeNode toTreeNode(Object root) {
		if (root instanceof TreeNodeElement)
			return ((TreeNodeElement) root).getTreeNode();
		if (root instanceof TreeNode)
			return (TreeNode) root;
		return new DefaultMutableTreeNode(root);
	}

	/**
	 * Traduit les notifications de <code>TreeNodeSupport</code> en evenements du modele.
	 */
	private class TreeNodeListener implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent evt) {
			String name = evt.getPropertyName();
			if (!(evt.getNewValue() instanceof TreeNode))
				return;
			TreeNode node = (TreeNode) evt.getNewValue();
			// Only nodes of this tree concern the model.
			if (!isInThisTree(node))
				return;

			if (TreeNodeSupport.NamePropertyNodeInsert.equals(name)) {
				IndiceObject io = (IndiceObject) evt.getOldValue();
				nodesWereInserted(node, io.getIndice());
			} else if (TreeNodeSupport.NamePropertyNodeRemove.equals(name)) {
				IndiceObject io = (IndiceObject) evt.getOldValue();
				nodesWereRemoved(node, io.getIndice(), io.getObject());
			} else if (TreeNodeSupport.NamePropertyNodeChange.equals(name)) {
				nodeChanged(node);
			} else if (TreeNodeSupport.NamePropertyNodeStructChange.equals(name)) {
				nodeStructureChanged(node);
			}
		}

		private boolean isInThisTree(TreeNode node) {
			TreeNode n = node;
			while (n.getParent() != null)
				n = n.getParent();
			return n == getRoot();
		}
	}
}
