/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.iv3d;

import javax.swing.Action;

/** Objet 3D tel que le voit une vue : visibilite, ecouteurs et actions de menu. */
public interface IV3DObjectWrapper {
	void addMenuItem(Action action);

	void removeMenuItem(Action action);

	void addObjectListener(IV3DObjectListener listener);

	void removeObjectListener(IV3DObjectListener listener);

	boolean isVisible();

	void setVisible(boolean visible);
}
