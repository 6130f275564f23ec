/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

import java.beans.PropertyVetoException;

public class FocalisationDevAngulaire {
	private float angleDeviation;
	public float getAngleDeviation() { return angleDeviation; }
	public void setAngleDeviation(float angleDeviation) throws PropertyVetoException { this.angleDeviation = angleDeviation; }
}
