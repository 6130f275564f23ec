/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.dataselector.api.ibst;

import fr.pelnenia.xtools.dn.IValueNode;

/** Contexte des curseurs : le contexte electronique du modele et ses noeuds sequence et tir. */
public interface IIBSTCursorsContext {
	IElectronicModelContext getElectronicModelContext();

	interface IElectronicModelContext {
		IElectronicContext getElectronicContext();
	}

	interface IElectronicContext {
		IValueNode<Integer> getSequenceNode();

		IValueNode<Integer> getGlobalShotNode();
	}
}
