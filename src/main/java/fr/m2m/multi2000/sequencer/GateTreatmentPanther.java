package fr.m2m.multi2000.sequencer;

import java.awt.event.ActionListener;

/**
 * Traitement des resultats de portes des appareils Panther, qui calculent les portes par
 * logiciel.
 */
public class GateTreatmentPanther extends GateTreatment {

	/**
	 * Vrai pour garder toutes les valeurs au dessus du seuil de l'echo max, faux pour ne garder
	 * que la premiere.
	 */
	public static boolean saveAllValuesEchoMax = true;

	/** duree pendant laquelle la synchro d'une porte est gardee apres sa perte (points) */
	private static int keepSynchroDuration = 0;

	public static void setKeepSynchroDuration(int duration) {
		keepSynchroDuration = duration;
	}

	public static int getKeepSynchroDuration() {
		return keepSynchroDuration;
	}

	/**
	 * @see GateTreatment#sendAllAscanToOutputNew(ActionListener, int, int, int, short)
	 */
	public static AscanRemoteBuffer sendAllAscanToOutputNew(ActionListener listener, int firstShot, int nbAscans,
			int nbShotTotal, short channel) {
		return GateTreatment.sendAllAscanToOutputNew(listener, firstShot, nbAscans, nbShotTotal, channel);
	}
}
