/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.util;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Diffusion des messages de l'application : un objet peut la couper le temps d'une action.
 */
public final class Messages {
	private static final Map<Object, Boolean> desactives = new IdentityHashMap<Object, Boolean>();

	private Messages() {
	}

	public static synchronized void desactiver(Object source) {
		desactives.put(source, Boolean.TRUE);
	}

	public static synchronized void activer(Object source) {
		desactives.remove(source);
	}

	public static synchronized boolean isActif() {
		return desactives.isEmpty();
	}
}
