/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanagerr_1_0.dtd
*	tag XML    : <SourceManagerR>
*/
package fr.callarex.sourcemanagerr;


import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.DataRangePropertyVetoException;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.beans.PropertyVetoException;


public class SourceManagerRRangeVetoListener 
		implements VetoableChangeListener
{


/* Déclaration des constructeurs */
	public SourceManagerRRangeVetoListener( ) {
	}



/* Interface VetoableChangeListener */
	public void vetoableChange(PropertyChangeEvent evt)
								throws PropertyVetoException
	{
		String property = evt.getPropertyName();
		boolean inRange = true;
		DataRange range = null;
		SourceManagerR src = (SourceManagerR)evt.getSource();
		try {
		if( property.equals("currentSalvoId")) {
			range = src.getCurrentSalvoIdDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("currentSequenceId")) {
			range = src.getCurrentSequenceIdDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("currentShotId")) {
			range = src.getCurrentShotIdDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("currentChannelId")) {
			range = src.getCurrentChannelIdDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("currentSequenceReconsId")) {
			range = src.getCurrentSequenceReconsIdDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("currentSignalId")) {
			range = src.getCurrentSignalIdDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("currentRemanenceS")) {
			range = src.getCurrentRemanenceSDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		} catch ( AppliError ae ) { ae.processException(); }
		if(!inRange)
			throw new DataRangePropertyVetoException("SourceManagerR / "+property+" : "+range.getErrMess(), evt,range,"fr.callarex.sourcemanagerrextend.SourceManagerREx");
	}
}
