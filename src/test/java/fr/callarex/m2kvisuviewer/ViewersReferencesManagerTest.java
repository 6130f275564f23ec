package fr.callarex.m2kvisuviewer;

import static org.junit.jupiter.api.Assertions.*;

import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.multi2000.modelextend.M2kUSSource;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

/**
 * A viewer chosen in the viewers menu (universal id) is built on the model of the matching type
 * of the source, and a model names its root viewer back.
 */
class ViewersReferencesManagerTest {

	/** a source whose viewers are built for the given application type (0 linear, 1 angular) */
	private static M2kUSSource source(final int applicationType, final boolean postbuild) {
		final M2kSourceManager manager = (M2kSourceManager) Proxy.newProxyInstance(
				M2kSourceManager.class.getClassLoader(), new Class[] { M2kSourceManager.class },
				(proxy, m, args) -> m.getName().equals("getViewerBuildingApplicationType") ? applicationType : null);
		return (M2kUSSource) Proxy.newProxyInstance(M2kUSSource.class.getClassLoader(), new Class[] { M2kUSSource.class },
				(proxy, m, args) -> {
					switch (m.getName()) {
					case "getM2kSourceManager": return manager;
					case "isPostbuild": return postbuild;
					case "isPostbuildMixed": return false;
					case "hasTrajSecondaire": return true;
					default: return null;
					}
				});
	}

	@Test
	void anElectronicViewerFollowsTheScanningOfTheSource() {
		M2kUSSource linear = source(0, false);
		M2kUSSource angular = source(1, false);

		// B-scan elec.: sequences (linear) or shots (angular), reconstructed when post-built
		assertEquals(12, ViewersReferencesManager.getViewerIdFromUniversalToAcquisitionSide(3, linear));
		assertEquals(11, ViewersReferencesManager.getViewerIdFromUniversalToAcquisitionSide(3, angular));
		assertEquals(22, ViewersReferencesManager.getViewerIdFromUniversalToAcquisitionSide(3, source(0, true)));
		assertEquals(1, ViewersReferencesManager.getViewerIdFromUniversalToSettingSide(3, linear));
		assertEquals(2, ViewersReferencesManager.getViewerIdFromUniversalToSettingSide(3, angular));
		// amplitude C-scan elec. with its vertical echodynamic curve
		assertEquals(3, ViewersReferencesManager.getViewerIdFromUniversalToAcquisitionSide(68, linear));
		assertEquals(7, ViewersReferencesManager.getViewerIdFromUniversalToAcquisitionSide(68, angular));
		assertEquals(4, ViewersReferencesManager.getMaskIdFromUniversalViewerId(68));
		// a viewer without model on a side
		assertEquals(-1, ViewersReferencesManager.getViewerIdFromUniversalToSettingSide(63, linear));
		assertEquals(-1, ViewersReferencesManager.getViewerIdFromUniversalToAcquisitionSide(9999, linear));
	}

	@Test
	void aMixedPostBuiltAngularSourceKeepsTheElectronicBscanSetting() {
		final M2kSourceManager manager = (M2kSourceManager) Proxy.newProxyInstance(
				M2kSourceManager.class.getClassLoader(), new Class[] { M2kSourceManager.class },
				(proxy, m, args) -> m.getName().equals("getViewerBuildingApplicationType") ? 1 : null);
		M2kUSSource mixed = (M2kUSSource) Proxy.newProxyInstance(M2kUSSource.class.getClassLoader(),
				new Class[] { M2kUSSource.class }, (proxy, m, args) -> {
					switch (m.getName()) {
					case "getM2kSourceManager": return manager;
					case "isPostbuild": return true;
					case "isPostbuildMixed": return true;
					default: return null;
					}
				});
		// mixed post-build is not reconstructed, as on the linear and the acquisition sides
		assertEquals(2, ViewersReferencesManager.getViewerIdFromUniversalToSettingSide(3, mixed));
		assertEquals(12, ViewersReferencesManager.getViewerIdFromUniversalToSettingSide(3, source(1, true)));
	}

	@Test
	void aModelNamesItsRootViewer() {
		assertEquals(3, ViewersReferencesManager.getViewerIdFromAcquisitionSideToUniversal(11));
		assertEquals(63, ViewersReferencesManager.getViewerIdFromAcquisitionSideToUniversal(27));
		assertEquals(176, ViewersReferencesManager.getViewerIdFromAcquisitionSideToUniversal(80));
		assertEquals(28, ViewersReferencesManager.getViewerIdFromSettingSideToUniversal(4));
		assertEquals(10013, ViewersReferencesManager.getViewerIdFromSettingSideToUniversal(10006));
		assertEquals(-1, ViewersReferencesManager.getViewerIdFromSettingSideToUniversal(1000));
		// the key of the viewer in exported file names
		assertEquals("CscanElecAmplEchoH", ViewersReferencesManager.getKeyCoreAcquisitionSide(3, 2, null));
		assertTrue(ViewersReferencesManager.isMaskDefined(6, 4));
		assertFalse(ViewersReferencesManager.isMaskDefined(1, 2));
	}

	@Test
	void aViewerTitleHoldsTheDescriptionTheReporterLooksFor() {
		// the reporter finds the C-scan view of a source by the description of the package bundle
		String description = ViewersReferencesManager.res.getString("descriptionCscanElecAmpl");
		assertEquals("CscanElecAmpl", description);
		assertTrue(ViewersReferencesManager.getTitleAcquisitionSide(3, 1, true, null).contains(description));
		assertTrue(ViewersReferencesManager.getTitleAcquisitionSide(7, 2, true, null).contains(description));
		assertEquals("Ascan", ViewersReferencesManager.getTitleSettingSide(0, 1, true));
	}
}
