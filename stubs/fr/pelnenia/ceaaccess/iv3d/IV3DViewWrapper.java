/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.iv3d;

import javax.swing.JComponent;

/** Vue 3D : son composant, ses objets, sa camera et sa barre d'outils. */
public interface IV3DViewWrapper {
	JComponent getComponent();

	void addV3DObject(IV3DObjectWrapper object);

	void removeV3DObject(IV3DObjectWrapper object);

	void resetCamera();

	boolean isToolBarVisible();

	void setToolBarVisible(boolean visible);
}
