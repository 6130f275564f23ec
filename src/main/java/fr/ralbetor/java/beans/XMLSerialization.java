package fr.ralbetor.java.beans;

import java.beans.PersistenceDelegate;

/**
 * Objet serialise en XML (java.beans) avec son propre PersistenceDelegate, et qui se reconstruit
 * apres sa relecture.
 * 
 * @see DXMLEncoder
 * @see DXMLDecoder
 */
public interface XMLSerialization {

	/** @return le delegue d'ecriture de l'objet, ou null pour celui par defaut */
	public PersistenceDelegate getPersistenceDelegate();

	/** reconstruit ce qui n'est pas serialise, apres relecture */
	public void updateAfterSerialization();
}
