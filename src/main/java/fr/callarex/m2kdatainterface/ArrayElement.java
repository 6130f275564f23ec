package fr.callarex.m2kdatainterface;

/**
 * Element d'un tableau des donnees M2K (une sequence, une voie...) vu comme noeud d'un arbre :
 * le tableau qui le porte, son indice dans ce tableau et son libelle.
 */
public class ArrayElement {

	private final Object array;
	private final int index;
	private final String label;

	public ArrayElement(Object array, int index, String label) {
		this.array = array;
		this.index = index;
		this.label = label;
	}

	/** @return le tableau qui porte l'element */
	public Object getArray() {
		return array;
	}

	/** @return l'indice de l'element dans son tableau */
	public int getIndex() {
		return index;
	}

	public String toString() {
		return label != null ? label : Integer.toString(index);
	}
}
