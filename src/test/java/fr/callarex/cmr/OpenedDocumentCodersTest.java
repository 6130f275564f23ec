package fr.callarex.cmr;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.configurationdecontroleextend.CoderEx;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.tools.OverlappingTools.TypeOverlapping;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;
import java.text.NumberFormat;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Sans la bibliothèque du CMR, le gestionnaire de codeurs simulé tient les codeurs du châssis
 * simulé : un document ouvert comme l'ouvre le programme (le wizard livré) garde ses codeurs et
 * ses trajectoires.
 */
class OpenedDocumentCodersTest {

	private M2kIhmEx ihm;
	private ChassisEx chassis;
	private M2kData data;
	private boolean savedApi;
	private boolean relecture;

	@BeforeEach
	void openTheShippedWizard() throws Exception {
		System.setProperty("java.awt.headless", "true");
		File base = new File(System.getProperty("basedir"));
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(base, "install/constant/unitsManager.xml").toURI().toURL().toString());
		savedApi = ApplicationProperty.loadedThroughAPI;
		ApplicationProperty.loadedThroughAPI = true;
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		ihm = (M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml"));
		M2k.setIhmStatic(ihm);
		chassis = new ChassisEx();
		chassis.connect();
		ihm.setChassis(chassis);
		String dir = new File(base, "install/constant/wizard/Contact 1 channel").getAbsolutePath();

		// ouvert comme par ButtonOpen (M2kIhmEx.goLecture puis openAndInitHard)
		relecture = M2k.isRelecture;
		M2k.isRelecture = false;
		M2k.lectureFichierEncours = true;
		M2k.lectureFichierDataEncours = true;
		data = ihm.createFromXmlFile(dir, dir + "/" + M2k.M2KCONFIGFILE);
		M2k.lectureFichierDataEncours = false;
		ihm.setM2kData(data);
		ihm.openAndInitHard(data);
	}

	@AfterEach
	void close() throws Exception {
		M2k.isRelecture = relecture;
		M2k.lectureFichierEncours = false;
		M2k.lectureFichierDataEncours = false;
		ihm.setM2kData(null);
		chassis.deconnect();
		ApplicationProperty.loadedThroughAPI = savedApi;
	}

	@Test
	void theShippedWizardKeepsItsCodersAndTrajectories() throws Exception {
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
	}

	@Test
	void theResultsScreenShowsThePositionOfTheCoderManagerThroughItsReset() throws Exception {
		ParametresMecanique pm = data.getConfigurationDeControle().getParametresMecanique();
		CoderEx x = (CoderEx) pm.getCoders(1);
		x.setUsed(true);
		x.setOffset(12.5);
		// the coder table of the results screen, a row per mechanical coder in use
		TableModel table = ((ScenarioEx) data.getAcquisition().getScenario()).getTableModelCoderTempsReel();
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(3);
		String shown = "  " + format.format(12.5);
		assertEquals("X", table.getValueAt(0, 0));
		assertEquals(shown, table.getValueAt(0, 1));
		// RA Z resets the encoder, which no encoder turns: it stays at its offset
		x.getRAZAction().actionPerformed(new java.awt.event.ActionEvent(x, 0, null));
		assertEquals(shown, table.getValueAt(0, 1));
	}
}
