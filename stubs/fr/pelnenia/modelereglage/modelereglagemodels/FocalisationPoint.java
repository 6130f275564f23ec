/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

import java.beans.PropertyVetoException;

public class FocalisationPoint {
	private int coordonnees;
	public int getCoordonnees() { return coordonnees; }
	public void setCoordonnees(int coordonnees) { this.coordonnees = coordonnees; }

	private float distance;
	public float getDistance() { return distance; }
	public void setDistance(float distance) { this.distance = distance; }

	private float phi;
	public float getPhi() { return phi; }
	public void setPhi(float phi) { this.phi = phi; }

	private int position;
	public int getPosition() { return position; }
	public void setPosition(int position) { this.position = position; }

	private int positionnement;
	public int getPositionnement() { return positionnement; }
	public void setPositionnement(int positionnement) { this.positionnement = positionnement; }

	private float profondeur;
	public float getProfondeur() { return profondeur; }
	public void setProfondeur(float profondeur) throws PropertyVetoException { this.profondeur = profondeur; }

	private float r;
	public float getR() { return r; }
	public void setR(float r) { this.r = r; }

	private int repere;
	public int getRepere() { return repere; }
	public void setRepere(int repere) { this.repere = repere; }

	private float theta;
	public float getTheta() { return theta; }
	public void setTheta(float theta) { this.theta = theta; }

	private float x;
	public float getX() { return x; }
	public void setX(float x) { this.x = x; }

	private float y;
	public float getY() { return y; }
	public void setY(float y) { this.y = y; }

	private float z;
	public float getZ() { return z; }
	public void setZ(float z) { this.z = z; }
}
