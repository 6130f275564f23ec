/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.traducteur.traducteurmodels;

import fr.pelnenia.material.materialmodels.Material;

public class SabotContact {
	private float angleIncidence;
	public float getAngleIncidence() { return angleIncidence; }
	public void setAngleIncidence(float angleIncidence) { this.angleIncidence = angleIncidence; }

	private float angleIncidenceSnell;
	public float getAngleIncidenceSnell() { return angleIncidenceSnell; }
	public void setAngleIncidenceSnell(float angleIncidenceSnell) { this.angleIncidenceSnell = angleIncidenceSnell; }

	private float angleRefraction;
	public float getAngleRefraction() { return angleRefraction; }
	public void setAngleRefraction(float angleRefraction) { this.angleRefraction = angleRefraction; }

	private float angleToit;
	public float getAngleToit() { return angleToit; }
	public void setAngleToit(float angleToit) { this.angleToit = angleToit; }

	private float hauteur;
	public float getHauteur() { return hauteur; }
	public void setHauteur(float hauteur) { this.hauteur = hauteur; }

	private float largeur;
	public float getLargeur() { return largeur; }
	public void setLargeur(float largeur) { this.largeur = largeur; }

	private float longueurArriere;
	public float getLongueurArriere() { return longueurArriere; }
	public void setLongueurArriere(float longueurArriere) { this.longueurArriere = longueurArriere; }

	private float longueurAvant;
	public float getLongueurAvant() { return longueurAvant; }
	public void setLongueurAvant(float longueurAvant) { this.longueurAvant = longueurAvant; }

	private String manufacturer;
	public String getManufacturer() { return manufacturer; }
	public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }

	private Material material;
	public Material getMaterial() { return material; }
	public void setMaterial(Material material) { this.material = material; }

	private String serialNumber;
	public String getSerialNumber() { return serialNumber; }
	public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }

	private int typeOnde;
	public int getTypeOnde() { return typeOnde; }
	public void setTypeOnde(int typeOnde) { this.typeOnde = typeOnde; }
}
