/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.application;

import java.util.EventObject;

/** Evenement de la modelisation : un type et l'objet qui l'accompagne. */
public class ModelingEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private final int typeEvent;
	private final Object object;

	public ModelingEvent(Object source, int typeEvent, Object object) {
		super(source);
		this.typeEvent = typeEvent;
		this.object = object;
	}

	public int getTypeEvent() { return typeEvent; }

	public Object getObject() { return object; }
}
