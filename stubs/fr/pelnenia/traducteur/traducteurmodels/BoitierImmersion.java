/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.traducteur.traducteurmodels;

public class BoitierImmersion {
	private FormeCylindrique formeCylindrique;
	public FormeCylindrique getFormeCylindrique() { return formeCylindrique; }
	public void setFormeCylindrique(FormeCylindrique formeCylindrique) { this.formeCylindrique = formeCylindrique; }
}
