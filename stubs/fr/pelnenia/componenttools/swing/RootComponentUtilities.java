/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.componenttools.swing;

import java.awt.Frame;

/** Tient la fenetre principale dont dependent les dialogues. */
public final class RootComponentUtilities {
	private static Frame mainWindow = null;

	private RootComponentUtilities() {
	}

	public static void setMainWindow(Frame frame) {
		mainWindow = frame;
	}

	public static Frame getMainWindow() {
		return mainWindow;
	}
}
