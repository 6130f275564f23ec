package fr.m2m.multi2000.mesureepaisseur;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.multi2000.mesureepaisseurextend.EpaisseurEx;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * Les réglages de mesure d'épaisseur d'un contrôle (Controle.managerEpaisseur), écrits et relus
 * par XmlWriter/XmlReader : les éléments relus sont les classes Ex de la factory, les valeurs par
 * défaut du DTD s'appliquent à ce qui n'est pas écrit.
 */
public class ManagerEpaisseurXmlTest {

	@Test
	void thicknessSettingsAreWrittenAndReadBackAsTheExtendedBeans() throws Exception {
		ManagerEpaisseur manager = MesureepaisseurFactory.createManagerEpaisseur();
		Epaisseur ep = MesureepaisseurFactory.createEpaisseur();
		ep.setActif(true);
		ep.setVitesse(5920.0f);
		ep.setRafaleSelections(new int[] { 2, 3 });
		SequenceEpParam seq = MesureepaisseurFactory.createSequenceEpParam();
		seq.setSpeedOffset(0.5f);
		ep.setSequenceEpParams(new SequenceEpParam[] { seq });
		manager.setEpaisseur(ep);
		manager.setDiametre(MesureepaisseurFactory.createDiametre());

		File file = File.createTempFile("epaisseur", ".xml");
		file.deleteOnExit();
		XmlClassLoader loader = new XmlClassLoader();
		loader.parseDtd(MesureepaisseurFactory.getDtdPublicId(), MesureepaisseurFactory.getDtdName());
		XmlWriter writer = new XmlWriter(loader);
		writer.setBackupOldFiles(false);
		writer.write(manager, file.getAbsolutePath());

		ManagerEpaisseur back = (ManagerEpaisseur) new XmlReader(loader).read(file.toURI().toURL());
		assertTrue(back.getEpaisseur() instanceof EpaisseurEx);
		assertTrue(back.getEpaisseur().getActif());
		assertEquals(5920.0f, back.getEpaisseur().getVitesse());
		assertArrayEquals(new int[] { 2, 3 }, back.getEpaisseur().getRafaleSelections());
		SequenceEpParam readSeq = back.getEpaisseur().getSequenceEpParams(0);
		assertEquals(0.5f, readSeq.getSpeedOffset());
		assertEquals(1.0f, readSeq.getSpeedCoeff(), "speedCoeff par défaut");
		assertEquals(1480.0f, back.getDiametre().getVitesse(), "vitesse du diamètre par défaut");
	}
}
