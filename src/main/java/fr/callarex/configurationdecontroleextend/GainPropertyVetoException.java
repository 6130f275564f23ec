package fr.callarex.configurationdecontroleextend;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

/**
 * GainPropertyVetoException est une spécialisation de PropertyVetoException. Elle ne diffère de la classe
 * parent que par la présence d'une variable suggestedGain et de ses accesseurs.
 */
public class GainPropertyVetoException extends PropertyVetoException {

	private double suggestedGain;

	public void setSuggestedGain(double g) {
		suggestedGain = g;
	}

	public double getSuggestedGain() {
		return suggestedGain;
	}

	public GainPropertyVetoException(String mess, PropertyChangeEvent evt) {
		super(mess, evt);
	}

}
// end of class 'GainPropertyVetoException'
