package fr.m2m.analyze.signal;

/**
 * Convolution d'un signal par un noyau.
 */
public class Convolution {

	private Convolution() {
	}

	/**
	 * Remplace le signal par sa convolution avec le noyau, centree (le point i du resultat est la
	 * somme des points voisins de i ponderes par le noyau ; hors du signal, les points valent 0).
	 * Les resultats sont arrondis et bornes aux valeurs d'un short.
	 * @param signal signal, modifie
	 * @param kernel noyau
	 */
	public static void convolution(short[] signal, double[] kernel) {
		if (signal == null || kernel == null || kernel.length == 0)
			return;
		int n = signal.length;
		int half = kernel.length / 2;
		double[] res = new double[n];
		for (int i = 0; i < n; i++) {
			double sum = 0;
			for (int k = 0; k < kernel.length; k++) {
				int j = i + k - half;
				if (j >= 0 && j < n)
					sum += signal[j] * kernel[k];
			}
			res[i] = sum;
		}
		for (int i = 0; i < n; i++) {
			long v = Math.round(res[i]);
			signal[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
		}
	}
}
