package fr.m2m.lib.java.io.vbb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

/**
 * A memory area over several direct buffers reads and copies the bytes at their global positions.
 */
class AreaMemoryIoBufferMultiTest {

	private static AreaMemoryIoBufferMulti area(int... sizes) {
		ByteBuffer[] bbs = new ByteBuffer[sizes.length];
		for (int b = 0; b < sizes.length; b++)
			bbs[b] = ByteBuffer.allocateDirect(sizes[b]);
		return new AreaMemoryIoBufferMulti(bbs, new AreaMemoryDataNative());
	}

	@Test
	void aValueInTheTailOfALongerLastBufferIsReadBack() {
		AreaMemoryIoBufferMulti area = area(100, 100, 140);
		area.putInt(320, 7);
		assertEquals(7, area.getInt(320));
	}

	@Test
	void aCopyBetweenUnalignedBuffersKeepsEveryByte() {
		AreaMemoryIoBufferMulti src = area(100, 100, 100);
		AreaMemoryIoBufferMulti dst = area(64, 64, 64, 64, 64);
		for (int i = 0; i < 300; i++)
			src.putByte(i, (byte) i);
		src.getMemory(dst, 0, 0, 300);
		for (int i = 0; i < 300; i++)
			assertEquals((byte) i, dst.getByte(i), "byte " + i);
	}
}
