package fr.callarex.application;

import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.lib.functionality.ManagerFunctionality;
import fr.m2m.m2kapi.Launcher;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The release note that M2k writes when started with "documentation": the version of the
 * application and the version-control information of the install (constant/SVN_properties.txt).
 */
class ReleaseNoteTest {

	private static Properties savedProperties;
	private static boolean savedApi;

	@TempDir
	File dir;

	@BeforeAll
	static void interfaceRead() throws Exception {
		System.setProperty("java.awt.headless", "true");
		savedProperties = (Properties) System.getProperties().clone();
		savedApi = ApplicationProperty.loadedThroughAPI;
		String install = new File(System.getProperty("basedir"), "install").getAbsolutePath();
		Launcher.getLauncher().init(new String[] { "installdir=" + install }, false, "/constant/m2kihm_1_0.xml");
	}

	@AfterAll
	static void restore() {
		M2k.setIhmStatic(null);
		System.setProperties(savedProperties);
		ApplicationProperty.loadedThroughAPI = savedApi;
	}

	@Test
	void theReleaseNoteGivesTheVersionAndTheBranch() throws Exception {
		// as M2k.main in documentation mode
		ManagerFunctionality.getInstance().setFinder(new M2k.ClassFinderFunctionM2kEx());
		File note = new File(dir, "functionality.txt");
		assertTrue(ReleaseNote.createReleaseNote(note.getPath()));
		String text = new String(Files.readAllBytes(note.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(text.contains(M2k.getIhmStatic().getAppliVersion()), text);
		assertTrue(text.contains("SVN Branch : svn/software/Multi2000/trunk"), text);
		assertTrue(text.endsWith("*/"), text);
	}
}
