package fr.callarex.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * M2k.compareVersions, qui décide des conversions des fichiers d'anciennes versions (M2kIhmEx.convertFile :
 * gains du DAC au-delà de 1.0.1). M2k est pris par son nom : tant qu'il n'est pas dans le build, le test est ignoré.
 */
public class M2kVersionsTest {

	private static Method compare;

	@BeforeAll
	static void find() {
		System.setProperty("java.awt.headless", "true");
		try {
			compare = Class.forName("fr.callarex.application.M2k").getMethod("compareVersions", String.class, String.class);
		} catch (ClassNotFoundException | NoSuchMethodException | LinkageError e) {
			compare = null;
		}
	}

	private static int compare(String a, String b) throws Throwable {
		try {
			return (Integer) compare.invoke(null, a, b);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	@Test
	void versionsCompareNumberByNumber() throws Throwable {
		assumeTrue(compare != null, "M2k pas encore dans le build");
		assertEquals(1, compare("1.0.2", "1.0.1"));
		assertEquals(0, compare("1.0.1", "1.0.1"));
		assertEquals(-1, compare("1.0.9", "1.1.0"));
		// nombres, pas texte
		assertEquals(1, compare("1.0.10", "1.0.9"));
		// sans point après le mineur, le dernier nombre est le quatrième : avant la version x.y.0
		assertEquals(-1, compare("1.2b5", "1.2.0"));
		assertThrows(IllegalArgumentException.class, () -> compare("v1", "1.0"));
	}
}
