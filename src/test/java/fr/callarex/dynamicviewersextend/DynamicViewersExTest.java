package fr.callarex.dynamicviewersextend;

import static org.junit.jupiter.api.Assertions.*;

import fr.callarex.dynamicviewers.DynamicViewer;
import fr.callarex.dynamicviewers.DynamicviewersFactory;
import fr.ralbetor.application.errtrace.AppliException;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The list of the screens of an acquisition is saved as viewers.xml in its folder and read back
 * when the acquisition is opened again.
 */
class DynamicViewersExTest {

	@TempDir
	Path dir;

	@Test
	void theScreensOfAnAcquisitionAreSavedAndReadBack() throws Exception {
		DynamicViewersEx saved = (DynamicViewersEx) DynamicviewersFactory.createDynamicViewers();
		DynamicViewer dv = DynamicviewersFactory.createDynamicViewer();
		dv.setViewerName("Cscan");
		dv.setViewerFileName("screen1.xml");
		saved.addDynamicViewers(dv);
		saved.setViewerSelected(0);
		saved.writeToXML(dir.toFile());

		DynamicViewersEx read = (DynamicViewersEx) DynamicviewersFactory.createDynamicViewers();
		read.updateFromXmlFile(dir.toFile());
		assertEquals(1, read.getDynamicViewersLength());
		assertEquals("Cscan", read.getDynamicViewers(0).getViewerName());
		assertEquals("screen1.xml", read.getDynamicViewers(0).getViewerFileName());
		assertEquals(dir.toFile().getAbsolutePath(), read.getDataDirectory().getAbsolutePath());
	}

	@Test
	void aViewersFileOfAnotherKindIsReportedAsBad() throws Exception {
		// a screens list whose root is a single screen, not a list of screens
		Files.write(dir.resolve("viewers.xml"), ("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n"
				+ "<!DOCTYPE DynamicViewer PUBLIC \"" + DynamicviewersFactory.getDtdPublicId() + "\" \""
				+ DynamicviewersFactory.getDtdName() + "\">\n<DynamicViewer viewerName=\"a\"/>\n")
				.getBytes(StandardCharsets.ISO_8859_1));
		AppliException e = assertThrows(AppliException.class,
				() -> new DynamicViewersEx().updateFromXmlFile(dir.toFile()));
		assertEquals("Fichier des vues dynamiques invalide", e.getMessage());
	}
}
