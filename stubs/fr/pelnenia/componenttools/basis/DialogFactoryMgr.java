/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.componenttools.basis;

/** Tient la fabrique de dialogues de l'application. */
public final class DialogFactoryMgr {
	private static ComponentDialogFactory factory = null;

	private DialogFactoryMgr() {
	}

	public static void setFactory(ComponentDialogFactory f) {
		factory = f;
	}

	public static ComponentDialogFactory getFactory() {
		return factory;
	}
}
