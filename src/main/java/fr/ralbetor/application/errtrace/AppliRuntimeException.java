package fr.ralbetor.application.errtrace;

/**
 * Exception applicative non controlee, rapportee comme {@link AppliException}.
 */
public class AppliRuntimeException extends RuntimeException {

	public AppliRuntimeException() {
		super();
	}

	public AppliRuntimeException(String message) {
		super(message);
	}

	public AppliRuntimeException(Throwable cause) {
		super(null, cause);
	}

	public AppliRuntimeException(Throwable cause, String message) {
		super(message, cause);
	}

	/**
	 * Sans message propre, le message est celui de la cause.
	 */
	public String getMessage() {
		return AppliException.messageOf(super.getMessage(), getCause());
	}

	/**
	 * Rapporte l'exception : trace d'erreur, detail de la pile et liste des erreurs.
	 */
	public void process() {
		AppliException.report(this, false);
	}

	/**
	 * Trace seulement l'exception.
	 */
	public void log() {
		AppliException.logOnly(this);
	}
}
