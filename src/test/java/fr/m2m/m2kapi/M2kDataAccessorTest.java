package fr.m2m.m2kapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.HardDescriptor;
import fr.m2m.multi2000.sequencer.ShotDesc;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An outside program starts the API on the install folder, opens an acquisition folder (its
 * settings M2kConfig.xml and its results acq_files) and reads the settings and the results.
 */
class M2kDataAccessorTest {

	/** settings of one zone with two salvos, the first with one gate and one sequence of two shots */
	private static final String SETTINGS = "<ConfigurationDeControle>"
			+ "<ParametresMecanique><Trajectoire/><Trajectoire/></ParametresMecanique>"
			+ "<ReglagesUs><Controle><ControleZone>"
			+ "<Rafale><ParametresGeneraux><DefPortes><Porte/></DefPortes></ParametresGeneraux><Sequence>"
			+ "<Tir><Emission/><Reception/><Numerisation/></Tir><Tir><Emission/><Reception/><Numerisation/></Tir>"
			+ "</Sequence></Rafale>"
			+ "<Rafale><ParametresGeneraux/></Rafale>"
			+ "</ControleZone></Controle></ReglagesUs></ConfigurationDeControle>";

	/** results of one shot passing once on x = 0..4 (amplitude 100 + trigger number) */
	private static void acquire(File dir) throws Exception {
		AcquisitionEngine engine = AcquisitionEngine.getInstance();
		AcqAccessorImpl.GridAxis[] grid = AcqAccessorImpl.createGridAxis(1);
		grid[0].setWindow(0, 4, 1, 8);
		engine.setGridAxis(grid);
		ShotDesc[] data = { new ShotDesc(0, new fr.m2m.m2kapi.acqaccessorextend.DataDesc[0]) };
		ShotDesc[] ad = { new ShotDesc(0, new fr.m2m.m2kapi.acqaccessorextend.DataDesc[] {
				new fr.m2m.m2kapi.acqaccessorextend.DataDesc(8, fr.m2m.m2kapi.acqaccessorextend.DataDesc.CLASS_SHORT, false, 2, 0) }) };
		engine.initAcqui(new HardDescriptor[0], data, ad, 1, dir.getPath(), null);
		engine.startAcqui();
		for (int t = 0; t < 5; t++) {
			ByteBuffer d = ByteBuffer.allocateDirect(24).order(ByteOrder.nativeOrder());
			d.putInt(0).putLong(0).putLong(0).putFloat(t).flip();
			ByteBuffer a = ByteBuffer.allocateDirect(2).order(ByteOrder.nativeOrder());
			a.putShort((short) (100 + t)).flip();
			assertTrue(engine.getSequencer().addTrigger(d, ByteBuffer.allocateDirect(0), a));
		}
		engine.getThreadUpdateModel().waitEmpty(5000);
		engine.stopAcqui();
	}

	@AfterAll
	static void leaveApiMode() {
		// Launcher.init puts the whole JVM in API mode
		ApplicationProperty.loadedThroughAPI = false;
	}

	@Test
	void anOutsideProgramOpensAnAcquisitionFolderAndReadsItsSettingsAndResults(@TempDir Path dir) throws Exception {
		String install = System.getProperty("basedir") + "/install";
		Launcher.getLauncher().init(new String[] {"installdir=" + install}, false, "/constant/m2kihm_1_0.xml");
		Path acq = dir.resolve("test.m2k");
		Files.createDirectories(acq);
		String doc = new String(Files.readAllBytes(new File(install, "constant/m2kdata_2_0.xml").toPath()), "ISO-8859-1");
		doc = doc.replaceAll("(?s)<ConfigurationDeControle>.*</ConfigurationDeControle>", SETTINGS);
		Files.write(acq.resolve("M2kConfig.xml"), doc.getBytes("ISO-8859-1"));
		acquire(acq.resolve("acq_files").toFile());

		// a folder that is not an acquisition leaves its slot empty and the others are read
		M2kDataAccessor[] accessors = M2kDataAccessor.readConfigs(new String[] {dir.resolve("none.m2k").toString(), acq.toString()});
		assertNull(accessors[0]);
		M2kDataAccessor accessor = accessors[1];
		assertNotNull(accessor);
		assertEquals(2, accessor.get(10800).getValueAsInt());
		assertEquals(2, accessor.get(10803, 0, 0).getValueAsInt());
		assertEquals(5, accessor.getAcqAccessor().getNbTriggers());

		// the amplitudes of gate 0 of salvo 0 along the scanning axis, one short per cell
		Application application = accessor.getControl().getApplications(0);
		SourceUT source = SourceUT.createSource(0, 0, -1, 0, -2, -2, -1, 0);
		Request request = Factory.createRequest();
		request.setDataDesc(application.getDataDesc(1, source));
		request.setWindows(new Window[] {application.getWindow(AnyDataAccessor.AXIS_scanning)});
		ByteBuffer buffer = accessor.allocate(application, request);
		application.fillData(request, buffer);
		for (int x = 0; x < 5; x++)
			assertEquals(100 + x, buffer.getShort(2 * x));
	}
}
