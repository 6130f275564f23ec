/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.decoupagemulti.decoupagemultimodels;

public class DecoupageMatriciel {
	private int[] elements = new int[0];
	public int[] getElements() { return elements; }
	public int getElements(int index) { return elements[index]; }
	public int getElementsLength() { return elements.length; }
	public void setElements(int[] elements) { this.elements = elements; }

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

	private int[][] lines;
	public int[][] getLines() { return lines; }
	public void setLines(int[][] lines) { this.lines = lines; }

	private int nbColonnes;
	public int getNbColonnes() { return nbColonnes; }
	public void setNbColonnes(int nbColonnes) { this.nbColonnes = nbColonnes; }

	private int nbElements;
	public int getNbElements() { return nbElements; }
	public void setNbElements(int nbElements) { this.nbElements = nbElements; }

	private int nbLignes;
	public int getNbLignes() { return nbLignes; }
	public void setNbLignes(int nbLignes) { this.nbLignes = nbLignes; }

	private int nbVoies;
	public int getNbVoies() { return nbVoies; }
	public void setNbVoies(int nbVoies) { this.nbVoies = nbVoies; }

	private float spaceInterIncid;
	public float getSpaceInterIncid() { return spaceInterIncid; }
	public void setSpaceInterIncid(float spaceInterIncid) { this.spaceInterIncid = spaceInterIncid; }

	private float spaceInterOrtho;
	public float getSpaceInterOrtho() { return spaceInterOrtho; }
	public void setSpaceInterOrtho(float spaceInterOrtho) { this.spaceInterOrtho = spaceInterOrtho; }

	private float widthIncid;
	public float getWidthIncid() { return widthIncid; }
	public void setWidthIncid(float widthIncid) { this.widthIncid = widthIncid; }

	private float widthOrtho;
	public float getWidthOrtho() { return widthOrtho; }
	public void setWidthOrtho(float widthOrtho) { this.widthOrtho = widthOrtho; }
}
