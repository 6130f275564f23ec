package fr.m2m.multi2000.sequencer;

/**
 * Afficheur qui recoit, avant chaque dataChanged, la position et la taille des blocs du
 * declenchement dans les trois fifos de sortie.
 */
public interface AssynchronousDisplayDetails {

	/**
	 * @param sizeDesc taille du bloc dans le fifo des descripteurs
	 * @param sizeData taille du bloc dans le fifo des donnees
	 * @param sizeAD taille du bloc dans le fifo des AD
	 * @param ptrDesc position du bloc dans le fifo des descripteurs
	 * @param ptrData position du bloc dans le fifo des donnees
	 * @param ptrAd position du bloc dans le fifo des AD
	 */
	public void setcurrentState(int sizeDesc, int sizeData, int sizeAD, int ptrDesc, int ptrData, int ptrAd);

	/**
	 * @return true si l'appel de dataChanged peut etre interrompu a l'arret de l'acquisition
	 */
	public boolean isInterruptible();
}
