package fr.callarex.m2kihmextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.m2kapi.Launcher;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdata.M2kdataFactory;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlWriter;

import java.io.File;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The "new" document (M2kIhmEx.nouveau from install/constant/m2kdata_2_0.xml) on a chassis
 * without devices: it holds the mechanics and the probe that the acquisition scenario and the
 * listeners of the document need.
 */
class NewDocumentTest {

	private static Properties savedProperties;
	private static boolean savedApi;

	@TempDir
	File dir;

	@BeforeAll
	static void interfaceRead() throws Exception {
		System.setProperty("java.awt.headless", "true");
		savedProperties = (Properties) System.getProperties().clone();
		savedApi = ApplicationProperty.loadedThroughAPI;
		String install = new File(System.getProperty("basedir"), "install").getAbsolutePath();
		Launcher.getLauncher().init(new String[] { "installdir=" + install }, false, "/constant/m2kihm_1_0.xml");
		// the program reads its start-up data from the install folder (the API launcher names install/data)
		ApplicationServeur.getApplicationProperties().setProperty("fr.ralbetor.application.data.dir", install);
	}

	@AfterAll
	static void restore() {
		M2k.setIhmStatic(null);
		System.setProperties(savedProperties);
		ApplicationProperty.loadedThroughAPI = savedApi;
	}

	@Test
	void aNewDocumentGivesTheAcquisitionGridOfItsTimeTrajectory() throws Exception {
		M2kIhmEx ihm = M2k.getIhmStatic();
		// as M2kIhmEx.doFichierNouveau (the file name of the new document needs the main window)
		M2kData data = M2kDataEx.createFromXmlFile(ihm.getDirDataDefault(), ihm.getDataDefault());
		ihm.setM2kData(data);
		assertNotNull(data);
		assertNotNull(data.getConfigurationDeControle().getProbe());
		// the settings are created through it (ButtonParamUS, ReglageM2KEx)
		assertNotNull(data.getConfigurationDeControle().getReglageM2K());
		ScenarioEx scenario = (ScenarioEx) data.getAcquisition().getScenario();
		// the time trajectory leads: primary axis in time, one line, the grid of the time trajectory
		assertEquals(3, scenario.getTrajPrimaireItems().length);
		assertTrue(scenario.isTrajPrimaireTemps());
		assertEquals(0.01, scenario.getPasColonne());
		assertEquals(1, scenario.getNbLigne());
		assertEquals(0, scenario.getAcqCellSize());
	}

	@Test
	void aSavedNewDocumentOpensAgainWithItsMechanicsAndProbe() throws Exception {
		M2kIhmEx ihm = M2k.getIhmStatic();
		M2kDataEx data = (M2kDataEx) M2kDataEx.createFromXmlFile(ihm.getDirDataDefault(), ihm.getDataDefault());
		data.setVersionStr(ihm.getAppliVersion());
		// written as M2kDataEx.writeToXmlFile writes the document (its side files need the main
		// window), then opened as M2kIhmEx opens it (FichierOuvrir)
		File file = new File(dir, M2k.M2KCONFIGFILE);
		XmlClassLoader loader = new XmlClassLoader();
		loader.parseDtd(M2kdataFactory.getDtdPublicId(), M2kdataFactory.getDtdName());
		XmlWriter writer = new XmlWriter(loader);
		writer.setWriteDefaultValues(true);
		writer.setBackupOldFiles(false);
		writer.write(data, file.getAbsolutePath());
		M2kData back = ihm.createFromXmlFile(dir.getAbsolutePath(), file.getAbsolutePath());
		ihm.setM2kData(back);
		ParametresMecanique pm = back.getConfigurationDeControle().getParametresMecanique();
		assertEquals(3, pm.getCodersLength());
		assertEquals(3, pm.getTrajectoiresLength());
		assertEquals("class:devCodTime", pm.getCoders(0).getCmrClassName());
		assertNotNull(back.getConfigurationDeControle().getProbe());
		assertEquals(ihm.getAppliVersion(), back.getVersionStr());
	}
}
