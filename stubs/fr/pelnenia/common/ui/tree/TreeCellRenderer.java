/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.common.ui.tree;

import javax.swing.tree.DefaultTreeCellRenderer;

/** Rendu des noeuds d'arbre ; les sous-classes redefinissent getTreeCellRendererComponent. */
public class TreeCellRenderer extends DefaultTreeCellRenderer {
	private static final long serialVersionUID = 1L;

	public TreeCellRenderer() {
		super();
	}
}
