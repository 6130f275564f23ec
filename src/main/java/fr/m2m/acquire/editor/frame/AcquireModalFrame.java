package fr.m2m.acquire.editor.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * Fenêtre d'édition de l'application : bandeau de titre, composant central et barre de boutons
 * (voir AcquireFrameContent pour les types). Le bouton de confirmation, comme l'annulation ou la
 * croix de la fenêtre, ferme la fenêtre ; l'écouteur de fermeture est alors prévenu une fois.
 */
public class AcquireModalFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	/** Prévenu quand la fenêtre se ferme. */
	public interface CloseListener {
		void frameClosed();
	}

	private final AcquireFrameContent content;
	private CloseListener closeListener;
	private boolean closed = false;

	/**
	 * @param icon icône du bandeau, null sans icône
	 * @param title titre de la fenêtre
	 * @param type barre de boutons : 0 sans bouton, 1 Ok et Cancel, 2 Close
	 */
	public AcquireModalFrame(Icon icon, String title, int type) {
		super(title);
		ActionListener close = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				close();
			}
		};
		content = new AcquireFrameContent(icon, title, type, close, close);
		setContentPane(content);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				close();
			}
		});
	}

	public JButton getButtonConfirm() {
		return content.getButtonConfirm();
	}

	public JButton getButtonCancel() {
		return content.getButtonCancel();
	}

	public void setComponentCenter(java.awt.Component c) {
		content.setComponentCenter(c);
	}

	public void setCloseListener(CloseListener listener) {
		this.closeListener = listener;
	}

	/** Ferme la fenêtre et prévient l'écouteur (une seule fois). */
	public void close() {
		setVisible(false);
		dispose();
		if (!closed) {
			closed = true;
			if (closeListener != null)
				closeListener.frameClosed();
		}
	}
}
