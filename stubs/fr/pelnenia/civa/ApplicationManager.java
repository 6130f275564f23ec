/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.civa;

import javax.swing.JFrame;

/** Tient la fenetre principale de l'application. */
public final class ApplicationManager {
	private static JFrame mainFrame = null;

	private ApplicationManager() {
	}

	public static void setMainFrame(JFrame frame) {
		mainFrame = frame;
	}

	public static JFrame getMainFrame() {
		return mainFrame;
	}
}
