package fr.m2m.m2kapi.acqaccessorextend;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Donnee demandee absente de l'acquisition.
 */
public class DataNotFoundException extends AppliException {

	public DataNotFoundException(String message) {
		super(message);
	}
}
