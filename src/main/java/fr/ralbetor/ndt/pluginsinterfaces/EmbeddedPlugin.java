package fr.ralbetor.ndt.pluginsinterfaces;

import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;

/**
 * Plugin embarqué dans l'appareil : informé de l'activation d'un réglage US, il ajoute ses
 * données à celles de chaque tir.
 */
public interface EmbeddedPlugin {

	/**
	 * Informe le plugin de l'activation (ou de la désactivation) d'un réglage.
	 * @param cs configuration du champ sonore, null pour un réglage de test
	 * @param reglage réglage concerné
	 * @param device appareil
	 * @param actif true si le réglage devient actif
	 * @param afterInit false avant l'initialisation du matériel, true après
	 */
	void setActif(ChampSonsEx cs, ReglagesUsEx reglage, MS8UsMDevice device, boolean actif, boolean afterInit);

	/**
	 * @return le nombre d'octets ajoutés par le plugin aux données de chaque tir
	 */
	int getDataSuppSize();
}
