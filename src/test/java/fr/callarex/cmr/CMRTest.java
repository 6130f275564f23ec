package fr.callarex.cmr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.ndt.sequencer.sequencerimpl.ChassisManagerImplMulti2000Chassis;

import org.junit.jupiter.api.Test;

/**
 * Without the native coder manager library, the CMR opens on the simulated coder manager, which
 * keeps the coders of the simulated chassis and the triggers the scenario sets up.
 */
class CMRTest {

	@Test
	void absentLibraryGivesTheSimulatedCodersAndTriggers() throws Exception {
		CMR cmr = new CMR();
		// before it is opened, the CMR asks the native library, which is absent
		assertThrows(CMRException.class, () -> cmr.createTrigger(0., 1., 1., "class:triggerMxCount"));
		cmr.openCMR();
		assertTrue(cmr.isAvailable());
		assertEquals("class:devCodTime", cmr.getCodersClassName()[0]);

		// a trigger on an encoder, as ScenarioEx prepares the scenario, then linked
		long prim = cmr.createTrigger(0., -1, 1., "class:triggerMxCoderReturn");
		cmr.apiCallMethodObject(prim, "SetClassCoderTriggerMxCoder", new Object[] {cmr.getCodersClassName()[1]});
		cmr.setMember(cmr.getHandleAttributeObject(prim, "triggerMxCoder:coder"), "coder:scale", 0.1);
		long sec = cmr.createTrigger(0., 1., 1., "class:triggerMxCount");
		cmr.linkTrigger(sec, prim);
		cmr.initTrigger(sec, prim);

		// a destroyed trigger is refused with the text of the coder manager, which is then read
		cmr.destroyTrigger(prim);
		CMRException e = assertThrows(CMRException.class, () -> cmr.initTrigger(sec, prim));
		assertTrue(e.getMessage().contains("objet inconnu " + prim));
		assertEquals("", cmr.popTextError());
		assertThrows(CMRException.class, () -> cmr.createCoder(0., 1., "class:devCodInc"));
	}

	@Test
	void absentLibraryCreatesTheCoderTriggerOfItsCoder() throws Exception {
		CMR cmr = new CMR();
		cmr.openCMR();
		// the coder trigger class that CMR names, on the second encoder
		long trigger = cmr.createTrigger(0., 10., 1., "class:triggerMxCoder");
		cmr.apiCallMethodObject(trigger, "SetClassCoderTriggerMxCoder", new Object[] {cmr.getCodersClassName()[2]});
		long coder = cmr.getHandleAttributeObject(trigger, "triggerMxCoder:coder");
		cmr.setMember(coder, "coder:offset", 4.);
		assertEquals(4., cmr.doubleCallMethodObject(coder, "ValueDevCoder", null));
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
