/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.componenttools.swing;

import fr.pelnenia.componenttools.basis.MediatorModel;

public final class RootComponentFactory {
	private RootComponentFactory() {
	}

	public static RootComponent createRootComponent(MediatorModel<?> mediatorModel, Object applicationFactory, int typeId) {
		return new RootComponent(mediatorModel, applicationFactory, typeId);
	}
}
