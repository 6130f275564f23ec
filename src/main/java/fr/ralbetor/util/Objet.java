package fr.ralbetor.util;

/**
 * Outils sur les objets et tableaux d'objets.
 */
public class Objet {

	/**
	 * @return l'indice du premier element du tableau egal a l'objet, ou -1 (tableau null ou objet
	 *         absent)
	 */
	public static int getIdObjetDansTab(Object[] tab, Object o) {
		if (tab == null)
			return -1;
		for (int i = 0; i < tab.length; i++) {
			if (o == null ? tab[i] == null : o.equals(tab[i]))
				return i;
		}
		return -1;
	}
}
