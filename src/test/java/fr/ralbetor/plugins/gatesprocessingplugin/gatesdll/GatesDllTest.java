package fr.ralbetor.plugins.gatesprocessingplugin.gatesdll;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Measures carrying a code are told apart from real measures, and soft gates from hard ones. */
class GatesDllTest {

	@Test
	void particularValuesAndSoftModes() {
		assertFalse(GatesDll.isAmplitudeParticularValue(0));
		assertTrue(GatesDll.isAmplitudeParticularValue(1));
		assertTrue(GatesDll.isAmplitudeParticularValue(5));
		assertFalse(GatesDll.isAmplitudeParticularValue(6));
		assertFalse(GatesDll.isAmplitudeParticularValue(2.5));
		assertFalse(GatesDll.isDistanceParticularValue(0x7FFA));
		assertTrue(GatesDll.isDistanceParticularValue((short) 0x7FFB));
		assertTrue(GatesDll.isDistanceParticularValue(0x7FFF));
		assertNotNull(GatesDll.getParticularValueStr((short) 0x7FFE));
		assertNull(GatesDll.getParticularValueStr((short) 100));
		assertEquals(0x7FFF, GatesDll.getAmplitudeDistanceAlternativeParticularValue((short) 1));
		assertEquals(0x7FFB, GatesDll.getAmplitudeDistanceAlternativeParticularValue((short) 5));
		assertTrue(GatesDll.isModeSoft(11));
		assertFalse(GatesDll.isModeSoft(12));
	}
}
