/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Controle>
*/
package fr.m2m.multi2000.configurationdecontrole;


import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.DataRangePropertyVetoException;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.beans.PropertyVetoException;


public class ControleRangeVetoListener 
		implements VetoableChangeListener
{


/* Déclaration des constructeurs */
	public ControleRangeVetoListener( ) {
	}



/* Interface VetoableChangeListener */
	public void vetoableChange(PropertyChangeEvent evt)
								throws PropertyVetoException
	{
		String property = evt.getPropertyName();
		boolean inRange = true;
		DataRange range = null;
		Controle src = (Controle)evt.getSource();
		try {
		if( property.equals("gainBalayageCour")) {
			range = src.getGainBalayageCourDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("longueurNumerisationCour")) {
			range = src.getLongueurNumerisationCourDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("retardNumerisationCour")) {
			range = src.getRetardNumerisationCourDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("speedLCour")) {
			range = src.getSpeedLCourDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		else
		if( property.equals("speedTCour")) {
			range = src.getSpeedTCourDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		} catch ( AppliError ae ) { ae.processException(); }
		if(!inRange)
			throw new DataRangePropertyVetoException("Controle / "+property+" : "+range.getErrMess(), evt,range,"fr.m2m.multi2000.configurationdecontroleextend.ControleEx");
	}
}
