package fr.m2m.protection.api;

/**
 * Donne l'état des fonctionnalités protégées, désignées par les clés de FeatureKeys.
 */
public interface ILicenceManager {

	/** @return l'état de la fonctionnalité, null si elle est inconnue */
	IFeatureDescriptor getFeatureDescriptor(String featureID);
}
