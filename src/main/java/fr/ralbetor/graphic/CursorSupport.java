package fr.ralbetor.graphic;

import java.beans.PropertyVetoException;

/**
 * A source that is drawn as a cursor: the lines of its cursor are drawn in XOR mode.
 * A source has two cursors, of index 0 and 1; the label of each can be shown or hidden.
 */
public interface CursorSupport {

	/**
	 * @return the index of the cursor (0 or 1).
	 */
	public int getIndice();

	public void setIndice(int i);

	/**
	 * @return true when the label of the cursor is shown.
	 */
	public boolean getLabelVisible();

	public void setLabelVisible(boolean b) throws PropertyVetoException;
}
