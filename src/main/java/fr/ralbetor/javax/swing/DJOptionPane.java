package fr.ralbetor.javax.swing;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * <code>JOptionPane</code> de l'application: les boites sont centrees sur la fenetre principale
 * quand aucun parent n'est donne.
 */
public class DJOptionPane extends JOptionPane {

	private static DresourceBundle res = DresourceBundle.getBundle(DJOptionPane.class);

	/**
	 * Message d'information sur la fenetre principale.
	 *
	 * @param message texte ou composant a afficher
	 */
	public static void showMessageDialog(Object message) {
		showMessageDialog(ApplicationServeur.getMainComponent(), message);
	}

	/**
	 * Message sur la fenetre principale, avec un titre et un type (ERROR_MESSAGE, ...).
	 */
	public static void showMessageDialog(Object message, String title, int messageType) {
		showMessageDialog(ApplicationServeur.getMainComponent(), message, title, messageType);
	}

	/**
	 * Avertissement avec les boutons OK et Annuler.
	 *
	 * @param parent composant parent (null: la fenetre principale)
	 * @param message le texte de l'avertissement
	 * @return true si l'utilisateur valide par OK, false s'il annule ou ferme la boite
	 */
	public static boolean OkWarningDialog(Component parent, String message) {
		if (parent == null)
			parent = ApplicationServeur.getMainComponent();
		int result = showConfirmDialog(parent, message, res.getString("avertissement"), OK_CANCEL_OPTION,
				WARNING_MESSAGE);
		return result == OK_OPTION;
	}

	/**
	 * Comme <code>JOptionPane.showOptionDialog</code>, sur la fenetre principale.
	 *
	 * @return l'indice de l'option choisie, ou CLOSED_OPTION si la boite est fermee
	 */
	public static int showOptionDialog(Object message, String title, int optionType, int messageType, Icon icon,
			Object[] options, Object initialValue) {
		return showOptionDialog(ApplicationServeur.getMainComponent(), message, title, optionType, messageType, icon,
				options, initialValue);
	}

	/**
	 * Comme <code>JOptionPane.showOptionDialog</code>, avec une boite de la taille donnee.
	 *
	 * @param size taille de la boite (null: taille calculee)
	 * @return l'indice de l'option choisie dans <code>options</code>, la valeur du bouton choisi
	 *         si <code>options</code> est null, ou CLOSED_OPTION si la boite est fermee
	 */
	public static int showOptionDialog(Component parentComponent, Object message, String title, int optionType,
			int messageType, Icon icon, Object[] options, Object initialValue, Dimension size) {
		JOptionPane pane = new JOptionPane(message, messageType, optionType, icon, options, initialValue);
		pane.setInitialValue(initialValue);
		if (parentComponent == null)
			parentComponent = ApplicationServeur.getMainComponent();
		pane.setComponentOrientation(((parentComponent == null) ? getRootFrame() : parentComponent)
				.getComponentOrientation());

		JDialog dialog = pane.createDialog(parentComponent, title);
		if (size != null) {
			dialog.setSize(size);
			dialog.setLocationRelativeTo(parentComponent);
		}
		dialog.setResizable(true);
		pane.selectInitialValue();
		dialog.setVisible(true);
		dialog.dispose();

		Object selectedValue = pane.getValue();
		if (selectedValue == null)
			return CLOSED_OPTION;
		if (options == null) {
			if (selectedValue instanceof Integer)
				return ((Integer) selectedValue).intValue();
			return CLOSED_OPTION;
		}
		for (int i = 0; i < options.length; i++) {
			if (options[i].equals(selectedValue))
				return i;
		}
		return CLOSED_OPTION;
	}
}
