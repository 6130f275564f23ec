package fr.callarex.diskimageextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import fr.callarex.acquisition.Acquisition;
import fr.callarex.acquisition.AcquisitionFactory;
import fr.callarex.acquisition.ResultatAcquisition;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.diskimage.DiskImageImpl;
import fr.callarex.diskimage.DiskimageFactory;
import fr.callarex.diskimage.FileDesc;
import fr.callarex.diskimage.UsDiskImageImpl;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.m2kapi.Launcher;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImplOld;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.ReperePlatine;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdata.M2kdataFactory;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An acquisition saved before 4.2 is read back: the document gives the scenario's grid and the
 * disk image, and the amplitude of a position is taken from the cell of that position in the
 * binary file of its gate beside the document, the accessor set up as SourceManagerEx.getAcqAccessor
 * does it. The scenario read asks the interface for the chassis: the interface description of
 * install/constant is read first, as the API launcher does it.
 */
class AcquisitionReadBackTest {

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

	private static Trajectoire trajectory(String axis, double begin, double end, double step) throws Exception {
		Trajectoire t = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createTrajectoire();
		t.setName(axis);
		t.setAxe(axis);
		t.setDebut(begin);
		t.setFin(end);
		t.setPas(step);
		t.setUnit(2);
		return t;
	}

	private static Coder coder(String name) throws Exception {
		Coder c = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createCoder();
		c.setName(name);
		c.setCmrClassName("class:devCodInc");
		return c;
	}

	/** document of a 10 x 8 cells X-Y acquisition (stage offsets 20 and 5), files of gate 0 */
	private File saveAcquisition() throws Exception {
		M2kData data = M2kdataFactory.createM2kData();
		data.setParametre(M2kdataFactory.createParametre());
		ConfigurationDeControle cdc = ConfigurationdecontroleFactory.createConfigurationDeControle();
		ParametresMecanique pm = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createParametresMecanique();
		pm.setCoders(new Coder[] { coder("X"), coder("Y") });
		pm.setTrajectoires(new Trajectoire[] { trajectory("T", 0, 10, 1), trajectory("X", 100, 200, 10),
				trajectory("Y", 50, 90, 5) });
		cdc.setParametresMecanique(pm);
		data.setConfigurationDeControle(cdc);
		ReglagesUs reg = ConfigurationdecontroleFactory.createReglagesUs();
		Controle controle = ConfigurationdecontroleFactory.createControle();
		ReperePlatine stage = ConfigurationdecontroleFactory.createReperePlatine();
		stage.setOffsetScanning(20);
		stage.setOffsetIncrement(5);
		controle.setReperePlatine(stage);
		ControleZone zone = ConfigurationdecontroleFactory.createControleZone();
		zone.addRafales(ConfigurationdecontroleFactory.createRafale());
		zone.addRafales(ConfigurationdecontroleFactory.createRafale());
		controle.addControleZones(zone);
		reg.setControle(controle);
		cdc.addReglagesUs(reg);

		Acquisition acq = AcquisitionFactory.createAcquisition();
		ScenarioEx scenario = (ScenarioEx) AcquisitionFactory.createScenario();
		acq.setScenario(scenario);
		ResultatAcquisition result = AcquisitionFactory.createResultatAcquisition();
		UsDiskImageImpl us = DiskimageFactory.createUsDiskImageImpl();
		DiskImageImpl image = DiskimageFactory.createDiskImageImpl();
		for (int n = 1; n <= 4; n++) {	// amplitude, distance, A-scan, elementary A-scan
			FileDesc fd = DiskimageFactory.createFileDesc();
			fd.setNumFile(n);
			image.addFileDescs(fd);
		}
		us.setDiskImage(image);
		result.setUsDiskImage(us);
		acq.setResultatAcquisition(result);
		data.setAcquisition(acq);
		scenario.setTrajPrimaire(1);
		scenario.setTrajSecondaire(2);
		scenario.setHasTrajSecondaire(true);

		File doc = new File(dir, "M2kConfig.xml");
		XmlClassLoader writerLoader = new XmlClassLoader();
		writerLoader.parseDtd(M2kdataFactory.getDtdPublicId(), M2kdataFactory.getDtdName());
		XmlWriter writer = new XmlWriter(writerLoader);
		writer.setBackupOldFiles(false);
		writer.write(data, doc.getAbsolutePath());

		// amplitudes of gate 0, one per cell, cells row after row: 3 x the cell's rank
		ByteBuffer amplitudes = ByteBuffer.allocate(80 * 2).order(ByteOrder.nativeOrder());
		for (int cell = 0; cell < 80; cell++)
			amplitudes.putShort((short) (3 * cell));
		File files = new File(dir, "M2kConfig_files");
		files.mkdirs();
		Files.write(new File(files, "M2kConfig_1.bin").toPath(), amplitudes.array());
		return doc;
	}

	@Test
	void theAmplitudeOfAPositionIsReadFromItsCellInTheGateFile() throws Exception {
		File doc = saveAcquisition();
		XmlReader reader = new XmlReader(new XmlClassLoader());
		M2kData read = (M2kData) reader.read(doc.getAbsolutePath());
		// the end of the reading, that the program's M2kDataEx hands on down to the disk image
		// (read through the API here, which hands nothing on)
		read.getAcquisition().getResultatAcquisition().getUsDiskImage().xmlEvent(new XmlEvent(reader, 1));
		ScenarioEx scenario = (ScenarioEx) read.getAcquisition().getScenario();

		AcqAccessorImplOld accessor = new AcqAccessorImplOld();
		accessor.initialize(2);
		accessor.setGridAxisTab(scenario.getAcqGridAxis());
		accessor.setDiskImage((DiskImageImplEx) read.getAcquisition().getResultatAcquisition().getUsDiskImage().getDiskImage());
		accessor.setRasterScan(scenario.isRasterScan());
		accessor.setNbGates(1);
		accessor.setCellSizes(new int[][] { { 2, 2, 0, 0 } });
		AcqAccessorImpl.DataRef amplitude = new AcqAccessorImpl.DataRef();
		amplitude.init(8, 0, 1, 0, null, 1);

		// x 125 is the 5th column of [80, 180], y 62 the 4th row of [45, 85]: cell 4 + 3 * 10
		ByteBuffer b = accessor.getData(new float[] { 125f, 62f }, amplitude, new int[] { 0 }, null, null, 0);
		assertEquals(125f, b.getFloat());
		assertEquals(62f, b.getFloat());
		assertEquals(3 * 34, b.getShort());
		// the distances of the gate (file 2) were not saved
		assertNull(accessor.getData(new float[] { 125f, 62f }, distance(), new int[] { 0 }, null, null, 0));
	}

	private static AcqAccessorImpl.DataRef distance() {
		AcqAccessorImpl.DataRef d = new AcqAccessorImpl.DataRef();
		d.init(9, 0, 1, 0, null, 1);
		return d;
	}
}
