/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ParametresGeneraux>
*/
package fr.m2m.multi2000.configurationdecontrole;


import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.DataRangePropertyVetoException;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.beans.PropertyVetoException;


public class ParametresGenerauxRangeVetoListener 
		implements VetoableChangeListener
{


/* Déclaration des constructeurs */
	public ParametresGenerauxRangeVetoListener( ) {
	}



/* Interface VetoableChangeListener */
	public void vetoableChange(PropertyChangeEvent evt)
								throws PropertyVetoException
	{
		String property = evt.getPropertyName();
		boolean inRange = true;
		DataRange range = null;
		ParametresGeneraux src = (ParametresGeneraux)evt.getSource();
		try {
		if( property.equals("frequenceTir")) {
			range = src.getFrequenceTirDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("longueurNumerisation")) {
			range = src.getLongueurNumerisationDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("retardNumerisation")) {
			range = src.getRetardNumerisationDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("tensionEmmission")) {
			range = src.getTensionEmmissionDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		} catch ( AppliError ae ) { ae.processException(); }
		if(!inRange)
			throw new DataRangePropertyVetoException("ParametresGeneraux / "+property+" : "+range.getErrMess(), evt,range,"fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx");
	}
}
