/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.model.us;

/** Filtre par defaut des codeurs du modele. */
public final class DefaultCoderFilter {
	private static final DefaultCoderFilter SINGLETON = new DefaultCoderFilter();

	private DefaultCoderFilter() {
	}

	public static DefaultCoderFilter getSingleton() {
		return SINGLETON;
	}
}
