package fr.m2m.javax.swing;

import fr.ralbetor.javax.swing.DAbstractAction;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Objects;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

/**
 * Action affichant un menu contextuel permettant de choisir une valeur parmi une liste de choix.
 */
public abstract class M2mAbstractSelection extends DAbstractAction {

	/**
	 * Retourne la liste des choix possible
	 */
	protected abstract String[] getItems();

	/**
	 * Retourne le choix courant
	 */
	protected abstract String getValue();

	/**
	 * Change le choix courant
	 */
	protected abstract void setValue(String newValue);

	/**
	 * Mise à jour des textes
	 */
	public void updateTexte() {

		// The action's label shows the current value, so it follows each change of choice.
		this.putValue(Action.NAME, getValue());

	}

	/**
	 * Affiche le menu des choix possibles
	 */
	protected void doActionPerformed(ActionEvent e) {
		// A fresh menu is built on every call, so item changes and the current value are picked up
		// each time.
		JPopupMenu popup = new JPopupMenu("Menu");

		for (String s : getItems()) {
			boolean selected = false;
			// Objects.equals lets a null current value match a null item without throwing.
			if (Objects.equals(s, getValue())) {
				selected = true;
			}
			JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem(s, selected);
			menuItem.setToolTipText(s);
			ModeSelectionListener m = new ModeSelectionListener(s);
			menuItem.addActionListener(m);
			popup.add(menuItem);
		}

		// Assumes the event source is a Component; the menu opens at its top left corner.
		popup.show((Component) e.getSource(), 0, 0);
		// Runs right after the menu shows, before any choice; the listener refreshes the label
		// again once a value is picked.
		updateTexte();

	}

	private class ModeSelectionListener implements ActionListener {

		String item;

		public ModeSelectionListener(String item) {
			this.item = item;
		}

		public void actionPerformed(ActionEvent e) {
			// Each item carries its own value, so the choice does not depend on the item's
			// displayed text.
			setValue(item);

			updateTexte();

		}

	}

}
