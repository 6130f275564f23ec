package fr.callarex.chassisextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.acquisition.AcquisitionFactory;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.ConfigurationDeControle;
import fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.callarex.configurationdecontrole.Controle;
import fr.callarex.configurationdecontrole.ParametresGeneraux;
import fr.callarex.configurationdecontrole.Rafale;
import fr.callarex.configurationdecontrole.ReglagesUs;
import fr.callarex.configurationdecontrole.Sequence;
import fr.callarex.configurationdecontrole.Tir;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.probe.ProbeFactory;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * Sans appareil branché, le châssis connecté tient un appareil simulé : un réglage y est mis en
 * service pour l'acquisition (ses paramètres sont envoyés à l'appareil sans pilote).
 */
class SettingActivationOnSimulatedChassisTest {

	@Test
	void aSettingIsSwitchedOnForAcquisitionOnTheConnectedSimulatedChassis() throws Exception {
		System.setProperty("java.awt.headless", "true");
		File base = new File(System.getProperty("basedir"));
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(base, "install/constant/unitsManager.xml").toURI().toURL().toString());
		ApplicationProperty.loadedThroughAPI = true;
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		M2kIhmEx ihm = (M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml"));
		M2k.setIhmStatic(ihm);

		// démarrage : le châssis se connecte (aucun appareil : un appareil simulé) et reçoit
		// la configuration système
		ChassisEx chassis = new ChassisEx();
		chassis.connect();
		ihm.setChassis(chassis);
		chassis.updateAppConfig(M2k.getSystemConfig());
		assertEquals(1, chassis.getStatus());
		// le codage du gain vient de l'appareil une fois le châssis connecté
		assertEquals(2, ihm.getGainUnitsConverters().size());

		boolean relecture = M2k.isRelecture;
		M2k.isRelecture = false;
		// comme à l'ouverture d'un fichier (M2kIhmEx.goLecture puis openAndInitHard) : données
		// lues, fichier encore en lecture, le premier réglage est activé
		M2k.lectureFichierEncours = true;
		try {
			M2kDataEx data = reglageOuvert();
			fr.m2m.multi2000.configurationdecontrole.ReglagesUs reglage = data.getConfigurationDeControle().getReglagesUs(0);
			// ce que le réglage converti ne porte pas : les filtres qu'un réglage créé reçoit
			// (ReglageM2KEx)
			fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux pg = reglage.getControle().getControleZones(0)
					.getRafales(0).getParametresGeneraux();
			pg.setFiltresFir(ConfigurationdecontroleFactory.createFiltresFir());
			pg.setFiltreSoustraction(fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createFiltreSoustraction());
			ihm.setM2kData(data);

			reglage.setActif(true);
			assertTrue(reglage.getActif());

			// le contrôle de gain du réglage actif ramène le gain d'un point du DAC dans ce que
			// l'appareil accepte
			fr.m2m.multi2000.configurationdecontrole.Dac dac = pg.getDac();
			dac.setPositionPts(new double[] {0.0});
			dac.setAmplitudePts(new double[] {0.0});
			dac.setEtat(true);
			dac.setAmplitudePtsAt(1000.0, 0);
			assertTrue(dac.getAmplitudePts(0) < 1000.0);
		} finally {
			M2k.isRelecture = relecture;
			M2k.lectureFichierEncours = false;
			ihm.setM2kData(null);
			chassis.deconnect();
		}
		assertEquals(0, chassis.getStatus());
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
		Tir tir = ConfigurationdecontroleFactory.createTir();
		tir.setGains(new double[] {0.0, 100.0});
		tir.setLargeurPulses(new double[] {40.0});
		tir.setVoieEmissions(new int[] {1});
		tir.setVoieReceptions(new int[] {1, 2});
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
