package fr.m2m.acquire.editor.frame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Boîte de dialogue modale de l'application : bandeau de titre, composant central et barre de
 * boutons (voir AcquireFrameContent pour les types). showModalDialog rend RESULT_CONFIRM si la
 * boîte est fermée par le bouton de confirmation, RESULT_CANCEL sinon.
 */
public class AcquireModalDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	public static final int RESULT_CANCEL = 0;
	public static final int RESULT_CONFIRM = 1;

	private final AcquireFrameContent content;
	private int result = RESULT_CANCEL;

	/**
	 * @param owner fenêtre propriétaire, null si aucune
	 * @param icon icône du bandeau, null sans icône
	 * @param title titre de la boîte
	 * @param type barre de boutons : 0 sans bouton, 1 Ok et Cancel, 2 Close
	 */
	public AcquireModalDialog(JFrame owner, Icon icon, String title, int type) {
		super(owner, title, true);
		content = new AcquireFrameContent(icon, title, type, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				result = RESULT_CONFIRM;
				dispose();
			}
		}, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				result = RESULT_CANCEL;
				dispose();
			}
		});
		setContentPane(content);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public JButton getButtonConfirm() {
		return content.getButtonConfirm();
	}

	public void setComponentCenter(Component c) {
		content.setComponentCenter(c);
	}

	/**
	 * Montre la boîte et attend sa fermeture.
	 * @return RESULT_CONFIRM (1) si la boîte a été confirmée, RESULT_CANCEL (0) sinon
	 */
	public int showModalDialog() {
		result = RESULT_CANCEL;
		setLocationRelativeTo(getOwner());
		setVisible(true);
		return result;
	}
}
