package fr.callarex.sourcemanagerrextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import fr.callarex.application.M2k;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * The setting-side source manager: its sources and their removal.
 */
class SourceManagerRExTest {

	@Test
	void theLastSourceOfTheListIsRemoved() throws Exception {
		File base = new File(System.getProperty("basedir"));
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(base, "install/constant/unitsManager.xml").toURI().toURL().toString());
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		M2kIhmEx ihm = M2k.getIhmStatic();
		M2k.setIhmStatic((M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml")));
		try {
			SourceManagerREx sm = (SourceManagerREx) SourcemanagerrFactory.createSourceManagerR();
			SourceR first = SourcemanagerrFactory.createSourceR();
			sm.addSourceRs(first);
			sm.addSourceRs(SourcemanagerrFactory.createSourceR());

			// one salvo, two sources: the second one, selected, is removed (its remove button)
			sm.removeSalvo(1, false);
			assertEquals(1, sm.getSourceRsLength());
			assertSame(first, sm.getSourceRs(0));
		} finally {
			M2k.setIhmStatic(ihm);
		}
	}
}
