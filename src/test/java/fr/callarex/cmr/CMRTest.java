package fr.callarex.cmr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.ndt.sequencer.sequencerimpl.ChassisManagerImplMulti2000Chassis;

import org.junit.jupiter.api.Test;

/** Without the native coder manager library, the CMR reports no coder and refuses triggers. */
class CMRTest {

	@Test
	void absentLibraryGivesNoCoderAndTriggerCreationFails() {
		CMR cmr = new CMR();
		cmr.openCMR();
		assertFalse(cmr.isAvailable());
		assertNull(cmr.getCodersDescription());
		assertNull(cmr.popTextError());
		assertThrows(CMRException.class, () -> cmr.createTrigger(0., 1., 1., "class:triggerMxCount"));
		assertThrows(CMRException.class, () -> cmr.createCoder(0., 1., "class:devCodTime"));

		cmr.setModeReglage(true);
		assertTrue(cmr.getModeReglage());
	}

	@Test
	void gateModesListSoftModesThenHardwareOnes() {
		String[] all = new CMR().getModePorteDescription();
		int soft = ChassisManagerImplMulti2000Chassis.getGateModeDescription().length;
		assertEquals(12, soft);
		assertTrue(all.length > soft);
		assertEquals(ChassisManagerImplMulti2000Chassis.getGateModeDescription()[soft - 1], all[soft - 1]);
	}
}
