package fr.ralbetor.javax.swing;

import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.errtrace.TraceListener;

/**
 * Recopie les traces de l'application dans une {@link DJTextArea}: les erreurs, les
 * avertissements, les messages destines a l'utilisateur et les traces applicatives (voir
 * {@link #getLogMask()}).
 */
public class DJTextAreaTraceListener implements TraceListener {

	private static final int LOG_MASK = Trace.LOGMASK_ERR | Trace.LOGMASK_WARNING | Trace.LOGMASK_MODAL
			| Trace.LOGMASK_APPLI;

	private DJTextArea textArea;

	public DJTextAreaTraceListener() {
		super();
	}

	/**
	 * @param area la zone qui recoit les traces
	 */
	public void setTextArea(DJTextArea area) {
		textArea = area;
	}

	/**
	 * Ajoute le message a la zone de texte si son type fait partie du masque.
	 */
	public void log(String mess, int type) {
		if (textArea == null || (type & getLogMask()) == 0)
			return;
		textArea.appendLine(mess);
	}

	/**
	 * @return les types de traces affiches
	 */
	public int getLogMask() {
		return LOG_MASK;
	}
}
