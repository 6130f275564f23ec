package fr.callarex.deviceextend;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.m2kihmextend.LawFileLoader;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.porte.Porte;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl42;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.ThreadUpdateModel;
import fr.ralbetor.application.main.Application;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Sur le châssis simulé, le réglage du wizard est mis en service puis acquis comme le scénario le
 * lance (commandes du séquenceur envoyées au premier appareil, fin automatique à la fin de la
 * trajectoire de temps) : les fichiers acq_*.bin relus par l'accès aux acquisitions tiennent les
 * déclenchements, avec l'A-scan de la numérisation réglée, son écho et la mesure de la porte, et
 * les positions du codeur temps. Un fichier de lois de retard ouvert y règle les retards du
 * réglage, arrondis au pas de l'appareil. Une acquisition qui ne démarre pas n'est pas en cours.
 */
class SimulatedAcquisitionTest {

	private static M2kIhmEx ihm;
	private static ChassisEx chassis;
	private static M2kData data;
	private static boolean savedApi;
	private static boolean relecture;

	@TempDir
	File tmp;

	/** le wizard ouvert sur le châssis simulé comme par ButtonOpen (M2kIhmEx.goLecture puis openAndInitHard) */
	@BeforeAll
	static void wizardOpenedOnTheSimulatedChassis() throws Exception {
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
		relecture = M2k.isRelecture;
		M2k.isRelecture = false;
		String wizard = new File(base, "install/constant/wizard/Contact 1 channel").getAbsolutePath();
		M2k.lectureFichierEncours = true;
		M2k.lectureFichierDataEncours = true;
		try {
			// lu comme le programme le lit (hors API : la fin de lecture est propagée aux beans)
			ApplicationProperty.loadedThroughAPI = false;
			data = ihm.createFromXmlFile(wizard, wizard + "/" + M2k.M2KCONFIGFILE);
			ApplicationProperty.loadedThroughAPI = true;
			M2k.lectureFichierDataEncours = false;
			ihm.setM2kData(data);
			ihm.openAndInitHard(data);
		} finally {
			M2k.lectureFichierEncours = false;
			M2k.lectureFichierDataEncours = false;
		}
	}

	@AfterAll
	static void close() throws Exception {
		M2k.isRelecture = relecture;
		ihm.setM2kData(null);
		chassis.deconnect();
		ApplicationProperty.loadedThroughAPI = savedApi;
	}

	@Test
	void theWizardSettingIsAcquiredOnTheSimulatedChassisAndItsTriggersAreWritten() throws Exception {
		Application previous = ApplicationServeur.getApplication();
		try {
			// une acquisition de 0,3 s
			ParametresMecaniqueEx pm = (ParametresMecaniqueEx) data.getConfigurationDeControle().getParametresMecanique();
			pm.getTrajectoires(0).setFin(0.3);
			ScenarioEx scenario = (ScenarioEx) data.getAcquisition().getScenario();

			// ce que le scénario donne au moteur et au gestionnaire du châssis (modeEsclaveInit) :
			// l'axe de temps, sa grille et la fin automatique
			AcquisitionEngine engine = AcquisitionEngine.getInstance();
			chassis.getChassisManager().setTimeTransformer(pm.getTimeTransformer());
			engine.setCartoAxis(new int[] { 0 });
			AcqAccessorImpl.GridAxis[] grid = scenario.getAcqGridAxis();
			engine.setGridAxis(grid);
			engine.setEndAuto(scenario.getEndAcquiAuto(), null);
			// les fichiers de l'acquisition vont dans le répertoire temporaire de l'application
			ApplicationServeur.setApplication((Application) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class[] { Application.class }, (proxy, method, args) -> "getTmpDir".equals(method.getName())
							? tmp.getAbsolutePath() : method.getReturnType() == boolean.class ? Boolean.FALSE : null));
			MS8UsMDeviceEx device = (MS8UsMDeviceEx) chassis.getAbstractUsMDevices(0);
			device.setParam(new UsMDeviceParamEx("initSequencerAcqui", null));
			device.setParam(new UsMDeviceParamEx("startSequencerAcqui", null));
			assertTrue(engine.isAlive());
			// 1000 tirs par seconde : la fin de la trajectoire arrête l'acquisition
			long end = System.currentTimeMillis() + 10000;
			while (engine.isAlive() && System.currentTimeMillis() < end)
				Thread.sleep(20);
			assertFalse(engine.isAlive());
			device.setParam(new UsMDeviceParamEx("stopSequencer", null));
			assertTrue(device.getAcquiAllOk());

			AcqAccessorImpl42 acq = new AcqAccessorImpl42(tmp.getAbsolutePath());
			acq.initialize(0);
			int n = acq.getNbTriggers();
			assertTrue(n > 200 && n < 400, n + " triggers");
			float last = -1;
			for (int t = 0; t < n; t++) {
				float p = acq.getTriggerPosition(t)[0];
				assertTrue(p >= last, "positions of the time coder");
				last = p;
			}
			assertTrue(last > 0.3 && last < 0.35, "last position " + last);
			// l'A-scan de la porte (0 à 10 µs) à 100 MHz (la fréquence du wizard) : 1000 points, l'écho au
			// quart des 20 µs, à 50 % de la pleine échelle (0 dB) au pas d'échantillonnage près
			AcqAccessorImpl.DataRef ascan = new AcqAccessorImpl.DataRef();
			ascan.init(5, 0, 1, -1, null, 1);
			ByteBuffer b = acq.getTriggerData(n / 2, ascan, new int[] { 0 }, null, null);
			assertEquals(2000, b.remaining());
			int max = 0;
			for (int k = 0; k < 1000; k++)
				if (b.getShort(2 * k) > b.getShort(2 * max))
					max = k;
			assertEquals(500, max);
			assertEquals(16384, b.getShort(2 * max), 16384 * 0.1);
			// la porte (0 à 10 µs) mesure cet écho : amplitude et temps de vol en points
			AcqAccessorImpl.DataRef amplitude = new AcqAccessorImpl.DataRef();
			amplitude.init(8, 0, 1, -1, null, 1);
			assertEquals(b.getShort(2 * max), acq.getTriggerData(n / 2, amplitude, new int[] { 0 }, null, null).getShort(0));
			AcqAccessorImpl.DataRef tof = new AcqAccessorImpl.DataRef();
			tof.init(9, 0, 1, -1, null, 1);
			assertEquals(500, acq.getTriggerData(n / 2, tof, new int[] { 0 }, null, null).getShort(0));
			acq.close();
		} finally {
			ApplicationServeur.setApplication(previous);
		}
	}

	@Test
	void theAScanOfAGateIsSavedOverTheGateFromItsStart() throws Exception {
		Application previous = ApplicationServeur.getApplication();
		ReglagesUsEx reglage = (ReglagesUsEx) data.getConfigurationDeControle().getReglagesUs(0);
		Porte gate = reglage.getControle().getControleZones(0).getRafales(0).getParametresGeneraux().getDefPortes().getPortes(0);
		double debut = gate.getDebuts(0), largeur = gate.getLargeurs(0);
		try {
			// la porte 0 de 2,5 µs à 9,5 µs : l'écho (5 µs) à 250 points de son début
			gate.setDebutsAt(2.5, 0);
			gate.setLargeursAt(7, 0);
			chassis.initUs(reglage.getUsParametersRecursif(1, new int[] { 0 }));
			ParametresMecaniqueEx pm = (ParametresMecaniqueEx) data.getConfigurationDeControle().getParametresMecanique();
			pm.getTrajectoires(0).setFin(0.1);
			AcquisitionEngine engine = AcquisitionEngine.getInstance();
			chassis.getChassisManager().setTimeTransformer(pm.getTimeTransformer());
			engine.setCartoAxis(new int[] { 0 });
			ScenarioEx scenario = (ScenarioEx) data.getAcquisition().getScenario();
			engine.setGridAxis(scenario.getAcqGridAxis());
			engine.setEndAuto(scenario.getEndAcquiAuto(), null);
			ApplicationServeur.setApplication((Application) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class[] { Application.class }, (proxy, method, args) -> "getTmpDir".equals(method.getName())
							? tmp.getAbsolutePath() : method.getReturnType() == boolean.class ? Boolean.FALSE : null));
			MS8UsMDeviceEx device = (MS8UsMDeviceEx) chassis.getAbstractUsMDevices(0);
			device.setParam(new UsMDeviceParamEx("initSequencerAcqui", null));
			device.setParam(new UsMDeviceParamEx("startSequencerAcqui", null));
			long end = System.currentTimeMillis() + 10000;
			while (engine.isAlive() && System.currentTimeMillis() < end)
				Thread.sleep(20);
			assertFalse(engine.isAlive());
			device.setParam(new UsMDeviceParamEx("stopSequencer", null));

			AcqAccessorImpl42 acq = new AcqAccessorImpl42(tmp.getAbsolutePath());
			acq.initialize(0);
			// lu où le lisent l'API et les vues des résultats : l'A-scan somme du rang de la porte
			// parmi celles qui sauvegardent le leur
			AcqAccessorImpl.DataRef ascan = new AcqAccessorImpl.DataRef();
			ascan.init(5, ((DefPortesEx) reglage.getControle().getControleZones(0).getRafales(0).getParametresGeneraux().getDefPortes()).getIdInData(0, 5), 1, -1, null, 1);
			ByteBuffer b = acq.getTriggerData(0, ascan, new int[] { 0 }, null, null);
			// 7 µs à 100 MHz
			assertEquals(1400, b.remaining());
			int max = 0;
			for (int k = 0; k < 700; k++)
				if (b.getShort(2 * k) > b.getShort(2 * max))
					max = k;
			AcqAccessorImpl.DataRef tof = new AcqAccessorImpl.DataRef();
			tof.init(9, 0, 1, -1, null, 1);
			assertEquals(250, acq.getTriggerData(0, tof, new int[] { 0 }, null, null).getShort(0));
			assertEquals(250, max);
			acq.close();
		} finally {
			gate.setDebutsAt(debut, 0);
			gate.setLargeursAt(largeur, 0);
			chassis.initUs(reglage.getUsParametersRecursif(1, new int[] { 0 }));
			ApplicationServeur.setApplication(previous);
		}
	}

	@Test
	void anAcquisitionThatFailsToStartLeavesTheScenarioNotAcquiring() throws Exception {
		Application previous = ApplicationServeur.getApplication();
		ScenarioEx scenario = (ScenarioEx) data.getAcquisition().getScenario();
		try {
			// le fichier des données ne peut être écrit (la préparation échoue aussi ici faute de
			// gestionnaire de sources) : l'acquisition ne démarre pas
			assertTrue(new File(tmp, "acq_data.bin").mkdir());
			ApplicationServeur.setApplication((Application) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class[] { Application.class }, (proxy, method, args) -> "getTmpDir".equals(method.getName())
							? tmp.getAbsolutePath() : method.getReturnType() == boolean.class ? Boolean.FALSE : null));
			assertThrows(Exception.class, scenario::doAcquiAndWaitEnd);
			assertFalse(scenario.getEnAcquisition());
			// elle n'est pas restée en cours de démarrage : un nouveau départ est tenté
			assertThrows(Exception.class, scenario::doAcquiAndWaitEnd);
		} finally {
			ApplicationServeur.setApplication(previous);
		}
	}

	@Test
	void theLiveDataOfTheSettingsScreenMeasureTheEchoInTheGateAndShowTheForcedTtlInputs() throws Exception {
		// entrée TTL 3 forcée comme par la commande distante SetInputs
		ihm.setInputValue(3, 1);
		// les afficheurs que DataDownloadAdapter inscrit pour l'écran de réglages
		DefPortesEx gates = (DefPortesEx) data.getConfigurationDeControle().getReglagesUs(0).getControle()
				.getControleZones(0).getRafales(0).getParametresGeneraux().getDefPortes();
		AssynchronousDisplay ttl = ((TableModelManagerEx) ihm.getTableModelManager()).getAssynchronousDisplay()[0];
		ThreadUpdateModel update = AcquisitionEngine.getInstance().getThreadUpdateModel();
		update.addLastValueDisplay(gates);
		update.addLastValueDisplay(ttl);
		MS8UsMDeviceEx device = (MS8UsMDeviceEx) chassis.getAbstractUsMDevices(0);
		try {
			device.setParam(new UsMDeviceParamEx("startSequencer", null));
			Thread.sleep(300);
		} finally {
			device.setParam(new UsMDeviceParamEx("stopSequencer", null));
			update.removeLastValueDisplay(gates);
			update.removeLastValueDisplay(ttl);
		}
		// l'écho au quart des 2000 points, la porte commençant au début de la numérisation
		assertEquals(500, gates.getPortes(0).getDistanceCourNews()[0][0], 1e-9);
		TableModel inputs = ((TableModelManagerEx) ihm.getTableModelManager()).getTableModelTtlTensions();
		assertEquals("1", inputs.getValueAt(0, 4));
		assertEquals("0", inputs.getValueAt(0, 3));
	}

	@Test
	void theBalancingAt80PercentGivesEachElementTheGainOfItsMeasuredAmplitudeWhichTheDeviceApplies() throws Exception {
		ProbeEx probe = (ProbeEx) data.getConfigurationDeControle().getProbe();
		DefPortesEx gates = (DefPortesEx) data.getConfigurationDeControle().getReglagesUs(0).getControle()
				.getControleZones(0).getRafales(0).getParametresGeneraux().getDefPortes();
		ThreadUpdateModel update = AcquisitionEngine.getInstance().getThreadUpdateModel();
		update.addLastValueDisplay(gates);
		MS8UsMDeviceEx device = (MS8UsMDeviceEx) chassis.getAbstractUsMDevices(0);
		try {
			// la sonde tapée dans l'onglet à partir de l'élément 1 : celui du tir du wizard (voie 0)
			probe.setCurrentFirstElementAff(1);
			assertEquals(50, liveAmplitude(device, gates), 1);
			probe.new AmplitudeAutoAdjust().actionPerformed(new ActionEvent(this, 0, "80 %"));
			assertEquals(20 * Math.log10(80.0 / 50), probe.getGainCompensations(0), 0.1);
			assertEquals(80, liveAmplitude(device, gates), 1);
		} finally {
			update.removeLastValueDisplay(gates);
			probe.resetCalib();
			probe.updateHardware(true);
		}
	}

	/** amplitude (%) que la visualisation mesure dans la porte 0 */
	private static double liveAmplitude(MS8UsMDeviceEx device, DefPortesEx gates) throws Exception {
		gates.getPortes(0).setAmplitudeCourNewsAt(0, 0, 0);
		try {
			device.setParam(new UsMDeviceParamEx("startSequencer", null));
			Thread.sleep(300);
		} finally {
			device.setParam(new UsMDeviceParamEx("stopSequencer", null));
		}
		return gates.getPortes(0).getAmplitudeCourNews()[0][0];
	}

	@Test
	void aLawFileSetsTheDelaysOfTheSettingRoundedToTheStepOfTheDevice() throws Exception {
		// une voie en émission et en réception : retards de 12,3 ns et 34,5 ns
		File law = new File(tmp, "loi.law");
		Files.write(law.toPath(), java.util.Arrays.asList("Loi", "Version1.0",
				"Rafale\tSequence\tTir\tLoi\tVoie\tRetardEm\tAmplEm\tRetardRe\tAmplRe",
				"0\t0\t0\t0\t1\t0.0123\t1\t0.0345\t1"));
		LawFileLoader.LawFileOption options = new LawFileLoader.LawFileOption();
		options.autoCompletion = true;
		options.loadPastille = true;
		LawFileLoader loader = new LawFileLoader(ihm, options);
		loader.setShowErrorMessage(false);
		assertEquals(0, loader.loadFile(new DFile(law), 0));
		Tir tir = data.getConfigurationDeControle().getReglagesUs(0).getControle().getControleZones(0).getRafales(0)
				.getSequences(0).getTirs(0);
		// pas de 2,5 ns de l'appareil
		assertArrayEquals(new double[] { 0.0125 }, tir.getEmission().getRetardEmissions(), 1e-9);
		assertArrayEquals(new double[] { 0.035 }, tir.getReception().getRetardReceptions(), 1e-9);
	}
}
