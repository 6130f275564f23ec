/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <AlarmeInstrumented>
*/
package fr.callarex.configurationdecontrole;


import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.DataRangePropertyVetoException;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.beans.PropertyVetoException;


public class AlarmeInstrumentedRangeVetoListener 
		implements VetoableChangeListener
{


/* Déclaration des constructeurs */
	public AlarmeInstrumentedRangeVetoListener( ) {
	}



/* Interface VetoableChangeListener */
	public void vetoableChange(PropertyChangeEvent evt)
								throws PropertyVetoException
	{
		String property = evt.getPropertyName();
		boolean inRange = true;
		DataRange range = null;
		AlarmeInstrumented src = (AlarmeInstrumented)evt.getSource();
		try {
		if( property.equals("nom")) {
			range = src.getNomDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		} catch ( AppliError ae ) { ae.processException(); }
		if(!inRange)
			throw new DataRangePropertyVetoException("AlarmeInstrumented / "+property+" : "+range.getErrMess(), evt,range,"fr.callarex.configurationdecontroleextend.AlarmeInstrumentedEx");
	}
}
