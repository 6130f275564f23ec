package fr.ralbetor.graphic.support;

import fr.ralbetor.dimension.DataDimension;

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

	/**
	 * Moves the cursor on one dimension of the view it is drawn in.
	 * @param viewDims the dimensions of the view
	 * @param selectDim the dimension moved
	 * @param indexSelectDim the column of the cursor of that dimension
	 * @param value the new position
	 */
	public void setValueAt(DataDimension[] viewDims, DataDimension selectDim, int indexSelectDim, double value);
}
