package fr.callarex.acquisitionextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.acquisition.Acquisition;
import fr.callarex.acquisition.AcquisitionFactory;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.probe.ProbeFactory;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.Application;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.graphic.implextend.GraphicBagImplEx;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.m2kapi.Launcher;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.RepereSonde;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.ReperePlatine;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdata.M2kdataFactory;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.ibswing.IbJComboBox;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Properties;

import javax.swing.JPanel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The acquisition scenario set up from a document, on a chassis without acquisition devices (the
 * interface description of install/constant read as the API launcher does it): it gives the grid
 * of the acquisition that the old-format reading (SourceManagerEx.getAcqAccessor) and the grid
 * file of M2kIhmEx use, from its trajectories and the reference offsets; and its initialisation
 * fails there with the AppliException its callers report, the views left redrawing.
 */
class ScenarioExTest {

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
		assertNotNull(M2k.getIhmStatic());
	}

	@AfterAll
	static void restore() {
		M2k.setIhmStatic(null);
		System.setProperties(savedProperties);
		ApplicationProperty.loadedThroughAPI = savedApi;
	}

	private static Trajectoire trajectory(String axis, double begin, double end, double step) throws Exception {
		Trajectoire t = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createTrajectoire();
		t.setName(axis);
		t.setAxe(axis);
		t.setDebut(begin);
		t.setFin(end);
		t.setPas(step);
		t.setUnit(2);
		return t;
	}

	private static Coder coder(String name) throws Exception {
		Coder c = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createCoder();
		c.setName(name);
		c.setCmrClassName("class:devCodInc");
		return c;
	}

	/** document of an X-Y acquisition, one burst */
	private static M2kData document() throws Exception {
		M2kData data = M2kdataFactory.createM2kData();
		data.setParametre(M2kdataFactory.createParametre());
		ConfigurationDeControle cdc = ConfigurationdecontroleFactory.createConfigurationDeControle();
		ParametresMecanique pm = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createParametresMecanique();
		pm.setCoders(new Coder[] { coder("X"), coder("Y") });
		pm.setTrajectoires(new Trajectoire[] { trajectory("T", 0, 10, 1), trajectory("X", 100, 200, 10),
				trajectory("Y", 50, 90, 5) });
		cdc.setParametresMecanique(pm);
		cdc.setProbe(ProbeFactory.createProbe());
		data.setConfigurationDeControle(cdc);
		ReglagesUs reg = ConfigurationdecontroleFactory.createReglagesUs();
		Controle controle = ConfigurationdecontroleFactory.createControle();
		ReperePlatine stage = ConfigurationdecontroleFactory.createReperePlatine();
		stage.setOffsetScanning(20);
		stage.setOffsetIncrement(5);
		controle.setReperePlatine(stage);
		ControleZone zone = ConfigurationdecontroleFactory.createControleZone();
		// with one burst its probe reference takes the place of the stage (with several, the stage's
		// offsets apply: AcquisitionReadBackTest)
		Rafale burst = ConfigurationdecontroleFactory.createRafale();
		RepereSonde probeReference = ConfigurationdecontroleFactory.createRepereSonde();
		probeReference.setOffsetScanningRef(7);
		probeReference.setOffsetIncrementRef(3);
		burst.setRepereSonde(probeReference);
		zone.addRafales(burst);
		controle.addControleZones(zone);
		reg.setControle(controle);
		cdc.addReglagesUs(reg);
		Acquisition acq = AcquisitionFactory.createAcquisition();
		ScenarioEx scenario = (ScenarioEx) AcquisitionFactory.createScenario();
		acq.setScenario(scenario);
		data.setAcquisition(acq);
		scenario.setTrajPrimaire(1);
		scenario.setTrajSecondaire(2);
		scenario.setHasTrajSecondaire(true);
		return data;
	}

	/** the document as the program reads it back from its file */
	private M2kData readBack(M2kData data) throws Exception {
		File doc = new File(dir, "M2kConfig.xml");
		XmlClassLoader writerLoader = new XmlClassLoader();
		writerLoader.parseDtd(M2kdataFactory.getDtdPublicId(), M2kdataFactory.getDtdName());
		XmlWriter writer = new XmlWriter(writerLoader);
		writer.setBackupOldFiles(false);
		writer.write(data, doc.getAbsolutePath());
		return (M2kData) new XmlReader(new XmlClassLoader()).read(doc.getAbsolutePath());
	}

	@Test
	void aScenarioReadFromItsDocumentGivesTheGridShiftedByTheProbeReferenceOfItsBurst() throws Exception {
		// no acquisition device: the scenario read does not ask the hardware for its triggers
		assertNull(M2k.getIhmStatic().getChassis().getAbstractUsMDevices());
		M2kData read = readBack(document());
		ScenarioEx back = (ScenarioEx) read.getAcquisition().getScenario();

		AcqAccessorImpl.GridAxis[] grid = back.getAcqGridAxis();
		assertEquals(2, grid.length);
		assertEquals(93.0, grid[0].getBegin());
		assertEquals(193.0, grid[0].getEnd());
		assertEquals(10.0, grid[0].getStep());
		assertEquals(47.0, grid[1].getBegin());
		assertEquals(87.0, grid[1].getEnd());
		assertEquals(5.0, grid[1].getStep());
	}

	@Test
	void theAxisListsOfferTheTrajectoriesAndKeepTheChoiceWhenOneIsAdded() throws Exception {
		M2kData data = readBack(document());
		ScenarioEx scenario = (ScenarioEx) data.getAcquisition().getScenario();
		// the end of the reading, which M2kDataEx passes on out of the API: the scenario follows
		// the mechanics
		scenario.xmlEvent(new XmlEvent(this, 1));
		M2kIhmEx ihm = M2k.getIhmStatic();
		fr.callarex.chassis.Chassis noDevice = ihm.getChassis();
		ChassisEx chassis = new ChassisEx();
		DDataProducer producer = new DDataProducer("ScenarioExTest");
		producer.joinInfoBus();
		scenario.setDatasAvailable(producer);
		// the primary axis list, bound as the control area editor binds it (ControlAreaEditor)
		IbJComboBox combo = new IbJComboBox();
		combo.setDataItemName("trajPrimaire");
		IbJComboBox secondary = new IbJComboBox();
		secondary.setDataItemName("trajSecondaire");
		JPanel editor = new JPanel();
		editor.add(combo);
		editor.add(secondary);
		SwingPlugger plugger = new SwingPlugger(producer.getInfoBusName());
		plugger.setRelativeItemBasePath("/" + scenario);
		plugger.traverse(editor);
		plugger.start();
		try {
			assertEquals(3, combo.getItemCount());
			assertEquals("X", combo.getSelectedItem());
			combo.setSelectedItem("Y");
			assertEquals(2, scenario.getTrajPrimaire());

			// the scenario refills its list in place: the choice stays
			((ParametresMecaniqueEx) data.getConfigurationDeControle().getParametresMecanique()).addTrajectory();
			assertEquals(4, combo.getItemCount());
			assertEquals(2, scenario.getTrajPrimaire());
			assertEquals("Y", combo.getSelectedItem());

			// on the chassis of the program, with its simulated device, the index list is open
			// only on a scan along a mechanical axis
			chassis.connect();
			ihm.setChassis(chassis);
			combo.setSelectedItem("T");
			assertFalse(secondary.isEnabled());
			combo.setSelectedItem("X");
			assertTrue(secondary.isEnabled());
		} finally {
			plugger.stop();
			scenario.revokeDatas();
			producer.leaveInfoBus();
			ihm.setChassis(noDevice);
			chassis.deconnect();
		}
	}

	@Test
	void onAChassisWithoutDevicesTheInitialisationFailsAndTheViewsRedrawAgain() throws Exception {
		M2kData data = document();
		M2kIhmEx ihm = M2k.getIhmStatic();
		assertNull(ihm.getChassis().getAbstractUsMDevices());
		ihm.setM2kData(data);
		Application previous = ApplicationServeur.getApplication();
		ApplicationServeur.setApplication((Application) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { Application.class }, (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null));
		try {
			ScenarioEx scenario = (ScenarioEx) data.getAcquisition().getScenario();
			// as the rebuilding of the sources asks it (SourceManagerEx), off the event thread
			assertThrows(AppliException.class, () -> scenario.doInit(false, true, false, false));
			assertFalse(((GraphicBagImplEx) IbGraphicBagEx.getIbGraphicBag().getGraphicBag()).isRedrawStopped());
		} finally {
			ApplicationServeur.setApplication(previous);
			ihm.setM2kData(null);
		}
	}
	@Test
	void aStartThatFailsAtOnceEndsTheWaitOfTheRemoteClient() throws Exception {
		M2kData data = document();
		M2kIhmEx ihm = M2k.getIhmStatic();
		ihm.setM2kData(data);
		try {
			ScenarioEx scenario = (ScenarioEx) data.getAcquisition().getScenario();
			// as the remote StartAcquisition: the start, then the wait for its end
			scenario.doStart();
			assertTrue(assertTimeoutPreemptively(java.time.Duration.ofSeconds(10), scenario::waitAcquiStartEnd));
			assertFalse(scenario.getEnAcquisition());
		} finally {
			ihm.setM2kData(null);
		}
	}
}
