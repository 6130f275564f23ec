package fr.m2m.protection.api;

/**
 * Point d'accès aux fonctionnalités protégées : l'application y dépose son gestionnaire, les
 * modules le consultent.
 */
public final class AcquireLicence {

	private static volatile ILicenceManager licenceManager;

	private AcquireLicence() {
	}

	public static void initLicenceManager(ILicenceManager manager) {
		licenceManager = manager;
	}

	public static ILicenceManager getLicenceManager() {
		return licenceManager;
	}

}
