package fr.callarex.sourcemanagerextend;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import fr.callarex.acquisitionextend.AcquisitionEx;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.m2kvisuviewer.ViewersReferencesManager;
import fr.callarex.sourcemanager.SourcemanagerFactory;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.lib.raypath.RayPath3D;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * The "CscanElecCorrectedPeakSalvo" entry of "Vues disponibles" (universal id 166), offered when
 * the salvo holds the ray path of its reception, builds its view without the simulation product
 * (nocea, as the README starts the program): a corrected C-scan over the acquired data.
 */
class CscanCorrectedPeakSalvoTest {

	@Test
	void theCorrectedPeakSalvoCscanBuildsItsViewWithoutTheSimulationProduct() throws Exception {
		File base = new File(System.getProperty("basedir"));
		System.setProperty("java.awt.headless", "true");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(base, "install/constant/unitsManager.xml").toURI().toURL().toString());
		boolean savedApi = ApplicationProperty.loadedThroughAPI;
		boolean savedNoCea = M2k.getIsNoCea();
		ApplicationProperty.loadedThroughAPI = true;
		M2k.setIsNoCea(true);
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		M2kIhmEx ihm = (M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml"));
		M2k.setIhmStatic(ihm);
		ChassisEx chassis = new ChassisEx();
		chassis.connect();
		ihm.setChassis(chassis);
		try {
			// the wizard's setting, whose salvo holds the L ray path of its shot
			String wizard = new File(base, "install/constant/wizard/Contact 1 channel").getAbsolutePath();
			M2k.lectureFichierEncours = true;
			M2k.lectureFichierDataEncours = true;
			M2kData data = ihm.createFromXmlFile(wizard, wizard + "/" + M2k.M2KCONFIGFILE);
			ihm.setM2kData(data);
			SourceManagerEx sm = (SourceManagerEx) SourcemanagerFactory.createSourceManager();
			sm.setReglageCour(data.getConfigurationDeControle().getReglagesUs(0));
			sm.updateDataSave();
			SourceEx source = (SourceEx) SourcemanagerFactory.createSource();
			source.setNameSrc("Source_0");
			sm.addSources(source);
			source.init();
			// the results of an acquisition, as its start makes them (ScenarioEx)
			ApplicationProperty.loadedThroughAPI = false;
			ihm.setSourceManager(sm);
			ApplicationProperty.loadedThroughAPI = true;
			AcquisitionEx acquisition = (AcquisitionEx) data.getAcquisition();
			acquisition.resetAcquisitionResults(false);
			acquisition.initFromScenario(acquisition.getResultatAcquisition());
			M2k.lectureFichierEncours = false;
			M2k.lectureFichierDataEncours = false;

			// the model of the entry, which the view of its drop draws (SourceEx.getEditorFactory,
			// then TableModelSourceEx.createEditorFull, which gives no view without it)
			int type = ViewersReferencesManager.getViewerIdFromUniversalToAcquisitionSide(166, source);
			TableModelSourceEx cscan = new TableModelSourceEx(source, type, 0, null);
			cscan.createDefaultModelND();
			assertInstanceOf(TableModelCscanCorrected.class, cscan.getTableModel());
		} finally {
			M2k.lectureFichierEncours = false;
			M2k.lectureFichierDataEncours = false;
			chassis.deconnect();
			M2k.setIhmStatic(null);
			M2k.setIsNoCea(savedNoCea);
			ApplicationProperty.loadedThroughAPI = savedApi;
		}
	}

	@Test
	void theRayPathOfAGateSynchronisedOnTheEntryPointStartsThereOnce() {
		// the L ray path of a shot: the probe, the entry point at 7.3 us, 59 mm down at 27.3 us
		RayPath3D path = new RayPath3D(new double[] { 0, 0, -10, 0, 0, 0, 0, 0, 59 }, new double[] { 0, 7.3, 27.3 });
		// a gate synchronised on the entry point, 0 to 20 us after it (UsPathsLoader.getRayPath3DM2M)
		assertArrayEquals(new double[] { 7.3, 27.3 }, path.limitIntervalTime(7.3, 27.3).getTimes());
	}
}
