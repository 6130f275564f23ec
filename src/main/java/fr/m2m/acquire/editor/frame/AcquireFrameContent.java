package fr.m2m.acquire.editor.frame;

import fr.m2m.acquire.ui.AcquireColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Contenu commun des fenêtres de l'application : bandeau de titre (icône et titre), composant
 * central et barre de boutons.
 * <p>Types de barre : TYPE_NO_BUTTON sans bouton, TYPE_CONFIRM_CANCEL boutons Ok et Cancel,
 * TYPE_CLOSE un seul bouton Close (le bouton de confirmation).</p>
 */
class AcquireFrameContent extends JPanel {

	private static final long serialVersionUID = 1L;

	static final int TYPE_NO_BUTTON = 0;
	static final int TYPE_CONFIRM_CANCEL = 1;
	static final int TYPE_CLOSE = 2;

	private final JPanel center = new JPanel(new BorderLayout());
	private JButton buttonConfirm;
	private JButton buttonCancel;

	AcquireFrameContent(Icon icon, String title, int type, ActionListener confirm, ActionListener cancel) {
		super(new BorderLayout());
		setBackground(AcquireColors.colorBackground);

		if (icon != null || title != null) {
			JLabel label = new JLabel(title, icon, JLabel.LEFT);
			label.setForeground(Color.WHITE);
			label.setFont(label.getFont().deriveFont(16F));
			JPanel header = new JPanel(new BorderLayout());
			header.setBackground(AcquireColors.acquireDarkGrey);
			header.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
			header.add(label, BorderLayout.CENTER);
			add(header, BorderLayout.NORTH);
		}

		center.setBackground(AcquireColors.colorBackground);
		add(center, BorderLayout.CENTER);

		if (type == TYPE_CONFIRM_CANCEL || type == TYPE_CLOSE) {
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			buttons.setBackground(AcquireColors.colorBackground);
			if (type == TYPE_CONFIRM_CANCEL) {
				buttonCancel = new JButton("Cancel");
				buttonCancel.setUI(ButtonCancelUI.createUI(buttonCancel));
				buttonCancel.addActionListener(cancel);
				buttons.add(buttonCancel);
			}
			buttonConfirm = new JButton(type == TYPE_CLOSE ? "Close" : "Ok");
			buttonConfirm.setUI(ButtonConfirmUI.createUI(buttonConfirm));
			buttonConfirm.addActionListener(confirm);
			buttons.add(buttonConfirm);
			add(buttons, BorderLayout.SOUTH);
		}
	}

	/** @return le bouton de confirmation (Ok ou Close), null sans barre de boutons */
	JButton getButtonConfirm() {
		return buttonConfirm;
	}

	/** @return le bouton d'annulation, null sauf pour TYPE_CONFIRM_CANCEL */
	JButton getButtonCancel() {
		return buttonCancel;
	}

	void setComponentCenter(Component c) {
		center.removeAll();
		if (c != null)
			center.add(c, BorderLayout.CENTER);
		center.revalidate();
		center.repaint();
	}
}
