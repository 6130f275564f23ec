package fr.m2m.multi2000.fifo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

public class ByteBufferFifoTest {

	private static ByteBuffer bytes(int from, int n) {
		ByteBuffer b = ByteBuffer.allocate(n);
		for (int i = 0; i < n; i++)
			b.put((byte) (from + i));
		b.flip();
		return b;
	}

	@Test
	public void bytesComeOutInOrderAcrossTheEndOfTheBuffer() {
		ByteBufferFifo f = new ByteBufferFifo(10);
		assertTrue(f.write(bytes(0, 7)));
		ByteBuffer out = ByteBuffer.allocate(20);
		assertEquals(5, f.read(out, 5));
		// 6 octets : 2 avant la fin du buffer, 4 au debut
		assertTrue(f.write(bytes(7, 6)));
		assertEquals(8, f.getNbOctetsReadyInfo());
		assertEquals(8, f.read(out, 20));
		out.flip();
		for (int i = 0; i < 13; i++)
			assertEquals(i, out.get(i));
		assertEquals(0, f.getNbOctetsReadyInfo());
	}

	@Test
	public void aBlockLargerThanTheFreeRoomIsRefusedWhole() {
		ByteBufferFifo f = new ByteBufferFifo(10);
		assertTrue(f.write(bytes(0, 6)));
		ByteBuffer big = bytes(50, 5);
		assertFalse(f.write(big));
		// rien n'est ecrit, les octets deja prets restent
		assertEquals(5, big.remaining());
		assertEquals(6, f.getNbOctetsReadyInfo());
		assertEquals(1, f.getNbOverflow());
		ByteBuffer out = ByteBuffer.allocate(10);
		f.read(out, 10);
		assertEquals(5, out.get(5));
		assertThrows(IllegalArgumentException.class, () -> f.release(1));
	}
}
