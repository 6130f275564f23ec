/*
 * Adds no state: each constructor hands its cause, user message or both to AppliException.
 */
package fr.m2m.uspath;

import fr.ralbetor.application.errtrace.AppliException;

public class CorrectionException extends AppliException {

	public CorrectionException() {
		super();
	}

	public CorrectionException(String msgUtilisateur) {
		super(msgUtilisateur);
	}

	public CorrectionException(Exception e, String msgUtilisateur) {
		super(e, msgUtilisateur);
	}

	/**
	 * A call with an Exception argument binds to this overload rather than the Throwable one.
	 */
	public CorrectionException(Exception e) {
		super(e);
	}

	public CorrectionException(Throwable cause) {
		super(cause);
	}

	public CorrectionException(Throwable cause, String msgUtilisateur) {
		super(cause, msgUtilisateur);
	}

}
