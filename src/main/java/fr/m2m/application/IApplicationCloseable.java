package fr.m2m.application;

/**
 * Application qu'on peut fermer proprement sans demande a l'utilisateur (avant de quitter).
 */
public interface IApplicationCloseable {

	void close();
}
