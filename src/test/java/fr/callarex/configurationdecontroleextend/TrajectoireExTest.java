package fr.callarex.configurationdecontroleextend;

import static org.junit.jupiter.api.Assertions.*;

import fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.callarex.configurationdecontrole.Trajectoire;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

/**
 * The span between the start and the end of a trajectory is kept a multiple of its step.
 */
class TrajectoireExTest {

	@Test
	void anEndThatIsAStepMultipleFromANonZeroStartIsKept() throws Exception {
		Trajectoire t = ConfigurationdecontroleFactory.createTrajectoire();
		new DefaultMutableTreeNode().add(t.getTreeNode());
		t.setPas(1);
		t.setDebut(10);
		t.setFin(20);
		assertEquals(20, t.getFin(), 1e-9);
		// a span that rounds to zero gets one step
		t.setFin(10.2);
		assertEquals(11, t.getFin(), 1e-9);
	}
}
