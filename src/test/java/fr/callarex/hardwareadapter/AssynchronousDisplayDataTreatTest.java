package fr.callarex.hardwareadapter;

import static org.junit.jupiter.api.Assertions.*;

import fr.m2m.multi2000.sequencer.FifoOut;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.multi2000.sequencer.ShotDesc;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * The pending block of each output fifo is sent to every data-treatment socket.
 */
class AssynchronousDisplayDataTreatTest {

	@Test
	void aBlockWrappingTheFifoReachesEverySocketWhole() throws Exception {
		FifoOut ad = new FifoOut(FifoOut.FIFO_AD, 10);
		for (int i = 0; i < 10; i++)
			ad.buff.put(i, (byte) i);
		FifoOutDesc desc = new FifoOutDesc(new FifoOut(FifoOut.FIFO_DESC, 10), new FifoOut(FifoOut.FIFO_DATA, 10),
				ad, new ShotDesc[0], new ShotDesc[0], 0);
		try (ServerSocketChannel server = ServerSocketChannel.open().bind(new InetSocketAddress("127.0.0.1", 0));
				SocketChannel c1 = SocketChannel.open(server.getLocalAddress());
				SocketChannel s1 = server.accept();
				SocketChannel c2 = SocketChannel.open(server.getLocalAddress());
				SocketChannel s2 = server.accept()) {
			Vector<SocketChannel> v = new Vector<SocketChannel>();
			v.add(c1);
			v.add(c2);
			AssynchronousDisplayDataTreat treat = new AssynchronousDisplayDataTreat(v);
			// 6 AD bytes from index 8: 8, 9, then 0 to 3
			treat.setcurrentState(0, 0, 6, 0, 0, 8);
			treat.dataChanged(desc);
			for (SocketChannel s : new SocketChannel[] { s1, s2 }) {
				ByteBuffer b = ByteBuffer.allocate(4 + 4 + 6 + 4 + 4);
				while (b.hasRemaining())
					s.read(b);
				assertEquals(6, b.getInt(4));
				assertArrayEquals(new byte[] { 8, 9, 0, 1, 2, 3 }, Arrays.copyOfRange(b.array(), 8, 14));
			}
		}
	}
}
