/*
 * Stand-in for the outside licence system (hcm.client), which cannot be had here.
 * Not the licence system itself: it always refuses. No licence is ever opened, no feature is
 * ever granted, and no licence change, recovery or loss is ever reported.
 */
package hcm.client;

import java.util.Collections;
import java.util.Set;

/**
 * Session avec le système de licences pour une application. Ici aucune licence n'est trouvée :
 * la session n'est jamais ouverte et n'accorde aucune fonctionnalité.
 */
public final class HCMSystem {

	/** Prévenu quand les fonctionnalités accordées changent. */
	public interface LicenseChangedEvent {
		void onLicenseChanged(Set<LICFeature> featureAvailable);
	}

	private final String applicationName;

	private HCMSystem(String applicationName) {
		this.applicationName = applicationName;
	}

	/**
	 * Ouvre une session pour l'application. Les écouteurs ne sont jamais appelés : aucune licence
	 * ne peut apparaître, revenir ou se perdre.
	 * @param applicationName nom de l'application
	 * @param licenseChanged prévenu quand les fonctionnalités accordées changent
	 * @param licenseRecovered lancé quand la licence perdue revient
	 * @param licenseBroken lancé quand la licence se perd
	 * @return la session, sans licence
	 */
	public static HCMSystem open(String applicationName, LicenseChangedEvent licenseChanged, Runnable licenseRecovered,
			Runnable licenseBroken) {
		return new HCMSystem(applicationName);
	}

	public String getApplicationName() {
		return applicationName;
	}

	/** @return false : aucune licence n'est trouvée */
	public boolean isLicenseOpened() {
		return false;
	}

	/** @return aucune fonctionnalité */
	public Set<LICFeature> getAvailableFeatures() {
		return Collections.emptySet();
	}

	/** Rend la licence prise par la session : il n'y en a pas. */
	public void release() {
	}
}
