/*
 * Declares one callback that applies a new position array and may be vetoed.
 */
package fr.callarex.sourcedeclare;

import java.beans.PropertyVetoException;

public interface IModelPosSetter
{
	void setNewPos(double[] newPos) throws PropertyVetoException;
}
