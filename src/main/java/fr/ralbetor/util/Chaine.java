package fr.ralbetor.util;

/**
 * Outils sur les chaines de caracteres.
 */
public class Chaine {

	/**
	 * Remplace toutes les occurrences d'un caractere.
	 * 
	 * @param s la chaine (null rend null)
	 * @param aFiltrer le caractere a remplacer
	 * @param remplacement le caractere qui le remplace
	 * @param trim vrai pour enlever ensuite les blancs de debut et de fin
	 */
	public static String filtrer(String s, char aFiltrer, char remplacement, boolean trim) {
		if (s == null)
			return null;
		String res = s.replace(aFiltrer, remplacement);
		return trim ? res.trim() : res;
	}
}
