package fr.callarex.configurationdecontroleextend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.acquisition.AcquisitionFactory;
import fr.callarex.application.M2k;
import fr.callarex.chassis.Chassis;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.AlarmeDef;
import fr.callarex.configurationdecontrole.ConfigurationDeControle;
import fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.callarex.configurationdecontrole.Controle;
import fr.callarex.configurationdecontrole.ParametresGeneraux;
import fr.callarex.configurationdecontrole.Rafale;
import fr.callarex.configurationdecontrole.ReglagesUs;
import fr.callarex.configurationdecontrole.Sequence;
import fr.callarex.configurationdecontrole.Tir;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.HardAlarmExtend;
import fr.callarex.deviceextend.MultixPP;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.probe.ProbeFactory;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.nativeaccess.MultixPPNativeAccess;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

/**
 * Programmation des alarmes du MultiX++ (programFullHardpp).
 */
class AlarmesExTest {

	@Test
	void anAlarmOnTwoSalvosSendsTheOutputOfTheSecondSalvoToItsOwnSequence() throws Exception {
		File base = new File(System.getProperty("basedir"));
		System.setProperty("java.awt.headless", "true");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(base, "install/constant/unitsManager.xml").toURI().toURL().toString());
		ApplicationProperty.loadedThroughAPI = true;
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		M2kIhmEx ihm = M2k.getIhmStatic();
		if (ihm == null) {
			ihm = (M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml"));
			M2k.setIhmStatic(ihm);
		}
		// sortie TTL de l'alarme 0 que le pilote du MultiX++ reçoit, par séquence
		Map<Integer, Object> ttlBySequence = new TreeMap<>();
		MultixPPNativeAccess dll = new MultixPPNativeAccess() {
			@Override
			public void openDevice(int index) {
			}

			@Override
			public void setParam(String name, int numTir, int numVoie, Object value) {
				if ("alarmpp.numOutput".equals(name) && numVoie == 0) {
					ttlBySequence.put(numTir, value);
				}
			}
		};
		boolean debugPpc = HardAlarmExtend.DEBUG_PPC;
		boolean relecture = M2k.isRelecture;
		MultixPP device = new MultixPP(dll, 0, 12, 7, 128);
		device.open();
		dll.setSimulation(true);
		ChassisEx chassis = new ChassisEx();
		chassis.setAbstractUsMDevices(new AbstractUsMDevice[] {device});
		Chassis previous = ihm.getChassis();
		ihm.setChassis(chassis);
		try {
			// un réglage actif de deux rafales d'une séquence sur l'appareil, lu comme un fichier
			M2k.lectureFichierEncours = true;
			M2kDataEx data = reglageOuvert();
			ControleZone cz = data.getConfigurationDeControle().getReglagesUs(0).getControle().getControleZones(0);
			fr.m2m.multi2000.configurationdecontrole.Rafale seconde = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createRafale();
			seconde.setEqualTo(cz.getRafales(0));
			cz.addRafales(seconde);
			for (fr.m2m.multi2000.configurationdecontrole.Rafale r : cz.getRafales()) {
				r.setDeviceName(chassis.getNameFromIndex(M2k.getSystemConfig(), 0));
			}
			ihm.setM2kData(data);
			// sans pilote la mise en service de l'appareil échoue : comme en relecture, le
			// réglage reste actif
			M2k.isRelecture = true;
			data.getConfigurationDeControle().getReglagesUs(0).setActif(true);
			M2k.isRelecture = false;
			M2k.lectureFichierEncours = false;

			// une alarme validée sur les deux rafales, sortie TTL 3 par séquence
			AlarmeDef alarme = ConfigurationdecontroleFactory.createAlarmeDef();
			alarme.setGate(1);
			alarme.setValidationRafales(new boolean[] {true, true});
			alarme.setSortieMultipleTTLs(new int[] {3});
			alarme.setSortieMultipleAnalogiques(new int[] {-1});
			alarme.setSortieProportionnelle(AlarmesEx.SORTIE_MULTIPLE);
			alarme.setSortieTtl(AlarmesEx.SORTIE_MULTIPLE);
			cz.getRafales(0).getParametresGeneraux().getAlarmes().setAlarmeDefs(new AlarmeDef[] {alarme});

			// la séquence de la seconde rafale est la séquence 1
			assertEquals(Map.of(0, 3, 1, 3), ttlBySequence);
		} finally {
			M2k.isRelecture = relecture;
			M2k.lectureFichierEncours = false;
			HardAlarmExtend.DEBUG_PPC = debugPpc;
			ihm.setM2kData(null);
			ihm.setChassis(previous);
		}
	}

	/** un réglage d'une rafale d'un tir, ouvert comme un fichier de l'application (M2kIhmEx.convertFile) */
	private static M2kDataEx reglageOuvert() throws Exception {
		ConfigurationDeControle cdc = ConfigurationdecontroleFactory.createConfigurationDeControle();
		fr.callarex.probe.Probe probe = ProbeFactory.createProbe();
		probe.setGainCompensations(new double[] {0.0});
		cdc.setProbe(probe);
		ParametresGeneraux pg = ConfigurationdecontroleFactory.createParametresGeneraux();
		pg.setFreqNum(0);
		pg.setFrequenceTir(1000);
		pg.setLongueurNumerisation(500);
		pg.setTensionEmmissionBalayage(100.0);
		pg.setDefPortes(ConfigurationdecontroleFactory.createDefPortes());
		pg.setDac(fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createDac());
		pg.setAlarmes(ConfigurationdecontroleFactory.createAlarmes());
		Tir tir = ConfigurationdecontroleFactory.createTir();
		tir.setGains(new double[] {0.0, 100.0});
		tir.setLargeurPulses(new double[] {40.0});
		tir.setVoieEmissions(new int[] {1});
		tir.setVoieReceptions(new int[] {1});
		Sequence sequence = ConfigurationdecontroleFactory.createSequence();
		sequence.setTirs(new Tir[] {tir});
		Rafale rafale = ConfigurationdecontroleFactory.createRafale();
		rafale.setSequences(new Sequence[] {sequence});
		Controle controle = ConfigurationdecontroleFactory.createControle();
		controle.setRafales(new Rafale[] {rafale});
		ReglagesUs reglage = ConfigurationdecontroleFactory.createReglagesUs();
		reglage.setName("reglage");
		reglage.setParametresGeneraux(pg);
		reglage.setControle(controle);
		cdc.setReglagesUs(new ReglagesUs[] {reglage});
		fr.callarex.m2kdata.M2kData m = fr.callarex.m2kdata.M2kdataFactory.createM2kData();
		m.setConfigurationDeControle(cdc);
		m.setAcquisition(AcquisitionFactory.createAcquisition());
		M2k.lectureFichierDataEncours = true;
		try {
			return M2kIhmEx.convertFile(new XmlReader(new XmlClassLoader()), m);
		} finally {
			M2k.lectureFichierDataEncours = false;
		}
	}
}
