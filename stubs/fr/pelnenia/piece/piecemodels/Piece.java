/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.piece.piecemodels;

import java.beans.PropertyVetoException;

public class Piece {
	private Volume[] volumes = new Volume[0];
	public Volume[] getVolumes() { return volumes; }
	public Volume getVolumes(int index) { return volumes[index]; }
	public int getVolumesLength() { return volumes.length; }
	public void setVolumes(Volume[] volumes) { this.volumes = volumes; }

	private Cao2D cao2D;
	public Cao2D getCao2D() { return cao2D; }
	public void setCao2D(Cao2D cao2D) { this.cao2D = cao2D; }

	private Cao3D cao3D;
	public Cao3D getCao3D() { return cao3D; }
	public void setCao3D(Cao3D cao3D) { this.cao3D = cao3D; }

	private Cylindre cylindre;
	public Cylindre getCylindre() { return cylindre; }
	public void setCylindre(Cylindre cylindre) { this.cylindre = cylindre; }

	private String nom;
	public String getNom() { return nom; }
	public void setNom(String nom) { this.nom = nom; }

	private Piquage piquage;
	public Piquage getPiquage() { return piquage; }
	public void setPiquage(Piquage piquage) { this.piquage = piquage; }

	private Plane plane;
	public Plane getPlane() { return plane; }
	public void setPlane(Plane plane) { this.plane = plane; }

	private Soudure soudure;
	public Soudure getSoudure() { return soudure; }
	public void setSoudure(Soudure soudure) { this.soudure = soudure; }

	private int typeGeom;
	public int getTypeGeom() { return typeGeom; }
	public void setTypeGeom(int typeGeom) throws PropertyVetoException { this.typeGeom = typeGeom; }
}
