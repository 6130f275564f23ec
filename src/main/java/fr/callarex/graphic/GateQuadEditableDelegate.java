/*
 * Action listener that also takes a model to put in edition, closes the gate-quad edition and
 * supplies a table cell renderer.
 */
package fr.callarex.graphic;

import fr.m2m.multi2000.modelextend.M2kModel;

import java.awt.event.ActionListener;

import javax.swing.table.TableCellRenderer;

public interface GateQuadEditableDelegate extends ActionListener
{
	public void setModelInEdition( M2kModel m2kModel );
	
	public void closeGateQuadEdition( );
	
	public TableCellRenderer getGateTableCellRenderer();
}
