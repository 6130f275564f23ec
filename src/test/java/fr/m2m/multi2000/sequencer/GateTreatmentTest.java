package fr.m2m.multi2000.sequencer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.m2m.m2kapi.acqaccessorextend.DataDesc;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

public class GateTreatmentTest {

	@Test
	public void withoutAcquisitionARemoteAscanRequestEndsAtOnceEmpty() {
		GateTreatment.setRunning(null);
		final AtomicInteger calls = new AtomicInteger();
		GateTreatment.AscanRemoteBuffer b = GateTreatmentPanther.sendAllAscanToOutputNew(e -> calls.incrementAndGet(), 0, 1, 1, (short) 0);
		assertEquals(1, calls.get());
		assertEquals(0, b.nbAscanOutput);
	}

	@Test
	public void aRequestIsServedByTheNextTriggerAndTheLastADAreKept() {
		ShotDesc[] data = { new ShotDesc(0, new DataDesc[] { new DataDesc(5, DataDesc.CLASS_SHORT, true, 4, 0),
				new DataDesc(6, DataDesc.CLASS_SHORT, true, 4, 2) }) };
		ShotDesc[] ad = { new ShotDesc(0, new DataDesc[] { new DataDesc(8, DataDesc.CLASS_SHORT, false, 2, 0) }) };
		FifoOutDesc od = new FifoOutDesc(new FifoOut(0, 1024), new FifoOut(1, 1024), new FifoOut(2, 1024), data, ad, 1);
		ByteBuffer d = ByteBuffer.allocate(32).order(ByteOrder.nativeOrder());
		d.putInt(0).putLong(0).putLong(0).putFloat(0).putInt(4).putInt(4).flip();
		ByteBuffer x = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder());
		x.putShort((short) 1).putShort((short) 2).putShort((short) 3).putShort((short) 4).flip();
		ByteBuffer a = ByteBuffer.allocate(2).order(ByteOrder.nativeOrder());
		a.putShort((short) 77).flip();
		FifoOut.Block bd = od.fifoDesc.writeBlock(d), bx = od.fifoData.writeBlock(x), ba = od.fifoAD.writeBlock(a);
		od.setTrigger(bd.ptr, bd.size, bx.ptr, ba.ptr);

		GateTreatment g = new GateTreatment();
		GateTreatment.setRunning(g);
		final AtomicInteger calls = new AtomicInteger();
		GateTreatment.AscanRemoteBuffer b = GateTreatment.sendAllAscanToOutputNew(e -> calls.incrementAndGet(), 0, 1, 1, (short) 2);
		assertEquals(0, calls.get());
		g.dataChanged(od);
		GateTreatment.setRunning(null);
		assertEquals(1, calls.get());
		assertEquals(1, b.nbAscanOutput);
		assertEquals(2, b.ascanSize[0]);
		assertEquals(2, b.ascanChannel[0]);
		ByteBuffer got = ByteBuffer.wrap(b.ascanData[0]).order(ByteOrder.nativeOrder());
		assertEquals(3, got.getShort(0));
		ByteBuffer adOut = ByteBuffer.wrap(g.fillADToOutput(1)).order(ByteOrder.nativeOrder());
		assertEquals(77, adOut.getShort(0));
		assertArrayEquals(new byte[0], g.fillADToOutput(0));
	}

	@Test
	public void twoRequestsWaitingForTheSameTriggerAreBothAnswered() {
		GateTreatment.setRunning(new GateTreatment());
		final AtomicInteger first = new AtomicInteger(), second = new AtomicInteger();
		GateTreatment.sendAllAscanToOutputNew(e -> first.incrementAndGet(), 0, 1, 1, (short) 0);
		GateTreatment.sendAllAscanToOutputNew(e -> second.incrementAndGet(), 0, 1, 1, (short) 0);
		GateTreatment.setRunning(null);
		assertEquals(1, first.get());
		assertEquals(1, second.get());
	}
}
