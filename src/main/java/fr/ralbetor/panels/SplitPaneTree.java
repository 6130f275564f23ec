package fr.ralbetor.panels;

/**
 * Ecran partage entre l'arbre des objets de l'application et l'editeur de l'objet choisi.
 */
public class SplitPaneTree {

	private SplitPaneTree() {
	}

	/**
	 * Editeur qui peut refuser d'etre affiche ou d'etre quitte: l'ecran le consulte avant de
	 * l'afficher et avant de le remplacer.
	 */
	public interface VueDynamiqueConditionnalDisplay {

		/** @return true si l'editeur peut etre affiche */
		boolean isDisplayAutorized();

		/** @return true si l'editeur peut etre quitte */
		boolean isUndisplayAutorized();
	}
}
