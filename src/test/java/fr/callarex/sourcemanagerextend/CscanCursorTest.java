package fr.callarex.sourcemanagerextend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanager.SourcemanagerFactory;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.graphic.model.GraphicBitmapCriterionV6;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl42;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.dimension.MutableIntervalND;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.dimension.impl.DataDimensionImpl;
import fr.ralbetor.dimension.impl.ImplFactory;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The C-scan of the results screen during an acquisition (TableModelCscan.dataChanged_SeqTir_new):
 * a shot fills its pixels of the bitmap, then the view smooths one column step on each side of
 * it (Lisseur). The pixel keeps the trigger and the position of its shot, which the cursor hands
 * on to the A-scan; the pixels ahead of the shot, which no trigger of the acquisition under way
 * has reached, are left to their own shots. The cursor of a time acquisition gives a scrolling
 * time C-scan its position when the acquisition ends (TableModelCscan.updateValuesAtPosition).
 */
class CscanCursorTest {

	@TempDir
	Path dir;

	@Test
	void aShotOfTheAcquisitionUnderWayKeepsItsPixelsAndLeavesThoseAheadToTheirShots() throws Exception {
		// the previous acquisition, closed as the new one starts (SourceManagerEx.setAcquiRunning)
		File acq = dir.toFile();
		Files.writeString(dir.resolve("acq_desc.xml"), "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n"
				+ "<ControlDataDescSave nbCartoByShot=\"1\"><ShotDescSave numTir=\"0\"><DataSave/><ADSave/></ShotDescSave></ControlDataDescSave>\n");
		Files.write(dir.resolve("acq_desc.bin"), new byte[0]);
		AcqAccessorImpl42 previous = new AcqAccessorImpl42(acq.getPath());
		previous.initialize(0);
		previous.close();

		// a time C-scan of 10 s, one column a second, as getReadyNewBitmapAdvanced makes it
		DataDimension[] dims = { dimension("D_temps"), dimension("D_numSequence"), dimension("D_amplitude") };
		GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6 cumul = GraphicBitmapUSV6.foundCriterionCumulPeakByGateMode(0, false);
		CacheBitmapUsV6 map = new CacheBitmapUsV6(true, dims, cumul, GraphicBitmapUSV6.foundDisplayCumul(false, false),
				GraphicBitmapCriterionV6.selectDisplayExtend(cumul));
		map.setDefault((short) 1);
		MutableIntervalND area = DimensionFactory.getInstance().createIntervalND(dims);
		area.setMins(new double[] { 0, 1, -32768 });
		area.setMaxs(new double[] { 10, 2, 32767 });
		map.setIntervalND(area);
		map.setResolution(new int[] { 10, 1 });

		// trigger 7 at 2.5 s fills column 2
		GraphicBitmapUSV6.FillDataV6 data = map.extractData(new int[] { 2, 0 });
		data.indexTrigger = 7;
		data.positionPrimary = 2.5f;
		data.criterion.amplitude = 16384;
		data.display = 16384;
		map.recordData(new int[] { 2, 0 }, data);
		double[] posCartoByPixel = new double[10];
		posCartoByPixel[2] = 2.5;
		Lisseur lisseur = new Lisseur();
		lisseur.setDefault((short) 1);
		lisseur.setGlobals(map.getRaster(), posCartoByPixel);
		lisseur.configPas(1, 1, 1, 1);
		lisseur.setMinMax(new double[] { 0, 1 }, new double[] { 10, 2 });
		lisseur.setBitmap(map);
		lisseur.lisse(1, 4, 0, 1);

		GraphicBitmapUSV6.FillDataV6 pixel = map.extractData(new int[] { 2, 0 });
		assertEquals(7, pixel.indexTrigger);
		assertEquals(2.5f, pixel.positionPrimary);
		assertEquals(1, map.getRaster()[3][0]);
		assertEquals(0, map.extractData(new int[] { 3, 0 }).criterion.passage);
	}

	@Test
	void aShotKeepsTheDepthOfItsEchoForTheDepthCscan() throws Exception {
		DataDimension[] dims = { dimension("D_temps"), dimension("D_numSequence"), dimension("D_amplitude") };
		GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6 cumul = GraphicBitmapUSV6.foundCriterionCumulPeakByGateMode(0, false);
		CacheBitmapUsV6 map = new CacheBitmapUsV6(true, dims, cumul, GraphicBitmapUSV6.foundDisplayCumul(false, false),
				GraphicBitmapCriterionV6.selectDisplayExtend(cumul));
		MutableIntervalND area = DimensionFactory.getInstance().createIntervalND(dims);
		area.setMins(new double[] { 0, 1, -32768 });
		area.setMaxs(new double[] { 10, 2, 32767 });
		map.setIntervalND(area);
		map.setResolution(new int[] { 10, 1 });

		// an echo at depth 120 points recorded in column 2
		GraphicBitmapUSV6.FillDataV6 data = map.extractData(new int[] { 2, 0 });
		data.criterion.amplitude = 16384;
		data.criterion.depth = 120;
		map.recordData(new int[] { 2, 0 }, data);

		assertEquals(120, map.getCriterion(new int[] { 2, 0 }, new GraphicBitmapCriterionV6.CriterionDataV6()).depth);
	}

	@Test
	void theCursorOfATimeAcquisitionGivesItsScrollingPosition() throws Exception {
		// the interface description and the wizard's setting read as the program does, on the
		// simulated chassis
		File base = new File(System.getProperty("basedir"));
		System.setProperty("java.awt.headless", "true");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL",
				new File(base, "install/constant/unitsManager.xml").toURI().toURL().toString());
		boolean savedApi = ApplicationProperty.loadedThroughAPI;
		ApplicationProperty.loadedThroughAPI = true;
		M2k.setHomeDirectory(new File(base, "install").getAbsolutePath());
		M2kIhmEx ihm = (M2kIhmEx) new XmlReader(new XmlClassLoader()).read(new File(base, "install/constant/m2kihm_1_0.xml"));
		M2k.setIhmStatic(ihm);
		ChassisEx chassis = new ChassisEx();
		chassis.connect();
		ihm.setChassis(chassis);
		try {
			String wizard = new File(base, "install/constant/wizard/Contact 1 channel").getAbsolutePath();
			M2k.lectureFichierEncours = true;
			M2k.lectureFichierDataEncours = true;
			M2kData data = ihm.createFromXmlFile(wizard, wizard + "/" + M2k.M2KCONFIGFILE);
			SourceManagerEx sm = (SourceManagerEx) SourcemanagerFactory.createSourceManager();
			sm.setReglageCour(data.getConfigurationDeControle().getReglagesUs(0));
			sm.updateDataSave();
			SourceEx source = (SourceEx) SourcemanagerFactory.createSource();
			source.setNameSrc("Source_0");
			sm.addSources(source);
			source.init();
			M2k.lectureFichierEncours = false;
			M2k.lectureFichierDataEncours = false;

			// the cursor of the source, as SourceEx.updateAllTableModelsSource builds it for the
			// wizard's time trajectory (10 s, 0.01 s a column)
			TableModelCurseur cursor = new TableModelCurseur(source, 1, 1000, 1, 0, 1, 0.01, "D_temps",
					"D_distance_secondary", null, null, null, null, null, null, null, null, null, null, null);
			cursor.setFftDimensions(new DataDimension[] { DimensionManager.getDimensionById("D_frequency_Source_0_A"),
					DimensionManager.getDimensionById("D_gainFft") });
			// the scrolling cursor moved to 2.5 s (ModelViewTools)
			cursor.getPos()[TableModelCurseur.DIM_US_X_SCROLLING] = 2.5;

			assertEquals(2.5, cursor.getValueAt(0, "D_temps_scrolling"));
		} finally {
			M2k.lectureFichierEncours = false;
			M2k.lectureFichierDataEncours = false;
			chassis.deconnect();
			M2k.setIhmStatic(null);
			ApplicationProperty.loadedThroughAPI = savedApi;
		}
	}

	private static DataDimension dimension(String id) throws Exception {
		DataDimensionImpl d = ImplFactory.createDataDimensionImpl();
		d.setId(id);
		d.setName(id);
		return d;
	}
}
