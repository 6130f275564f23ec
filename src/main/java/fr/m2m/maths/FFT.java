package fr.m2m.maths;

/**
 * Transformee de Fourier rapide (radix 2) d'un signal echantillonne en short, et mesures sur le
 * spectre obtenu (frequence centrale et bande passante a un seuil donne).
 */
public class FFT {

	private int nbBits = 0;
	private int size = 0;
	private int[] reverse;
	private double[] cos;
	private double[] sin;

	public FFT() {
	}

	/**
	 * Fixe la taille de la transformee a 2^nbBits points.
	 */
	public void setNbBitsNeeded(int nbBits) {
		if (nbBits < 0 || nbBits > 30) {
			throw new IllegalArgumentException("nbBits : " + nbBits);
		}
		if (nbBits == this.nbBits && reverse != null) {
			return;
		}
		this.nbBits = nbBits;
		this.size = 1 << nbBits;
		reverse = new int[size];
		for (int i = 0; i < size; i++) {
			int r = 0;
			for (int b = 0; b < nbBits; b++) {
				if ((i & (1 << b)) != 0) {
					r |= 1 << (nbBits - 1 - b);
				}
			}
			reverse[i] = r;
		}
		cos = new double[size / 2];
		sin = new double[size / 2];
		for (int i = 0; i < size / 2; i++) {
			cos[i] = Math.cos(-2 * Math.PI * i / size);
			sin[i] = Math.sin(-2 * Math.PI * i / size);
		}
	}

	/**
	 * Module du spectre du signal, sur la premiere moitie des raies (0 a taille/2 - 1), ramene a
	 * l'amplitude du signal : une sinusoide d'amplitude A donne A sur sa raie. Le signal est
	 * complete de zeros (ou tronque) a la taille fixee par setNbBitsNeeded ; sans taille fixee,
	 * la taille est la puissance de 2 qui couvre le signal.
	 */
	public short[] fftMag(short[] values) {
		if (values == null) {
			return null;
		}
		if (reverse == null) {
			int bits = 0;
			while ((1 << bits) < values.length) {
				bits++;
			}
			setNbBitsNeeded(bits);
		}
		int n = size;
		double[] re = new double[n];
		double[] im = new double[n];
		int len = Math.min(n, values.length);
		for (int i = 0; i < len; i++) {
			re[reverse[i]] = values[i];
		}
		for (int half = 1; half < n; half <<= 1) {
			int step = n / (half * 2);
			for (int start = 0; start < n; start += half * 2) {
				for (int k = 0; k < half; k++) {
					double wr = cos[k * step];
					double wi = sin[k * step];
					int a = start + k;
					int b = a + half;
					double tr = wr * re[b] - wi * im[b];
					double ti = wr * im[b] + wi * re[b];
					re[b] = re[a] - tr;
					im[b] = im[a] - ti;
					re[a] += tr;
					im[a] += ti;
				}
			}
		}
		int nbOut = Math.max(1, n / 2);
		short[] mag = new short[nbOut];
		for (int i = 0; i < nbOut && i < n; i++) {
			double m = Math.sqrt(re[i] * re[i] + im[i] * im[i]) * 2.0 / n;
			mag[i] = (short) Math.min(Short.MAX_VALUE, Math.round(m));
		}
		return mag;
	}

	/**
	 * @return {min, max} des valeurs ({0, 0} pour un tableau vide)
	 */
	public static short[] getMinMaxValue(short[] values) {
		if (values == null || values.length == 0) {
			return new short[] {0, 0};
		}
		short min = values[0];
		short max = values[0];
		for (int i = 1; i < values.length; i++) {
			if (values[i] < min) {
				min = values[i];
			}
			if (values[i] > max) {
				max = values[i];
			}
		}
		return new short[] {min, max};
	}

	/**
	 * Pour chaque seuil, cherche de part et d'autre du pic les raies ou le spectre passe sous le
	 * seuil (position interpolee entre deux raies) : fcs recoit la frequence centrale (milieu des
	 * deux bords) et bps la bande passante (ecart des deux bords), en raies. Un seuil egal au pic
	 * donne la frequence du pic et une bande nulle. Un bord que le spectre ne franchit pas est
	 * pris au bout du spectre.
	 *
	 * @param mag spectre
	 * @param seuils seuils, dans l'unite du spectre
	 * @param fcs frequences centrales, une par seuil
	 * @param bps bandes passantes, une par seuil
	 * @param indMax indice du pic
	 */
	public static void computeFcBp(short[] mag, short[] seuils, double[] fcs, double[] bps, int indMax) {
		if (mag == null || seuils == null || mag.length == 0 || indMax < 0 || indMax >= mag.length) {
			for (int i = 0; fcs != null && i < fcs.length; i++) {
				fcs[i] = Double.NaN;
			}
			for (int i = 0; bps != null && i < bps.length; i++) {
				bps[i] = Double.NaN;
			}
			return;
		}
		for (int s = 0; s < seuils.length && s < fcs.length && s < bps.length; s++) {
			double seuil = seuils[s];
			double low;
			double high;
			if (mag[indMax] <= seuil) {
				low = indMax;
				high = indMax;
			} else {
				int i = indMax;
				while (i > 0 && mag[i - 1] > seuil) {
					i--;
				}
				low = (i == 0) ? 0 : crossing(i - 1, mag[i - 1], i, mag[i], seuil);
				int j = indMax;
				while (j < mag.length - 1 && mag[j + 1] > seuil) {
					j++;
				}
				high = (j == mag.length - 1) ? j : crossing(j, mag[j], j + 1, mag[j + 1], seuil);
			}
			fcs[s] = (low + high) / 2.0;
			bps[s] = high - low;
		}
	}

	/**
	 * Position ou la droite entre (x0, v0) et (x1, v1) vaut seuil.
	 */
	private static double crossing(int x0, double v0, int x1, double v1, double seuil) {
		if (v1 == v0) {
			return x0;
		}
		return x0 + (seuil - v0) * (x1 - x0) / (v1 - v0);
	}
}
