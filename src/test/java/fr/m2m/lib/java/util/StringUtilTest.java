package fr.m2m.lib.java.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * Rules of StringUtil that the script files, the gate numbering and the table titles rest on.
 */
class StringUtilTest {

	@Test
	void splitKeepsTheWordsOfAScriptLine() {
		assertArrayEquals(new String[] { "int", "gain", "=", "12" }, StringUtil.split("int gain  = 12", " ", 1));
		assertArrayEquals(new String[0], StringUtil.split("", " ", 1));
		// the splitter is plain text, not a regular expression
		assertArrayEquals(new String[] { "a", "b" }, StringUtil.split("a|b", "|", 1));
	}

	@Test
	void gateNamesGiveTheirNumberOnlyWhenTheyAreNumbers() {
		assertEquals(Integer.valueOf(12), StringUtil.getInteger(" 12 "));
		assertNull(StringUtil.getInteger("Porte 1"));
		assertNull(StringUtil.getInteger(null));
	}

	@Test
	void titlesAreWidenedAndNamesCleaned() {
		assertEquals("  Gain  \n  (dB)  ", StringUtil.resize("Gain\n(dB)", null, 8, 0));
		assertEquals("Gain    ", StringUtil.resize("Gain", null, 8, 1));
		assertEquals("Long title", StringUtil.resize("Long title", null, 4, 0));
		assertEquals("Retard", StringUtil.firstCharUpperCase("retard", true, false));
		assertEquals("Name", StringUtil.firstCharUpperCase("  name ", true, true));
		assertEquals("Réglage", StringUtil.getUnicode("R\u00c3\u00a9glage"));
		assertNull(StringUtil.getUnicode("Réglage"));
	}
}
