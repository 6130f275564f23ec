package fr.ralbetor.plugins.gatesprocessingplugin.gatesdll;

/**
 * Conventions des résultats de portes : valeurs particulières des mesures et modes des portes.
 * <ul>
 * <li>amplitude : 1 pas de mesure, 2 pas d'écho, 3 synchro perdue, 4 porte trop longue,
 * 5 porte non valide</li>
 * <li>distance : 0x7FFF pas de mesure, 0x7FFE pas d'écho, 0x7FFD synchro perdue, 0x7FFC porte
 * trop longue, 0x7FFB porte non valide</li>
 * <li>mode : les modes inférieurs à 12 sont traités par logiciel, les autres par le matériel
 * (mode matériel = 12 + mode)</li>
 * </ul>
 */
public final class GatesDll {

	private static final int FIRST_HARD_MODE = 12;

	private static final short AMPLITUDE_FIRST = 1;
	private static final short AMPLITUDE_LAST = 5;
	private static final short DISTANCE_FIRST = 0x7FFB;
	private static final short DISTANCE_LAST = 0x7FFF;

	/** libellés des valeurs particulières, de la première à la dernière */
	private static final String[] AMPLITUDE_LABELS = {
		"pas de mesure", "pas d'écho", "synchro perdue", "pas de mesure : porte trop longue",
		"pas de mesure : porte non valide"};
	private static final String[] DISTANCE_LABELS = {
		"pas de mesure : porte non valide", "pas de mesure : porte trop longue", "synchro perdue",
		"pas d'écho", "pas de mesure"};

	private GatesDll() {
	}

	/** @return true si l'amplitude est un code de valeur particulière (1 à 5) */
	public static boolean isAmplitudeParticularValue(double value) {
		return value >= AMPLITUDE_FIRST && value <= AMPLITUDE_LAST && value == Math.rint(value);
	}

	/** @return true si la distance est un code de valeur particulière (0x7FFB à 0x7FFF) */
	public static boolean isDistanceParticularValue(double value) {
		return value >= DISTANCE_FIRST && value <= DISTANCE_LAST && value == Math.rint(value);
	}

	/** @return true si la porte de ce mode est traitée par logiciel */
	public static boolean isModeSoft(int mode) {
		return mode < FIRST_HARD_MODE;
	}

	/**
	 * @return la valeur particulière de distance de même sens qu'une valeur particulière
	 * d'amplitude (1 pas de mesure donne 0x7FFF ... 5 porte non valide donne 0x7FFB) ; une autre
	 * valeur est rendue telle quelle
	 */
	public static short getAmplitudeDistanceAlternativeParticularValue(short amplitudeValue) {
		if (amplitudeValue < AMPLITUDE_FIRST || amplitudeValue > AMPLITUDE_LAST) {
			return amplitudeValue;
		}
		return (short) (DISTANCE_LAST + AMPLITUDE_FIRST - amplitudeValue);
	}

	/** @return le libellé d'une valeur particulière d'amplitude ou de distance, null pour une autre valeur */
	public static String getParticularValueStr(short value) {
		if (value >= AMPLITUDE_FIRST && value <= AMPLITUDE_LAST) {
			return AMPLITUDE_LABELS[value - AMPLITUDE_FIRST];
		}
		if (value >= DISTANCE_FIRST && value <= DISTANCE_LAST) {
			return DISTANCE_LABELS[value - DISTANCE_FIRST];
		}
		return null;
	}
}
