package fr.ralbetor.javax.swing;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.SpinnerNumberModel;

/**
 * <code>SpinnerNumberModel</code> pilotable par la molette de la souris: enregistre comme
 * <code>MouseWheelListener</code> du spinner, chaque cran vers le haut passe a la valeur
 * suivante, chaque cran vers le bas a la valeur precedente, dans les bornes du modele.
 */
public class DSpinnerNumberModel extends SpinnerNumberModel implements MouseWheelListener {

	public DSpinnerNumberModel(Number value, Comparable minimum, Comparable maximum, Number stepSize) {
		super(value, minimum, maximum, stepSize);
	}

	public DSpinnerNumberModel(int value, int minimum, int maximum, int stepSize) {
		super(value, minimum, maximum, stepSize);
	}

	public DSpinnerNumberModel(double value, double minimum, double maximum, double stepSize) {
		super(value, minimum, maximum, stepSize);
	}

	public void mouseWheelMoved(MouseWheelEvent e) {
		int rotation = e.getWheelRotation();
		// Wheel up (negative rotation) increments, one step per notch; a bound stops the run.
		for (int i = 0; i < Math.abs(rotation); i++) {
			Object value = (rotation < 0) ? getNextValue() : getPreviousValue();
			if (value == null)
				break;
			setValue(value);
		}
	}
}
