package fr.ralbetor.application.etat;

import fr.ralbetor.javax.swing.tree.TreeNodeElement;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Etat de modification d'une arborescence de donnees : un objet {@link TreeNodeElement} et tous
 * les objets de son sous-arbre qui supportent {@link DataChangedSupport}.
 */
public class TreeNodeDataChangedUtil {

	/**
	 * @param obj racine (TreeNodeElement, DefaultMutableTreeNode ou simple DataChangedSupport)
	 * @return vrai si un objet du sous-arbre est modifie
	 */
	public static boolean isDataChanged(Object obj) {
		DefaultMutableTreeNode tn = getTreeNode(obj);
		if (tn == null)
			return (obj instanceof DataChangedSupport) && ((DataChangedSupport) obj).isDataChanged();
		for (Enumeration e = tn.preorderEnumeration(); e.hasMoreElements();) {
			Object o = ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
			if (o instanceof DataChangedSupport && ((DataChangedSupport) o).isDataChanged())
				return true;
		}
		return false;
	}

	/**
	 * Positionne l'indicateur de modification de tous les objets du sous-arbre.
	 */
	public static void setDataChanged(Object obj, boolean b) {
		DefaultMutableTreeNode tn = getTreeNode(obj);
		if (tn == null) {
			if (obj instanceof DataChangedSupport)
				((DataChangedSupport) obj).setDataChanged(b);
			return;
		}
		for (Enumeration e = tn.preorderEnumeration(); e.hasMoreElements();) {
			Object o = ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
			if (o instanceof DataChangedSupport)
				((DataChangedSupport) o).setDataChanged(b);
		}
	}

	private static DefaultMutableTreeNode getTreeNode(Object obj) {
		if (obj instanceof TreeNodeElement)
			return ((TreeNodeElement) obj).getTreeNode();
		if (obj instanceof DefaultMutableTreeNode)
			return (DefaultMutableTreeNode) obj;
		return null;
	}
}
