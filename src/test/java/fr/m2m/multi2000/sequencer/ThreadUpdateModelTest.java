package fr.m2m.multi2000.sequencer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.nativeaccess.GenericNativeDevice;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

public class ThreadUpdateModelTest {

	static FifoOutDesc oneShotDesc() {
		ShotDesc[] data = { new ShotDesc(0, new DataDesc[] { new DataDesc(3, DataDesc.CLASS_FLOAT, true, 4, 0) }) };
		ShotDesc[] ad = { new ShotDesc(0, new DataDesc[0]) };
		return new FifoOutDesc(new FifoOut(0, 4096), new FifoOut(1, 4096), new FifoOut(2, 4096), data, ad, 1);
	}

	/** declenchement d'un tir dont la donnee (un float) vaut v */
	static FifoOut.Block[] post(FifoOutDesc od, float v) {
		ByteBuffer d = ByteBuffer.allocate(28).order(ByteOrder.nativeOrder());
		d.putInt(0).putLong(0).putLong(0).putFloat(v).putInt(4).flip();
		ByteBuffer x = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
		x.putFloat(v).flip();
		return new FifoOut.Block[] { od.fifoDesc.writeBlock(d), od.fifoData.writeBlock(x), od.fifoAD.writeBlock(ByteBuffer.allocate(0)) };
	}

	static class Recorder implements AssynchronousDisplay {
		final List<Float> values = Collections.synchronizedList(new ArrayList<Float>());

		public void dataChanged(FifoOutDesc outDesc) {
			values.add(outDesc.fifoData.buff.getFloat(outDesc.fifoDataDesc[0].datasDesc[0].offset));
		}

		public void draw() {
		}
	}

	@Test
	public void allValueDisplaysGetEveryTriggerInOrderAndNothingWhilePaused() throws Exception {
		FifoOutDesc od = oneShotDesc();
		ThreadUpdateModel tum = new ThreadUpdateModel();
		Recorder all = new Recorder();
		Recorder last = new Recorder();
		tum.addAllValueDisplay(all);
		tum.addLastValueDisplay(last);
		// periode d'affichage longue : la derniere valeur n'est donnee qu'une fois
		tum.setDisplayPeriodMs(60000);
		tum.start(od);
		tum.setPause(true);
		for (int i = 0; i < 20; i++) {
			FifoOut.Block[] b = post(od, i);
			tum.postTrigger(new ThreadUpdateModel.Trigger(b[0], b[1], b[2]));
		}
		Thread.sleep(100);
		assertEquals(0, all.values.size());
		tum.setPause(false);
		assertTrue(tum.waitEmpty(5000));
		tum.stop();
		assertEquals(20, all.values.size());
		for (int i = 0; i < 20; i++)
			assertEquals(i, all.values.get(i), 0f);
		assertEquals(1, last.values.size());
		// tout l'espace des fifos est libere
		assertEquals(0, od.fifoDesc.getNbOctetsReadyInfo());
		assertEquals(0, od.fifoData.getNbOctetsReadyInfo());
	}

	@Test
	public void aDisplayFailingOnEveryTriggerLeavesTheOthersTheirTriggers() throws Exception {
		FifoOutDesc od = oneShotDesc();
		ThreadUpdateModel tum = new ThreadUpdateModel();
		// un afficheur sans hashCode (comme les beans) dont la bibliotheque native manque
		AssynchronousDisplay failing = new AssynchronousDisplay() {
			public int hashCode() {
				throw new RuntimeException("hashCode undefined !");
			}

			public String toString() {
				return "Bean@1";
			}

			public void dataChanged(FifoOutDesc outDesc) {
				throw new UnsatisfiedLinkError("copie native");
			}

			public void draw() {
			}
		};
		Recorder all = new Recorder();
		tum.addAllValueDisplay(failing);
		tum.addAllValueDisplay(all);
		tum.start(od);
		for (int i = 0; i < 5; i++) {
			FifoOut.Block[] b = post(od, i);
			tum.postTrigger(new ThreadUpdateModel.Trigger(b[0], b[1], b[2]));
		}
		assertTrue(tum.waitEmpty(5000));
		assertTrue(tum.isRunning());
		tum.stop();
		assertEquals(5, all.values.size());
	}

	/** appareil qui rend deux declenchements d'un tir (numero 0 dans l'appareil) puis plus rien */
	static class FrameDevice implements HardDescriptor {
		final int serial;
		int sent = 0;

		FrameDevice(int serial) {
			this.serial = serial;
		}

		public GenericNativeDevice getNativeAccess() {
			return null;
		}

		public int getNbShot() {
			return 1;
		}

		public int getNbCodeurTemps() {
			return 0;
		}

		public double getTimeResolution() {
			return 0;
		}

		public int getSerialNumber() {
			return serial;
		}

		public synchronized int readData(ByteBuffer dst) {
			if (sent == 2)
				return 0;
			dst.order(ByteOrder.nativeOrder());
			dst.putInt(28).putInt(4).putInt(0);
			dst.putInt(0).putLong(0).putLong(0).putFloat(sent).putInt(4);
			dst.putFloat(serial * 10 + sent);
			sent++;
			return dst.position();
		}
	}

	@Test
	public void framesOfTwoDevicesMakeTriggersWithShotsNumberedAfterTheFirstDevice() throws Exception {
		AcquisitionEngine engine = AcquisitionEngine.getInstance();
		ShotDesc[] data = { new ShotDesc(0, new DataDesc[] { new DataDesc(3, DataDesc.CLASS_FLOAT, true, 4, 0) }),
				new ShotDesc(1, new DataDesc[] { new DataDesc(3, DataDesc.CLASS_FLOAT, true, 4, 0) }) };
		ShotDesc[] ad = { new ShotDesc(0, new DataDesc[0]), new ShotDesc(1, new DataDesc[0]) };
		final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
		AssynchronousDisplay d = new AssynchronousDisplay() {
			public void dataChanged(FifoOutDesc outDesc) {
				float v0 = outDesc.fifoData.buff.getFloat(outDesc.fifoDataDesc[0].datasDesc[0].offset);
				float v1 = outDesc.fifoData.buff.getFloat(outDesc.fifoDataDesc[1].datasDesc[0].offset);
				seen.add(v0 + "/" + v1);
			}

			public void draw() {
			}
		};
		engine.getThreadUpdateModel().resetAllValueDisplayList();
		engine.getThreadUpdateModel().addAllValueDisplay(d);
		engine.initAcqui(new HardDescriptor[] { new FrameDevice(1), new FrameDevice(2) }, data, ad, 1, null, null);
		engine.startAcqui();
		long end = System.currentTimeMillis() + 5000;
		while (engine.getCounterIdTrigger() < 2 && System.currentTimeMillis() < end)
			Thread.sleep(10);
		engine.stopAcqui();
		engine.getThreadUpdateModel().removeAllValueDisplay(d);
		assertEquals(2, seen.size());
		assertEquals("10.0/20.0", seen.get(0));
		assertEquals("11.0/21.0", seen.get(1));
	}
}
