/*
 * JTree with dragging on and a JTreeTransferHandler bound to it. It listens to its own selection
 * events to keep a list of selected paths in the order they were added.
 */
package fr.m2m.lib.java.swing;

import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class DnDJTree extends JTree implements TreeSelectionListener {

    private static final long serialVersionUID = -4260543969175732269L;

    protected ArrayList<TreePath> selected;

    public DnDJTree(TreeNode root) {
        super(root);
        setDragEnabled(true);
        setTransferHandler(new JTreeTransferHandler(this));
        selected = new ArrayList<TreePath>();
        addTreeSelectionListener(this);
    }

    public ArrayList<TreePath> getSelection() {
        // The ArrayList clone is shallow: callers may change the returned list without affecting
        // the tracking, but the TreePath objects are shared.
        return (ArrayList<TreePath>) selected.clone();
    }

    public void valueChanged(TreeSelectionEvent e) {
        // getPaths holds only the paths changed by this event. isAddedPath separates additions
        // from removals, and remove drops the first equal path.
        TreePath[] selection = e.getPaths();
        for (int i = 0; i < selection.length; i++) {
            if (e.isAddedPath(selection[i]))
                selected.add(selection[i]);
            else
                selected.remove(selection[i]);
        }
    }
}
