package fr.m2m.license;

import hcm.client.HCMSystem;
import hcm.client.LICFeature;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Licence de l'application, obtenue du système de licences. Une fonctionnalité n'est permise que
 * si la licence est ouverte, n'est pas perdue (clé retirée) et accorde cette fonctionnalité.
 * Tant que getInstance(String, ...) n'a pas ouvert de session, rien n'est permis.
 */
public class LicenseManager {

	public static final String FEATURE_ACQUIRE_BASE = "ACQUIRE_BASE";
	public static final String FEATURE_ACQUIRE_UPDATE = "ACQUIRE_UPDATE";
	public static final String FEATURE_ACQUIRE_TFM = "ACQUIRE_TFM";
	public static final String FEATURE_ACQUIRE_SAUL = "ACQUIRE_SAUL";
	public static final String FEATURE_ACQUIRE_ATFM = "ACQUIRE_ATFM";
	public static final String FEATURE_ACQUIRE_MULTI_DEVICE = "ACQUIRE_MULTI_DEVICE";
	public static final String FEATURE_ACQUIRE_FK = "ACQUIRE_FK";

	/** fonctionnalités connues, dans l'ordre de leur affichage */
	public static final String[] FEATURES = { FEATURE_ACQUIRE_BASE, FEATURE_ACQUIRE_UPDATE, FEATURE_ACQUIRE_TFM,
			FEATURE_ACQUIRE_SAUL, FEATURE_ACQUIRE_ATFM, FEATURE_ACQUIRE_MULTI_DEVICE, FEATURE_ACQUIRE_FK };

	private static LicenseManager instance;

	private String applicationName;
	private HCMSystem session;
	private boolean licenseOpened;
	private Set<LICFeature> features = Collections.emptySet();
	private volatile boolean licenseBroken;

	protected LicenseManager() {
	}

	/** @return la licence de l'application ; sans session ouverte, elle ne permet rien */
	public static synchronized LicenseManager getInstance() {
		if (instance == null)
			instance = new LicenseManager();
		return instance;
	}

	/**
	 * Ouvre la session de l'application avec le système de licences.
	 * @param applicationName nom de l'application
	 * @param licenseChanged prévenu après la mise à jour des fonctionnalités accordées
	 * @param licenseRecovered lancé quand la licence perdue revient
	 * @param licenseBroken lancé quand la licence se perd
	 */
	public static synchronized LicenseManager getInstance(String applicationName, final HCMSystem.LicenseChangedEvent licenseChanged,
			Runnable licenseRecovered, Runnable licenseBroken) {
		final LicenseManager manager = getInstance();
		manager.open(applicationName, licenseChanged, licenseRecovered, licenseBroken);
		return manager;
	}

	private synchronized void open(String applicationName, final HCMSystem.LicenseChangedEvent licenseChanged,
			Runnable licenseRecovered, Runnable licenseBroken) {
		if (session != null)
			session.release();
		this.applicationName = applicationName;
		HCMSystem.LicenseChangedEvent listener = new HCMSystem.LicenseChangedEvent() {
			@Override
			public void onLicenseChanged(Set<LICFeature> featureAvailable) {
				setFeatures(featureAvailable);
				if (licenseChanged != null)
					licenseChanged.onLicenseChanged(featureAvailable);
			}
		};
		session = HCMSystem.open(applicationName, listener, licenseRecovered, licenseBroken);
		licenseOpened = session.isLicenseOpened();
		setFeatures(session.getAvailableFeatures());
	}

	private synchronized void setFeatures(Set<LICFeature> featureAvailable) {
		features = featureAvailable == null ? Collections.<LICFeature>emptySet() : new HashSet<LICFeature>(featureAvailable);
		if (session != null)
			licenseOpened = session.isLicenseOpened();
	}

	public synchronized String getApplicationName() {
		return applicationName;
	}

	/** @return true si une licence a été trouvée pour l'application */
	public synchronized boolean isLicenseOpened() {
		return licenseOpened;
	}

	public boolean isLicenseBroken() {
		return licenseBroken;
	}

	/** Note que la licence est perdue (clé retirée) ou revenue. */
	public void setLicenseBroken(boolean broken) {
		licenseBroken = broken;
	}

	/** @return true si la licence ouverte, non perdue, accorde la fonctionnalité */
	public synchronized boolean isFeatureAllowed(String featureName) {
		return licenseOpened && !licenseBroken && features.contains(new LICFeature(featureName));
	}

	public boolean isAcquireBaseAllowed() {
		return isFeatureAllowed(FEATURE_ACQUIRE_BASE);
	}

	public boolean isAcquireUpdateAllowed() {
		return isFeatureAllowed(FEATURE_ACQUIRE_UPDATE);
	}

	public boolean isAcquireTfmAllowed() {
		return isFeatureAllowed(FEATURE_ACQUIRE_TFM);
	}

	public boolean isAcquireSaulAllowed() {
		return isFeatureAllowed(FEATURE_ACQUIRE_SAUL);
	}

	public boolean isAcquireAtfmAllowed() {
		return isFeatureAllowed(FEATURE_ACQUIRE_ATFM);
	}

	public boolean isAcquireMultiDeviceAllowed() {
		return isFeatureAllowed(FEATURE_ACQUIRE_MULTI_DEVICE);
	}

	public boolean isAcquireFkAllowed() {
		return isFeatureAllowed(FEATURE_ACQUIRE_FK);
	}

	/** Rend la licence prise par l'application (à la sortie) ; ensuite rien n'est permis. */
	public synchronized void unlockDefaultLicense() {
		if (session != null) {
			session.release();
			session = null;
		}
		licenseOpened = false;
		features = Collections.emptySet();
	}
}
