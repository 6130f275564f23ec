package fr.callarex.sourcemanagerextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.application.M2k;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.callarex.sourcemanager.PorteReplay;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.SourcemanagerFactory;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The source manager of the acquisition results: the sources it holds are found again by their
 * name, and it is saved to (and read back from) its sourceManager.xml file.
 */
class SourceManagerExTest {

	@TempDir
	Path dir;

	/** The units manager is read from the installed constant/unitsManager.xml, as the program sets it up. */
	@BeforeAll
	static void useInstalledUnitsFile() throws Exception {
		File xml = new File(System.getProperty("basedir"), "install/constant/unitsManager.xml");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL", xml.toURI().toURL().toString());
	}

	private static Source source(String name, String title) throws Exception {
		Source s = SourcemanagerFactory.createSource();
		s.setNameSrc(name);
		s.setTitreAff(title);
		return s;
	}

	@Test
	void aSourceDeclaredInTheManagerIsFoundAgainByItsName() throws Exception {
		SourceManagerEx sm = (SourceManagerEx) SourcemanagerFactory.createSourceManager();
		Source first = source("Source_0", "Source 1");
		Source second = source("Source_1", "Source 2");
		sm.addSources(first);
		sm.addSources(second);

		assertSame(second, sm.getSourceByName("Source_1"));
		assertSame(first, sm.getSourceByName("Source_0"));
		assertNull(sm.getSourceByName("Source_7"));
	}

	@Test
	void theManagerWrittenToItsXmlFileIsReadBackWithItsSources() throws Exception {
		SourceManagerEx sm = (SourceManagerEx) SourcemanagerFactory.createSourceManager();
		Source first = source("Source_0", "Voie A");
		PorteReplay replay = SourcemanagerFactory.createPorteReplay();
		replay.setName("Replay 0");
		first.addPorteReplays(replay);
		first.setLinkedX(true);
		sm.addSources(first);
		sm.addSources(source("Source_1", "Voie B"));

		sm.writeToXML(dir.toFile());
		File file = dir.resolve(SourceManagerEx.SOURCEMANAGER_FILENAME).toFile();
		assertTrue(file.isFile());

		XmlClassLoader classLoader = new XmlClassLoader();
		SourceManagerEx.initPublicIdSynonyme(classLoader);
		SourceManager back = (SourceManager) new XmlReader(classLoader).read(file);

		assertTrue(back instanceof SourceManagerEx);
		assertEquals(2, back.getSourcesLength());
		assertEquals("Source_0", back.getSources(0).getNameSrc());
		assertEquals("Voie A", back.getSources(0).getTitreAff());
		assertTrue(back.getSources(0).getLinkedX());
		assertEquals(1, back.getSources(0).getPorteReplaysLength());
		assertEquals("Replay 0", back.getSources(0).getPorteReplays(0).getName());
		assertEquals("Voie B", back.getSources(1).getTitreAff());
	}

	@Test
	void removingTheSelectedSourceSelectsTheOneBeforeItByItsName() throws Exception {
		SourceManagerEx sm = (SourceManagerEx) SourcemanagerFactory.createSourceManager();
		sm.addSources(source("Source_0", "Source 1"));
		sm.addSources(source("Source_1", "Source 2"));
		sm.setSourcenamesSelected(1);
		boolean relecture = M2k.isRelecture;
		M2k.isRelecture = true;
		try {
			sm.removeCurrentSource(false);
		} finally {
			M2k.isRelecture = relecture;
		}

		// le rapport de la source courante (ResultatAcquisitionEx) la prend par ce nom
		assertEquals(1, sm.getSourcesLength());
		assertEquals(0, sm.getSourcenamesSelected());
		assertEquals("Source 1", sm.getSources(sm.getSourcenamesSelected()).getTitreAff());
	}

	@Test
	void loadingSourcesFromAFileInsteadOfAFolderIsRefused() throws Exception {
		SourceManagerEx sm = (SourceManagerEx) SourcemanagerFactory.createSourceManager();
		File notAFolder = Files.createFile(dir.resolve("sourceManager.xml")).toFile();

		assertThrows(AppliException.class, () -> sm.updateFromXmlFile(notAFolder));
	}
}
