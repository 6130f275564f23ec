package fr.m2m.acquire.imaging.tfm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.deviceinterface.TFMSettingsBase;
import fr.m2m.maths.Zone2D;
import fr.m2m.maths.Zone2DEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;

import org.junit.jupiter.api.Test;

/**
 * Redressement d'une image TFM : rotation des valeurs brutes autour du centre de la zone brute.
 */
class TfmCorrectedTest {

	/** modèle minimal : une zone brute 0..4 mm (5x5 points) et une zone redressée 0..5 mm de pas 1 */
	private static class Model implements ITfmModel {
		final TFMSettingsBase settings = new TFMSettingsBase();
		final double[] mins = new double[2];
		final double[] maxs = new double[2];
		short[][] values;

		Model(float angle) {
			Zone2D raw = new Zone2D();
			raw.setMaxX(4);
			raw.setMaxY(4);
			raw.setStepX(1);
			raw.setStepY(1);
			settings.setDefault(1, 1, raw); // un seul signal : coefficient de normalisation 1
			Zone2DEx corr = new Zone2DEx();
			corr.setMaxX(5);
			corr.setMaxY(5);
			corr.setStepX(1);
			corr.setStepY(1);
			settings.setZoneMmCorrectedMateriau(corr);
			settings.setAngleYDeg(angle);
		}

		public TFMSettings getTFMSettings() { return settings; }
		public RafaleEx getRafale() { return null; }
		public double[] getMins() { return mins; }
		public double[] getMaxs() { return maxs; }
		public void setTfmValues(short[][] tfm) { values = tfm; }
		public boolean isDirectionInverse() { return false; }
		public double getOffsetPlanControl() { return 0; }
	}

	private static short[][] correct(float angle, int[] raw) {
		Model m = new Model(angle);
		TfmCorrected tc = new TfmCorrected(m);
		tc.initDimensions();
		tc.updateData(raw, m.values);
		return m.values;
	}

	@Test
	void rotatesRawImageAroundZoneCentre() {
		int[] raw = new int[25];
		for (int k = 0; k < raw.length; k++) {
			raw[k] = 100 + k; // ligne par ligne : k = ligne * 5 + colonne
		}
		short[][] straight = correct(0f, raw);
		short[][] turned = correct(180f, raw);
		assertEquals(5, straight.length);
		for (int col = 0; col < 5; col++) {
			for (int row = 0; row < 5; row++) {
				assertEquals(100 + row * 5 + col, straight[col][row]);
				assertEquals(100 + (4 - row) * 5 + (4 - col), turned[col][row]);
			}
		}
	}

	@Test
	void smallPositiveValuesAreZeroed() {
		int[] raw = new int[25];
		raw[0] = 3;
		raw[1] = -3;
		raw[2] = 6;
		short[][] v = correct(0f, raw);
		assertEquals(0, v[0][0]);
		assertEquals(-3, v[1][0]);
		assertEquals(6, v[2][0]);
	}
}
