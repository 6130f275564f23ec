package fr.m2m.protection.api;

/**
 * Etat d'une fonctionnalité protégée par la licence.
 */
public interface IFeatureDescriptor {

	/** @return true si la fonctionnalité est permise */
	boolean isFeatureActive();

	/** @return le message montré à l'utilisateur quand il demande la fonctionnalité refusée */
	String getUserPopupMessage();

	/** @return true si la fonctionnalité ne doit pas même être montrée */
	boolean isFeatureDisplayDisabled();
}
