/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.plaf;

/**
 * Installs the look and feel of the simulation product; the stand-in keeps the current one.
 */
public class LookAndFeelManager {
	public LookAndFeelManager() {
	}
}
