package fr.callarex.configurationdecontrole;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.acquisition.AcquisitionFactory;
import fr.callarex.application.M2k;
import fr.callarex.chassis.Chassis;
import fr.callarex.chassis.ChassisFactory;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.MS8UsMDeviceParamEx;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.porte.Porte;
import fr.callarex.porte.PorteFactory;
import fr.callarex.probe.ProbeFactory;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Un réglage de la version 1 (ancien modèle) converti dans le nouveau modèle par
 * M2kIhmEx.convertFile, comme à l'ouverture d'un ancien fichier, puis mis en service.
 */
class OldSettingConversionTest {

	private static M2kIhmEx ihm;

	@BeforeAll
	static void ihm() throws Exception {
		System.setProperty("java.awt.headless", "true");
		File unites = new File(System.getProperty("basedir"), "install/constant/unitsManager.xml");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL", unites.toURI().toURL().toString());
		ApplicationProperty.loadedThroughAPI = true;
		M2k.setHomeDirectory(new File(System.getProperty("basedir"), "install").getAbsolutePath());
		ihm = (M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(System.getProperty("basedir"), "install/constant/m2kihm_1_0.xml"));
		// un appareil simulé (absent), comme le châssis le met à la place d'un appareil non branché
		MS8UsMDeviceEx appareil = new MS8UsMDeviceEx();
		// pas du gain de l'appareil (dB par point), lu par l'administrateur de gain du réglage actif
		appareil.setParam(new MS8UsMDeviceParamEx("coeffGain", Double.valueOf(0.5), -1, -1));
		Chassis chassis = ChassisFactory.createChassis();
		chassis.addAbstractUsMDevices(appareil);
		ihm.setChassis(chassis);
		M2k.setIhmStatic(ihm);
	}

	/** une ancienne donnée : une rafale d'un tir à 100 MHz, une porte et des gains en points */
	private static fr.callarex.m2kdata.M2kData ancienneDonnee() throws Exception {
		ConfigurationDeControle cdc = ConfigurationdecontroleFactory.createConfigurationDeControle();
		fr.callarex.probe.Probe probe = ProbeFactory.createProbe();
		probe.setGainCompensations(new double[] {10.0});
		cdc.setProbe(probe);
		ParametresGeneraux pg = ConfigurationdecontroleFactory.createParametresGeneraux();
		pg.setFreqNum(0); // "100" MHz dans la table M2kListFreqNum
		pg.setFrequenceTir(1000);
		pg.setLongueurNumerisation(500);
		pg.setGainBalayage(100.0);
		pg.setLargeurPulseBalayage(40.0);
		Porte porte = PorteFactory.createPorte();
		porte.setId("Porte0_R0");
		porte.setDebuts(new double[] {100.0});
		porte.setLargeurs(new double[] {50.0});
		DefPortes defPortes = ConfigurationdecontroleFactory.createDefPortes();
		defPortes.setPortes(new Porte[] {porte});
		pg.setDefPortes(defPortes);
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
		reglage.setName("ancien");
		reglage.setParametresGeneraux(pg);
		reglage.setControle(controle);
		cdc.setReglagesUs(new ReglagesUs[] {reglage});
		fr.callarex.m2kdata.M2kData m = fr.callarex.m2kdata.M2kdataFactory.createM2kData();
		m.setConfigurationDeControle(cdc);
		m.setAcquisition(AcquisitionFactory.createAcquisition());
		return m;
	}

	/** conversion comme à la lecture d'un fichier (M2kDataAccessor) : drapeaux de lecture levés */
	private static M2kDataEx convertit() throws Exception {
		fr.callarex.m2kdata.M2kData ancienne = ancienneDonnee();
		M2k.lectureFichierEncours = true;
		M2k.lectureFichierDataEncours = true;
		try {
			return M2kIhmEx.convertFile(new XmlReader(new XmlClassLoader()), ancienne);
		} finally {
			M2k.lectureFichierEncours = false;
			M2k.lectureFichierDataEncours = false;
		}
	}

	@Test
	void aVersionOneSettingBecomesOneSalvoWithTimesInMicrosecondsAndGainsInDecibels() throws Exception {
		M2kDataEx data = convertit();

		fr.m2m.multi2000.configurationdecontrole.ReglagesUs reglage = data.getConfigurationDeControle().getReglagesUs(0);
		assertEquals("ancien", reglage.getName());
		fr.m2m.multi2000.configurationdecontrole.Rafale rafale = reglage.getControle().getControleZones(0).getRafales(0);
		fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux pg = rafale.getParametresGeneraux();
		assertEquals(1.0e8, pg.getFrequenceNumReelle());
		// 500 points à 100 MHz : 5 µs ; porte de 100 points à 1 µs, large de 50 points : 0,5 µs
		assertEquals(5.0, pg.getLongueurNumerisation(), 1e-9);
		Porte porte = pg.getDefPortes().getPortes(0);
		assertEquals(1.0, porte.getDebuts(0), 1e-9);
		assertEquals(0.5, porte.getLargeurs(0), 1e-9);
		assertEquals(100.0, pg.getLargeurPulse(), 1e-9);
		// gains en dB au-dessus du gain du point 0 : le gain général et celui du tir (100 points) sont égaux
		double[] gains = rafale.getSequences(0).getTirs(0).getReception().getGains();
		assertEquals(0.0, gains[0], 1e-9);
		assertTrue(gains[1] > 0.0);
		assertEquals(gains[1], pg.getGainBalayage(), 1e-9);
		assertArrayEquals(new double[] {40.0}, rafale.getSequences(0).getTirs(0).getEmission().getLargeurPulses());
	}

	@Test
	void aConvertedSettingIsActivatedInReplayButRefusedOnAChassisNotConnected() throws Exception {
		M2kDataEx data = convertit();
		ihm.setM2kData(data);
		fr.m2m.multi2000.configurationdecontrole.ReglagesUs reglage = data.getConfigurationDeControle().getReglagesUs(0);
		boolean relecture = M2k.isRelecture;
		try {
			// en acquisition, le réglage inscrit ses consommateurs de gain (paramètres, DAC, contrôle)
			// puis l'initialisation du matériel échoue : le réglage reste inactif
			M2k.isRelecture = false;
			AppliRuntimeException e = assertThrows(AppliRuntimeException.class, () -> reglage.setActif(true));
			assertEquals("Erreur", e.getMessage());
			assertFalse(reglage.getActif());

			// en relecture, sans matériel, il est activé
			M2k.isRelecture = true;
			reglage.setActif(true);
			assertTrue(reglage.getActif());
		} finally {
			M2k.isRelecture = relecture;
			ihm.setM2kData(null);
		}
	}

	@Test
	void theGateTableOfAConvertedSettingNamesTheUnitsOfItsColumns() throws Exception {
		ControleEx controle = (ControleEx) convertit().getConfigurationDeControle().getReglagesUs(0).getControle();
		TableModel portes = controle.getTableModelEditionPorte();
		// début, largeur, fin en µs, hauteur en %
		assertTrue(portes.getColumnName(6).contains("\u00b5s"), portes.getColumnName(6));
		assertTrue(portes.getColumnName(8).contains("\u00b5s"), portes.getColumnName(8));
		assertTrue(portes.getColumnName(9).contains("%"), portes.getColumnName(9));
	}
}
