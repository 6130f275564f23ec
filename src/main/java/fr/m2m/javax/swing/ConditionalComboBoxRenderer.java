package fr.m2m.javax.swing;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.UIManager;

/**
 * Affiche en gris, sans surbrillance, les elements non selectionnables d'une ComboBoxEnableable.
 */
public class ConditionalComboBoxRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	public ConditionalComboBoxRenderer() {
		super();
	}

	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		boolean enabled = !(value instanceof ConditionalItem) || ((ConditionalItem) value).isEnabled();
		super.getListCellRendererComponent(list, value, index, isSelected && enabled, cellHasFocus && enabled);
		if (!enabled) {
			setForeground(UIManager.getColor("Label.disabledForeground"));
		}
		return this;
	}
}
