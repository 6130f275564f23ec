/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.application.buttonsbar;

import fr.pelnenia.componenttools.basis.IDialogComponentName;
import java.awt.event.ActionListener;

/** Bouton de la barre : nom du dialogue, action, etat actif et disponibilite. */
public class ButtonModel {
	private final IDialogComponentName componentName;
	private final ActionListener action;
	private boolean enabled;
	private boolean available;

	public ButtonModel(IDialogComponentName componentName, ActionListener action, boolean enabled, boolean available) {
		this.componentName = componentName;
		this.action = action;
		this.enabled = enabled;
		this.available = available;
	}

	public IDialogComponentName getComponentName() { return componentName; }
	public ActionListener getAction() { return action; }
	public boolean isEnabled() { return enabled; }
	public void setEnabled(boolean enabled) { this.enabled = enabled; }
	public boolean isAvailable() { return available; }
	public void setAvailable(boolean available) { this.available = available; }
}
