/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : acquisition_1_0.dtd
*	tag XML    : <ResultatAcquisition>
*/
package fr.callarex.acquisition;


import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.DataRangePropertyVetoException;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.beans.PropertyVetoException;


public class ResultatAcquisitionRangeVetoListener 
		implements VetoableChangeListener
{


/* Déclaration des constructeurs */
	public ResultatAcquisitionRangeVetoListener( ) {
	}



/* Interface VetoableChangeListener */
	public void vetoableChange(PropertyChangeEvent evt)
								throws PropertyVetoException
	{
		String property = evt.getPropertyName();
		boolean inRange = true;
		DataRange range = null;
		ResultatAcquisition src = (ResultatAcquisition)evt.getSource();
		try {
		if( property.equals("rafaleCour")) {
			range = src.getRafaleCourDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("sequenceCour")) {
			range = src.getSequenceCourDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("tirCour")) {
			range = src.getTirCourDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		} catch ( AppliError ae ) { ae.processException(); }
		if(!inRange)
			throw new DataRangePropertyVetoException("ResultatAcquisition / "+property+" : "+range.getErrMess(), evt,range,"fr.callarex.acquisitionextend.ResultatAcquisitionEx");
	}
}
