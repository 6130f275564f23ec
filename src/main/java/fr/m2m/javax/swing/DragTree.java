package fr.m2m.javax.swing;

import fr.ralbetor.ibswing.IbJTree;
import fr.m2m.application.EditorFactory;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * permet a l'arbre associe de retourner l'editor associe au node transfere
 *
 */
public class DragTree extends IbJTree implements MouseMotionListener {

    /**
     * Dragging is enabled and the transfer handler reads the "transferedNode" property, which
     * getTransferedNode below supplies.
     */
    public DragTree () {
        this.addMouseMotionListener(this);
        this.setDragEnabled(true);
        this.setTransferHandler(new IbJTree.TransferHandler(this, "transferedNode"));
    }

    /**
     * Only an EditorFactory node yields a value: a new editor is created on each call, and any
     * other node gives null.
     */
    public Object getTransferedNode() {
        Object o = super.getTransferedNode();
        if (o instanceof EditorFactory)
            return ((EditorFactory)o).createEditor();
        return null;
    }


    /**
     * Invoked when a mouse button is pressed on a component and then
     * dragged.  <code>MOUSE_DRAGGED</code> events will continue to be
     * delivered to the component where the drag originated until the
     * mouse button is released (regardless of whether the mouse position
     * is within the bounds of the component).
     * <p>
     * Due to platform-dependent Drag&Drop implementations,
     * <code>MOUSE_DRAGGED</code> events may not be delivered during a native
     * Drag&Drop operation.
     *
     * @param e the event to be processed
     */
    public void mouseDragged(MouseEvent e) { }

    /**
     * Invoked when the mouse button has been moved on a component
     * (with no buttons no down).
     *
     * @param e the event to be processed
     */
    public void mouseMoved(MouseEvent e) {
        // A row of -1 means the pointer is over no row, so the selection is kept as it is.
        int row = this.getRowForLocation(e.getX(), e.getY());
        if(row >= 0)
            this.setSelectionRow(row);
    }
}
