package fr.callarex.graphic;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/** Echo curves of the B-scan. */
class GraphicAlgoTest {

	@Test
	void aGateLongerThanTheSignalPlacesItAtItsOffset() {
		double[] curve = GraphicAlgo.computeEchoCurveV(null, 3, new short[] {50, 60, 70}, 6, 2);
		assertArrayEquals(new double[] {1, 1, 50, 60, 70, 1}, curve);
	}
}
