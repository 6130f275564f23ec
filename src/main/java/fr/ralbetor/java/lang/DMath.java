package fr.ralbetor.java.lang;

/**
 * Outils mathematiques.
 */
public class DMath {

	/**
	 * Arrondi a l'entier le plus proche, les demis etant arrondis en s'eloignant de zero
	 * (-2.5 donne -3, contrairement a Math.round qui donne -2).
	 */
	public static long round(double d) {
		return (d < 0) ? -Math.round(-d) : Math.round(d);
	}

	/**
	 * Arrondi a l'entier le plus proche, les demis etant arrondis en s'eloignant de zero.
	 */
	public static int round(float f) {
		return (f < 0) ? -Math.round(-f) : Math.round(f);
	}
}
