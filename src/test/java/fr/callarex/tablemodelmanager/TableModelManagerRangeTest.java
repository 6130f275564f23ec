package fr.callarex.tablemodelmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.ralbetor.units.DataRangePropertyVetoException;

import org.junit.jupiter.api.Test;

/**
 * The detailed DAC sequence and shot of the table model manager are checked against their data
 * range by the range veto listener that the manager registers on itself.
 */
class TableModelManagerRangeTest {

	@Test
	void sequenceAndShotOutsideTheirRangeAreRefusedAndTheOldValueIsKept() throws Exception {
		TableModelManager manager = new TableModelManager();
		manager.setSeqCourDetailleDac(3);
		manager.setTirCourDetailleDac(2);

		assertThrows(DataRangePropertyVetoException.class, () -> manager.setSeqCourDetailleDac(-1));
		assertThrows(DataRangePropertyVetoException.class, () -> manager.setTirCourDetailleDac(-1));

		assertEquals(3, manager.getSeqCourDetailleDac());
		assertEquals(2, manager.getTirCourDetailleDac());
	}
}
