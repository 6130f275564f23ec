package fr.ralbetor.javax.swing;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.SwingUtilities;

/**
 * Execute une tache longue dans un thread, avec une boite de suivi.
 * <p>
 * Avant le lancement, {@link #setInitProgressBarStatut()} regle l'affichage par les indicateurs
 * <code>isMonitDlg</code> (boite de suivi ou non), <code>isModal</code> (l'appelant de
 * {@link #start()} attend la fin de la tache) et <code>isDisplayRate</code> (barre d'avancement
 * en pourcentage, alimentee par {@link #setProgress(int)}, au lieu d'une barre d'attente). Une
 * exception de la tache est remise a {@link #setInitException(Exception)}.
 * </p>
 */
public class DTaskProgress {

	private static final DresourceBundle res = DresourceBundle.getBundle(DTaskProgress.class);

	/** true: l'appelant de start() attend la fin de la tache (boite modale). */
	protected boolean isModal = true;

	/** true: barre d'avancement en pourcentage; false: barre d'attente. */
	protected boolean isDisplayRate = false;

	/** true: une boite de suivi s'affiche si la tache dure. */
	protected boolean isMonitDlg = true;

	private final Runnable task;
	private final ActionEvent event;
	private ModalProgressMonitor monitor;

	/**
	 * @param task la tache a executer
	 * @param e l'evenement qui declenche la tache (sa source sert de parent a la boite, son
	 *            action de titre)
	 */
	public DTaskProgress(Runnable task, ActionEvent e) {
		this.task = task;
		this.event = e;
	}

	/**
	 * Regle les indicateurs d'affichage avant le lancement. Par defaut: boite de suivi modale avec
	 * une barre d'attente.
	 */
	protected void setInitProgressBarStatut() {
	}

	/**
	 * Recoit l'exception levee par la tache. Par defaut elle est traitee comme une erreur de
	 * l'application.
	 */
	protected void setInitException(Exception exception) {
		if (exception instanceof AppliException)
			((AppliException) exception).process();
		else
			new AppliException(exception).process();
	}

	/**
	 * Avancement de la tache, en pourcentage (isDisplayRate).
	 */
	public void setProgress(int percent) {
		ModalProgressMonitor m = monitor;
		if (m != null)
			m.setProgress(percent);
	}

	/**
	 * Lance la tache. Si la boite de suivi est modale, rend la main a la fin de la tache.
	 */
	public void start() {
		setInitProgressBarStatut();

		if (isMonitDlg) {
			monitor = new ModalProgressMonitor(getParentComponent(), getTitle(), getTitle(), null, 0, 100);
			monitor.setIndeterminate(!isDisplayRate);
			monitor.setButtonCancel(false);
		}

		Thread worker = new Thread(new Runnable() {
			public void run() {
				try {
					task.run();
				} catch (Exception ex) {
					setInitException(ex);
				} finally {
					if (monitor != null)
						monitor.close();
				}
			}
		}, getClass().getName());
		worker.start();

		if (monitor != null) {
			if (isModal) {
				monitor.waitEnd();
			} else {
				// The dialog is shown from its own thread, so the caller goes on at once.
				Thread waiter = new Thread(new Runnable() {
					public void run() {
						monitor.waitEnd();
					}
				});
				waiter.setDaemon(true);
				waiter.start();
			}
		} else if (isModal && !SwingUtilities.isEventDispatchThread()) {
			try {
				worker.join();
			} catch (InterruptedException ie) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private Component getParentComponent() {
		if (event != null && event.getSource() instanceof Component)
			return (Component) event.getSource();
		return ApplicationServeur.getMainComponent();
	}

	private String getTitle() {
		if (event != null && event.getSource() instanceof Action) {
			Object name = ((Action) event.getSource()).getValue(Action.NAME);
			if (name != null)
				return name.toString();
		}
		return res.getString("traitementEnCours");
	}
}
