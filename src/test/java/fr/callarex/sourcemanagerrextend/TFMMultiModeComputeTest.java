package fr.callarex.sourcemanagerrextend;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import fr.m2m.acquire.imaging.tfm.ITFMMultiModeSource;

import org.junit.jupiter.api.Test;

/**
 * The multi-TFM image of a T-scan, combined from the images of the selected salvos
 * (ModelTscanMultiMode.updateData calls compute on every frame).
 */
class TFMMultiModeComputeTest {

	@Test
	void theImageFollowsAWiderTfmZone() {
		TFMMultiModeCompute compute = new TFMMultiModeCompute();
		// one salvo, summed, 2 columns of 1 point
		Salvos salvos = new Salvos(TFMMultiModeCompute.COMBINAISON_SUM, 2, 1, new int[][] { { 10, 20 } });
		short[][] image = new short[2][1];
		compute.compute(salvos, image, false);
		assertArrayEquals(new short[][] { { 10 }, { 20 } }, image);

		// the setting widens the TFM zone to 3 columns
		salvos = new Salvos(TFMMultiModeCompute.COMBINAISON_SUM, 3, 1, new int[][] { { 10, 20, 30 } });
		image = new short[3][1];
		compute.compute(salvos, image, false);
		assertArrayEquals(new short[][] { { 10 }, { 20 }, { 30 } }, image);
	}

	@Test
	void theFusionTakesASalvoAddedToTheSetting() {
		TFMMultiModeCompute compute = new TFMMultiModeCompute();
		// two salvos fused as a pair: 10 * 20 / (base 1 / coefficient 1)
		Salvos salvos = new Salvos(TFMMultiModeCompute.COMBINAISON_FUSION, 1, 1, new int[][] { { 10 }, { 20 } });
		short[][] image = new short[1][1];
		compute.compute(salvos, image, false);
		assertArrayEquals(new short[][] { { 200 } }, image);

		// a third salvo is added to the setting
		salvos = new Salvos(TFMMultiModeCompute.COMBINAISON_FUSION, 1, 1, new int[][] { { 10 }, { 20 }, { 30 } });
		compute.compute(salvos, image, false);
		assertArrayEquals(new short[][] { { 200 + 300 + 600 } }, image);
	}

	/** Every salvo selected, in the normal direction, with no normalisation. */
	private static class Salvos implements ITFMMultiModeSource {
		private final int composition;
		private final int width;
		private final int height;
		private final int[][] values;

		Salvos(int composition, int width, int height, int[][] values) {
			this.composition = composition;
			this.width = width;
			this.height = height;
			this.values = values;
		}

		public String[] getRafalesName() {
			return new String[values.length];
		}

		public boolean getRafaleSelected(int i) {
			return true;
		}

		public void setRafaleSelected(int i, boolean selected) {
		}

		public int getRafaleSelectedArrayLength() {
			return values.length;
		}

		public void setComposition(int composition) {
		}

		public int getComposition() {
			return composition;
		}

		public void setFusionCoeff(int f) {
		}

		public double getFusionCoeff() {
			return 1;
		}

		public double getFusionCoeff0dB() {
			return 1;
		}

		public long getFusionCoeffBase() {
			return 1;
		}

		public int[] getTfmValues(int rafale) {
			return values[rafale];
		}

		public double getCoefficientNormalisation(int rafale) {
			return 1;
		}

		public int getTFMWidth() {
			return width;
		}

		public int getTFMHeight() {
			return height;
		}

		public boolean getTFMDirectionInverse(int rafale) {
			return false;
		}
	}
}
