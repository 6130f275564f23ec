/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/adaptiveprocessing/adaptiveprocessing_1_0.dtd
*	tag XML    : <AdaptiveProcessing>
*/
package fr.m2m.multi2000.adaptiveprocessing;


import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.DataRangePropertyVetoException;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.beans.PropertyVetoException;


public class AdaptiveProcessingRangeVetoListener 
		implements VetoableChangeListener
{


/* Déclaration des constructeurs */
	public AdaptiveProcessingRangeVetoListener( ) {
	}



/* Interface VetoableChangeListener */
	public void vetoableChange(PropertyChangeEvent evt)
								throws PropertyVetoException
	{
		String property = evt.getPropertyName();
		boolean inRange = true;
		DataRange range = null;
		AdaptiveProcessing src = (AdaptiveProcessing)evt.getSource();
		try {
		if( property.equals("processingResetCardsCount")) {
			range = src.getProcessingResetCardsCountDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("processingResetChannelsCount")) {
			range = src.getProcessingResetChannelsCountDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		} catch ( AppliError ae ) { ae.processException(); }
		if(!inRange)
			throw new DataRangePropertyVetoException("AdaptiveProcessing / "+property+" : "+range.getErrMess(), evt,range,"fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingEx");
	}
}
