package fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimplextend;

import static org.junit.jupiter.api.Assertions.*;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.plugins.gatesprocessingplugin.gateimpl.GateImpl;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimpl.GatesDataManager;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdatamanagerimpl.GatesdatamanagerimplFactory;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlWriter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A gates file is read into the generated beans, written back and read again. */
class GatesDataManagerExXmlTest {

	@TempDir
	File dir;

	private File xml(String name, String body) throws Exception {
		File f = new File(dir, name);
		Files.write(f.toPath(), ("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n"
			+ "<!DOCTYPE GatesDataManager PUBLIC \"" + GatesdatamanagerimplFactory.getDtdPublicId() + "\" \"gatesdatamanager_1_0.dtd\">\n"
			+ body).getBytes(StandardCharsets.ISO_8859_1));
		return f;
	}

	@Test
	void readsWritesAndReadsAgainTheSameGates() throws Exception {
		File in = xml("gates.xml", "<GatesDataManager name=\"Voie \u00e9 &amp; 1\" unloadGatesAfterUnloadData=\"false\" widthCurrentUnit=\"UA_mm\">\n"
			+ "  <GateImpl index=\"7\" synchroStart=\"-1\" synchroEnd=\"-1\"/>\n"
			+ "  <GateImpl index=\"9\" synchroStart=\"0\" synchroEnd=\"4\"/>\n"
			+ "</GatesDataManager>\n");

		GatesDataManager read = GatesDataManagerEx.createFromXmlFile(in.toURI().toURL());

		assertTrue(read instanceof GatesDataManagerEx);
		assertEquals("Voie \u00e9 & 1", read.getName());
		assertFalse(read.getUnloadGatesAfterUnloadData());
		assertEquals("UA_mm", read.getWidthCurrentUnit());
		assertEquals("UA_psMicrosecond", read.getStartCurrentUnit());
		GateImpl[] gates = read.getGateImpls();
		assertEquals(2, gates.length);
		// GatesDataManagerEx renumbers the gates and drops a synchro on a later gate
		assertEquals(0, gates[0].getIndex());
		assertEquals(1, gates[1].getIndex());
		assertEquals(0, gates[1].getSynchroStart());
		assertEquals(-1, gates[1].getSynchroEnd());

		XmlClassLoader classLoader = new XmlClassLoader();
		classLoader.parseDtd(GatesdatamanagerimplFactory.getDtdPublicId(), GatesdatamanagerimplFactory.getDtdName());
		XmlWriter writer = new XmlWriter(classLoader);
		writer.setWriteDefaultValues(false);
		writer.setBackupOldFiles(false);
		File out = new File(dir, "written.xml");
		writer.write(read, out.getAbsolutePath());

		String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(text.split("\n")[1].contains(GatesdatamanagerimplFactory.getDtdPublicId()), text);
		assertFalse(text.contains("startCurrentUnit"), "default values are not written: " + text);
		GatesDataManager again = GatesDataManagerEx.createFromXmlFile(out.toURI().toURL());
		assertEquals(read, again);
	}

	@Test
	void aMalformedFileIsReportedWithItsLine() throws Exception {
		File bad = xml("bad.xml", "<GatesDataManager name=\"x\">\n  <GateImpl index=\"1\">\n</GatesDataManager>\n");

		AppliException e = assertThrows(AppliException.class, () -> GatesDataManagerEx.createFromXmlFile(bad.toURI().toURL()));

		assertTrue(e.getMessage().contains("ligne 5") && e.getMessage().contains("bad.xml"), e.getMessage());
	}
}
