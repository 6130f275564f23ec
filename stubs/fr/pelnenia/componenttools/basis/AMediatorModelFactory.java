/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.componenttools.basis;

/** Fabrique du modele racine d'une application, avec son mediateur. */
public abstract class AMediatorModelFactory {
	protected abstract Object createRootModel();

	public MediatorModel<Object> createRootModelWithMediator() {
		return new MediatorModel<Object>(createRootModel());
	}
}
