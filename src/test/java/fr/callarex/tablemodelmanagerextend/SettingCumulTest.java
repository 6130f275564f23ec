package fr.callarex.tablemodelmanagerextend;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SettingCumulTest {

	@Test
	void twoNewSettingsCompareEqual() {
		assertTrue(new SettingCumul("a").isEqual(new SettingCumul("b")));
	}
}
