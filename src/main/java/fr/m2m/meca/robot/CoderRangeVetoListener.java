package fr.m2m.meca.robot;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.DataRangePropertyVetoException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

/******************************************************************************
  * 
  * Liste les modifications sur les propriétés qui nécessitent une étude du
  * range de validité
  *****************************************************************************/
public class CoderRangeVetoListener  implements VetoableChangeListener {
	public CoderRangeVetoListener() {
		super() ;
	}
    
  
	/**
	 * Only coeff, offset, inputId and resolution are checked. Any other property passes untouched
	 * because inRange stays true.
	 */
	public void vetoableChange( PropertyChangeEvent evt ) throws PropertyVetoException {
		String property = evt.getPropertyName() ;
		boolean inRange = true ;
		DataRange range = null ;
		// The event source must be a Coder. Registering this listener on anything else throws a
		// ClassCastException.
		fr.m2m.meca.robot.Coder src = (fr.m2m.meca.robot.Coder)evt.getSource()  ;
		try {

		if (property.equals("coeff")) {
			// La propriété concernée doit être dans un certain range de validité
			range = src.getCoeffDataRange() ;
			inRange = range.isInRange(evt.getNewValue()) ;
		} else
		if (property.equals("offset")) {
			// La propriété concernée doit être dans un certain range de validité
			range = src.getOffsetDataRange() ;
			inRange = range.isInRange(evt.getNewValue()) ;
		} else
		if (property.equals("inputId")) {
			// La propriété concernée doit être dans un certain range de validité
			range = src.getInputIdDataRange() ;
			inRange = range.isInRange(evt.getNewValue()) ;
		} else
		if (property.equals("resolution")) {
			// La propriété concernée doit être dans un certain range de validité
			range = src.getResolutionDataRange() ;
			inRange = range.isInRange(evt.getNewValue()) ;
		} 
		} catch (AppliError ae) {
			// When a range cannot be built, the error is reported and the change is accepted,
			// because inRange is still true.
			ae.processException() ;
		}
		if (!inRange) {
			// range is non-null here, because inRange turns false only after a range was obtained.
			throw new DataRangePropertyVetoException (
					"Coder / "+property+" : "+range.getErrMess(),
					evt,
					range,
					"null") ;
		}
	}
}
