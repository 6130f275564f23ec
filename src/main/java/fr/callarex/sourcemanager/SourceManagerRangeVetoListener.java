/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanager_1_0.dtd
*	tag XML    : <SourceManager>
*/
package fr.callarex.sourcemanager;


import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.DataRangePropertyVetoException;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.beans.PropertyVetoException;


public class SourceManagerRangeVetoListener 
		implements VetoableChangeListener
{


/* Déclaration des constructeurs */
	public SourceManagerRangeVetoListener( ) {
	}



/* Interface VetoableChangeListener */
	public void vetoableChange(PropertyChangeEvent evt)
								throws PropertyVetoException
	{
		String property = evt.getPropertyName();
		boolean inRange = true;
		DataRange range = null;
		SourceManager src = (SourceManager)evt.getSource();
		try {
		if( property.equals("numVoieSelected")) {
			range = src.getNumVoieSelectedDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("numTirSelected")) {
			range = src.getNumTirSelectedDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("numSequenceSelected")) {
			range = src.getNumSequenceSelectedDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("numRafaleSelected")) {
			range = src.getNumRafaleSelectedDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("numSequenceRecSelected")) {
			range = src.getNumSequenceRecSelectedDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("numSignalRecSelected")) {
			range = src.getNumSignalRecSelectedDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		} catch ( AppliError ae ) { ae.processException(); }
		if(!inRange)
			throw new DataRangePropertyVetoException("SourceManager / "+property+" : "+range.getErrMess(), evt,range,"fr.callarex.sourcemanagerextend.SourceManagerEx");
	}
}
