/*
 * A calibre table whose cells of class AbstractAction are drawn, and edited, as buttons bound to
 * the cell's own Action. The constructor installs the renderer, then the editor, then help.
 */
package fr.m2m.ibswing;

import fr.m2m.javax.swing.HelpFactory;

import java.awt.Component;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

@SuppressWarnings("serial")
public class M2mIbJtableAction extends M2mIbJtableCalibre {
	public M2mIbJtableAction() {
		super();
		setUpActionRenderer();
		setUpActionEditor();   	
		HelpFactory.createHelp(this);
	}
	
	ActionRenderer actionRenderer;
	public void setUpActionRenderer()
	{
		actionRenderer = new ActionRenderer();
		
		// Applies to columns whose getColumnClass returns AbstractAction.class; values in those
		// columns must be Action instances, or the casts below fail.
		setDefaultRenderer(AbstractAction.class, actionRenderer);
	}
	private static class ActionRenderer extends JButton implements
															TableCellRenderer
	{
	    public ActionRenderer()
	    {
	    }
	
	    public Component getTableCellRendererComponent(JTable table,Object action,
	       boolean isSelected, boolean hasFocus, int row, int column)
	    {
	        // A new button is built on each call from the cell's Action, so its text, icon and
	        // enabled state follow that Action; the renderer's own button is never returned.
	        JButton b = new JButton((Action) action);
	        return b;
	    }
	}
	
	public void setUpActionEditor() {
		setDefaultEditor(AbstractAction.class,
			new ActionEditor());
	}
	private static class ActionEditor
												extends DefaultCellEditor {
		private Object action;
		public ActionEditor() {
			// The combo box only satisfies the DefaultCellEditor constructor; a single click
			// starts editing.
			super(new JComboBox());
			setClickCountToStart(1);
		}
		protected void fireEditingStopped() {
			super.fireEditingStopped();
		}
		/**
		 * Editing never changes the cell, since the editor value is the cell's own Action.
		 */
		public Object getCellEditorValue() {
			return action;
		}
		/* (non-Javadoc)
		 * @see javax.swing.DefaultCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
		 */
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
			int row, int column) {
		        // Remembers the Action so getCellEditorValue hands back the same object.
		        action = value;
		        JButton b = new JButton((Action) value);
		        return b;
			  }
	}
}
