/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.application.dialog;

import fr.pelnenia.componenttools.basis.IDialogComponentName;
import fr.pelnenia.componenttools.swing.IDialogComponent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Boite de dialogue construite sur un composant racine. In the stand-in the editor is an empty
 * panel, and {@link #isDialogNull()} says so.
 */
public abstract class ARootComponentDialog implements IDialogComponent {
	private final IDialogComponentName name;
	private final JPanel frame = new JPanel(new BorderLayout());
	private final JPanel content = new JPanel();
	private final JMenuBar menuBar = new JMenuBar();
	private boolean visible = false;

	protected ARootComponentDialog(IDialogComponentName name) {
		this.name = name;
		frame.add(content, BorderLayout.CENTER);
	}

	public IDialogComponentName getName() { return name; }

	/** True when the dialog has no editor of the simulation product behind it (always, here). */
	public boolean isDialogNull() {
		return true;
	}

	/** The editor of the root component; an empty panel in the stand-in. */
	public Container getRootEditor() {
		return content;
	}

	public Component getComponent() { return content; }
	public JMenuBar getJMenuBar() { return menuBar; }
	public void pack() { frame.validate(); }
	public void setVisible(boolean visible) { this.visible = visible; }
	public boolean isVisible() { return visible; }
}
