package fr.m2m.multi2000.sequencer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.m2m.m2kapi.acqaccessorextend.DataDesc;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

public class FifoOutDescTest {

	@Test
	public void aBlockThatDoesNotFitBeforeTheEndStartsAtZeroAndItsSkippedTailIsReleasedWithIt() {
		FifoOut f = new FifoOut(FifoOut.FIFO_DATA, 10);
		FifoOut.Block b1 = f.writeBlock(ByteBuffer.allocate(6));
		assertEquals(0, b1.ptr);
		f.release(b1.used);
		FifoOut.Block b2 = f.writeBlock(ByteBuffer.allocate(6));
		// 4 octets seulement avant la fin : le bloc est ecrit d'un seul tenant au debut
		assertEquals(0, b2.ptr);
		assertEquals(10, b2.used);
		assertNull(f.writeBlock(ByteBuffer.allocate(1)));
		f.release(b2.used);
		assertEquals(0, f.getNbOctetsReadyInfo());
	}

	/** descripteurs d'un declenchement : tir 1 (2 donnees) puis tir 0 (1 donnee) */
	@Test
	public void theTriggerDescriptorsGiveTheShotOrderAndTheDataPlaces() {
		FifoOut fDesc = new FifoOut(FifoOut.FIFO_DESC, 1000);
		FifoOut fData = new FifoOut(FifoOut.FIFO_DATA, 1000);
		FifoOut fAD = new FifoOut(FifoOut.FIFO_AD, 1000);
		ShotDesc[] data = { new ShotDesc(0, new DataDesc[] { new DataDesc(5, 1, true, 8, 0) }),
				new ShotDesc(1, new DataDesc[] { new DataDesc(3, 4, true, 8, 0), new DataDesc(5, 1, true, 8, 0) }) };
		ShotDesc[] ad = { new ShotDesc(0, new DataDesc[] { new DataDesc(8, 1, false, 2, 0) }),
				new ShotDesc(1, new DataDesc[] { new DataDesc(8, 1, false, 2, 0), new DataDesc(56, 1, true, 4, 2) }) };
		FifoOutDesc od = new FifoOutDesc(fDesc, fData, fAD, data, ad, 1);
		ByteBuffer d = ByteBuffer.allocate(32 + 28).order(ByteOrder.nativeOrder());
		d.putInt(1).putLong(0).putLong(0).putFloat(3f).putInt(12).putInt(6);
		d.putInt(0).putLong(0).putLong(0).putFloat(3f).putInt(10);
		d.flip();
		FifoOut.Block bd = fDesc.writeBlock(d);
		od.setTrigger(bd.ptr, bd.size, 100, 200);
		assertEquals(1, od.getShotOrder(0));
		assertEquals(0, od.getShotOrder(1));
		assertEquals(0, od.offsetDesc[1]);
		assertEquals(32, od.offsetDesc[0]);
		// donnees : tir 1 (12 puis 6 octets) puis tir 0 (10 octets)
		assertEquals(100, data[1].datasDesc[0].offset);
		assertEquals(112, data[1].datasDesc[1].offset);
		assertEquals(6, data[1].datasDesc[1].size);
		assertEquals(118, data[0].datasDesc[0].offset);
		assertEquals(10, data[0].datasDesc[0].size);
		// AD de taille fixe : tir 1 (2 puis 4 octets) puis tir 0
		assertEquals(202, ad[1].datasDesc[1].offset);
		assertEquals(206, ad[0].datasDesc[0].offset);

		assertEquals(1, od.getIndiceFirstData(1, 5));
		assertEquals(-1, od.getIndiceNextData(1, 5, 2));
		assertEquals(-1, od.getIndiceFirstData(0, 3));
		assertEquals(1, od.getIndiceAD(1, 56, 2));
		assertEquals(-1, od.getIndiceAD(1, 56, 0));
		assertSame(ad[1], od.getShotDesc(ad, 1));
		assertNull(od.getShotDesc(ad, 5));

		ByteBuffer bad = ByteBuffer.allocate(25).order(ByteOrder.nativeOrder());
		bad.putInt(7);
		bad.position(0);
		FifoOut.Block bb = fDesc.writeBlock(bad);
		assertThrows(IllegalStateException.class, () -> od.setTrigger(bb.ptr, bb.size, 0, 0));
	}
}
