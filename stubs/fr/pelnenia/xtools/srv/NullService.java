/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.xtools.srv;

/** Fournisseur sans service propre : tout vient du parent (aucun quand il est null). */
public class NullService extends ABaseServiceProvider {
	public NullService(ABaseServiceProvider parent) {
		super(parent);
	}

	@Override
	public Object getService(Class<?> serviceClass) {
		return null;
	}
}
