package fr.m2m.multi2000.configurationdecontrole;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.application.main.ApplicationProperty;
import fr.callarex.application.M2k;
import fr.callarex.chassis.Chassis;
import fr.callarex.chassis.ChassisFactory;
import fr.callarex.device.DeviceFactory;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.TirEx;
import fr.callarex.porte.Porte;
import fr.callarex.porte.PorteFactory;
import fr.callarex.portesave.PortesaveFactory;
import fr.callarex.portesaveextend.PorteSaveEx;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Une configuration de contrôle lue d'un document XML dans les beans générés (créés par la
 * factory en classes Ex), parcourue par leurs méthodes, puis réécrite et relue.
 */
class ConfigurationDeControleXmlTest {

	@BeforeAll
	static void headless() throws Exception {
		System.setProperty("java.awt.headless", "true");
		// gestionnaire d'unités lu du constant/unitsManager.xml installé, comme le programme le règle
		File unites = new File(System.getProperty("basedir"), "install/constant/unitsManager.xml");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL", unites.toURI().toURL().toString());
		// lecture sans l'application graphique, comme par le lanceur de l'API : l'IHM (racine des
		// convertisseurs d'unités) existe, sans fenêtre
		ApplicationProperty.loadedThroughAPI = true;
		// lecture en relecture : sans les réglages liés au matériel (alarmes des appareils)
		M2k.isRelecture = true;
		// l'IHM lue de constant/m2kihm_1_0.xml installé, comme au démarrage : elle porte les tables des combos
		M2k.setHomeDirectory(new File(System.getProperty("basedir"), "install").getAbsolutePath());
		File ihmXml = new File(System.getProperty("basedir"), "install/constant/m2kihm_1_0.xml");
		M2kIhmEx ihm = (M2kIhmEx) new XmlReader(new XmlClassLoader()).read(ihmXml);
		// châssis d'un appareil, comme chargé au démarrage
		Chassis chassis = ChassisFactory.createChassis();
		chassis.addAbstractUsMDevices(DeviceFactory.createAbstractMS8UsMDevice());
		ihm.setChassis(chassis);
		M2k.setIhmStatic(ihm);
	}

	private static String document(String nomReglage) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<!DOCTYPE ConfigurationDeControle PUBLIC \"" + ConfigurationdecontroleFactory.getDtdPublicId() + "\" \""
			+ ConfigurationdecontroleFactory.getDtdName() + "\">\n"
			+ "<ConfigurationDeControle>\n"
			+ " <Probe/>\n"
			+ " <ReglagesUs name=\"R1\" actif=\"false\"><Controle><ControleZone>\n"
			+ "    <Rafale index=\"0\">" + PARAMETRES + "<Sequence>" + tir(0) + "</Sequence></Rafale>\n"
			+ " </ControleZone></Controle></ReglagesUs>\n"
			+ " <ReglagesUs name=\"" + nomReglage + "\" actif=\"true\">\n"
			+ "  <Controle scanningOrientation=\"1\">\n"
			+ "   <ControleZone>\n"
			+ "    <Rafale index=\"0\">" + PARAMETRES + "<Sequence>" + tir(0) + tir(1) + "</Sequence><Sequence>" + tir(2) + "</Sequence></Rafale>\n"
			+ "    <Rafale index=\"1\">" + PARAMETRES + "<Sequence>" + tir(0) + "</Sequence></Rafale>\n"
			+ "   </ControleZone>\n"
			+ "  </Controle>\n"
			+ " </ReglagesUs>\n"
			+ "</ConfigurationDeControle>\n";
	}

	/** une rafale porte toujours ses paramètres généraux, avec leur DAC et leurs portes */
	private static final String PARAMETRES = "<ParametresGeneraux><Dac/><DefPortes/></ParametresGeneraux>";

	/** un tir porte toujours son émission, sa réception et sa numérisation */
	private static String tir(int index) {
		return "<Tir index=\"" + index + "\"><Emission/><Reception/><Numerisation/></Tir>";
	}

	/** lecture comme par le programme (M2kDataAccessor) : les drapeaux de lecture levés pendant la lecture */
	private static ConfigurationDeControle read(Path file) throws AppliException {
		M2k.lectureFichierEncours = true;
		M2k.lectureFichierDataEncours = true;
		try {
			return (ConfigurationDeControle) new XmlReader(new XmlClassLoader()).read(file.toFile());
		} finally {
			M2k.lectureFichierEncours = false;
			M2k.lectureFichierDataEncours = false;
		}
	}

	@Test
	void readsTheSettingsIntoTheExtendedBeansAndWritesThemBack(@TempDir Path dir) throws Exception {
		Path in = dir.resolve("config.xml");
		Files.write(in, document("R2").getBytes(StandardCharsets.UTF_8));

		ConfigurationDeControle cdc = read(in);
		assertTrue(cdc instanceof ConfigurationDeControleEx);
		assertEquals(2, cdc.getReglagesUsLength());
		// pendant la lecture d'un fichier, l'activation d'un réglage est sans effet (ReglagesUsEx.setActif)
		ReglagesUs r2 = cdc.getReglagesUs(1);
		assertEquals("R2", r2.getName());
		Controle c = r2.getControle();
		assertTrue(c instanceof ControleEx);
		// les beans des autres packages sont des noeuds de l'arbre : ils retrouvent leur contrôle
		assertSame(c, Controle.getControle(c.getManagerEpaisseur()));
		assertSame(cdc, ConfigurationDeControle.getConfigurationDeControle(cdc.getProbe()));
		assertEquals(1, c.getScanningOrientation());
		Rafale[] rafales = c.getControleZones(0).getRafales();
		assertEquals(2, rafales.length);
		assertEquals(2, rafales[0].getSequencesLength());
		assertTrue(rafales[0].getSequences(0).getTirs(1) instanceof TirEx);
		// numérotation des tirs physiques de la zone : 3 tirs dans la première rafale
		assertEquals(3, c.getAbsolutShot(0, 1, 0, 0));
		assertArrayEquals(new int[] {3}, ((ControleZoneEx) c.getControleZones(0)).getAbsolutePhysicalShotsIdsFullSalvo(1));

		XmlClassLoader loader = new XmlClassLoader();
		loader.parseDtd(ConfigurationdecontroleFactory.getDtdPublicId(), ConfigurationdecontroleFactory.getDtdName());
		Path out = dir.resolve("copie.xml");
		new XmlWriter(loader).write(cdc, out.toString());

		ConfigurationDeControle copie = read(out);
		assertEquals("R2", copie.getReglagesUs(1).getName());
		Rafale[] rafalesCopie = copie.getReglagesUs(1).getControle().getControleZones(0).getRafales();
		assertEquals(2, rafalesCopie.length);
		assertEquals(1, rafalesCopie[0].getSequences(1).getTirsLength());
		assertEquals(1, copie.getReglagesUs(1).getControle().getScanningOrientation());
	}

	@Test
	void refusesASettingNameLongerThanItsRange(@TempDir Path dir) throws Exception {
		StringBuilder nom = new StringBuilder();
		for (int i = 0; i < 65; i++)
			nom.append('x');
		Path in = dir.resolve("config.xml");
		Files.write(in, document(nom.toString()).getBytes(StandardCharsets.UTF_8));

		AppliException e = assertThrows(AppliException.class, () -> read(in));
		assertTrue(String.valueOf(e.getMessage()).contains("setName"), e.getMessage());
	}

	@Test
	void gatesSavedFromOneSalvoAreLoadedOnAnotherWithItsNumberingAndShots(@TempDir Path dir) throws Exception {
		Path in = dir.resolve("config.xml");
		Files.write(in, document("R2").getBytes(StandardCharsets.UTF_8));
		ControleEx c = (ControleEx) read(in).getReglagesUs(1).getControle();
		Rafale[] rafales = c.getControleZones(0).getRafales();
		// deux portes de la rafale 0 (3 tirs), dont une sauvegardée en TFM
		Porte p0 = PorteFactory.createPorte();
		p0.setId("Porte0_R0");
		p0.setDebuts(new double[] {1.0, 2.0, 3.0});
		p0.setLargeurs(new double[] {0.5, 0.5, 0.5});
		Porte p1 = PorteFactory.createPorte();
		p1.setId("Porte1_R0");
		p1.setDebuts(new double[] {4.0, 5.0, 6.0});
		p1.setLargeurs(new double[] {1.0, 1.0, 1.0});
		p1.setSaveTfm(true);
		// sauvegarde des portes comme par l'action de sauvegarde des portes
		PorteSaveEx sauvegarde = (PorteSaveEx) PortesaveFactory.createPorteSave();
		sauvegarde.setPortes(new Porte[] {p0, p1});
		String fichier = dir.resolve("portes.xml").toString();
		sauvegarde.writeToXmlFile(fichier, true);

		assertEquals(ControleEx.LoadGateResultType.OK, c.loadGate(fichier, 1));
		Porte[] portes = rafales[1].getParametresGeneraux().getDefPortes().getPortes();
		assertEquals(2, portes.length);
		assertEquals("Porte1_R1", portes[1].getId());
		assertEquals(1, portes[1].getIndex());
		// la rafale 1 n'a qu'un tir : une valeur par tir
		assertArrayEquals(new double[] {4.0}, portes[1].getDebuts());
		// hors TFM, la porte TFM sauvegarde l'A/D
		assertFalse(portes[1].getSaveTfm());
		assertTrue(portes[1].getSaveAD());

		// un fichier de moins de portes que la rafale n'en porte est refusé
		sauvegarde.setPortes(new Porte[] {p0});
		sauvegarde.writeToXmlFile(fichier, true);
		assertEquals(ControleEx.LoadGateResultType.INCOMPATIBLE, c.loadGate(fichier, 1));
		assertEquals(2, rafales[1].getParametresGeneraux().getDefPortes().getPortesLength());
	}
}
