package fr.ralbetor.jdll;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

/**
 * Reads from a rolling fifo buffer: values that cross its end go on from its start, into the
 * array from the given offset.
 */
class ByteBufferUtilTest {

	@Test
	void valuesCrossingTheBufferEndLandFromTheOffset() {
		// 10 bytes: the first value takes bytes 8, 9, 0, 1, the second bytes 2 to 5.
		ByteBuffer buf = ByteBuffer.allocateDirect(10).order(ByteOrder.nativeOrder());
		buf.putInt(2, 7);
		buf.put(8, (byte) 5);
		int[] ints = new int[4];
		ByteBufferUtil.get(ints, 2, 2, buf, 8);
		assertArrayEquals(new int[] { 0, 0, 5, 7 }, ints);

		// 2.5f is 0x40200000, lowest byte first.
		buf.put(8, (byte) 0).put(0, (byte) 0x20).put(1, (byte) 0x40);
		buf.putFloat(2, 1.5f);
		float[] floats = new float[3];
		ByteBufferUtil.get(floats, 1, 2, buf, 8);
		assertArrayEquals(new float[] { 0, 2.5f, 1.5f }, floats);
	}
}
