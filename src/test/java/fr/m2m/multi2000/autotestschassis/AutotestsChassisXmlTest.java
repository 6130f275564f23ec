package fr.m2m.multi2000.autotestschassis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * The autotests of a card, written as M2k.setAutotestsChassis writes the possibilities file
 * (DTD parsed first, default values written) and read back as the selfDiag files are read.
 */
public class AutotestsChassisXmlTest {

	@Test
	void autotestsAreWrittenWithTheirDefaultsAndReadBack() throws Exception {
		AutotestsChassis tests = AutotestschassisFactory.createAutotestsChassis();
		SimpleTest memory = AutotestschassisFactory.createSimpleTest();
		memory.setName("memory");
		memory.setBlocking(true);
		SimpleTest fpga = AutotestschassisFactory.createSimpleTest();
		fpga.setName("fpga");
		fpga.setEnable(false);
		fpga.setDone(true);
		tests.setSimpleTests(new SimpleTest[] { memory, fpga });

		File file = File.createTempFile("selfDiag", ".xml");
		file.deleteOnExit();
		XmlClassLoader loader = new XmlClassLoader();
		loader.parseDtd(AutotestschassisFactory.getDtdPublicId(), AutotestschassisFactory.getDtdName());
		XmlWriter writer = new XmlWriter(loader);
		writer.setWriteDefaultValues(true);
		writer.setBackupOldFiles(false);
		writer.write(tests, file.getAbsolutePath());

		AutotestsChassis back = (AutotestsChassis) new XmlReader(loader).read(file.toURI().toURL());
		SimpleTest[] read = back.getSimpleTests();
		assertEquals(2, read.length);
		assertEquals("memory", read[0].getName());
		assertTrue(read[0].getEnable(), "enable defaults to true");
		assertTrue(read[0].getBlocking());
		assertFalse(read[0].getResult());
		assertEquals(fpga, read[1]);
	}
}
