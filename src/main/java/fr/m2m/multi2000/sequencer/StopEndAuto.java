package fr.m2m.multi2000.sequencer;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Arret de l'acquisition demande par le moteur quand la fin automatique est atteinte.
 */
public interface StopEndAuto {

	/**
	 * @param afficheFin affiche le message de fin d'acquisition
	 * @param afficheErreur affiche les erreurs de l'acquisition
	 */
	public void stopAcquisition(boolean afficheFin, boolean afficheErreur) throws AppliException;
}
