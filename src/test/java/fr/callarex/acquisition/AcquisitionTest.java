package fr.callarex.acquisition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class AcquisitionTest {

	@Test
	void changingTheScenarioOfACloneLeavesTheOriginalAcquisitionAndItsTreeAlone() throws Exception {
		Acquisition acq = AcquisitionFactory.createAcquisition();
		Scenario scenario = AcquisitionFactory.createScenario();
		acq.setScenario(scenario);
		acq.setResultatAcquisition(AcquisitionFactory.createResultatAcquisition());
		acq.setGroundControlAcqui(AcquisitionFactory.createGroundControlAcqui());

		Acquisition copy = (Acquisition) acq.clone();
		Scenario other = AcquisitionFactory.createScenario();
		copy.setScenario(other);

		assertSame(scenario, acq.getScenario());
		assertEquals(3, acq.getTreeNode().getChildCount());
		assertSame(scenario.getTreeNode(), acq.getTreeNode().getChildAt(0));
		assertSame(copy.getTreeNode(), other.getTreeNode().getParent());
	}
}
