package fr.callarex.portesaveextend;

import static org.junit.jupiter.api.Assertions.*;

import fr.ralbetor.application.errtrace.AppliException;
import fr.callarex.porte.Porte;
import fr.callarex.porte.PorteFactory;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.portesave.PorteSave;
import fr.callarex.portesave.PortesaveFactory;
import fr.callarex.probe.Probe;
import fr.callarex.probe.ProbeFactory;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlWriter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The gates of a salvo are saved to their XML file and read back (ControleEx save / load gates). */
class PorteSaveExTest {

	@TempDir
	File dir;

	@Test
	void gatesWrittenToTheirFileAreReadBackAsTheSameGates() throws Exception {
		PorteSaveEx save = (PorteSaveEx) PortesaveFactory.createPorteSave();
		Porte p1 = PorteFactory.createPorte();
		p1.setNom("Interface");
		p1.setMode(12);
		p1.setDebuts(new double[] { 1.5, 2.25 });
		p1.setLargeurs(new double[] { 3.0, 4.0 });
		Porte p2 = PorteFactory.createPorte();
		p2.setNom("D\u00e9faut & fond");
		p2.setSynchroStart(1);
		save.setPortes(new Porte[] { p1, p2 });

		File f = new File(dir, "portes.xml");
		save.writeToXmlFile(f.getAbsolutePath(), true);
		String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(text.contains(PortesaveFactory.getDtdPublicId()), text);

		PorteSave read = PorteSaveEx.createFromXmlFile(f.toURI().toURL());

		assertTrue(read instanceof PorteSaveEx);
		Porte[] portes = read.getPortes();
		assertEquals(2, portes.length);
		assertTrue(portes[0] instanceof PorteEx);
		assertEquals("Interface", portes[0].getNom());
		assertEquals(12, portes[0].getMode());
		assertArrayEquals(new double[] { 1.5, 2.25 }, portes[0].getDebuts());
		assertArrayEquals(new double[] { 3.0, 4.0 }, portes[0].getLargeurs());
		assertEquals("D\u00e9faut & fond", portes[1].getNom());
		assertEquals(1, portes[1].getSynchroStart());
	}

	@Test
	void aFileOfAnotherKindIsRefused() throws Exception {
		Probe probe = ProbeFactory.createProbe();
		File f = new File(dir, "sonde.xml");
		XmlClassLoader classLoader = new XmlClassLoader();
		classLoader.parseDtd(ProbeFactory.getDtdPublicId(), ProbeFactory.getDtdName());
		new XmlWriter(classLoader).write(probe, f.getAbsolutePath());

		AppliException e = assertThrows(AppliException.class, () -> PorteSaveEx.createFromXmlFile(f.toURI().toURL()));
		assertTrue(e.getMessage().contains(f.getName()), e.getMessage());
	}
}
