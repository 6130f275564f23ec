/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.iv3d;

/** Ecouteur d'un objet 3D. */
public interface IV3DObjectListener {
}
