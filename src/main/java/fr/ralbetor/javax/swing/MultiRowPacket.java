package fr.ralbetor.javax.swing;

/**
 * Modele de table qui regroupe les modifications faites sur plusieurs lignes a la fois:
 * <code>DJTable</code> l'avertit avant de modifier les lignes selectionnees (true) et apres la
 * derniere (false), pour qu'il ne repercute qu'une fois l'ensemble des modifications.
 */
public interface MultiRowPacket {

	/**
	 * @param begin true au debut d'une modification de plusieurs lignes, false a la fin
	 */
	void setMultiRowSelectionInProgress(boolean begin);
}
