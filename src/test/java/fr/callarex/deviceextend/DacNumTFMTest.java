package fr.callarex.deviceextend;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The digital gain and TFM DAC applied to a TFM image, then removed again. */
class DacNumTFMTest {

	@Test
	void gainIsAppliedWithSaturationAndRemovedByTheInverse() {
		DacNumTFM dac = new MS8UsMDeviceEx().getDacNumTFM();
		double coeff = MS8UsMDeviceEx.computeCoeffGainNumerique(20.0);
		assertEquals(10.0, coeff, 1e-12);

		int[] image = {100, -200, 5000};
		dac.computeImageForSalvo(0, image, coeff, true);
		assertArrayEquals(new int[] {1000, -2000, DacNumTFM.AMPLITUDE_MAX}, image);

		int[] back = {1000, -2000};
		dac.computeImageInverseForSalvo(0, back, coeff, true);
		assertArrayEquals(new int[] {100, -200}, back);
	}

	@Test
	void curveIsInterpolatedAndHeldOutsideItsPoints() {
		double[] profs = {10, 20};
		double[] gains = {0, 6};
		assertEquals(0.0, DacNumTFM.interpolate(profs, gains, 5), 1e-12);
		assertEquals(3.0, DacNumTFM.interpolate(profs, gains, 15), 1e-12);
		assertEquals(6.0, DacNumTFM.interpolate(profs, gains, 30), 1e-12);
		assertEquals(0.0, DacNumTFM.interpolate(null, gains, 15), 1e-12);
	}
}
