package fr.m2m.grafcet.grafcetimpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A grafcet with one step and one condition, cloned: the clone works on its own tree and its
 * changes reach none of the original's listeners.
 */
class GrafcetCloneTest {

	@Test
	void theCloneLeavesTheTreeAndListenersOfTheOriginal() throws Exception {
		Grafcet grafcet = GrafcetimplFactory.createGrafcet();
		Etape step = GrafcetimplFactory.createEtape();
		step.setNom("E0");
		Condition cond = GrafcetimplFactory.createCondition();
		cond.setNom("C0");
		grafcet.addEtapes(step);
		grafcet.addConditions(cond);
		List<Object> sources = new ArrayList<Object>();
		grafcet.addPropertyChangeListener(e -> sources.add(e.getSource()));
		cond.addPropertyChangeListener(e -> sources.add(e.getSource()));

		Grafcet copy = (Grafcet) grafcet.clone();
		copy.setEtapInit("E0");
		copy.getConditions()[0].setValid(true);

		assertTrue(sources.isEmpty());
		assertEquals(2, grafcet.getTreeNode().getChildCount());
		assertSame(step.getTreeNode(), grafcet.getTreeNode().getChildAt(0));
		assertSame(cond.getTreeNode(), grafcet.getTreeNode().getChildAt(1));
		assertSame(copy.getEtapes()[0].getTreeNode(), copy.getTreeNode().getChildAt(0));
	}
}
