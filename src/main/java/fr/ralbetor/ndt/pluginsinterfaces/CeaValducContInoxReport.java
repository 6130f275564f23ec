package fr.ralbetor.ndt.pluginsinterfaces;

/**
 * Analyseur post acquisition produisant un rapport de contrôle : reçoit avant l'analyse les
 * libellés du gain et du seuil.
 */
public interface CeaValducContInoxReport {

	/**
	 * @param gainLabel gain de balayage avec son unité
	 * @param seuilLabel hauteur de la première porte, en %
	 * @param analyseWaveT true si l'onde transversale est analysée
	 */
	void init(String gainLabel, String seuilLabel, boolean analyseWaveT);
}
