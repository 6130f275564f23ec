/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.application.appout;

import fr.pelnenia.application.dialog.ARootComponentDialog;
import fr.pelnenia.componenttools.basis.IDialogComponentName;
import fr.pelnenia.componenttools.swing.IDialogComponent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sortie de l'application : les boites de dialogue par nom et les boutons d'action.
 * The stand-in dialogs are empty panels (see {@link ARootComponentDialog#isDialogNull()}).
 */
public abstract class AppOut {
	private final Map<IDialogComponentName, IDialogComponent> dialogs = new HashMap<IDialogComponentName, IDialogComponent>();
	private final List<IDialogComponentName> openedDialogs = new ArrayList<IDialogComponentName>();

	protected AppOut() {
	}

	/** Returns the dialog of this name, created empty on first use; null for a null name. */
	public IDialogComponent getDialogComponent(IDialogComponentName name) {
		if (name == null)
			return null;
		IDialogComponent dialog = dialogs.get(name);
		if (dialog == null) {
			dialog = new EmptyRootComponentDialog(name);
			dialogs.put(name, dialog);
		}
		return dialog;
	}

	public IDialogComponent getADialog(IDialogComponentName name) {
		return getDialogComponent(name);
	}

	public void afficheDialog(IDialogComponentName name) {
		IDialogComponent dialog = getDialogComponent(name);
		if (dialog != null)
			dialog.setVisible(true);
	}

	public void dialogComponentOpened(IDialogComponentName name) {
		if (name != null && !openedDialogs.contains(name))
			openedDialogs.add(name);
	}

	public void dialogComponentClosed(IDialogComponentName name) {
		openedDialogs.remove(name);
	}

	public boolean isDialogComponentOpened(IDialogComponentName name) {
		return openedDialogs.contains(name);
	}

	/** Dialogue vide : le produit de simulation n'est pas la. */
	private static final class EmptyRootComponentDialog extends ARootComponentDialog {
		EmptyRootComponentDialog(IDialogComponentName name) {
			super(name);
		}
	}
}
