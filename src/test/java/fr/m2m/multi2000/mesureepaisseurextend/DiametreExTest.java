package fr.m2m.multi2000.mesureepaisseurextend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.application.M2k;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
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
}
