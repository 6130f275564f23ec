package fr.callarex.application;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.lib.tools.ApplicationServer;
import fr.ralbetor.application.main.ApplicationServeur;

import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * The start options as M2k.main hands them on (M2k.setArgs, then ApplicationServer.initApplication):
 * the program asks for them by name (relecture, nocea, bootTest...); an option may also be given as a
 * system property, true or a number (0 is off).
 */
class StartOptionsTest {

	@Test
	void theOptionsOfTheCommandLineOrOfTheSystemPropertiesReachTheProgram() {
		String[] savedArgs = ApplicationServeur.getArgs();
		Properties savedProperties = (Properties) System.getProperties().clone();
		try {
			// as XMLApplet.setArgs, called by M2k.main
			ApplicationServeur.setArgs(new String[] {"langue=us", "installdir=/m2k", "relecture", "nocea"});
			ApplicationServer.initApplication();
			ApplicationServer server = ApplicationServer.getInstance();

			assertTrue(server.isOptionDefined("relecture"));
			assertTrue(M2k.isOptionNoCeaDefined());
			assertFalse(server.isOptionDefined("bootTest"));
			// only a whole argument names an option
			assertFalse(server.isOptionDefined("langue"));

			System.setProperty("bootTest", "true");
			assertTrue(server.isOptionDefined("bootTest"));
			System.setProperty("debugPico", "0");
			assertFalse(server.isOptionDefined("debugPico"));
		} finally {
			ApplicationServeur.setArgs(savedArgs);
			System.setProperties(savedProperties);
		}
	}
}
