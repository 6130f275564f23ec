package fr.callarex.application;

/**
 * Permet de retrouver les principaux éditeurs de Multi2000.
 * <p>
 *
 */
public class MainEditorManager {
	/**
	 * Order of the main editors; values are compared by identity, so the order has no effect here.
	 */
	public enum MainEditorList {
		LOGIN, WIZARD, CONFIGURATION, PARAMETERS, ACQUISITION, ANALYZE, LOAD, SAVE, OPTION
	}

	private static MainEditorManager singleton;
	private MainEditorList currentEditor;

	/**
	 * Définition de la politique Singleton.
	 * <p>
	 *
	 */
	private MainEditorManager() {
	}

	/**
	 * Récupération du gestionnaire, ou création du premier élément
	 * <p>
	 *
	 *
	 * @return
	 */
	public static MainEditorManager getInstance() {
		// Lazy creation without synchronisation; intended for a single thread such as the Swing
		// event thread.
		if (singleton == null) {
			singleton = new MainEditorManager();
		}
		return singleton;
	}

	/**
	 * Set l'éditeur courant Multi2000.
	 * <p>
	 *
	 *
	 * @param editor
	 */
	public void setCurrentEditor(MainEditorList editor) {
		this.currentEditor = editor;
	}

	/**
	 * Récupération de l'éditeur courant.
	 * <p>
	 *
	 *
	 * @return
	 */
	public MainEditorList getCurrentEditor() {
		// Null until setCurrentEditor has been called.
		return this.currentEditor;
	}
}
