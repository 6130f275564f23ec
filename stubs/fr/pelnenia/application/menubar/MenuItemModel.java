/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.application.menubar;

import java.awt.event.ActionListener;

public class MenuItemModel {
	private final String label;
	private final ActionListener action;
	private boolean enabled;

	public MenuItemModel(String label, ActionListener action, boolean enabled) {
		this.label = label;
		this.action = action;
		this.enabled = enabled;
	}

	public String getLabel() { return label; }
	public ActionListener getAction() { return action; }
	public boolean isEnabled() { return enabled; }
	public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
