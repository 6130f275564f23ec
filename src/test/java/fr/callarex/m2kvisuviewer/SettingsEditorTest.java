package fr.callarex.m2kvisuviewer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;
import java.util.HashMap;

import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The settings editor on the shipped wizard's setting, opened as ButtonOpen opens it
 * (DacTableUnitTest): its combos get their bean's choices and write the one picked, the emission
 * tab keeps a frequency on a device without a programmable emitter, and a gate of the gate table
 * given no end synchro keeps its width.
 */
class SettingsEditorTest {

	private boolean savedApi;
	private boolean relecture;
	private M2kIhmEx ihm;
	private ChassisEx chassis;
	private DDataProducer producer;
	private SwingPlugger plugger;
	private ControleEx controle;
	private ParametresGeneraux pg;

	@BeforeEach
	void openTheWizard() throws Exception {
		System.setProperty("java.awt.headless", "true");
		File base = new File(System.getProperty("basedir"));
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(base, "install/constant/unitsManager.xml").toURI().toURL().toString());
		savedApi = ApplicationProperty.loadedThroughAPI;
		relecture = M2k.isRelecture;
		ApplicationProperty.loadedThroughAPI = true;
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		ihm = (M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml"));
		M2k.setIhmStatic(ihm);
		chassis = new ChassisEx();
		chassis.connect();
		ihm.setChassis(chassis);
		producer = new DDataProducer("SettingsEditorTest");
		producer.joinInfoBus();
		M2k.isRelecture = false;
		String dir = new File(base, "install/constant/wizard/Contact 1 channel").getAbsolutePath();
		M2k.lectureFichierEncours = true;
		M2k.lectureFichierDataEncours = true;
		M2kData data = ihm.createFromXmlFile(dir, dir + "/" + M2k.M2KCONFIGFILE);
		M2k.lectureFichierDataEncours = false;
		ihm.setM2kData(data);
		ihm.openAndInitHard(data);
		M2k.lectureFichierEncours = false;
		ApplicationProperty.loadedThroughAPI = false;
		data.getConfigurationDeControle().setSourceManagerR(SourcemanagerrFactory.createSourceManagerR());
		ApplicationProperty.loadedThroughAPI = true;
		((SourceManagerREx) data.getConfigurationDeControle().getSourceManagerR()).getTreeNode().removeFromParent();
		controle = (ControleEx) data.getConfigurationDeControle().getReglagesUs(0).getControle();
		pg = controle.getControleZones(0).getRafales(0).getParametresGeneraux();
		controle.setDatasAvailable(producer);
	}

	@AfterEach
	void close() throws Exception {
		if (plugger != null)
			plugger.stop();
		controle.revokeDatas();
		producer.leaveInfoBus();
		M2k.lectureFichierEncours = false;
		M2k.lectureFichierDataEncours = false;
		ihm.setM2kData(null);
		chassis.deconnect();
		ApplicationProperty.loadedThroughAPI = savedApi;
		M2k.isRelecture = relecture;
	}

	@Test
	void theCombosOfTheSettingsEditorShowTheirChoicesAndWriteThePickedOne() throws Exception {
		IbJComboBox freq = new IbJComboBox();
		freq.setDataItemName("/$ControleCour/currentFreqNum");
		IbJComboBox typeDac = new IbJComboBox();
		typeDac.setDataItemName("/$ControleCour/currentTypeDac");
		IbJComboBox treatment = new IbJComboBox();
		treatment.setDataItemName("/$ParametresGenerauxCour/treatmentDisplayedId");
		JPanel editor = new JPanel();
		editor.add(freq);
		editor.add(typeDac);
		editor.add(treatment);
		HashMap macros = new HashMap();
		macros.put("ControleCour", controle.toString());
		macros.put("ParametresGenerauxCour", pg.toString());
		plugger = new SwingPlugger(producer.getInfoBusName());
		plugger.pushMacrosDefs(macros);
		plugger.traverse(editor);
		plugger.start();

		assertEquals(16, freq.getItemCount());
		assertEquals(pg.getFreqNumComboValue(), freq.getSelectedItem());
		// written through the control (ControleEx.setCurrentFreqNumComboValue)
		freq.setSelectedItem("10");
		assertEquals(9, controle.getCurrentFreqNum());

		assertEquals(3, typeDac.getItemCount());
		assertEquals("Analog", typeDac.getSelectedItem());
		// DacEditor shows the DAC type combo where the analog DAC is available
		assertTrue(controle.getDacAnaAvailable());

		assertEquals(2, treatment.getItemCount());
		treatment.setSelectedItem(treatment.getItemAt(1));
		assertEquals(1, pg.getTreatmentDisplayedId());
	}

	@Test
	void theEmissionFrequencyIsKeptOnADeviceWithoutProgrammableEmitter() throws Exception {
		// the simulated device has no programmable emitter: its salvo has no emission signal
		assertNull(pg.getSignalEmission());

		controle.setCurrentFrequenceSignalEmission(5.0);
		controle.setCurrentAmortissementSignalEmission(40.0);

		assertEquals(5.0, controle.getCurrentFrequenceSignalEmission());
		assertEquals(40.0, controle.getCurrentAmortissementSignalEmission());
	}

	@Test
	void aGateGivenNoEndSynchroKeepsItsWidth() throws Exception {
		// as the gate table commits "None" in the synchroEnd cell of the wizard's gate
		controle.changeSynchroEndPorte(0, 0, 0, true);

		assertEquals(0, pg.getDefPortes().getPortes(0).getSynchroEnd());
		assertArrayEquals(new double[] { 10.0 }, pg.getDefPortes().getPortes(0).getLargeurs(), 1e-9);
	}
}
