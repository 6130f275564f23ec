package fr.m2m.m2kapi.acqaccessorextend;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Objet qui donne l'acces aux donnees de l'acquisition courante.
 */
public interface AcqAccessorOwner {

	/**
	 * @return l'acces aux donnees de l'acquisition, null s'il n'y a pas d'acquisition
	 */
	public AcqAccessor getAcqAccessor() throws AppliException;
}
