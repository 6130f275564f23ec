package fr.m2m.multi2000.reference;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import fr.pelnenia.piece.piecemodels.Piece;
import fr.pelnenia.piece.piecemodels.Soudure;

import org.junit.jupiter.api.Test;

/**
 * Reference values of a weld piece.
 */
class SpecimenReferenceTest {

	@Test
	void referenceValuesOfATeeWeldCanBeIndexed() {
		Soudure soudure = new Soudure();
		soudure.setTypeSoudure(1);
		Piece piece = new Piece();
		piece.setSoudure(soudure);
		assertArrayEquals(new double[] {0, 0}, SpecimenReference.getSoudurePlaneReferenceValues(piece));
	}
}
