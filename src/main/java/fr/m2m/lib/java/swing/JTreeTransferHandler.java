package fr.m2m.lib.java.swing;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Drag and drop of nodes inside one DnDJTree: the selected nodes (in the order they were selected)
 * are moved under the node they are dropped on, at the drop index. A node cannot be dropped on
 * itself or inside its own sub-tree. The tree model must be a DefaultTreeModel of
 * DefaultMutableTreeNode.
 */
public class JTreeTransferHandler extends TransferHandler {

    private static final long serialVersionUID = 1L;

    private static final DataFlavor nodesFlavor = new DataFlavor(NodesTransferable.class, "tree nodes");

    protected final DnDJTree tree;

    public JTreeTransferHandler(DnDJTree tree) {
        this.tree = tree;
    }

    /**
     * The moved nodes; only meaningful inside this JVM.
     */
    protected static class NodesTransferable implements Transferable {
        final List<DefaultMutableTreeNode> nodes;

        NodesTransferable(List<DefaultMutableTreeNode> nodes) {
            this.nodes = nodes;
        }

        public DataFlavor[] getTransferDataFlavors() {
            return new DataFlavor[] { nodesFlavor };
        }

        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return nodesFlavor.equals(flavor);
        }

        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
            if (!isDataFlavorSupported(flavor))
                throw new UnsupportedFlavorException(flavor);
            return this;
        }
    }

    @Override
    public int getSourceActions(JComponent c) {
        return MOVE;
    }

    /**
     * The selected nodes, without the root and without a node whose parent is selected too (it
     * moves with its parent).
     */
    @Override
    protected Transferable createTransferable(JComponent c) {
        List<DefaultMutableTreeNode> nodes = new ArrayList<DefaultMutableTreeNode>();
        for (TreePath path : tree.getSelection()) {
            Object o = path.getLastPathComponent();
            if (!(o instanceof DefaultMutableTreeNode))
                continue;
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) o;
            if (node.isRoot())
                continue;
            nodes.add(node);
        }
        List<DefaultMutableTreeNode> tops = new ArrayList<DefaultMutableTreeNode>();
        for (DefaultMutableTreeNode node : nodes) {
            boolean underSelected = false;
            for (DefaultMutableTreeNode other : nodes) {
                if (other != node && node.isNodeAncestor(other)) {
                    underSelected = true;
                    break;
                }
            }
            if (!underSelected)
                tops.add(node);
        }
        if (tops.isEmpty())
            return null;
        return new NodesTransferable(tops);
    }

    private static List<DefaultMutableTreeNode> getNodes(Transferable t) {
        try {
            return ((NodesTransferable) t.getTransferData(nodesFlavor)).nodes;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean canImport(TransferSupport support) {
        if (!support.isDrop() || !support.isDataFlavorSupported(nodesFlavor))
            return false;
        support.setShowDropLocation(true);
        if (!(tree.getModel() instanceof DefaultTreeModel))
            return false;
        JTree.DropLocation dl = (JTree.DropLocation) support.getDropLocation();
        TreePath dest = dl.getPath();
        if (dest == null || !(dest.getLastPathComponent() instanceof DefaultMutableTreeNode))
            return false;
        DefaultMutableTreeNode target = (DefaultMutableTreeNode) dest.getLastPathComponent();
        List<DefaultMutableTreeNode> nodes = getNodes(support.getTransferable());
        if (nodes == null)
            return false;
        for (DefaultMutableTreeNode node : nodes) {
            // a node cannot be put under itself or under one of its children
            if (target.isNodeAncestor(node))
                return false;
        }
        return true;
    }

    @Override
    public boolean importData(TransferSupport support) {
        if (!canImport(support))
            return false;
        JTree.DropLocation dl = (JTree.DropLocation) support.getDropLocation();
        DefaultMutableTreeNode target = (DefaultMutableTreeNode) dl.getPath().getLastPathComponent();
        DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
        List<DefaultMutableTreeNode> nodes = getNodes(support.getTransferable());

        int index = dl.getChildIndex();
        // -1: dropped on the node itself, the nodes go after its children
        if (index < 0)
            index = target.getChildCount();
        for (DefaultMutableTreeNode node : nodes) {
            DefaultMutableTreeNode oldParent = (DefaultMutableTreeNode) node.getParent();
            if (oldParent != null) {
                // moving down inside the same parent: the index shifts once the node is out
                if (oldParent == target && oldParent.getIndex(node) < index)
                    index--;
                model.removeNodeFromParent(node);
            }
            model.insertNodeInto(node, target, index++);
        }
        tree.expandPath(new TreePath(target.getPath()));
        return true;
    }
}
