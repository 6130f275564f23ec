package fr.ralbetor.graphic.support;

import java.beans.PropertyVetoException;

/**
 * A table of cursors: its index among the cursors of its source, and whether its labels are
 * shown.
 */
public interface ICursorTableModel {

	public int getIndice();

	public void setIndice(int i);

	public boolean getLabelVisible();

	public void setLabelVisible(boolean b) throws PropertyVetoException;
}
