package fr.m2m.lib.java.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The synchronized array changes its content only under its locker.
 */
class MArrayIndexedAbsoluteExpandableSynchronizedTest {

	@Test
	void clearWaitsForTheLocker() throws InterruptedException {
		MArrayIndexedAbsoluteExpandableSynchronized<Integer> array = new MArrayIndexedAbsoluteExpandableSynchronized<Integer>(Integer.class, true);
		array.add(7);
		Thread clearer = new Thread(array::clear);
		synchronized (array.getLocker()) {
			clearer.start();
			clearer.join(500);
			assertEquals(1, array.size());
		}
		clearer.join();
		assertEquals(0, array.size());
	}
}
