package fr.m2m.security;

import javax.security.auth.login.LoginException;

/**
 * Application qui ouvre et ferme la session d'un utilisateur.
 */
public interface Loggable {

	/**
	 * Ouvre la session de l'utilisateur connecte (UsersAccountManagerEx).
	 */
	void login() throws LoginException;

	/**
	 * Ferme la session.
	 */
	void logout() throws LoginException;
}
