package fr.ralbetor.javax.swing;

/**
 * <code>ActionEditor</code> dont l'editeur peut rester en place: tant que
 * <code>isPersistant()</code> est vrai, l'editeur n'est pas libere quand une autre action est
 * choisie, il est seulement cache, puis reaffiche.
 */
public interface ActionEditorPersistant extends ActionEditor {

	/**
	 * @return true si l'editeur reste en place entre deux activations
	 */
	boolean isPersistant();
}
