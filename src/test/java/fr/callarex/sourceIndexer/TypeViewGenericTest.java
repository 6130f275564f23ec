package fr.callarex.sourceIndexer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The sweep of a view: the sequence-based corrected B-scans of the complete salvo sweep linearly.
 */
class TypeViewGenericTest {

	@Test
	void theSequenceCorrectedCompleteSalvoMultiBscanSweepsLinearly() {
		assertEquals(TypeViewGeneric.BALAYAGE_TYPE_LINEAIRE,
				TypeViewGeneric.getTypeBalayage(TypeViewGeneric.TYPE_BSCAN_SEQUENCE_CORRECTED_RAFALE_COMPLETE_MULTI));
	}
}
