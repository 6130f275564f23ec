package fr.callarex.optionsextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.application.M2k;
import fr.callarex.options.Options;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The options of the options dialog (ButtonAide, OptionEditor): written to
 * constant/options_2.xml of the install folder and read back at the next start.
 */
class OptionsFileTest {

	@TempDir
	Path home;

	private final Properties savedProperties = (Properties) System.getProperties().clone();
	private final String oldHome = M2k.getHomeDirectory();

	private static void set(String name, Object value) throws Exception {
		Field f = M2k.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	private static void forget() throws Exception {
		set("options", null);
	}

	@AfterEach
	void restore() throws Exception {
		forget();
		set("homeDirectory", oldHome);
		System.setProperties(savedProperties);
	}

	@Test
	void theOptionsChosenAreReadBackAtTheNextStart() throws Exception {
		Files.createDirectories(home.resolve("constant"));
		M2k.setHomeDirectory(home.toString());
		forget();

		// first start: default options
		Options options = M2k.getOptions();
		assertFalse(options.getIhmOptions().getDisplayToolTips());
		// the tooltips check box of the dialog
		options.getIhmOptions().setDisplayToolTips(true);
		options.getPaths().setOpenPathSpecific(true);
		M2k.writeOptionFile();
		File file = home.resolve("constant/options_2.xml").toFile();
		assertTrue(file.isFile());

		// next start
		forget();
		options = M2k.getOptions();
		assertTrue(options.getIhmOptions().getDisplayToolTips());
		assertTrue(options.getPaths().getOpenPathSpecific());
		// the dialog's open path defaults to dataInOut under the install folder
		assertEquals(home.toString().replace('\\', '/') + "/dataInOut", options.getPaths().getOpenDialogDefaultPath().replace('\\', '/'));

		// read options are written as soon as they change (embedded tab: alarm tab)
		options.getIhmOptions().setDisplayAlarmTab(false);
		forget();
		assertFalse(M2k.getOptions().getIhmOptions().getDisplayAlarmTab());
	}
}
