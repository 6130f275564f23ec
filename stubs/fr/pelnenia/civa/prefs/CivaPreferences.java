/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.civa.prefs;

/** Preferences de la simulation. */
public final class CivaPreferences {
	private static boolean loiRetardReceptionComplementaire = false;

	private CivaPreferences() {
	}

	public static void setloiRetardReceptionComplementaire(boolean b) {
		loiRetardReceptionComplementaire = b;
	}

	public static boolean getloiRetardReceptionComplementaire() {
		return loiRetardReceptionComplementaire;
	}

	/** Cles des couleurs de l'imagerie : fond et texte de chaque grandeur. */
	public enum EColorNodeKey {
		QTE_AMPLITUDE_BACKGROUND_CORRECTED, QTE_AMPLITUDE_BACKGROUND_NOT_CORRECTED,
		QTE_AMPLITUDE_TEXT_CORRECTED, QTE_AMPLITUDE_TEXT_NOT_CORRECTED,
		QTE_BALAYAGE_BACKGROUND_CORRECTED, QTE_BALAYAGE_BACKGROUND_NOT_CORRECTED,
		QTE_BALAYAGE_TEXT_CORRECTED, QTE_BALAYAGE_TEXT_NOT_CORRECTED,
		QTE_FREQ_BACKGROUND, QTE_FREQ_TEXT,
		QTE_INCREMENT_BACKGROUND_CORRECTED, QTE_INCREMENT_BACKGROUND_NOT_CORRECTED,
		QTE_INCREMENT_TEXT_CORRECTED, QTE_INCREMENT_TEXT_NOT_CORRECTED,
		QTE_NUMSEQUENCE_BACKGROUND_CORRECTED, QTE_NUMSEQUENCE_BACKGROUND_NOT_CORRECTED,
		QTE_NUMSEQUENCE_TEXT_CORRECTED, QTE_NUMSEQUENCE_TEXT_NOT_CORRECTED,
		QTE_NUMTIR_BACKGROUND_CORRECTED, QTE_NUMTIR_BACKGROUND_NOT_CORRECTED,
		QTE_NUMTIR_TEXT_CORRECTED, QTE_NUMTIR_TEXT_NOT_CORRECTED,
		QTE_NUMVOIE_BACKGROUND, QTE_NUMVOIE_TEXT,
		QTE_TPS_BACKGROUND_CORRECTED, QTE_TPS_BACKGROUND_NOT_CORRECTED,
		QTE_TPS_TEXT_CORRECTED, QTE_TPS_TEXT_NOT_CORRECTED,
		QTE_X_BACKGROUND, QTE_X_TEXT, QTE_Y_BACKGROUND, QTE_Y_TEXT, QTE_Z_BACKGROUND, QTE_Z_TEXT
	}
}
