package fr.m2m.multi2000.tools;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class RollerScanToolsTest {

	@Test
	public void aReleaseAfterAShortOrALongPressRaisesTheMatchingEdgeOnce() {
		RollerScanTools.RollerScan r = new RollerScanTools.RollerScan();
		r.checkState(new RollerScanTools.StateRollerScan(1, 0));
		r.checkState(new RollerScanTools.StateRollerScan(1, 200));
		assertFalse(r.hasFallingEdgeShortPress);
		r.checkState(new RollerScanTools.StateRollerScan(0, 300));
		assertTrue(r.hasFallingEdgeShortPress);
		assertFalse(r.hasFallingEdgeLongPress);
		r.hasFallingEdgeShortPress = false;
		// relache sans appui : pas de front
		r.checkState(new RollerScanTools.StateRollerScan(0, 400));
		assertFalse(r.hasFallingEdgeShortPress);
		r.checkState(new RollerScanTools.StateRollerScan(1, 1000));
		r.checkState(new RollerScanTools.StateRollerScan(0, 1000 + RollerScanTools.LONG_PRESS_MS));
		assertTrue(r.hasFallingEdgeLongPress);
		assertFalse(r.hasFallingEdgeShortPress);
	}
}
