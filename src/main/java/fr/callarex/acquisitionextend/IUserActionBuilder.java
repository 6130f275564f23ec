package fr.callarex.acquisitionextend;

import fr.callarex.sourcemanagerextend.SourceManagerEx;

/**
 * Fabrique les actions initiales de l'utilisateur
 *
 */
public interface IUserActionBuilder {
	/**
	 * Crée un tableau d'actions contenant les actions nécessaires pour initialiser l'état de l'US
	 * @param sourceManager Le gestionnaire de sources associé à l'acquisition courante
	 * @return Un tableau des actions nécessaires à l'initialisation de l'état de l'US
	 */
	public IUserAction[] getInitialUserActions(SourceManagerEx sourceManager);
}
