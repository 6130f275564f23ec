/*
 * Base class for a tree of models. Each NodeModel keeps its id, an optional label, its children in
 * insertion order and a link back to its parent, which add sets. getNode wraps the model, on first
 * call, in one inner TreeNodeModel, and a JTree walks the models through these wrappers: their
 * parent and child queries read the outer model's parent and list and return the matching
 * wrappers. NodeModelRenderer draws each cell with the wrapped model's getNodeEditor component,
 * and NodeModelCellEditor reuses that renderer when editing. Subclasses supply the JTree through
 * getTreeEditor.
 */
package fr.m2m.nodemodel;

import java.awt.Component;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;

/**
 * Cette classe de base sert a deduire d'autres classes pour la creation d'un
 * arbre.
 *
 */
@SuppressWarnings("serial")
public abstract class NodeModel implements INodeModel, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only by add on the parent; it stays null for a root, which TreeNodeModel.getParent then
	 * reports as null.
	 */
	private NodeModel parent;

	public NodeModel(String id) {
		super();
		this.id = id;
	}

	public NodeModel(String id, String label) {
		super();
		this.id = id;
		this.label = label;
	}

	protected final String id;

	/**
	 * Transient, so it is null after deserialization and getLabel falls back to the id.
	 */
	protected transient String label;

	/**
	 * add does not check for duplicates, so adding the same child twice lists it twice.
	 */
	private final List<NodeModel> nodes = new ArrayList<NodeModel>();

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getLabel() {
		if (label == null) {
			// Stores the id as the label, so a model built without a label shows its id.
			label = id;
		}
		return label;
	}

	@Override
	public Component getNodeEditor() {
		final JLabel label = new JLabel(id);
		return label;
	}

	@Override
	public NodeModel[] getNodes() {
		// Returns a new array each call, so changing it leaves the child list untouched.
		return nodes.toArray(new NodeModel[nodes.size()]);
	}

	public NodeModel getParent() {
		return parent;
	}

	@Override
	public NodeModel add(NodeModel children) {
		nodes.add(children);
		// Points the child at this node; a child already held by another parent also stays in that
		// parent's list.
		children.parent = this;
		return this;
	}

	public TreeNode getNode() {
		return createNode();
	}

	protected TreeNode createNode() {
		// Built once and kept, so every call returns the same wrapper; being transient, it is
		// rebuilt after deserialization.
		if (treeNodeModel == null) {
			treeNodeModel = new TreeNodeModel();
		}
		return treeNodeModel;
	}

	private transient TreeNode treeNodeModel;

	/**
	 * Classe qui decrit un noeud de l'arbre.
	 *
	 */
	public class TreeNodeModel implements ITreeNodeModel, TreeNode, Serializable {
		@Override
		public boolean isLeaf() {
			return nodes.size() == 0;
		}

		@Override
		public TreeNode getParent() {
			if (parent != null) {
				return parent.getNode();
			} else {
				return null;
			}
		}

		@Override
		public int getIndex(TreeNode node) {
			return 0;
		}

		@Override
		public int getChildCount() {
			return nodes.size();
		}

		@Override
		public TreeNode getChildAt(int childIndex) {
			// Index into the child list; an out of range index throws from List.get.
			return nodes.get(childIndex).getNode();
		}

		@Override
		public boolean getAllowsChildren() {
			return false;
		}

		@Override
		public Enumeration children() {
			return null;
		}

		public NodeModel getObject() {
			return NodeModel.this;
		}

	}

	/**
	 * Service de creation du rendu d'un Noeud.
	 *
	 */
	public static class NodeModelRenderer implements TreeCellRenderer, java.io.Serializable {
		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
			// The value must be a TreeNodeModel as built by getNode, or the cast fails.
			NodeModel nodeModel = ((TreeNodeModel) value).getObject();
			Component cellRenderer = nodeModel.getNodeEditor();
			return cellRenderer;
		}
	}

	/**
	 * Service de creation du l'editeur d'un Noeud.
	 *
	 */
	public static class NodeModelCellEditor extends AbstractCellEditor implements TreeCellEditor {
		final NodeModelRenderer renderer;

		public NodeModelCellEditor(NodeModelRenderer renderer) {
			super();
			this.renderer = renderer;
		}

		@Override
		public Component getTreeCellEditorComponent(JTree tree, Object value, boolean selected, boolean expanded,
				boolean leaf, int row) {
			TreeNodeModel treeNode = (TreeNodeModel) value;
			treeNode.getObject();
			// Editing shows the same component as rendering, with hasFocus forced to true.
			return renderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, true);
		}

		@Override
		public Object getCellEditorValue() {
			return null;
		}
	}

	@Override
	public abstract JTree getTreeEditor();

}
