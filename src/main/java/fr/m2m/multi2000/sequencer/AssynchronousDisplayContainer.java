package fr.m2m.multi2000.sequencer;

/**
 * Objet qui regroupe plusieurs afficheurs, a enregistrer ensemble.
 */
public interface AssynchronousDisplayContainer {

	/**
	 * @return les afficheurs du conteneur
	 */
	public AssynchronousDisplay[] getAssynchronousDisplays();
}
