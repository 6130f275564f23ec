package fr.ralbetor.java.lang;

/**
 * Informations sur le systeme d'exploitation.
 */
public class SystemUtil {

	/** suffixe des bibliotheques natives 64 bits */
	public static final String SUFFIX_64 = "_x64";

	/**
	 * @return vrai si la machine virtuelle tourne sur une architecture 64 bits
	 */
	public static boolean isOS64() {
		String arch = System.getProperty("os.arch", "");
		String model = System.getProperty("sun.arch.data.model", "");
		return "64".equals(model) || arch.indexOf("64") >= 0;
	}

	/**
	 * Nom de bibliotheque native selon l'architecture : en 64 bits, le suffixe "_x64" est ajoute
	 * avant l'extension ("JDll.dll" devient "JDll_x64.dll"), sauf s'il y est deja.
	 */
	public static String getLibraryNameWithOSExpansion(String libName) {
		if (libName == null || !isOS64())
			return libName;
		int sep = Math.max(libName.lastIndexOf('/'), libName.lastIndexOf('\\'));
		int dot = libName.lastIndexOf('.');
		if (dot <= sep)
			dot = libName.length();
		String base = libName.substring(0, dot);
		if (base.endsWith(SUFFIX_64))
			return libName;
		return base + SUFFIX_64 + libName.substring(dot);
	}
}
