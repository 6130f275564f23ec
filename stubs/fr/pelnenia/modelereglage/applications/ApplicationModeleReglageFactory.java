/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.applications;

/** Fabrique de l'application du modele de reglage. */
public final class ApplicationModeleReglageFactory {
	private static final ApplicationModeleReglageFactory DEFAULT = new ApplicationModeleReglageFactory();

	private ApplicationModeleReglageFactory() {
	}

	public static ApplicationModeleReglageFactory getDefault() {
		return DEFAULT;
	}
}
