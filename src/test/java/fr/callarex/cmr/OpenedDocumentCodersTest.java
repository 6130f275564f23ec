package fr.callarex.cmr;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.tools.OverlappingTools.TypeOverlapping;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * Sans la bibliothèque du CMR, le gestionnaire de codeurs simulé tient les codeurs du châssis
 * simulé : un document ouvert comme l'ouvre le programme (le wizard livré) garde ses codeurs et
 * ses trajectoires.
 */
class OpenedDocumentCodersTest {

	@Test
	void theShippedWizardKeepsItsCodersAndTrajectories() throws Exception {
		System.setProperty("java.awt.headless", "true");
		File base = new File(System.getProperty("basedir"));
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(base, "install/constant/unitsManager.xml").toURI().toURL().toString());
		boolean savedApi = ApplicationProperty.loadedThroughAPI;
		ApplicationProperty.loadedThroughAPI = true;
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		M2kIhmEx ihm = (M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml"));
		M2k.setIhmStatic(ihm);
		ChassisEx chassis = new ChassisEx();
		chassis.connect();
		ihm.setChassis(chassis);
		String dir = new File(base, "install/constant/wizard/Contact 1 channel").getAbsolutePath();

		// ouvert comme par ButtonOpen (M2kIhmEx.goLecture puis openAndInitHard)
		boolean relecture = M2k.isRelecture;
		M2k.isRelecture = false;
		M2k.lectureFichierEncours = true;
		M2k.lectureFichierDataEncours = true;
		try {
			M2kData data = ihm.createFromXmlFile(dir, dir + "/" + M2k.M2KCONFIGFILE);
			M2k.lectureFichierDataEncours = false;
			ihm.setM2kData(data);
			ihm.openAndInitHard(data);

			ParametresMecanique pm = data.getConfigurationDeControle().getParametresMecanique();
			assertEquals(3, pm.getCodersLength());
			String[] names = new String[3];
			for (int i = 0; i < 3; i++) {
				names[i] = pm.getCoders(i).getName();
				// chaque codeur est ouvert sur le CMR
				assertTrue(pm.getCoders(i).getHandleCoderCMR() > 0);
				assertEquals(i, pm.getCoders(i).getInputId());
			}
			assertArrayEquals(new String[] {"Temps", "X", "Y"}, names);
			assertEquals("class:devCodTime", pm.getCoders(0).getCmrClassName());
			assertEquals(3, pm.getTrajectoiresLength());
			assertEquals("X", pm.getTrajectoires(1).getAxe());
			// the coder editor reads them from the bus, where the opened document publishes its
			// mechanics (M2kIhmEx, FichierOuvrir)
			data.setDatasAvailable(null);
			assertTrue(((DataSource) pm).isDatasAvailable());
			// its increment mode, which the editor shows, names one when the document has none
			assertEquals(TypeOverlapping.CODER, TypeOverlapping.valueOf(pm.getModeConfigurationIncrement()));
			data.revokeDatas();
		} finally {
			M2k.isRelecture = relecture;
			M2k.lectureFichierEncours = false;
			M2k.lectureFichierDataEncours = false;
			ihm.setM2kData(null);
			chassis.deconnect();
			ApplicationProperty.loadedThroughAPI = savedApi;
		}
	}
}
