package fr.ralbetor.java.util;

/**
 * Outils sur les tableaux.
 */
public class DArrays {

	/**
	 * @return un nouveau tableau avec les elements de a suivis de ceux de b
	 */
	public static short[] concat(short[] a, short[] b) {
		if (a == null)
			return (b == null) ? null : b.clone();
		if (b == null)
			return a.clone();
		short[] res = new short[a.length + b.length];
		System.arraycopy(a, 0, res, 0, a.length);
		System.arraycopy(b, 0, res, a.length, b.length);
		return res;
	}
}
