/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.util.swingtools;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

/** Tailles de reference des fenetres : l'ecran, et le panneau lateral (un quart de sa largeur). */
public final class ResizeHelper {
	public static final int screenWidth;
	public static final int screenHeight;
	public static final int paneWidth;
	public static final int paneHeight;

	static {
		Dimension d = GraphicsEnvironment.isHeadless() ? new Dimension(1280, 1024) : Toolkit.getDefaultToolkit().getScreenSize();
		screenWidth = d.width;
		screenHeight = d.height;
		paneWidth = d.width / 4;
		paneHeight = d.height;
	}

	private ResizeHelper() {
	}
}
