package fr.ralbetor.javax.swing;

import javax.swing.Action;

/**
 * Action de l'application qui, en plus de l'etat actif, peut etre inhibee (elle ignore alors ses
 * declenchements) ou tenir lieu de separateur dans un menu ou une barre d'outils.
 *
 * @see DAbstractAction
 */
public interface DAction extends Action {

	void setInhibited(boolean newValue);

	boolean isInhibited();

	void setSeparator(boolean newValue);

	boolean isSeparator();
}
