/*
 * Declares a setter and a getter for a single double value.
 */
package fr.m2m.pluginsinterfaces;

public interface EpaisseurSocketPlugin {
	public void setEpaisseurMm(double epaisseurMm);
	public double getEpaisseurMm();
}
