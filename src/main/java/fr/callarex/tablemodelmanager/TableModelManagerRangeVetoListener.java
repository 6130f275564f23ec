/*
 * Vetoes a change to seqCourDetailleDac or tirCourDetailleDac on a TableModelManager when the new
 * value falls outside the range the manager gives for that property; every other property passes
 * unchecked.
 */
package fr.callarex.tablemodelmanager;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.DataRangePropertyVetoException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

public class TableModelManagerRangeVetoListener implements VetoableChangeListener
{
	public	void	vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException
	{
		String property = evt.getPropertyName();
		boolean inRange = true;
		DataRange dataRange = null;
		TableModelManager src = (TableModelManager)evt.getSource();

		try
		{
			if (property.equals("seqCourDetailleDac"))
			{
				dataRange = src.getSeqCourDetailleDacDataRange();
				inRange = dataRange.isInRange(evt.getNewValue());
			}
			else if (property.equals("tirCourDetailleDac"))
			{
				dataRange = src.getTirCourDetailleDacDataRange();
				inRange = dataRange.isInRange(evt.getNewValue());
			}
		}
		catch (AppliError ae)
		{
			// If the range lookup or check raises an AppliError, it is processed here and inRange
			// stays true, so the change is allowed.
			ae.processException();
		}

		// The veto carries the range and its error text, for example "TableModelManager /
		// tirCourDetailleDac : " followed by the range's message.
		if (inRange == false)
			throw new DataRangePropertyVetoException("TableModelManager / " + property + " : " + dataRange.getErrMess(), evt, dataRange, "fr.callarex.tablemodelmanagerextend.TableModelManagerEx");
	}
}
