package fr.m2m.filtresiir;

/**
 * Calcul des coefficients des filtres IIR passe-bande des appareils : cascade de cellules du
 * second ordre (Butterworth), chaque cellule etant un passe-haut a la frequence basse suivi d'un
 * passe-bas a la frequence haute. Le type du filtre est le nombre de cellules (0 : pas de
 * filtre). Les coefficients sont donnes en virgule fixe (COEFF_SCALE).
 */
public class FiltresIirComputer {

	/** echelle des coefficients en virgule fixe (2^14) */
	public static final int COEFF_SCALE = 1 << 14;
	/** frequence de coupure maximale, en part de la frequence d'echantillonnage */
	public static final double MAX_CUTOFF_RATIO = 0.45;
	/** frequence de coupure minimale, en part de la frequence d'echantillonnage */
	public static final double MIN_CUTOFF_RATIO = 0.001;
	/** precision des frequences de coupure (MHz) */
	public static final double FREQ_RESOLUTION_MHZ = 0.01;

	/**
	 * Consigne du filtre ; les frequences *Out rendent les frequences de coupure retenues.
	 */
	public static class FiltresIirConsign {
		/** type du filtre : nombre de cellules passe-bande (0 : pas de filtre) */
		public int tyepFiltre;
		public double freqCoupureBasMHz;
		public double freqCoupureHautMHz;
		public double freqCoupureBasMHzOut;
		public double freqCoupureHautMHzOut;
	}

	/**
	 * Calcule les coefficients du filtre.
	 * @param consign type et frequences de coupure demandes ; les frequences retenues (bornees a
	 *            [MIN_CUTOFF_RATIO, MAX_CUTOFF_RATIO] de la frequence d'echantillonnage et
	 *            arrondies a FREQ_RESOLUTION_MHZ, basse inferieure a haute) y sont ecrites
	 * @param freqNumMhz frequence d'echantillonnage (MHz)
	 * @return pour chaque cellule, b0, b1, b2, a1, a2 du passe-haut puis du passe-bas (10
	 *         coefficients par cellule), vide sans filtre
	 */
	public int[] computeCoeff(FiltresIirConsign consign, double freqNumMhz) {
		double min = round(freqNumMhz * MIN_CUTOFF_RATIO, true);
		double max = round(freqNumMhz * MAX_CUTOFF_RATIO, false);
		double low = Math.max(min, Math.min(round(consign.freqCoupureBasMHz, true), max));
		double high = Math.max(min, Math.min(round(consign.freqCoupureHautMHz, false), max));
		if (low > high)
			low = high;
		consign.freqCoupureBasMHzOut = low;
		consign.freqCoupureHautMHzOut = high;
		int nbCells = Math.max(consign.tyepFiltre, 0);
		int[] coeff = new int[nbCells * 10];
		if (nbCells == 0)
			return coeff;
		double[] hp = biquad(low / freqNumMhz, true);
		double[] lp = biquad(high / freqNumMhz, false);
		for (int c = 0; c < nbCells; c++) {
			for (int k = 0; k < 5; k++) {
				coeff[c * 10 + k] = (int) Math.round(hp[k] * COEFF_SCALE);
				coeff[c * 10 + 5 + k] = (int) Math.round(lp[k] * COEFF_SCALE);
			}
		}
		return coeff;
	}

	private static double round(double f, boolean up) {
		double n = f / FREQ_RESOLUTION_MHZ;
		n = up ? Math.ceil(n - 1e-9) : Math.floor(n + 1e-9);
		return n * FREQ_RESOLUTION_MHZ;
	}

	/**
	 * Cellule de Butterworth du second ordre (transformation bilineaire).
	 * @param ratio frequence de coupure / frequence d'echantillonnage
	 * @param highPass passe-haut, sinon passe-bas
	 * @return b0, b1, b2, a1, a2 (a0 = 1)
	 */
	static double[] biquad(double ratio, boolean highPass) {
		double k = Math.tan(Math.PI * ratio);
		double q = Math.sqrt(0.5);
		double norm = 1.0 / (1.0 + k / q + k * k);
		double a1 = 2.0 * (k * k - 1.0) * norm;
		double a2 = (1.0 - k / q + k * k) * norm;
		if (highPass)
			return new double[] { norm, -2.0 * norm, norm, a1, a2 };
		double b0 = k * k * norm;
		return new double[] { b0, 2.0 * b0, b0, a1, a2 };
	}
}
