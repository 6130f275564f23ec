package fr.callarex.configurationdecontrole;

import static org.junit.jupiter.api.Assertions.*;

import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An old-format control configuration is read back into the old-format beans, where the
 * conversion to the current format (M2kIhmEx.convertFile) and M2kDataEx take its settings.
 */
class ConfigurationDeControleTest {

	@TempDir
	File dir;

	@Test
	void anOldFormatConfigurationIsReadBackWithItsSettingsAndShots() throws Exception {
		ConfigurationDeControle cdc = ConfigurationdecontroleFactory.createConfigurationDeControle();
		ParametresMecanique pm = ConfigurationdecontroleFactory.createParametresMecanique();
		Coder x = ConfigurationdecontroleFactory.createCoder();
		x.setName("X");
		x.setUsed(true);
		pm.setCoders(new Coder[] { x });
		cdc.setParametresMecanique(pm);

		ReglagesUs reg = ConfigurationdecontroleFactory.createReglagesUs();
		reg.setName("reglage 1");
		reg.setActif(true);
		ParametresGeneraux pg = ConfigurationdecontroleFactory.createParametresGeneraux();
		pg.setFreqNum(3);
		pg.setGainBalayage(120.0);
		pg.setVoiesCsEms(new int[] { 1, 2 });
		reg.setParametresGeneraux(pg);
		Controle c = ConfigurationdecontroleFactory.createControle();
		Rafale r = ConfigurationdecontroleFactory.createRafale();
		Sequence s = ConfigurationdecontroleFactory.createSequence();
		Tir t = ConfigurationdecontroleFactory.createTir();
		t.setGains(new double[] { 1.5, 2.5 });
		t.setVoieEmissions(new int[] { 4, 5 });
		s.setTirs(new Tir[] { t });
		r.setSequences(new Sequence[] { s });
		c.setRafales(new Rafale[] { r });
		reg.setControle(c);
		cdc.setReglagesUs(new ReglagesUs[] { reg });

		File f = new File(dir, "ancien.xml");
		XmlClassLoader classLoader = new XmlClassLoader();
		classLoader.parseDtd(ConfigurationdecontroleFactory.getDtdPublicId(), ConfigurationdecontroleFactory.getDtdName());
		new XmlWriter(classLoader).write(cdc, f.getAbsolutePath());
		ConfigurationDeControle read = (ConfigurationDeControle) new XmlReader(new XmlClassLoader()).read(f.getAbsolutePath());

		assertEquals(1, read.getReglagesUsLength());
		ParametresGeneraux pgRead = read.getReglagesUs(0).getParametresGeneraux();
		assertEquals(3, pgRead.getFreqNum());
		assertEquals(120.0, pgRead.getGainBalayage());
		assertArrayEquals(new int[] { 1, 2 }, pgRead.getVoiesCsEms());
		Tir tRead = read.getReglagesUs(0).getControle().getRafales(0).getSequences(0).getTirs(0);
		assertArrayEquals(new double[] { 1.5, 2.5 }, tRead.getGains());
		assertArrayEquals(new int[] { 4, 5 }, tRead.getVoieEmissions());
		assertEquals("X", read.getParametresMecanique().getCoders(0).getName());
		assertTrue(read.getParametresMecanique().getCoders(0).getUsed());
	}

	@Test
	void aSettingReplacedAtAnIndexAlsoReplacesItsNodeInTheTree() throws Exception {
		ConfigurationDeControle cdc = ConfigurationdecontroleFactory.createConfigurationDeControle();
		ReglagesUs first = ConfigurationdecontroleFactory.createReglagesUs();
		ReglagesUs second = ConfigurationdecontroleFactory.createReglagesUs();
		cdc.setReglagesUs(new ReglagesUs[] { first, second });

		ReglagesUs replacement = ConfigurationdecontroleFactory.createReglagesUs();
		cdc.setReglagesUsAt(replacement, 0);

		assertEquals(2, cdc.getTreeNode().getChildCount());
		assertSame(replacement.getTreeNode(), cdc.getTreeNode().getChildAt(0));
		assertSame(second.getTreeNode(), cdc.getTreeNode().getChildAt(1));
		assertNull(first.getTreeNode().getParent());
	}
}
