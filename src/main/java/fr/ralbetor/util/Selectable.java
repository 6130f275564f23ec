package fr.ralbetor.util;

/**
 * Marque un objet qui peut faire l'objet d'une selection (par exemple un intervalle dans une vue).
 * L'objet graphique qui le represente lui transmet son etat de selection.
 */
public interface Selectable {

	/**
	 * @return true si l'objet est selectionne
	 */
	public boolean getSelected();

	public void setSelected(boolean b);
}
