/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.model.us;

/** Position du traducteur par rapport a la zone de controle. */
public class PositionTraducteur {
	private int outsideControl;

	public PositionTraducteur(int outsideControl) {
		this.outsideControl = outsideControl;
	}

	public int getOutsideControl() {
		return outsideControl;
	}
}
