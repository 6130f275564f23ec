/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.componenttools.basis;

/** Mediateur d'un sous-modele : donne acces au modele qu'il porte. */
public class MediatorModel<T> {
	private final T model;

	public MediatorModel(T model) {
		this.model = model;
	}

	public T getModel() {
		return model;
	}
}
