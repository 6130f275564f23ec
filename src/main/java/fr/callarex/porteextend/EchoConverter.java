package fr.callarex.porteextend;

import fr.callarex.porte.Porte;

/**
 * Passage du nombre d'echos reglé sur une porte au nombre d'echos rendus par l'appareil dans le
 * fifo de sortie (les definitions de portes le donnent pour chacune de leurs portes).
 */
public interface EchoConverter {

	/**
	 * @return le nombre d'echos de la porte tel qu'il est defini dans le fifo de sortie
	 */
	int getNbEchoOut(Porte porte);
}
