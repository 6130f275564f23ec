package fr.callarex.application.Calibration.algodacnumcurve;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The peak search of the TFM calibration (findPeaksTfm).
 */
class AlgoDACCurveTest {

	@Test
	void aTfmGateStartingBeforeTheDelayFindsThePeaksOfTheSignal() {
		// ten samples from 10 µs, one every µs, an echo at the fourth one
		int[] samples = {0, 0, 0, 100, 0, 0, 0, 0, 0, 0};
		List<IPeak> peaks = AlgoDACCurve.get().findPeaksTfm(samples, 50, 1.0, 1.0, 10.0, 5.0, 20.0, 32);
		assertEquals(1, peaks.size());
		assertEquals(100, peaks.get(0).getAmp(), 0.0);
		assertEquals(13.0, peaks.get(0).getTof(), 1e-9);
	}
}
