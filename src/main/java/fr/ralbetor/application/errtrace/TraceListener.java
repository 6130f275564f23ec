package fr.ralbetor.application.errtrace;

/**
 * Ecouteur des traces de l'application.<br>
 * Un ecouteur enregistre par {@link Trace#addTraceListener(TraceListener)} recoit chaque message
 * trace, avec le type (masque a un bit) sous lequel il a ete trace.
 */
public interface TraceListener {

	/**
	 * Reception d'un message de trace
	 * 
	 * @param mess le message trace
	 * @param type le type de trace (un des Trace.LOGMASK_xxx)
	 */
	public void log(String mess, int type);

	/**
	 * @return le masque des types de traces que l'ecouteur prend en compte
	 */
	public int getLogMask();
}
