package fr.m2m.m2kapi.acqaccessorextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.callarex.diskimageextend.DiskImageImplEx;
import fr.callarex.diskimageextend.FileDescEx;
import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.HardDescriptor;
import fr.m2m.multi2000.sequencer.ShotDesc;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

public class AcqAccessorImpl42Test {

	/** acquisition d'un tir (amplitude = 100 + numero du declenchement) passant deux fois sur x = 0..4 */
	static String acquire() throws Exception {
		File dir = Files.createTempDirectory("acq").toFile();
		AcquisitionEngine engine = AcquisitionEngine.getInstance();
		AcqAccessorImpl.GridAxis[] grid = AcqAccessorImpl.createGridAxis(1);
		grid[0].setWindow(0, 4, 1, 8);
		engine.setGridAxis(grid);
		ShotDesc[] data = { new ShotDesc(0, new DataDesc[0]) };
		ShotDesc[] ad = { new ShotDesc(0, new DataDesc[] { new DataDesc(8, DataDesc.CLASS_SHORT, false, 2, 0) }) };
		engine.initAcqui(new HardDescriptor[0], data, ad, 1, dir.getPath(), null);
		engine.startAcqui();
		for (int t = 0; t < 10; t++) {
			ByteBuffer d = ByteBuffer.allocateDirect(24).order(ByteOrder.nativeOrder());
			d.putInt(0).putLong(0).putLong(0).putFloat(t % 5).flip();
			ByteBuffer a = ByteBuffer.allocateDirect(2).order(ByteOrder.nativeOrder());
			a.putShort((short) (100 + t)).flip();
			assertTrue(engine.getSequencer().addTrigger(d, ByteBuffer.allocateDirect(0), a));
		}
		engine.getThreadUpdateModel().waitEmpty(5000);
		engine.stopAcqui();
		return dir.getPath();
	}

	static short amplitudeAt(AcqAccessorImpl42 acc, float x) throws AppliException {
		AcqAccessorImpl.DataRef ref = AcqAccessorImpl.createDataRef();
		ref.init(8, 0, 1, -1, null, 1);
		int[] tl = new int[1];
		ByteBuffer b = acc.getData(new float[] { x }, ref, new int[] { 0 }, null, null, null, tl, null);
		assertEquals(1, tl[0]);
		return b.getShort(4);
	}

	@Test
	public void theCriterionChoosesThePassageOfACellAndADeletedZoneIsGone() throws Exception {
		String dir = acquire();
		AcqAccessorImpl42 acc = new AcqAccessorImpl42(dir);
		acc.initialize(AcqAccessorImpl.CRITERION_FIRST);
		assertEquals(102, amplitudeAt(acc, 2.1f));
		// une fenetre ne rend qu'un declenchement par cellule
		AcqAccessorImpl.DataRef ref = AcqAccessorImpl.createDataRef();
		ref.init(8, 0, 1, -1, null, 1);
		int[] tl = new int[1];
		acc.getData(new float[] { 0 }, new float[] { 4 }, ref, new int[] { 0 }, null, null, null, tl, null);
		assertEquals(5, tl[0]);
		acc.initialize(AcqAccessorImpl.CRITERION_LAST);
		assertEquals(107, amplitudeAt(acc, 2.1f));
		acc.initialize(AcqAccessorImpl.CRITERION_ALL);
		acc.getData(new float[] { 2 }, ref, new int[] { 0 }, null, null, null, tl, null);
		assertEquals(2, tl[0]);

		AcqAccessorTools.AcqZone zone = new AcqAccessorTools.AcqZone();
		zone.scanBegin = 1.5f;
		zone.scanEnd = 3.5f;
		new AcqAccessorTools().deleteAcqPart(acc, zone);
		assertEquals(6, acc.getNbTriggers());
		acc.initialize(AcqAccessorImpl.CRITERION_LAST);
		assertEquals(109, amplitudeAt(acc, 4f));
		acc.getData(new float[] { 2.9f }, ref, new int[] { 0 }, null, null, null, tl, null);
		assertEquals(0, tl[0]);
		acc.close();
	}

	@Test
	public void aGridWithOffsetsSelectsEveryTriggerByItsShiftedPosition() throws Exception {
		AcqAccessorImpl42 acc = new AcqAccessorImpl42(acquire());
		acc.initialize(AcqAccessorImpl.CRITERION_FIRST);
		AcqAccessorImpl.GridAxis[] grid = AcqAccessorImpl.createGridAxis(1);
		grid[0].setWindow(0, 4, 1, 8);
		// decalage 1 : la cellule x = 4 recoit les declenchements passes en x = 3 (3 et 8)
		acc.createGridBinFile(grid, new float[] { 1 }, null, true);
		AcqAccessorImpl.DataRef ref = AcqAccessorImpl.createDataRef();
		ref.init(8, 0, 1, -1, null, 1);
		int[] tl = new int[1];
		ByteBuffer b = acc.getData(new float[] { 4 }, new float[] { 4 }, ref, new int[] { 0 }, null, null, null, tl, null);
		assertEquals(1, tl[0]);
		assertEquals(103, b.getShort(4));
		// relue avec son decalage
		acc.initialize(AcqAccessorImpl.CRITERION_ALL);
		b = acc.getData(new float[] { 4 }, ref, new int[] { 0 }, null, null, null, tl, null);
		assertEquals(2, tl[0]);
		assertEquals(103, b.getShort(4));
		acc.close();
	}

	@Test
	public void anAcquisitionWithoutItsDescriptorFileIsNotFound() throws Exception {
		File dir = Files.createTempDirectory("acq").toFile();
		assertThrows(FileNotFoundException.class, () -> new AcqAccessorImpl42(dir.getPath()));
	}

	@Test
	public void cellsAreCentredOnTheTrajectoryStepsInsideTheWindow() throws Exception {
		// trajectoire 0 pas 1, fenetre [1, 5] : cellules centrees sur 1..5
		assertEquals(5, AcqAccessorImpl.getNbCells(0, 1, 5, 1));
		assertEquals(0, AcqAccessorImpl.getCellIndex(0, 1.4, 1, 5, 1));
		assertEquals(1, AcqAccessorImpl.getCellIndex(0, 1.6, 1, 5, 1));
		assertEquals(-1, AcqAccessorImpl.getCellIndex(0, 0.4, 1, 5, 1));
		assertFalse(AcqAccessorImpl.isInWindow(5, 0, 1, 5, 1));
		assertThrows(AppliException.class, () -> AcqAccessorImpl.getNbCells(0, 0, 5, 0));
		// ancienne grille : la cellule i couvre [debut + i pas, debut + (i + 1) pas[
		assertEquals(1, AcqAccessorImplOld.getCellIndex(1.9f, 0, 5, 1, false));
		assertEquals(4, AcqAccessorImplOld.getCellIndex(7f, 0, 5, 1, true));
	}

	@Test
	public void adDataOfAGateFollowThoseOfThePreviousGatesSignalBySignal() {
		int[] echoes = { 2, 3 };
		assertEquals(3, AcqAccessorImpl.getIdAD(1, 1, echoes, 0, 0, null));
		// deux sequences reconstruites de 2 et 1 signaux : 3 signaux
		int[] rec = { 2, 1 };
		assertEquals(2 * 3 + 2 * 3 + 1, AcqAccessorImpl.getIdAD(1, 1, echoes, 1, 0, rec));
	}

	@Test
	public void anAcquisitionOlderThan42ReadsTheAmplitudesOfTheGateOfTheRequestedRank() throws Exception {
		// avant 4.2 un fichier par porte : porte 0 un echo, porte 1 deux echos, un tir, cellules 0..4
		File dir = Files.createTempDirectory("acq").toFile();
		DiskImageImplEx image = new DiskImageImplEx();
		image.setFileName(new File(dir, "acq").getPath());
		FileDescEx[] files = new FileDescEx[2];
		for (int gate = 0; gate < 2; gate++) {
			files[gate] = new FileDescEx();
			files[gate].setNumFile(gate * 4 + 1);
			ByteBuffer b = ByteBuffer.allocate(5 * 2 * (gate + 1)).order(ByteOrder.nativeOrder());
			for (int v = 0; v < 5 * (gate + 1); v++)
				b.putShort((short) (100 * gate + v));
			Files.write(new File(dir, "acq" + files[gate].getSuffixeByNumFile()).toPath(), b.array());
		}
		image.setFileDescs(files);
		AcqAccessorImplOld acc = new AcqAccessorImplOld();
		AcqAccessorImpl.GridAxis[] grid = AcqAccessorImpl.createGridAxis(1);
		grid[0].setWindow(0, 5, 1, 8);
		acc.setGridAxisTab(grid);
		acc.setDiskImage(image);
		acc.setCellSizes(new int[][] { { 2, 2, 0, 0 }, { 4, 4, 0, 0 } });
		// premier echo de la porte 1 : rang 1 parmi les amplitudes du tir
		AcqAccessorImpl.DataRef ref = AcqAccessorImpl.createDataRef();
		ref.init(8, AcqAccessorImpl.getIdAD(1, 0, new int[] { 1, 2 }, 0, 0, null), 1, -1, null, 1);
		ByteBuffer b = acc.getData(new float[] { 3.5f }, ref, new int[] { 0 }, null, null, null, new int[1], null);
		assertEquals(106, b.getShort(4));
	}
}
