package fr.callarex.configurationdecontrole;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * A cloned shot of the old-format configuration is edited apart from its original.
 */
class TirTest {

	@Test
	void aGainChangedOnACloneLeavesTheOriginalShotAlone() throws Exception {
		Tir t = ConfigurationdecontroleFactory.createTir();
		t.setGains(new double[] { 1.5, 2.5 });

		Tir copy = (Tir) t.clone();
		assertEquals(t, copy);
		copy.setGainsAt(6.0, 1);

		assertArrayEquals(new double[] { 1.5, 2.5 }, t.getGains());
		assertArrayEquals(new double[] { 1.5, 6.0 }, copy.getGains());
	}
}
