/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.xtools.srv;

/** Fournisseur de services : rend le service demande s'il le porte, sinon celui du parent. */
public abstract class ABaseServiceProvider {
	private final ABaseServiceProvider parent;

	protected ABaseServiceProvider() {
		this(null);
	}

	protected ABaseServiceProvider(ABaseServiceProvider parent) {
		this.parent = parent;
	}

	/** This provider when it is of the asked type, else the parent's answer, else null. */
	public Object getService(Class<?> serviceClass) {
		if (serviceClass != null && serviceClass.isInstance(this))
			return this;
		return parent == null ? null : parent.getService(serviceClass);
	}
}
