package fr.callarex.alarminput;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class AlarmInputTest {

	@Test
	void anInputReplacedInPlaceAlsoReplacesItsNodeInTheTree() throws Exception {
		AlarmInput ai = AlarminputFactory.createAlarmInput();
		Input first = AlarminputFactory.createInput();
		Input second = AlarminputFactory.createInput();
		ai.setInputs(new Input[] {first});

		ai.setInputsAt(second, 0);

		assertEquals(1, ai.getTreeNode().getChildCount());
		assertSame(second.getTreeNode(), ai.getTreeNode().getChildAt(0));
	}
}
