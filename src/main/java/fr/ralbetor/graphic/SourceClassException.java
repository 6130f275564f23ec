package fr.ralbetor.graphic;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Thrown when a graphic object is given a source it can not stand for.
 */
public class SourceClassException extends AppliException {

	public SourceClassException(String message) {
		super(message);
	}
}
