package fr.ralbetor.javax.swing.treetable;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

/**
 * Presente un {@link TreeTableModel} comme un modele de table: les lignes sont les noeuds
 * visibles du <code>JTree</code> qui affiche l'arbre (dans l'ordre de l'arbre deplie), et la
 * table est rafraichie quand l'arbre est deplie, replie ou modifie.
 */
public class TreeTableModelAdapter extends AbstractTableModel {

	private final JTree tree;
	private final TreeTableModel treeTableModel;

	public TreeTableModelAdapter(TreeTableModel treeTableModel, JTree tree) {
		this.tree = tree;
		this.treeTableModel = treeTableModel;

		tree.addTreeExpansionListener(new TreeExpansionListener() {
			public void treeExpanded(TreeExpansionEvent event) {
				fireTableDataChanged();
			}

			public void treeCollapsed(TreeExpansionEvent event) {
				fireTableDataChanged();
			}
		});

		// The tree updates its rows on the same events; the table follows once the tree is done.
		treeTableModel.addTreeModelListener(new TreeModelListener() {
			public void treeNodesChanged(TreeModelEvent e) {
				delayedFireTableDataChanged();
			}

			public void treeNodesInserted(TreeModelEvent e) {
				delayedFireTableDataChanged();
			}

			public void treeNodesRemoved(TreeModelEvent e) {
				delayedFireTableDataChanged();
			}

			public void treeStructureChanged(TreeModelEvent e) {
				delayedFireTableDataChanged();
			}
		});
	}

	/**
	 * @return le modele d'arbre adapte
	 */
	public TreeTableModel getTreeTableModel() {
		return treeTableModel;
	}

	public int getColumnCount() {
		return treeTableModel.getColumnCount();
	}

	public String getColumnName(int column) {
		return treeTableModel.getColumnName(column);
	}

	public Class getColumnClass(int column) {
		return treeTableModel.getColumnClass(column);
	}

	public int getRowCount() {
		return tree.getRowCount();
	}

	/**
	 * @return le noeud affiche a la ligne <code>row</code>, ou null
	 */
	protected Object nodeForRow(int row) {
		TreePath treePath = tree.getPathForRow(row);
		return treePath == null ? null : treePath.getLastPathComponent();
	}

	public Object getValueAt(int row, int column) {
		Object node = nodeForRow(row);
		if (node == null)
			return null;
		return treeTableModel.getValueAt(node, column);
	}

	public boolean isCellEditable(int row, int column) {
		Object node = nodeForRow(row);
		if (node == null)
			return false;
		return treeTableModel.isCellEditable(node, column);
	}

	public void setValueAt(Object value, int row, int column) {
		Object node = nodeForRow(row);
		if (node != null)
			treeTableModel.setValueAt(value, node, column);
	}

	private void delayedFireTableDataChanged() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				fireTableDataChanged();
			}
		});
	}
}
