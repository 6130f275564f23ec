/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

public class PiquageParam {
	private float anglePiquage;
	public float getAnglePiquage() { return anglePiquage; }
	public void setAnglePiquage(float anglePiquage) { this.anglePiquage = anglePiquage; }

	private float epaisseurCyl1;
	public float getEpaisseurCyl1() { return epaisseurCyl1; }
	public void setEpaisseurCyl1(float epaisseurCyl1) { this.epaisseurCyl1 = epaisseurCyl1; }

	private float epaisseurCyl2;
	public float getEpaisseurCyl2() { return epaisseurCyl2; }
	public void setEpaisseurCyl2(float epaisseurCyl2) { this.epaisseurCyl2 = epaisseurCyl2; }

	private float hauteurCyl;
	public float getHauteurCyl() { return hauteurCyl; }
	public void setHauteurCyl(float hauteurCyl) { this.hauteurCyl = hauteurCyl; }

	private float longueurCyl;
	public float getLongueurCyl() { return longueurCyl; }
	public void setLongueurCyl(float longueurCyl) { this.longueurCyl = longueurCyl; }

	private float rayonCongeExt;
	public float getRayonCongeExt() { return rayonCongeExt; }
	public void setRayonCongeExt(float rayonCongeExt) { this.rayonCongeExt = rayonCongeExt; }

	private float rayonCongeInt;
	public float getRayonCongeInt() { return rayonCongeInt; }
	public void setRayonCongeInt(float rayonCongeInt) { this.rayonCongeInt = rayonCongeInt; }

	private float rayonIntCyl1;
	public float getRayonIntCyl1() { return rayonIntCyl1; }
	public void setRayonIntCyl1(float rayonIntCyl1) { this.rayonIntCyl1 = rayonIntCyl1; }

	private float rayonIntCyl2;
	public float getRayonIntCyl2() { return rayonIntCyl2; }
	public void setRayonIntCyl2(float rayonIntCyl2) { this.rayonIntCyl2 = rayonIntCyl2; }
}
