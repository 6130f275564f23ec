package fr.m2m.multi2000.sequencer;

/**
 * Afficheur (ou consommateur) des donnees d'acquisition, enregistre aupres du ThreadUpdateModel
 * du moteur d'acquisition.
 * <p>dataChanged est appele dans le thread de mise a jour pour chaque declenchement (afficheur
 * de toutes les valeurs) ou pour le dernier declenchement (afficheur de la derniere valeur) ;
 * les donnees du declenchement ne sont valides que pendant l'appel. draw est appele ensuite dans
 * le thread Swing, au plus une fois par periode d'affichage.</p>
 */
public interface AssynchronousDisplay {

	/**
	 * Un declenchement est disponible dans les fifos decrits par outDesc.
	 */
	public void dataChanged(FifoOutDesc outDesc);

	/**
	 * Mise a jour de l'affichage (thread Swing).
	 */
	public void draw();
}
