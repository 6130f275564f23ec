package fr.m2m.protection.api;

/**
 * Clés des fonctionnalités protégées, par numéro.
 */
public final class FeatureKeys {

	private static final String[] FEATURES = {
		"UNI",	// 0
		"ELE",	// 1
		"PWF",	// 2
		"FMC",	// 3
		"FK",	// 4
		"TFM",	// 5
		"ATFM",	// 6
		"MAN",	// 7
		"SAUL"	// 8
	};

	private FeatureKeys() {
	}

	/**
	 * @param num numéro de la fonctionnalité, de 0 à 8
	 * @return la clé de la fonctionnalité
	 * @exception IllegalArgumentException si le numéro est hors limites
	 */
	public static String getFeature(int num) {
		if (num < 0 || num >= FEATURES.length)
			throw new IllegalArgumentException("unknown feature number : " + num);
		return FEATURES[num];
	}
}
