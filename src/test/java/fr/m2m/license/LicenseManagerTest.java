package fr.m2m.license;

import static org.junit.jupiter.api.Assertions.assertFalse;

import hcm.client.HCMSystem;
import hcm.client.LICFeature;

import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The licence check as the application runs it at start: without a licence from the licence
 * system, nothing licensed opens.
 */
public class LicenseManagerTest {

	@Test
	void refusingLicenceSystemLeavesEveryFeatureClosed() {
		LicenseManager manager = LicenseManager.getInstance("M2K", new HCMSystem.LicenseChangedEvent() {
			@Override
			public void onLicenseChanged(Set<LICFeature> featureAvailable) {
			}
		}, null, null);

		assertFalse(manager.isLicenseOpened());
		assertFalse(manager.isAcquireBaseAllowed());
		assertFalse(manager.isAcquireUpdateAllowed());
		assertFalse(manager.isAcquireTfmAllowed());
		assertFalse(manager.isAcquireSaulAllowed());
		assertFalse(manager.isAcquireAtfmAllowed());
		assertFalse(manager.isAcquireMultiDeviceAllowed());
		assertFalse(manager.isAcquireFkAllowed());

		// a licence marked recovered does not open anything either
		manager.setLicenseBroken(false);
		assertFalse(manager.isAcquireBaseAllowed());
		manager.unlockDefaultLicense();
		assertFalse(manager.isLicenseOpened());
	}
}
