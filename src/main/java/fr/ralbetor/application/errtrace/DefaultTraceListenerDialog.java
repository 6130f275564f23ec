package fr.ralbetor.application.errtrace;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Ecouteur de traces qui affiche les erreurs (et les messages modaux) dans une boite de
 * dialogue, au dessus de la fenetre principale de l'application.<br>
 * Appele dans le thread Swing, la boite est affichee tout de suite (modale) ; appele d'un autre
 * thread, elle est affichee plus tard dans le thread Swing.
 */
public class DefaultTraceListenerDialog implements TraceListener {

	static DresourceBundle res = DresourceBundle.getBundle(DefaultTraceListenerDialog.class);

	private int logMask = Trace.LOGMASK_ERR | Trace.LOGMASK_MODAL;

	public void log(final String mess, final int type) {
		if ((type & logMask) == 0 || GraphicsEnvironment.isHeadless())
			return;
		final boolean erreur = (type & Trace.LOGMASK_ERR) != 0;
		Runnable r = new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), mess,
						erreur ? res.getString("erreur") : res.getString("message"),
						erreur ? JOptionPane.ERROR_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
			}
		};
		if (SwingUtilities.isEventDispatchThread())
			r.run();
		else
			SwingUtilities.invokeLater(r);
	}

	public int getLogMask() {
		return logMask;
	}

	public void setLogMask(int mask) {
		logMask = mask;
	}
}
