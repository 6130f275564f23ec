package fr.callarex.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import fr.callarex.sourcemanagerextend.SourceEx;
import fr.ralbetor.dimension.implextend.PointNDImplEx;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManagerFactory;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * The frequency axis of the FFT view of the results screen: its points (the lines of the
 * spectrum) go to MHz through the converter of the source's frequency dimension, which FftUtil
 * scales from the sampling frequency and the size of the FFT.
 */
class FftUtilTest {

	@Test
	void theFrequencyAxisOfTheWizardSpansHalfItsSamplingFrequencyBeforeAnyFft() throws Exception {
		File units = new File(System.getProperty("basedir"), "install/constant/unitsManager.xml");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL", units.toURI().toURL().toString());
		SourceEx source = new SourceEx();
		source.setNameSrc("Source 7");
		FftUtil fft = new FftUtil(source);

		// as TableModelFft.listenToPropertyChange gives them when the view is dropped: the
		// wizard's sampling frequency (MHz), then the points of its A-scan (20 us at 100 MHz)
		fft.setFreqNum(100);
		fft.setNbPointAscan(2000);

		DUnit mhz = UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_megaHertz");
		DUnit points = DimensionManager.getDimensionById("D_frequency_Source 7_A").getUnit();
		assertEquals(50, points.convertTo(fft.getMaxX(), mhz), 1e-9);
	}

	@Test
	void cursorsLeftPastAShorterAScanGiveTheSpectrumOfTheWholeAScan() throws Exception {
		File units = new File(System.getProperty("basedir"), "install/constant/unitsManager.xml");
		System.setProperty("fr.ralbetor.javax.units.UnitsManagerFactory.xmlURL", units.toURI().toURL().toString());
		SourceEx source = new SourceEx();
		source.setNameSrc("Source 8");
		FftUtil fft = new FftUtil(source);
		PointNDImplEx cursor1 = new PointNDImplEx();
		PointNDImplEx cursor2 = new PointNDImplEx();
		cursor1.setValue(new double[] { 0 });
		cursor2.setValue(new double[] { 0 });
		fft.setCursor1(cursor1);
		fft.setCursor2(cursor2);
		fft.setFreqNum(100);
		fft.setNbPointAscan(1000);
		fft.compute(new short[1000], false, null);

		// the user moves the cursors to 600 and 900, then the A-scan shrinks to 500 points
		cursor1.setValue(new double[] { 600 });
		cursor2.setValue(new double[] { 900 });
		assertNotNull(fft.compute(new short[500], false, null));
	}
}
