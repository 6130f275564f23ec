/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.champsons.v3d.statenodes;

/** Noeud d'etat d'un reseau de traducteurs. */
public interface IV3DReseauTraducteursInteractifFixedStateNode {
}
