package fr.m2m.maths;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * The ray path points are turned so that their regression plane has a constant Y (UsPathsLoader,
 * M2kDataAccessorUT), and the plane normal gives the scanning plane (RafaleEx).
 */
class MathAlgoTest {

	@Test
	void pathPointsInAVerticalPlaneGetAConstantY() {
		// points of the plane x = 2 (normal X), 4th column is a time left untouched
		double[][] pts = {{2, 0, 0, 7}, {2, 1, 0, 7}, {2, 0, 1, 7}, {2, 3, -2, 7}};
		double[] repere = new double[12];
		MathAlgo.orthDistRegressionPlaneAndRotatePtToYConstant(pts, repere);
		for (double[] p : pts) {
			assertEquals(pts[0][1], p[1], 1e-9);
			assertEquals(7, p[3], 0);
		}
		assertEquals(2, Math.abs(pts[0][1]), 1e-9);
		// the new Y axis (cases 6-8) is the plane normal, X here
		assertEquals(1, Math.abs(repere[6]), 1e-9);
		assertEquals(0, repere[7], 1e-9);
		assertEquals(0, repere[8], 1e-9);

		double[] plane = MathAlgo.orthDistRegressionPlane(new double[][] {{0, 0, 1}, {1, 0, 1}, {0, 1, 1}, {5, 5, 1}}, null);
		assertEquals(1, Math.abs(plane[2]), 1e-9);
		assertEquals(0, plane[2] + plane[3], 1e-9);
	}

	@Test
	void pointsAlreadyAtConstantYAndPointsLeftOutStayPut() {
		double[][] pts = {{0, 4, 0}, {1, 4, 0}, {0, 4, 1}, {9, 100, 9}};
		MathAlgo.orthDistRegressionPlaneAndRotatePtToYConstant(pts, null, new boolean[] {true, true, true, false});
		assertArrayEquals(new double[] {1, 4, 0}, pts[1], 1e-9);
		assertArrayEquals(new double[] {9, 100, 9}, pts[3], 1e-9);
	}

	@Test
	void noPlaneForTooFewOrAlignedPoints() {
		assertNull(MathAlgo.orthDistRegressionPlane(new double[][] {{0, 0, 0}, {1, 1, 1}}, null));
		double[][] aligned = {{0, 0, 0}, {1, 1, 1}, {2, 2, 2}};
		assertNull(MathAlgo.orthDistRegressionPlane(aligned, null));
		double[] repere = {0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1};
		MathAlgo.orthDistRegressionPlaneAndRotatePtToYConstant(aligned, repere);
		assertArrayEquals(new double[] {1, 1, 1}, aligned[1], 0);
		assertArrayEquals(new double[] {0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1}, repere, 0);
	}
}
