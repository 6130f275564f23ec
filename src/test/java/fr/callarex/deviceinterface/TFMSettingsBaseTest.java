package fr.callarex.deviceinterface;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * APWI thickness settings: offsets interpolated by thickness, after the offsets table was replaced by a longer one.
 */
class TFMSettingsBaseTest {

	@Test
	void nearestOffsetsFollowALongerOffsetsTable() {
		TFMSettingsBase.APWIThicknessSettingsLocal settings = new TFMSettingsBase.APWIThicknessSettingsLocal();
		settings.setThicknessOffsets(new double[] { 10, 20 });
		settings.setOffsetsTof(new double[] { 2, 4 });
		assertArrayEquals(new double[] { 1, 2 }, settings.getNearestOffsets(15), 1e-9);

		settings.setOffsetsTof(new double[] { 2, 4, 6 });
		assertArrayEquals(new double[] { 1, 2, 3 }, settings.getNearestOffsets(15), 1e-9);
	}
}
