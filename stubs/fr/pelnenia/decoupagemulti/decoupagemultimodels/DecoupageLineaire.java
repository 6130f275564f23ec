/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.decoupagemulti.decoupagemultimodels;

public class DecoupageLineaire {
	private Voies[] voies = new Voies[0];
	public Voies[] getVoies() { return voies; }
	public Voies getVoies(int index) { return voies[index]; }
	public int getVoiesLength() { return voies.length; }
	public void setVoies(Voies[] voies) { this.voies = voies; }

	private float dimIncid;
	public float getDimIncid() { return dimIncid; }
	public void setDimIncid(float dimIncid) { this.dimIncid = dimIncid; }

	private float dimOrtho;
	public float getDimOrtho() { return dimOrtho; }
	public void setDimOrtho(float dimOrtho) { this.dimOrtho = dimOrtho; }

	private int nbElements;
	public int getNbElements() { return nbElements; }
	public void setNbElements(int nbElements) { this.nbElements = nbElements; }

	private float spaceInterIncid;
	public float getSpaceInterIncid() { return spaceInterIncid; }
	public void setSpaceInterIncid(float spaceInterIncid) { this.spaceInterIncid = spaceInterIncid; }

	private float widthIncid;
	public float getWidthIncid() { return widthIncid; }
	public void setWidthIncid(float widthIncid) { this.widthIncid = widthIncid; }

	private float widthOrtho;
	public float getWidthOrtho() { return widthOrtho; }
	public void setWidthOrtho(float widthOrtho) { this.widthOrtho = widthOrtho; }
}
