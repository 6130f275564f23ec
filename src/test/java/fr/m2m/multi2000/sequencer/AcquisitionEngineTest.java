package fr.m2m.multi2000.sequencer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl42;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.nativeaccess.GenericNativeDevice;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/**
 * Acquisition sans appareil : declenchements ecrits par le sequenceur, distribues aux
 * afficheurs, ecrits sur disque puis relus par AcqAccessorImpl42 et Job.
 */
public class AcquisitionEngineTest {

	static final int NB_SAMPLES = 8;
	static final int NB_CARTO = 2;

	static ShotDesc[] dataDescs() {
		return new ShotDesc[] { new ShotDesc(0, new DataDesc[] { new DataDesc(5, DataDesc.CLASS_SHORT, true, 2 * NB_SAMPLES, 0) }),
				new ShotDesc(1, new DataDesc[] { new DataDesc(5, DataDesc.CLASS_SHORT, true, 2 * NB_SAMPLES, 0) }) };
	}

	static ShotDesc[] adDescs() {
		return new ShotDesc[] { new ShotDesc(0, new DataDesc[] { new DataDesc(8, DataDesc.CLASS_SHORT, false, 2, 0) }),
				new ShotDesc(1, new DataDesc[] { new DataDesc(8, DataDesc.CLASS_SHORT, false, 2, 0) }) };
	}

	/** amplitude du tir shot du declenchement t */
	static short amplitude(int t, int shot) {
		return (short) (100 * shot + t);
	}

	/** bloc des descripteurs d'un declenchement de deux tirs (position x = t) */
	static ByteBuffer desc(int t, int[] order) {
		ByteBuffer b = ByteBuffer.allocateDirect(2 * (20 + 4 * NB_CARTO + 4)).order(ByteOrder.nativeOrder());
		for (int shot : order) {
			b.putInt(shot);
			b.putLong(0);
			b.putLong(0);
			b.putFloat(t);
			b.putFloat(0.5f);
			b.putInt(2 * NB_SAMPLES);
		}
		b.flip();
		return b;
	}

	static ByteBuffer data(int t, int[] order) {
		ByteBuffer b = ByteBuffer.allocateDirect(2 * 2 * NB_SAMPLES).order(ByteOrder.nativeOrder());
		for (int shot : order)
			for (int i = 0; i < NB_SAMPLES; i++)
				b.putShort((short) (1000 * shot + 10 * t + i));
		b.flip();
		return b;
	}

	static ByteBuffer ad(int t, int[] order) {
		ByteBuffer b = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder());
		for (int shot : order)
			b.putShort(amplitude(t, shot));
		b.flip();
		return b;
	}

	/** afficheur qui relit dans les fifos l'amplitude du tir 1 de chaque declenchement */
	static class AmplitudeDisplay implements AssynchronousDisplayStartStop {
		final ArrayList<Short> amplitudes = new ArrayList<Short>();
		int starts, stops;

		public void dataChanged(FifoOutDesc outDesc) {
			DataDesc dd = outDesc.getShotDesc(outDesc.fifoADDesc, 1).datasDesc[0];
			amplitudes.add(outDesc.fifoAD.buff.getShort(dd.offset));
		}

		public void draw() {
		}

		public void start() {
			starts++;
		}

		public void stop() {
			stops++;
		}
	}

	@Test
	public void acquiredTriggersAreDisplayedWrittenAndReadBack() throws Exception {
		File dir = Files.createTempDirectory("acq").toFile();
		AcquisitionEngine engine = AcquisitionEngine.getInstance();
		AcqAccessorImpl.GridAxis[] grid = AcqAccessorImpl.createGridAxis(1);
		grid[0].setWindow(0, 9, 1, 8);
		engine.setGridAxis(grid);
		AmplitudeDisplay display = new AmplitudeDisplay();
		ThreadUpdateModel tum = engine.getThreadUpdateModel();
		tum.resetAllValueDisplayList();
		tum.addAllValueDisplay(display);
		engine.initAcqui(new HardDescriptor[0], dataDescs(), adDescs(), NB_CARTO, dir.getPath(), null);
		engine.startAcqui();
		assertTrue(engine.isAlive());
		for (int t = 0; t < 10; t++) {
			// les tirs d'un declenchement peuvent arriver dans un autre ordre que leur numero
			int[] order = t % 2 == 0 ? new int[] { 0, 1 } : new int[] { 1, 0 };
			assertTrue(engine.getSequencer().addTrigger(desc(t, order), data(t, order), ad(t, order)));
		}
		assertTrue(tum.waitEmpty(5000));
		engine.stopAcqui();
		engine.waitEndAcqui();
		tum.removeAllValueDisplay(display);

		assertFalse(engine.isAlive());
		assertEquals(10, engine.getCounterIdTrigger());
		assertEquals(1, display.starts);
		assertEquals(1, display.stops);
		for (int t = 0; t < 10; t++)
			assertEquals(amplitude(t, 1), display.amplitudes.get(t).shortValue());

		AcqAccessorImpl42 acc = new AcqAccessorImpl42(dir.getPath());
		acc.initialize(AcqAccessorImpl.CRITERION_LAST);
		assertEquals(10, acc.getNbTriggers());
		assertNotNull(acc.getGridAxisTab());

		// position 4.2 : cellule 4, declenchement 4 ; amplitudes des tirs 0 et 1
		AcqAccessorImpl.DataRef ref = AcqAccessorImpl.createDataRef();
		ref.init(8, 0, 1, -1, null, 1);
		int[] tl = new int[1];
		AcqAccessor.ResultRequest rr = new AcqAccessor.ResultRequest();
		ByteBuffer b = acc.getData(new float[] { 4.2f }, ref, new int[] { 0, 1 }, null, null, null, tl, rr);
		assertEquals(1, tl[0]);
		assertEquals(4, AcqAccessor.ResultRequest.getIndexTrigger(rr, 0));
		assertEquals(4.0f, b.getFloat(0));
		assertEquals(amplitude(4, 0), b.getShort(4));
		assertEquals(amplitude(4, 1), b.getShort(6));

		// ascan du tir 1 du declenchement 7 (declenchement aux tirs dans l'ordre 1, 0)
		ref.init(5, 0, 1, 2, new int[] { 3 }, 1);
		ByteBuffer a = acc.getTriggerData(7, ref, new int[] { 1 }, null, null);
		assertEquals(6, a.remaining());
		assertEquals((short) (1000 + 70 + 2), a.getShort(0));
		assertEquals((short) (1000 + 70 + 4), a.getShort(4));
		acc.close();

		// lecture d'une fenetre par un Job
		final AcqAccessorImpl42 acc2 = new AcqAccessorImpl42(dir.getPath());
		acc2.initialize(AcqAccessorImpl.CRITERION_LAST);
		Job job = new Job();
		job.setAcqAccessorOwner(() -> acc2);
		job.setShots(new int[] { 0, 1 });
		job.setDataDescType(8);
		job.setIdInData(0);
		job.setBeginsVal(new float[] { 2 });
		job.setEndsVal(new float[] { 5 });
		job.readData();
		assertEquals(4, job.getTriggersLength());
		assertEquals(3.0f, job.getPosCarto(1, 2)[0]);
		assertEquals(amplitude(3, 1), job.getAmplitudeAtPosCarto2D(1, 2));
		assertArrayEquals(new short[] { amplitude(5, 0), amplitude(5, 1) }, job.getPeakValues(3, 2));
		acc2.close();
	}

	/** appareil qui ne peut pas lire ses donnees (pilote absent) */
	static class AbsentDevice implements HardDescriptor {
		public GenericNativeDevice getNativeAccess() {
			return null;
		}

		public int getNbShot() {
			return 2;
		}

		public int getNbCodeurTemps() {
			return 0;
		}

		public double getTimeResolution() {
			return 1e-6;
		}

		public int getSerialNumber() {
			return 1234;
		}
	}

	@Test
	public void readErrorOfADeviceEndsTheAcquisition() throws Exception {
		AcquisitionEngine engine = AcquisitionEngine.getInstance();
		engine.initAcqui(new HardDescriptor[] { new AbsentDevice() }, dataDescs(), adDescs(), NB_CARTO, null, null);
		engine.startAcqui();
		long end = System.currentTimeMillis() + 5000;
		while (engine.isAlive() && System.currentTimeMillis() < end)
			Thread.sleep(10);
		engine.waitEndAcqui();
		assertFalse(engine.isAlive());
		assertEquals(1234, engine.getUSBReadErrorDeviceSerial());
		assertNotNull(engine.getUSBReadErrorMessage());
	}

	@Test
	public void passingTheEndOfTheGridStopsTheAcquisitionOnceWhenEndAutoIsSet() throws Exception {
		AcquisitionEngine engine = AcquisitionEngine.getInstance();
		AcqAccessorImpl.GridAxis[] grid = AcqAccessorImpl.createGridAxis(1);
		grid[0].setWindow(0, 3, 1, 8);
		engine.setGridAxis(grid);
		final java.util.concurrent.atomic.AtomicInteger stops = new java.util.concurrent.atomic.AtomicInteger();
		final java.util.concurrent.atomic.AtomicInteger count = new java.util.concurrent.atomic.AtomicInteger();
		engine.setEndAuto(true, (fin, erreur) -> stops.incrementAndGet());
		engine.updateAcquiViaTrigger(n -> count.set(n));
		engine.initAcqui(new HardDescriptor[0], dataDescs(), adDescs(), NB_CARTO, null, null);
		engine.startAcqui();
		int[] order = { 0, 1 };
		for (int t = 0; t < 6; t++)
			engine.getSequencer().addTrigger(desc(t, order), data(t, order), ad(t, order));
		assertTrue(engine.getThreadUpdateModel().waitEmpty(5000));
		Thread.sleep(200);
		engine.stopAcqui();
		engine.setEndAuto(false, null);
		engine.updateAcquiViaTrigger(null);
		assertEquals(1, stops.get());
		assertEquals(6, count.get());
	}
}
