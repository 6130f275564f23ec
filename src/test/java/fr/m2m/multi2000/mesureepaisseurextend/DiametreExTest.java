package fr.m2m.multi2000.mesureepaisseurextend;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.porte.Porte;
import fr.callarex.porte.PorteFactory;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.mesureepaisseur.Diametre;
import fr.m2m.multi2000.mesureepaisseur.ManagerEpaisseur;
import fr.m2m.multi2000.mesureepaisseur.MesureepaisseurFactory;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * La mesure de diamètre d'un nouveau contrôle (ControleEx.init -> ManagerEpaisseurEx.init) prend
 * ses valeurs de calibration dans install/constant/diameterDefault.xml ; une mesure déjà réglée
 * garde les siennes.
 */
public class DiametreExTest {

	/** la mesure, comme dans un contrôle (DiametreEx.init cherche les portes de son Controle) */
	private static DiametreEx inControl(Diametre diam) throws Exception {
		Controle controle = ConfigurationdecontroleFactory.createControle();
		ManagerEpaisseur manager = MesureepaisseurFactory.createManagerEpaisseur();
		controle.setManagerEpaisseur(manager);
		manager.setDiametre(diam);
		return (DiametreEx) diam;
	}

	@Test
	void newDiameterTakesItsCalibrationDefaultsFromTheInstallFileOnlyOnce() throws Exception {
		File install = new File(System.getProperty("basedir"), "install");
		M2k.setHomeDirectory(install.getAbsolutePath());
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(install, "constant/unitsManager.xml").toURI().toURL().toString());
		DiametreEx diam = inControl(MesureepaisseurFactory.createDiametre());
		diam.init();
		assertEquals(20, diam.getNbMoyennageInstCalib());
		assertEquals(10, diam.getNbMoyennageGlissCalib());
		assertEquals(25.0f, diam.getDeltaDiamDetect());
		assertEquals(2.0f, diam.getEcartMaxCalib());

		Diametre set = MesureepaisseurFactory.createDiametre();
		set.setNbMoyennageInstCalib(8);
		set.setNbMoyennageGlissCalib(3);
		inControl(set).init();
		assertEquals(8, set.getNbMoyennageInstCalib());
		assertEquals(3, set.getNbMoyennageGlissCalib());
	}

	/** une porte de nom et de mode donnés */
	private static Porte porte(String nom, int mode, int nbEcho) throws Exception {
		Porte p = PorteFactory.createPorte();
		p.setNom(nom);
		p.setMode(mode);
		p.setNbEcho(nbEcho);
		return p;
	}

	@Test
	void aGateThatIsNotListedTakesNoNameNorOffsetOfTheListedGates() throws Exception {
		File install = new File(System.getProperty("basedir"), "install");
		M2k.setHomeDirectory(install.getAbsolutePath());
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(install, "constant/unitsManager.xml").toURI().toURL().toString());
		M2k.lectureFichierEncours = true;
		try {
			// une rafale dont la première porte (mode 0) n'est pas proposée ; la seconde (mode 12 + 2,
			// 3 échos) prend 3 * 4 + 4 octets
			DefPortes defPortes = new DefPortes();
			defPortes.setPortes(new Porte[] { porte("P0", 0, 1), porte("P1", 14, 3), porte("P2", 12, 1) });
			ParametresGeneraux pg = ConfigurationdecontroleFactory.createParametresGeneraux();
			pg.setDefPortes(defPortes);
			Rafale rafale = ConfigurationdecontroleFactory.createRafale();
			rafale.setParametresGeneraux(pg);
			ControleZone zone = ConfigurationdecontroleFactory.createControleZone();
			zone.setRafales(new Rafale[] { rafale });
			Controle controle = ConfigurationdecontroleFactory.createControle();
			controle.setControleZones(new ControleZone[] { zone });
			ManagerEpaisseur manager = MesureepaisseurFactory.createManagerEpaisseur();
			controle.setManagerEpaisseur(manager);
			DiametreEx diam = (DiametreEx) MesureepaisseurFactory.createDiametre();
			manager.setDiametre(diam);
			diam.setRafaleSelections(new int[] { 0 });

			diam.updateComboIndicePorte();

			assertEquals(3, diam.comboPorte.getSize());
			assertEquals("P1", diam.comboPorte.getElementAt(1));
			assertEquals("P2", diam.comboPorte.getElementAt(2));
			assertArrayEquals(new int[] { 0, 16, 0 }, diam.offsetGate);
		} finally {
			M2k.lectureFichierEncours = false;
		}
	}
}
