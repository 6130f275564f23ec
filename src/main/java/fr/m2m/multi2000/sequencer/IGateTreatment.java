package fr.m2m.multi2000.sequencer;

/**
 * Traitement des resultats de portes (AD) du dernier declenchement.
 */
public interface IGateTreatment {

	/**
	 * @param nbShotTotal nombre de tirs physiques
	 * @return les AD des tirs 0 a nbShotTotal-1 du dernier declenchement, a la suite (valeurs
	 *         16 bits dans l'ordre natif), vide avant le premier declenchement
	 */
	public byte[] fillADToOutput(int nbShotTotal);
}
