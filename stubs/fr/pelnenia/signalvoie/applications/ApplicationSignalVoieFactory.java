/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.signalvoie.applications;

import fr.pelnenia.componenttools.basis.AMediatorModelFactory;

/** Fabrique de l'application du signal des voies. */
public final class ApplicationSignalVoieFactory {
	private static final ApplicationSignalVoieFactory DEFAULT = new ApplicationSignalVoieFactory();

	private ApplicationSignalVoieFactory() {
	}

	public static ApplicationSignalVoieFactory getDefault() {
		return DEFAULT;
	}

	/** Fabrique du modele racine de l'application ; son modele est vide. */
	public AMediatorModelFactory getMediatorModelFactory(int index) {
		return new AMediatorModelFactory() {
			protected Object createRootModel() {
				return null;
			}
		};
	}
}
