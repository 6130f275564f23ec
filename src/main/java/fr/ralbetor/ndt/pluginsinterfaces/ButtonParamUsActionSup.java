package fr.ralbetor.ndt.pluginsinterfaces;

import fr.callarex.application.ButtonParamUS;
import fr.ralbetor.javax.swing.DAbstractAction;

/**
 * Plugin qui ajoute ses actions au menu du bouton des réglages US.
 */
public interface ButtonParamUsActionSup {

	/**
	 * @return les actions ajoutées au menu, null si aucune
	 */
	DAbstractAction[] getActionSup();

	/**
	 * Donne au plugin le bouton dont il complète le menu.
	 */
	void setButtonParamUs(ButtonParamUS button);
}
