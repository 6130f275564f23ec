package fr.m2m.javax.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Empeche de selectionner un element non selectionnable d'une ComboBoxEnableable : la selection
 * revient alors sur le dernier element selectionnable choisi, ou a defaut sur le premier.
 */
public class ConditionalComboBoxListener implements ActionListener {

	private final ComboBoxEnableable combo;
	private Object currentItem;

	public ConditionalComboBoxListener(ComboBoxEnableable combo) {
		this.combo = combo;
		Object selected = combo.getSelectedItem();
		if (isEnabled(selected)) {
			currentItem = selected;
		} else {
			currentItem = null;
			int first = combo.firstTrueItem();
			if (first >= 0) {
				combo.setSelectedIndex(first);
				currentItem = combo.getSelectedItem();
			}
		}
	}

	public void actionPerformed(ActionEvent e) {
		Object selected = combo.getSelectedItem();
		if (isEnabled(selected)) {
			currentItem = selected;
			return;
		}
		if (currentItem != null && isEnabled(currentItem) && indexOf(currentItem) >= 0) {
			combo.setSelectedItem(currentItem);
		} else {
			int first = combo.firstTrueItem();
			if (first >= 0) {
				combo.setSelectedIndex(first);
				currentItem = combo.getSelectedItem();
			}
		}
	}

	private int indexOf(Object item) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (combo.getItemAt(i) == item) {
				return i;
			}
		}
		return -1;
	}

	private static boolean isEnabled(Object item) {
		return !(item instanceof ConditionalItem) || ((ConditionalItem) item).isEnabled();
	}
}
