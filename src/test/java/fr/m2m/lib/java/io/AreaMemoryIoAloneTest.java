package fr.m2m.lib.java.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.m2m.lib.java.io.alone.AreaMemoryIoAlone;

import org.junit.jupiter.api.Test;

/**
 * A memory area over a Java array or a field reads and writes the same bytes as the array or the
 * field, at the offsets that M2mUnsafe gives, and refuses positions outside it.
 */
class AreaMemoryIoAloneTest {

	static class Holder {
		long counter;
	}

	@Test
	void anAreaOverAnArrayReadsAndWritesItsElements() {
		int[] values = { 10, 20, 30 };
		AreaMemoryIoAlone area = new AreaMemoryIoAlone().setArray(values);
		assertEquals(20, area.getInt(4));
		area.putInt(8, 99);
		assertEquals(99, values[2]);

		int[] copy = new int[3];
		area.get(copy, 1, 2, 4);
		assertArrayEquals(new int[] { 0, 20, 99 }, copy);

		assertThrows(M2mUnsafe.MIndexOutOfBoundsException.class, () -> area.getInt(9));
		assertThrows(M2mUnsafe.MIndexOutOfBoundsException.class, () -> area.getInt(-1));
	}

	@Test
	void aZoneOverAnIntArrayReachesItsLastElement() {
		int[] values = { 1, 2, 3, 4, 5 };
		AreaMemoryIoAlone area = new AreaMemoryIoAlone().setArray(values, 1, 3);
		assertEquals(4, area.getInt(12));
		assertThrows(M2mUnsafe.MIndexOutOfBoundsException.class, () -> area.getInt(16));
	}

	@Test
	void anAreaOverAFieldReadsAndWritesIt() {
		Holder h = new Holder();
		h.counter = 123456789012L;
		AreaMemoryIoAlone area = new AreaMemoryIoAlone().setMemberObject(h, "counter", h.counter);
		assertEquals(8, area.getSize());
		assertEquals(123456789012L, area.getLong(0));
		area.putLong(0, -5L);
		assertEquals(-5L, h.counter);
	}
}
