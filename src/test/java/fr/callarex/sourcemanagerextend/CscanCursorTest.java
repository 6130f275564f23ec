package fr.callarex.sourcemanagerextend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;
import fr.m2m.graphic.model.GraphicBitmapCriterionV6;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl42;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.dimension.MutableIntervalND;
import fr.ralbetor.dimension.impl.DataDimensionImpl;
import fr.ralbetor.dimension.impl.ImplFactory;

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
 * has reached, are left to their own shots.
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

	private static DataDimension dimension(String id) throws Exception {
		DataDimensionImpl d = ImplFactory.createDataDimensionImpl();
		d.setId(id);
		d.setName(id);
		return d;
	}
}
