package fr.ralbetor.jdll;

import fr.ralbetor.application.errtrace.Trace;

/**
 * Pointeur natif (adresse dans la mémoire du processus) manipulé par la bibliothèque native
 * JDll, chargée par loadJDll() avant tout appel natif des classes de ce package.
 * <p>La bibliothèque JDll n'est pas dans le projet : sans elle, les appels natifs lèvent
 * UnsatisfiedLinkError.</p>
 */
public class CPtr {

	/** propriété système donnant le chemin complet de la bibliothèque native */
	private static final String JDLL_PROPERTY = "fr.ralbetor.jdll.JDll";
	/** nom de la bibliothèque native sans la propriété */
	private static final String JDLL_LIBRARY = "JDll";

	private static boolean jdllLoaded;

	static {
		loadJDll();
	}

	/** adresse native, 0 si nulle */
	protected long peer;

	/**
	 * charge la bibliothèque native jdll (une seule fois) : le fichier de la propriété système
	 * fr.ralbetor.jdll.JDll, sinon la bibliothèque JDll du chemin des bibliothèques
	 */
	public static synchronized void loadJDll() {
		if (jdllLoaded) {
			return;
		}
		jdllLoaded = true;
		String path = System.getProperty(JDLL_PROPERTY);
		try {
			if (path != null) {
				System.load(path);
			} else {
				System.loadLibrary(JDLL_LIBRARY);
			}
		} catch (UnsatisfiedLinkError ule) {
			Trace.logWarn("bibliothèque native " + (path != null ? path : JDLL_LIBRARY) + " non trouvée : " + ule.getMessage());
		}
	}
}
