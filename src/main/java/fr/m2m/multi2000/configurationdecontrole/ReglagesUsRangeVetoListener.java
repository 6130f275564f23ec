/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ReglagesUs>
*/
package fr.m2m.multi2000.configurationdecontrole;


import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.DataRangePropertyVetoException;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.beans.PropertyVetoException;


public class ReglagesUsRangeVetoListener 
		implements VetoableChangeListener
{


/* Déclaration des constructeurs */
	public ReglagesUsRangeVetoListener( ) {
	}



/* Interface VetoableChangeListener */
	public void vetoableChange(PropertyChangeEvent evt)
								throws PropertyVetoException
	{
		String property = evt.getPropertyName();
		boolean inRange = true;
		DataRange range = null;
		ReglagesUs src = (ReglagesUs)evt.getSource();
		try {
		if( property.equals("name")) {
			range = src.getNameDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		} catch ( AppliError ae ) { ae.processException(); }
		if(!inRange)
			throw new DataRangePropertyVetoException("ReglagesUs / "+property+" : "+range.getErrMess(), evt,range,"fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx");
	}
}
