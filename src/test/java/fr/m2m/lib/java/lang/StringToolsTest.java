package fr.m2m.lib.java.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The commentary of an acquisition and the focal law names are stored through StringTools and
 * must come back as typed.
 */
class StringToolsTest {

	@Test
	void storedTextComesBackAsTyped() {
		String typed = "Pièce 12\nrepère \\A\\ 焦点";
		String stored = StringTools.convertBeforeSerialisation(typed);
		for (char c : stored.toCharArray())
			assertTrue(c >= 0x20 && c <= 0x7E, stored);
		assertEquals(typed, StringTools.convertAfterDeserialisation(stored));
		// a text written before, with no escape, reads as it is
		assertEquals("C:\\data\\ux", StringTools.convertAfterDeserialisation("C:\\data\\ux"));
	}
}
