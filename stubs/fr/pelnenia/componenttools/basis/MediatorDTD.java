/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.componenttools.basis;

import java.util.IdentityHashMap;
import java.util.Map;

/** Mediateurs des sous-modeles d'un modele, un par objet de modele. */
public class MediatorDTD {
	private final Map<Object, MediatorModel<?>> mediators = new IdentityHashMap<Object, MediatorModel<?>>();

	/** Returns the mediator of this model object, created on first use; null for null. */
	public MediatorModel<?> getMediatorFromModel(Object model) {
		if (model == null)
			return null;
		MediatorModel<?> mm = mediators.get(model);
		if (mm == null) {
			mm = new MediatorModel<Object>(model);
			mediators.put(model, mm);
		}
		return mm;
	}
}
