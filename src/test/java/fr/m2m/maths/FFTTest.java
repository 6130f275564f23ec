package fr.m2m.maths;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Spectrum of an A-scan window and its centre frequency / bandwidth, as FftUtil computes them.
 */
class FFTTest {

	@Test
	void spectrumPeakAndBandwidth() {
		FFT fft = new FFT();
		fft.setNbBitsNeeded(6);
		short[] signal = new short[64];
		for (int i = 0; i < 64; i++) {
			signal[i] = (short) Math.round(1000 * Math.sin(2 * Math.PI * 8 * i / 64.0));
		}
		short[] mag = fft.fftMag(signal);
		assertEquals(32, mag.length);
		int peak = 0;
		for (int i = 1; i < mag.length; i++) {
			if (mag[i] > mag[peak]) {
				peak = i;
			}
		}
		assertEquals(8, peak);
		assertEquals(1000, mag[8], 1);

		short[] spectrum = {0, 0, 10, 40, 100, 40, 10, 0};
		double[] fcs = new double[3];
		double[] bps = new double[3];
		FFT.computeFcBp(spectrum, new short[] {100, 70, 50}, fcs, bps, 4);
		assertEquals(4, fcs[0], 0);
		assertEquals(0, bps[0], 0);
		assertEquals(4, fcs[2], 1e-9);
		// -6 dB: crossings at 3 + 10/60 and 5 - 10/60
		assertEquals(2 - 20 / 60.0, bps[2], 1e-9);
		assertTrue(bps[1] < bps[2]);
		assertArrayEquals(new short[] {-3, 9}, FFT.getMinMaxValue(new short[] {4, -3, 9}));
	}
}
