package fr.callarex.m2kdataextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.acquisition.Acquisition;
import fr.callarex.acquisition.AcquisitionFactory;
import fr.callarex.acquisition.ResultatAcquisition;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.ConfigurationDeControle;
import fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.callarex.configurationdecontrole.ParametresGeneraux;
import fr.callarex.configurationdecontrole.ReglagesUs;
import fr.callarex.diskimage.DiskImageImpl;
import fr.callarex.diskimage.DiskimageFactory;
import fr.callarex.diskimage.FileDesc;
import fr.callarex.diskimage.UsDiskImageImpl;
import fr.callarex.diskimageextend.DiskImageImplEx;
import fr.callarex.diskimageextend.FileDescEx;
import fr.callarex.m2kdata.M2kData;
import fr.callarex.m2kdata.M2kdataFactory;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.m2kapi.Launcher;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A version-1 acquisition document (fr.callarex.m2kdata, old control model) is read as
 * M2kIhmEx.createFromXmlFile and the API read it, before M2kIhmEx.convertFile takes it over: the
 * old public identifier still names it, its settings stay in the old control model, the parts the
 * conversion dereferences are there, and its disk image names the binary files beside it.
 * The scenario read with it asks the interface for the chassis: the interface description of
 * install/constant is read first, as the API launcher does it.
 */
class M2kDataExTest {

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
		assertNotNull(M2k.getIhmStatic());
	}

	@AfterAll
	static void restore() {
		M2k.setIhmStatic(null);
		System.setProperties(savedProperties);
		ApplicationProperty.loadedThroughAPI = savedApi;
	}

	@Test
	void aVersion1DocumentIsReadIntoTheOldModelReadyForConversion() throws Exception {
		M2kData data = M2kdataFactory.createM2kData();
		ConfigurationDeControle cdc = ConfigurationdecontroleFactory.createConfigurationDeControle();
		cdc.setParametresMecanique(ConfigurationdecontroleFactory.createParametresMecanique());
		ReglagesUs reg = ConfigurationdecontroleFactory.createReglagesUs();
		reg.setName("reglage 1");
		ParametresGeneraux pg = ConfigurationdecontroleFactory.createParametresGeneraux();
		pg.setFreqNum(3);
		pg.setGainBalayage(120.0);
		reg.setParametresGeneraux(pg);
		cdc.addReglagesUs(reg);
		data.setConfigurationDeControle(cdc);	// no probe: the reading gives one

		Acquisition acq = AcquisitionFactory.createAcquisition();
		acq.setScenario(AcquisitionFactory.createScenario());
		acq.getScenario().setTrajPrimaire(1);
		ResultatAcquisition result = AcquisitionFactory.createResultatAcquisition();
		UsDiskImageImpl us = DiskimageFactory.createUsDiskImageImpl();
		DiskImageImpl image = DiskimageFactory.createDiskImageImpl();
		FileDesc fd = DiskimageFactory.createFileDesc();
		fd.setNumFile(1);
		image.addFileDescs(fd);
		us.setDiskImage(image);
		result.setUsDiskImage(us);
		acq.setResultatAcquisition(result);
		data.setAcquisition(acq);

		File doc = new File(dir, "M2kConfig.xml");
		XmlClassLoader writerLoader = new XmlClassLoader();
		writerLoader.parseDtd(M2kdataFactory.getDtdPublicId(), M2kdataFactory.getDtdName());
		XmlWriter writer = new XmlWriter(writerLoader);
		writer.setBackupOldFiles(false);
		writer.write(data, doc.getAbsolutePath());
		// saved under the older public identifier of the version-1 documents
		String text = new String(Files.readAllBytes(doc.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(text.contains(M2kdataFactory.getDtdPublicId()));
		Files.write(doc.toPath(), text.replace(M2kdataFactory.getDtdPublicId(), "-//FR.MULTI2000//DTD m2k.m2kdata_1_0//FR")
				.getBytes(StandardCharsets.ISO_8859_1));

		XmlClassLoader classLoader = new XmlClassLoader();
		M2kDataEx.initPublicIdSynonyme(classLoader);
		Object read = new XmlReader(classLoader).read(doc.getAbsolutePath());

		// the branch of M2kIhmEx.createFromXmlFile that hands the document on to convertFile
		assertTrue(read instanceof M2kDataEx);
		M2kData back = (M2kData) read;
		ReglagesUs regBack = back.getConfigurationDeControle().getReglagesUs(0);
		assertEquals("reglage 1", regBack.getName());
		assertEquals(3, regBack.getParametresGeneraux().getFreqNum());
		assertEquals(120.0, regBack.getParametresGeneraux().getGainBalayage());
		assertEquals(1, back.getAcquisition().getScenario().getTrajPrimaire());
		// convertFile reads the probe's gains and the parameters without checking for them
		assertNotNull(back.getConfigurationDeControle().getProbe());
		assertEquals(0, back.getConfigurationDeControle().getProbe().getNbElement());
		assertNotNull(back.getParametre());

		DiskImageImplEx imageBack = (DiskImageImplEx) back.getAcquisition().getResultatAcquisition().getUsDiskImage().getDiskImage();
		String bin = imageBack.getFullFileName() + ((FileDescEx) imageBack.getFileDescByNumFile(0)).getSuffixeByNumFile();
		assertEquals(new File(dir.getAbsoluteFile(), "M2kConfig_files/M2kConfig_1.bin").getPath(), bin);
	}
}
