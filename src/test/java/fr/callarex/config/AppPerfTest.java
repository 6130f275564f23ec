package fr.callarex.config;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A copy of the performance record of a device (AppPerf.clone) is a record of its own.
 */
class AppPerfTest {

	@Test
	void aChangeOnACloneMarksTheCloneChangedAndNotItsSource() throws Exception {
		AppPerf perf = ConfigFactory.createAppPerf();
		perf.setDataChanged(false);
		AppPerf copy = (AppPerf) perf.clone();
		copy.setDebitUsb(40.0);
		assertTrue(copy.isDataChanged());
		assertFalse(perf.isDataChanged());
	}
}
