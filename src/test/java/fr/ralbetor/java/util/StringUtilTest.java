package fr.ralbetor.java.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * The install paths of the interface description ("$(fr.ralbetor.application.data.dir)/constant/...")
 * are expanded from the application properties.
 */
class StringUtilTest {

	@Test
	void macrosAreReplacedByTheApplicationProperties() {
		Properties p = new Properties();
		p.setProperty("fr.ralbetor.application.data.dir", "/opt/m2k");
		p.setProperty("fr.ralbetor.application.tmp.dir", "/opt/m2k/tmp");
		assertEquals("/opt/m2k/constant/blueball.gif",
				StringUtil.expandMacros("$(fr.ralbetor.application.data.dir)/constant/blueball.gif", p));
		assertEquals("word /opt/m2k/tmp/m2k.txt /opt/m2k/constant/imprwrd.doc",
				StringUtil.expandMacros("word $(fr.ralbetor.application.tmp.dir)/m2k.txt $(fr.ralbetor.application.data.dir)/constant/imprwrd.doc", p));
		// an unknown or unclosed macro is left as it is
		assertEquals("$(fr.ralbetor.windows.dir)/notepad.exe", StringUtil.expandMacros("$(fr.ralbetor.windows.dir)/notepad.exe", p));
		assertEquals("a$(b", StringUtil.expandMacros("a$(b", p));
		assertNull(StringUtil.expandMacros(null, p));
	}
}
