package fr.m2m.multi2000.configurationdecontroleextend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.porte.PorteFactory;
import fr.callarex.porteextend.PorteEx;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * A gate opened from a gate file is sized to the shots of its salvo (ControleEx.loadGatesFromCollection
 * through updatePorteToNbShots) with its live measures: the live data (DefPortesEx.dataChanged) can
 * write the amplitude of each shot.
 */
class GateFileSizingTest {

	@Test
	void aGateOpenedFromAFileTakesTheLiveAmplitudeOfEachShot() throws Exception {
		System.setProperty("java.awt.headless", "true");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(System.getProperty("basedir"), "install/constant/unitsManager.xml").toURI().toURL().toString());
		ControleEx controle = (ControleEx) ConfigurationdecontroleFactory.createControle();
		// a gate as a gate file gives it: one start, no live measure
		PorteEx lue = (PorteEx) PorteFactory.createPorte();
		lue.setDebuts(new double[] { 0.0 });
		PorteEx porte = (PorteEx) PorteFactory.createPorte();
		porte.setEqualTo(lue);

		controle.updatePorteToNbShots(porte, 2);
		porte.setAmplitudeCourNewsAt(50.0, 1, 0);

		assertEquals(50.0, porte.getAmplitudeCourNews()[1][0]);
	}
}
