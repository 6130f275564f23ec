package fr.m2m.javax.swing;

import fr.ralbetor.application.main.ApplicationServeur;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 * Boites de message de l'application : celles de JOptionPane, plus des formes sans fenetre
 * parente, ouvertes sur la fenetre principale de l'application.
 */
public class MJOptionPane extends JOptionPane {

	private static final long serialVersionUID = 1L;

	/**
	 * Message d'information sur la fenetre principale.
	 */
	public static void showMessageDialog(Object message) {
		showMessageDialog(getMainComponent(), message);
	}

	/**
	 * Message sur la fenetre principale.
	 *
	 * @param message le message (un texte, ou un composant a afficher)
	 * @param title le titre
	 * @param messageType type de message (ERROR_MESSAGE, INFORMATION_MESSAGE...)
	 */
	public static void showMessageDialog(Object message, String title, int messageType) {
		showMessageDialog(getMainComponent(), message, title, messageType);
	}

	private static Component getMainComponent() {
		if (GraphicsEnvironment.isHeadless()) {
			return null;
		}
		try {
			return ApplicationServeur.getMainComponent();
		} catch (RuntimeException e) {
			return null;
		}
	}
}
