package fr.m2m.m2kapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.HardDescriptor;
import fr.m2m.multi2000.sequencer.ShotDesc;

import fr.callarex.rafaleparameters.RafaleparametersFactory;
import fr.m2m.multi2000.report.reportdata.ReportData;
import fr.m2m.multi2000.report.reportdata.ReportElement;
import fr.m2m.multi2000.report.reportdata.ReportGroup;
import fr.m2m.multi2000.report.reportdata.ReportdataFactory;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlWriter;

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

	/**
	 * results of one shot passing once on x = 0..4 : the A-scan of its gate (10 points, value
	 * 1000 * x + point) and its amplitude
	 */
	private static void acquireAscans(File dir) throws Exception {
		AcquisitionEngine engine = AcquisitionEngine.getInstance();
		AcqAccessorImpl.GridAxis[] grid = AcqAccessorImpl.createGridAxis(1);
		grid[0].setWindow(0, 4, 1, 8);
		engine.setGridAxis(grid);
		ShotDesc[] data = { new ShotDesc(0, new fr.m2m.m2kapi.acqaccessorextend.DataDesc[] {
				new fr.m2m.m2kapi.acqaccessorextend.DataDesc(5, fr.m2m.m2kapi.acqaccessorextend.DataDesc.CLASS_SHORT, true, 20, 0) }) };
		ShotDesc[] ad = { new ShotDesc(0, new fr.m2m.m2kapi.acqaccessorextend.DataDesc[] {
				new fr.m2m.m2kapi.acqaccessorextend.DataDesc(8, fr.m2m.m2kapi.acqaccessorextend.DataDesc.CLASS_SHORT, false, 2, 0) }) };
		engine.initAcqui(new HardDescriptor[0], data, ad, 1, dir.getPath(), null);
		engine.startAcqui();
		for (int t = 0; t < 5; t++) {
			ByteBuffer d = ByteBuffer.allocateDirect(28).order(ByteOrder.nativeOrder());
			d.putInt(0).putLong(0).putLong(0).putFloat(t).putInt(20).flip();
			ByteBuffer ascan = ByteBuffer.allocateDirect(20).order(ByteOrder.nativeOrder());
			for (int i = 0; i < 10; i++)
				ascan.putShort((short) (1000 * t + i));
			ascan.flip();
			ByteBuffer a = ByteBuffer.allocateDirect(2).order(ByteOrder.nativeOrder());
			a.putShort((short) (100 + t)).flip();
			assertTrue(engine.getSequencer().addTrigger(d, ascan, a));
		}
		engine.getThreadUpdateModel().waitEmpty(5000);
		engine.stopAcqui();
	}

	/** an acquisition folder holding the settings (M2kConfig.xml) of this version */
	private static Path settingsFolder(Path dir, String install, String settings) throws Exception {
		Path acq = dir.resolve("test.m2k");
		Files.createDirectories(acq);
		String doc = new String(Files.readAllBytes(new File(install, "constant/m2kdata_2_0.xml").toPath()), "ISO-8859-1");
		doc = doc.replaceAll("(?s)<ConfigurationDeControle>.*</ConfigurationDeControle>", settings);
		Files.write(acq.resolve("M2kConfig.xml"), doc.getBytes("ISO-8859-1"));
		return acq;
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
		Path acq = settingsFolder(dir, install, SETTINGS);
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

	@Test
	void theAscansOfAGateAreReadCellByCellThroughARequest(@TempDir Path dir) throws Exception {
		String install = System.getProperty("basedir") + "/install";
		Launcher.getLauncher().init(new String[] {"installdir=" + install}, false, "/constant/m2kihm_1_0.xml");
		// gate 0 of salvo 0 stores its A-scans: 0.1 us at 100 MHz, 10 points
		Path acq = settingsFolder(dir, install, SETTINGS
				.replace("<Porte/>", "<Porte saveAscan=\"true\"><debut>1.0</debut><debut>1.0</debut>"
						+ "<largeur>0.1</largeur><largeur>0.1</largeur><hauteur>50</hauteur><hauteur>50</hauteur></Porte>")
				.replaceFirst("<ParametresGeneraux>", "<ParametresGeneraux frequenceNumReelle=\"100000000\">"));
		acquireAscans(acq.resolve("acq_files").toFile());
		// an acquisition of this version is valid for the API of the install folder
		assertEquals(EAcquireAcqStatus.VALID, M2kDataAccessor.getAcquisitionsStatus(install, acq.toString()));

		M2kDataAccessor accessor = M2kDataAccessor.readConfigs(new String[] {acq.toString()})[0];
		Application application = accessor.getControl().getApplications(0);
		Request request = Factory.createRequest();
		request.setDataDesc(application.getDataDesc(3, SourceUT.createSource(0, 0, -1, 0, -2, -2, -1, 0)));
		request.setWindows(new Window[] {application.getWindow(AnyDataAccessor.AXIS_scanning).getSubWindow(0.0, 4.0)});
		ByteBuffer buffer = accessor.allocate(application, request);
		assertEquals(5 * 10 * 2, buffer.capacity());
		application.fillData(request, buffer);
		for (int x = 0; x < 5; x++)
			for (int i = 0; i < 10; i++)
				assertEquals(1000 * x + i, buffer.getShort(2 * (10 * x + i)));

		// the cartographic positions of the same cells, one float each
		request.setDataDesc(application.getDataDesc(6, SourceUT.createSource(0, 0, -1, 0, -2, -2, -1, 0)));
		assertEquals(4, request.getDataDesc().getSize());
		buffer = accessor.allocate(application, request);
		application.fillData(request, buffer);
		for (int x = 0; x < 5; x++)
			assertEquals(x, buffer.getFloat(4 * x));
	}

	@Test
	void aWindowOfAnAcquisitionOlderThan42CountsItsCellsFromTheWindowBegin() throws Exception {
		// before 4.2 the cell i covers [begin + i step, begin + (i + 1) step[
		Window window = Factory.createWindow();
		window.setTrajBegin(1000.3);
		window.setBegin(1000.3);
		window.setEnd(1010.3);
		window.setStep(1);
		window.setOldGridDefinition(true);
		assertEquals(0, window.getCellIndex(1001.0));
		Window sub = window.getSubWindow(1001.0, 1001.0);
		assertTrue(sub.getBegin() <= 1001.0 && 1001.0 <= sub.getEnd());
		assertEquals(3, window.getCellIndex(window.getSubWindow(3, 3).getBegin()));
	}

	@Test
	void aFolderWithoutResultsGivesItsSettingsItsEssentialParametersAndTheTablesOfItsReport(@TempDir Path dir) throws Exception {
		String install = System.getProperty("basedir") + "/install";
		Launcher.getLauncher().init(new String[] {"installdir=" + install}, false, "/constant/m2kihm_1_0.xml");
		Path acq = settingsFolder(dir, install, SETTINGS.replaceFirst("<ParametresGeneraux>", "<ParametresGeneraux gainBalayage=\"12.0\">"));
		// the report of the folder: a table of three defects, the second one not shown
		ReportData report = ReportdataFactory.createReportData();
		ReportGroup table = ReportdataFactory.createReportGroup();
		table.setGroupTitleNameL1("Defects");
		table.setTableOrientation(1);
		table.setDisplayExtends(new boolean[] {true, false, true});
		ReportElement depth = ReportdataFactory.createReportElement();
		depth.setDescL1("Depth");
		depth.setDisplay(true);
		depth.setValueExtends(new String[] {"1", "2", "3"});
		table.setReportElements(new ReportElement[] {depth});
		report.setReportGroups(new ReportGroup[] {table});
		XmlClassLoader loader = new XmlClassLoader();
		loader.parseDtd(ReportdataFactory.getDtdPublicId(), ReportdataFactory.getDtdName());
		Files.createDirectories(acq.resolve("report"));
		new XmlWriter(loader).write(report, acq.resolve("report/reportdata.xml").toString());

		// the essential parameters of salvo 0, beside the settings
		loader = new XmlClassLoader();
		loader.parseDtd(RafaleparametersFactory.getDtdPublicId(), RafaleparametersFactory.getDtdName());
		Files.createDirectories(acq.resolve("CivaParameters"));
		new XmlWriter(loader).write(RafaleparametersFactory.createRafaleParameters(), acq.resolve("CivaParameters/civa_parameters_0.xml").toString());

		assertEquals(EAcquireAcqStatus.NO_DATA_ACQUISITION, M2kDataAccessor.getAcquisitionsStatus(install, acq.toString()));
		M2kDataAccessor accessor = M2kDataAccessor.readConfigs(new String[] {acq.toString()})[0];
		assertNotNull(accessor);
		assertEquals(2, accessor.get(10800).getValueAsInt());
		assertEquals(12.0, accessor.get(10501, 0).getValueAsDouble());
		// the mechanics of a settings without a robot are neutral
		assertFalse(accessor.isBrasSinusConfiguration());
		assertNull(accessor.getControl().getApplications(0).getDataDesc(1, SourceUT.createSource(0, 0, -1, 0, -2, -2, -1, 0)));

		assertTrue(accessor.getEssentialParameters(0).getParameter(IEssentialParameters.UTParameters.PRF).startsWith("1000"));

		ITableReport defects = accessor.getTableReports().getTable(0);
		assertEquals(ITableReport.TableType.Array2D, defects.getTableType());
		assertEquals(3, defects.getRowCount());
		assertEquals("Depth", defects.getValue(0, 0));
		assertEquals("1", defects.getValue(1, 0));
		assertEquals("3", defects.getValue(2, 0));
	}
}
