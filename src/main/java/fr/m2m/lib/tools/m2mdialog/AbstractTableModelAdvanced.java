/*
 * Holds a table model base whose per-cell alignment and colour getters return -1 or null by
 * default, for subclasses to override cell by cell.
 */
package fr.m2m.lib.tools.m2mdialog;

import java.awt.Color;

import javax.swing.table.AbstractTableModel;

public abstract class AbstractTableModelAdvanced extends AbstractTableModel
{
	public int getVerticalAlignment(int rowIndex,int columnIndex)
	{
		return -1;
	}
	public int getHorizontalAlignment(int rowIndex,int columnIndex)
	{
		return -1;
	}
	public Color getBackgroundAt(int rowIndex,int column)
	{
		return null;
	}
	public Color getForegroundAt(int rowIndex,int column)
	{
		return null;
	}
}
