package fr.ralbetor.application.errtrace;

/**
 * Erreur applicative (incoherence de donnees ou de programmation).<br>
 * {@link #processException()} la rapporte comme {@link AppliException#process()}, mais avec
 * la pile d'appel complete dans la trace d'erreur.
 */
public class AppliError extends AppliException {

	public AppliError() {
		super();
	}

	public AppliError(String message) {
		super(message);
	}

	public AppliError(Throwable cause) {
		super(cause);
	}

	public AppliError(Throwable cause, String message) {
		super(cause, message);
	}

	/**
	 * Rapporte l'erreur avec sa pile d'appel complete.
	 */
	public void processException() {
		report(this, true);
	}
}
