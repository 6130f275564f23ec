package fr.ralbetor.javax.swing.treetable;

import java.util.EventObject;

import javax.swing.CellEditor;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;

/**
 * Base des editeurs de cellule: gestion des <code>CellEditorListener</code>, et un editeur
 * toujours editable qui ne garde pas de valeur propre (la colonne de l'arbre d'une TreeTable:
 * l'edition y transmet les clics au <code>JTree</code>). Les sous-classes fournissent le
 * composant d'edition.
 */
public abstract class DAbstractCellEditor implements CellEditor {

	protected EventListenerList listenerList = new EventListenerList();

	public Object getCellEditorValue() {
		return null;
	}

	public boolean isCellEditable(EventObject e) {
		return true;
	}

	public boolean shouldSelectCell(EventObject anEvent) {
		return false;
	}

	public boolean stopCellEditing() {
		fireEditingStopped();
		return true;
	}

	public void cancelCellEditing() {
		fireEditingCanceled();
	}

	public void addCellEditorListener(CellEditorListener l) {
		listenerList.add(CellEditorListener.class, l);
	}

	public void removeCellEditorListener(CellEditorListener l) {
		listenerList.remove(CellEditorListener.class, l);
	}

	/**
	 * Previent les listeners de la fin de l'edition.
	 */
	protected void fireEditingStopped() {
		fireEditing(true);
	}

	/**
	 * Previent les listeners de l'abandon de l'edition.
	 */
	protected void fireEditingCanceled() {
		fireEditing(false);
	}

	private void fireEditing(boolean stopped) {
		Object[] listeners = listenerList.getListenerList();
		ChangeEvent changeEvent = null;
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == CellEditorListener.class) {
				if (changeEvent == null)
					changeEvent = new ChangeEvent(this);
				if (stopped)
					((CellEditorListener) listeners[i + 1]).editingStopped(changeEvent);
				else
					((CellEditorListener) listeners[i + 1]).editingCanceled(changeEvent);
			}
		}
	}
}
