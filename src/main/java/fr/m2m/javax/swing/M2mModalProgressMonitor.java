package fr.m2m.javax.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Avancement d'une tache longue dans une boite modale.
 * <p>
 * La tache donne son avancement (setProgress) depuis son fil ; la boite s'ouvre par waitEnd(true)
 * (ou startWait) qui bloque jusqu'a la fin, mais seulement si la tache n'est pas finie apres
 * millisToDecideToPopup. Atteindre le maximum, close() ou le bouton d'annulation ferment la
 * boite ; processOnClose() est alors appele une fois.
 */
public class M2mModalProgressMonitor {

	private final Component parentComponent;
	private final String title;
	private final Object message;
	private final String note;
	private final JProgressBar progressBar;
	private int millisToDecideToPopup = 500;
	private int millisToPopup = 2000;
	private boolean buttonCancel = true;
	private boolean canceled = false;

	private final Object lock = new Object();
	private boolean closed = false;
	private JDialog dialog = null;

	public M2mModalProgressMonitor(Component parentComponent, String title, Object message, String note, int min,
			int max) {
		this.parentComponent = parentComponent;
		this.title = title;
		this.message = message;
		this.note = note;
		this.progressBar = new JProgressBar(min, max);
		progressBar.setValue(min);
	}

	/**
	 * @return la barre d'avancement (un appelant peut l'afficher lui-meme, voir waitEnd(false))
	 */
	public JProgressBar getProgressBar() {
		return progressBar;
	}

	public void setMillisToDecideToPopup(int millis) {
		millisToDecideToPopup = millis;
	}

	public int getMillisToDecideToPopup() {
		return millisToDecideToPopup;
	}

	/**
	 * Duree minimale d'attente avant d'ouvrir la boite quand l'avancement n'a pas encore bouge.
	 */
	public void setMillisToPopup(int millis) {
		millisToPopup = millis;
	}

	public int getMillisToPopup() {
		return millisToPopup;
	}

	/** Montre ou non un bouton d'annulation. */
	public void setButtonCancel(boolean b) {
		buttonCancel = b;
	}

	public void setIndeterminate(boolean b) {
		runInSwing(() -> progressBar.setIndeterminate(b));
	}

	public int getMinimum() {
		return progressBar.getMinimum();
	}

	public void setMinimum(int min) {
		runInSwing(() -> progressBar.setMinimum(min));
	}

	public int getMaximum() {
		return progressBar.getMaximum();
	}

	public void setMaximum(int max) {
		runInSwing(() -> progressBar.setMaximum(max));
	}

	/**
	 * Avancement de la tache ; le maximum (ou plus) ferme la boite.
	 */
	public void setProgress(int value) {
		if (value >= progressBar.getMaximum()) {
			close();
			return;
		}
		runInSwing(() -> progressBar.setValue(value));
	}

	/**
	 * @return vrai si l'utilisateur a annule
	 */
	public boolean isCanceled() {
		synchronized (lock) {
			return canceled;
		}
	}

	/**
	 * Attend la fin de la tache dans la boite modale : voir waitEnd(true).
	 */
	public void waitEnd() {
		waitEnd(true);
	}

	/**
	 * Attend la fin de la tache dans la boite modale : voir waitEnd(true).
	 */
	public void startWait() {
		waitEnd(true);
	}

	/**
	 * @param modal vrai : attend millisToDecideToPopup puis, si la tache n'est pas finie, ouvre la
	 *        boite modale et bloque jusqu'a sa fermeture ; faux : rend la main aussitot sans
	 *        ouvrir de boite (l'appelant montre la barre getProgressBar())
	 */
	public void waitEnd(boolean modal) {
		if (!modal) {
			return;
		}
		synchronized (lock) {
			if (closed) {
				return;
			}
			long wait = Math.max(1, millisToDecideToPopup);
			long end = System.currentTimeMillis() + wait;
			while (!closed && wait > 0) {
				try {
					lock.wait(wait);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return;
				}
				wait = end - System.currentTimeMillis();
			}
			if (closed) {
				return;
			}
		}
		if (SwingUtilities.isEventDispatchThread()) {
			showDialog();
		} else {
			try {
				SwingUtilities.invokeAndWait(this::showDialog);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	private void showDialog() {
		JDialog d;
		synchronized (lock) {
			if (closed) {
				return;
			}
			Frame frame = JOptionPane.getFrameForComponent(parentComponent);
			d = new JDialog(frame, title, true);
			dialog = d;
		}
		JPanel panel = new JPanel(new BorderLayout(0, 8));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		Box texts = new Box(BoxLayout.Y_AXIS);
		if (message instanceof Component) {
			texts.add((Component) message);
		} else if (message != null && message.toString().length() > 0) {
			texts.add(new JLabel(message.toString()));
		}
		if (note != null) {
			texts.add(new JLabel(note));
		}
		panel.add(texts, BorderLayout.NORTH);
		panel.add(progressBar, BorderLayout.CENTER);
		if (buttonCancel) {
			JButton cancel = new JButton(cancelText());
			cancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					synchronized (lock) {
						canceled = true;
					}
					close();
				}
			});
			JPanel south = new JPanel();
			south.add(cancel);
			panel.add(south, BorderLayout.SOUTH);
		}
		d.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		d.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				if (buttonCancel) {
					synchronized (lock) {
						canceled = true;
					}
					close();
				}
			}
		});
		d.getContentPane().add(panel);
		d.pack();
		d.setLocationRelativeTo(parentComponent);
		d.setVisible(true);
	}

	/**
	 * Ferme la boite (ou empeche qu'elle s'ouvre) et appelle processOnClose une fois.
	 */
	public void close() {
		final JDialog d;
		synchronized (lock) {
			if (closed) {
				return;
			}
			closed = true;
			d = dialog;
			dialog = null;
			lock.notifyAll();
		}
		if (d != null) {
			runInSwing(() -> {
				d.setVisible(false);
				d.dispose();
			});
		}
		processOnClose();
	}

	/**
	 * Appele une fois, a la fermeture ; a redefinir.
	 */
	public void processOnClose() {
	}

	private static void runInSwing(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeLater(r);
		}
	}

	/** Texte du bouton d'annulation, celui des boites Swing. */
	private static String cancelText() {
		Object o = UIManager.get("OptionPane.cancelButtonText");
		return (o == null) ? "Cancel" : o.toString();
	}
}
