package fr.ralbetor.application.errtrace;

import fr.ralbetor.application.main.ApplicationServeur;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Exception applicative.<br>
 * {@link #process()} la rapporte a l'utilisateur : le message est trace en erreur (ce qui le
 * transmet aux ecouteurs de traces, dont la boite de dialogue d'erreur), la pile d'appel est
 * tracee en detail d'exception et le message est ajoute a la liste des erreurs de
 * l'application. {@link #log()} ne fait que la tracer.
 */
public class AppliException extends Exception {

	public AppliException() {
		super();
	}

	public AppliException(String message) {
		super(message);
	}

	public AppliException(Throwable cause) {
		super(null, cause);
	}

	public AppliException(Throwable cause, String message) {
		super(message, cause);
	}

	/**
	 * Sans message propre, le message est celui de la cause (ou son nom de classe si elle n'en a
	 * pas).
	 */
	public String getMessage() {
		return messageOf(super.getMessage(), getCause());
	}

	/**
	 * Rapporte l'exception : trace d'erreur, detail de la pile et liste des erreurs.
	 */
	public void process() {
		report(this, false);
	}

	/**
	 * Trace seulement l'exception (avertissement et detail de la pile), sans la signaler comme
	 * erreur.
	 */
	public void log() {
		logOnly(this);
	}

	// ------------------------------------------------------------------ utilitaires du paquetage

	static String messageOf(String message, Throwable cause) {
		if (message != null || cause == null)
			return message;
		String m = cause.getLocalizedMessage();
		return (m != null) ? m : cause.toString();
	}

	static String stackOf(Throwable t) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		pw.flush();
		return sw.toString();
	}

	/**
	 * Rapport commun aux exceptions applicatives.
	 * 
	 * @param t l'exception
	 * @param fullStack vrai pour tracer la pile en erreur (sinon en detail d'exception)
	 */
	static void report(Throwable t, boolean fullStack) {
		String mess = t.getLocalizedMessage();
		if (mess == null)
			mess = t.toString();
		if (fullStack) {
			Trace.logErr(mess + "\n" + stackOf(t));
		} else {
			Trace.logErr(mess);
			if (Trace.isLogging(Trace.LOGMASK_EXCDETAIL))
				Trace.logExc(stackOf(t));
		}
		ApplicationServeur.addError(mess);
	}

	static void logOnly(Throwable t) {
		String mess = t.getLocalizedMessage();
		if (mess == null)
			mess = t.toString();
		Trace.logWarn(mess);
		if (Trace.isLogging(Trace.LOGMASK_EXCDETAIL))
			Trace.logExc(stackOf(t));
	}
}
