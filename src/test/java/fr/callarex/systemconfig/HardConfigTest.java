package fr.callarex.systemconfig;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HardConfigTest {

	@Test
	void editingACloneMarksTheCloneChangedAndNotTheOriginal() throws Exception {
		HardConfig original = new HardConfig();
		HardConfig copy = (HardConfig) original.clone();

		copy.setDeviceSerial(12);

		assertTrue(copy.isDataChanged());
		assertFalse(original.isDataChanged());
	}
}
