package fr.ralbetor.jdll;

import fr.ralbetor.application.errtrace.Trace;

/**
 * Pointeur natif (adresse dans la mémoire du processus) manipulé par la bibliothèque native
 * JDll, chargée par loadJDll() avant tout appel natif des classes de ce package.
 * <p>Le projet n'a qu'un remplaçant de la bibliothèque JDll (stubs/fr/ralbetor/jdll/JDll.c),
 * limité aux copies de ByteBufferUtil : les autres appels natifs lèvent UnsatisfiedLinkError.</p>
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
	 * charge la bibliothèque native jdll si ce n'est déjà fait : le fichier de la propriété système
	 * fr.ralbetor.jdll.JDll, sinon la bibliothèque JDll du chemin des bibliothèques. Un échec est
	 * retenté à l'appel suivant : le châssis crée ses Dll pendant la lecture de la description de
	 * l'interface, avant qu'elle ne donne la propriété.
	 */
	public static synchronized void loadJDll() {
		if (jdllLoaded) {
			return;
		}
		String path = System.getProperty(JDLL_PROPERTY);
		try {
			if (path != null) {
				System.load(path);
			} else {
				System.loadLibrary(JDLL_LIBRARY);
			}
			jdllLoaded = true;
		} catch (UnsatisfiedLinkError ule) {
			Trace.logWarn("bibliothèque native " + (path != null ? path : JDLL_LIBRARY) + " non trouvée : " + ule.getMessage());
		}
	}
}
