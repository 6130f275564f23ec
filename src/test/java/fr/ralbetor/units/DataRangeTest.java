package fr.ralbetor.units;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ralbetor.application.errtrace.AppliError;

import org.junit.jupiter.api.Test;

/**
 * The value ranges that the generated beans' veto listeners check new values against.
 */
public class DataRangeTest {

	@Test
	void bracketsIncludeOrExcludeTheBounds() throws Exception {
		IntegerRange closed = new IntegerRange("[0 3]");
		assertTrue(closed.isInRange(Integer.valueOf(0)));
		assertTrue(closed.isInRange(Integer.valueOf(3)));
		assertFalse(closed.isInRange(Integer.valueOf(4)));

		IntegerRange open = new IntegerRange("]0 5[");
		assertFalse(open.isInRange(Integer.valueOf(0)));
		assertEquals(1, open.getMin());
		assertEquals(4, open.getMax());

		DoubleRange halfOpen = new DoubleRange("[0 infinity[");
		assertTrue(halfOpen.isInRange(Double.valueOf(1e300)));
		assertFalse(halfOpen.isInRange(Double.valueOf(-0.1)));
		assertTrue(new DoubleRange("[0 1200]").isMax(1200));
	}

	@Test
	void lengthOfAWrittenValueIsTheMaximalLengthOrTheLongestBound() throws Exception {
		assertEquals(25, new StringRange("25").getLength());
		assertEquals(4, new DoubleRange("[-100 10]").getLength());
		assertEquals(Integer.MAX_VALUE, new IntegerRange("[0 infinity[").getLength());
	}

	@Test
	void malformedDescriptionIsAnAppliError() {
		assertThrows(AppliError.class, () -> new DoubleRange("[0 10"));
		assertThrows(AppliError.class, () -> new IntegerRange("[a 10]"));
	}
}
