package fr.ralbetor.javax.swing.tree;

/**
 * Valeur portee par les notifications d'insertion et de suppression de <code>TreeNodeSupport</code>:
 * les indices des noeuds fils concernes dans leur parent et, pour une suppression, les noeuds
 * retires (meme ordre).
 */
public class IndiceObject {

	private int[] indice;
	private Object[] object;

	public IndiceObject() {
		super();
	}

	public int[] getIndice() {
		return indice;
	}

	public void setIndice(int[] indice) {
		this.indice = indice;
	}

	/**
	 * @return les noeuds retires, ou null pour une insertion
	 */
	public Object[] getObject() {
		return object;
	}

	public void setObject(Object[] object) {
		this.object = object;
	}
}
