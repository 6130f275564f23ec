package fr.callarex.sourcemanagerrextend;

import java.beans.PropertyChangeListener;

/**
 * Modele US : modele (ou source de modeles) qui recoit les caracteristiques de numerisation
 * du reglage US courant. Les sources et sources de modeles les propagent a leurs modeles.
 * Il ecoute aussi les changements de proprietes de la source qui le porte.
 */
public interface USModel extends PropertyChangeListener {

	/**
	 * Definit la longueur de la porte de l'echo, c'est-a-dire le nombre de points de
	 * l'echantillonnage.
	 */
	public void setLongueurNum(int longueur);

	/**
	 * Definit la frequence de numerisation balayage (le nombre de points ou l'intervalle de
	 * l'echantillonnage).
	 */
	public void setFreqNum(int val);

	/**
	 * Definit le retard de la numerisation balayage, pour avoir en partie gauche du balayage la
	 * ligne de propagation.
	 */
	public void setRetardNumerisationBalayage(double val);

	/**
	 * Definit le nombre maximum de points d'une voie.
	 */
	public void setMaxChannelLength(int size);

	/**
	 * Definit l'amplitude minimum et maximum a partir desquelles les donnees recues sont
	 * affichees.
	 */
	public void setAmplitudeRange(int min, int max);
}
