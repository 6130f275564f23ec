/*
 * Vetoes a chassis property change whose new value lies outside that property's DataRange,
 * checking only portChassis and nomChassis; other property names are accepted. The event source
 * must be a Chassis.
 */
package fr.callarex.chassis;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.DataRangePropertyVetoException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

public class ChassisRangeVetoListener implements VetoableChangeListener{
	
	public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException{
		String property = evt.getPropertyName();
		boolean inRange = true;
		DataRange range = null;
		Chassis src = (Chassis) evt.getSource();
		
		try {
		if(property.equals("portChassis")) {
			range = src.getPortChassisDataRange();
			inRange = range.isInRange(evt.getNewValue());
			
		}else if (property.equals("nomChassis")) {
			range = src.getNomChassisDataRange();
			inRange = range.isInRange(evt.getNewValue());
		}
		}catch (AppliError ae) {
			ae.processException();
		}
		// If a range lookup raises AppliError, inRange stays true and the change passes. range is
		// read here only when a check actually failed, so it is never null at this point.
		if (!inRange) {
			throw new DataRangePropertyVetoException(
					"Chassis / " + property + " : " + range.getErrMess(), evt, range, "fr.callarex.chassisextend.ChassisEx");
		}
	}
}
