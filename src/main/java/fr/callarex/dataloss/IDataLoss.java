/*
 * Lets a caller register a Swing component as a data loss viewer.
 */
package fr.callarex.dataloss;

import javax.swing.JComponent;

public interface IDataLoss 
{
	void addDataLossViewer(JComponent viewer);
}
