package fr.ralbetor.java.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The screens' texts: an unknown key gives its default when one is asked for, else the key itself.
 */
class DresourceBundleTest {

	@Test
	void unknownKeyGivesTheDefaultThenTheKey() {
		DresourceBundle res = DresourceBundle.getBundle(DresourceBundleTest.class);
		assertEquals("Gain", res.getString("noSuchKey", "Gain"));
		assertEquals("noSuchKey", res.getString("noSuchKey"));
	}
}
