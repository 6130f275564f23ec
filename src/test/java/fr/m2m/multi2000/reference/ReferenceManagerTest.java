package fr.m2m.multi2000.reference;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.ReperePiece;

import org.junit.jupiter.api.Test;

/**
 * Cartesian position of the piece frame.
 */
class ReferenceManagerTest {

	@Test
	void cartesianPosOfANozzleFrameTakesItsAxialPositionAsY() throws Exception {
		ReperePiece rPiece = ConfigurationdecontroleFactory.createReperePiece();
		rPiece.setTypeCoord(2);
		rPiece.setOffsetR(100);
		rPiece.setOffsetTheta(180);
		rPiece.setOffsetY(50);
		double[] pos = ReferenceManager.getCartesianPos(rPiece);
		assertEquals(50, pos[1], 1e-6);
	}
}
