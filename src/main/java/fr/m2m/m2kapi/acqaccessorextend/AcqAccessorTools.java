package fr.m2m.m2kapi.acqaccessorextend;

import fr.ralbetor.application.errtrace.AppliException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

/**
 * Modifications des fichiers d'une acquisition au format 4.2 : suppression d'une zone,
 * concatenation d'une autre acquisition. L'acces est reouvert ensuite et sa grille refaite.
 */
public class AcqAccessorTools {

	/**
	 * Zone d'une acquisition : intervalle de l'axe de balayage et, si hasInc, de l'axe
	 * d'increment.
	 */
	public static class AcqZone {
		public float scanBegin;
		public float scanEnd;
		public boolean hasInc = false;
		public float incBegin;
		public float incEnd;

		/**
		 * @return true si la position (balayage, increment) est dans la zone
		 */
		public boolean contains(float scan, float inc) {
			if (scan < Math.min(scanBegin, scanEnd) || scan > Math.max(scanBegin, scanEnd))
				return false;
			if (hasInc && (inc < Math.min(incBegin, incEnd) || inc > Math.max(incBegin, incEnd)))
				return false;
			return true;
		}
	}

	/**
	 * Supprime definitivement les declenchements dont la position est dans la zone.
	 * @param accessor acquisition (ouverte ou non)
	 * @param zone zone a supprimer
	 */
	public void deleteAcqPart(AcqAccessorImpl42 accessor, AcqZone zone) throws AppliException {
		String dir = accessor.getConfigStr();
		int criterion = accessor.getCriterion();
		AcqAccessorImpl.GridAxis[] grid = accessor.getGridAxisTab();
		accessor.close();
		ControlDataDescSaveEx des = readDesc(dir);
		int triggerSize = des.getBinDescTriggerSize();
		int nbCarto = des.getNbCartoByShot();
		File fDesc = new File(AcqAccessorImpl42.getBinDescFileName(dir));
		File fData = new File(AcqAccessorImpl42.getBinDataFileName(dir));
		File fAD = new File(AcqAccessorImpl42.getBinADFileName(dir));
		File tDesc = new File(fDesc.getPath() + ".tmp");
		File tData = new File(fData.getPath() + ".tmp");
		File tAD = new File(fAD.getPath() + ".tmp");
		try {
			RandomAccessFile inDesc = new RandomAccessFile(fDesc, "r");
			RandomAccessFile inData = new RandomAccessFile(fData, "r");
			RandomAccessFile inAD = new RandomAccessFile(fAD, "r");
			RandomAccessFile outDesc = new RandomAccessFile(tDesc, "rw");
			RandomAccessFile outData = new RandomAccessFile(tData, "rw");
			RandomAccessFile outAD = new RandomAccessFile(tAD, "rw");
			try {
				outDesc.setLength(0);
				outData.setLength(0);
				outAD.setLength(0);
				long nbTrigger = inDesc.length() / triggerSize;
				ByteBuffer bb = allocate(triggerSize);
				long posData = 0, posAD = 0;
				for (long t = 0; t < nbTrigger; t++) {
					bb.clear();
					readFully(inDesc.getChannel(), bb, t * triggerSize);
					float scan = nbCarto > 0 ? bb.getFloat(ControlDataDescSaveEx.SHOT_DESC_HEADER_SIZE) : 0f;
					float inc = nbCarto > 1 ? bb.getFloat(ControlDataDescSaveEx.SHOT_DESC_HEADER_SIZE + 4) : 0f;
					if (zone.contains(scan, inc))
						continue;
					long[] sizes = moveShots(des, bb, inData.getChannel(), inAD.getChannel(), outData.getChannel(),
							outAD.getChannel(), posData, posAD);
					posData += sizes[0];
					posAD += sizes[1];
					bb.position(0);
					bb.limit(triggerSize);
					write(outDesc.getChannel(), bb, outDesc.length());
				}
			} finally {
				inDesc.close();
				inData.close();
				inAD.close();
				outDesc.close();
				outData.close();
				outAD.close();
			}
			replace(tDesc, fDesc);
			replace(tData, fData);
			replace(tAD, fAD);
		} catch (IOException e) {
			tDesc.delete();
			tData.delete();
			tAD.delete();
			throw new AppliException(e);
		}
		reopen(accessor, criterion, grid);
	}

	/**
	 * Ajoute a la fin de l'acquisition les declenchements d'une autre acquisition de meme
	 * structure ; l'autre acquisition n'est pas modifiee.
	 * @param accessor acquisition completee
	 * @param otherAcqDir repertoire des fichiers de l'acquisition ajoutee
	 */
	public void concatAcq(AcqAccessorImpl42 accessor, String otherAcqDir) throws AppliException {
		String dir = accessor.getConfigStr();
		int criterion = accessor.getCriterion();
		AcqAccessorImpl.GridAxis[] grid = accessor.getGridAxisTab();
		ControlDataDescSaveEx des = readDesc(dir);
		ControlDataDescSaveEx other = readDesc(otherAcqDir);
		if (!sameStructure(des, other))
			throw new AppliException("the acquisition " + otherAcqDir + " has not the same structure as " + dir);
		accessor.close();
		int triggerSize = des.getBinDescTriggerSize();
		try {
			RandomAccessFile inDesc = new RandomAccessFile(AcqAccessorImpl42.getBinDescFileName(otherAcqDir), "r");
			RandomAccessFile inData = new RandomAccessFile(AcqAccessorImpl42.getBinDataFileName(otherAcqDir), "r");
			RandomAccessFile inAD = new RandomAccessFile(AcqAccessorImpl42.getBinADFileName(otherAcqDir), "r");
			RandomAccessFile outDesc = new RandomAccessFile(AcqAccessorImpl42.getBinDescFileName(dir), "rw");
			RandomAccessFile outData = new RandomAccessFile(AcqAccessorImpl42.getBinDataFileName(dir), "rw");
			RandomAccessFile outAD = new RandomAccessFile(AcqAccessorImpl42.getBinADFileName(dir), "rw");
			try {
				long nbTrigger = inDesc.length() / triggerSize;
				// un declenchement incomplet a la fin du fichier est ignore
				outDesc.setLength(outDesc.length() / triggerSize * triggerSize);
				ByteBuffer bb = allocate(triggerSize);
				long posData = outData.length(), posAD = outAD.length();
				for (long t = 0; t < nbTrigger; t++) {
					bb.clear();
					readFully(inDesc.getChannel(), bb, t * triggerSize);
					long[] sizes = moveShots(des, bb, inData.getChannel(), inAD.getChannel(), outData.getChannel(),
							outAD.getChannel(), posData, posAD);
					posData += sizes[0];
					posAD += sizes[1];
					bb.position(0);
					bb.limit(triggerSize);
					write(outDesc.getChannel(), bb, outDesc.length());
				}
			} finally {
				inDesc.close();
				inData.close();
				inAD.close();
				outDesc.close();
				outData.close();
				outAD.close();
			}
		} catch (IOException e) {
			throw new AppliException(e);
		}
		reopen(accessor, criterion, grid);
	}

	private static boolean sameStructure(ControlDataDescSaveEx a, ControlDataDescSaveEx b) {
		if (a.getShotDescSavesLength() != b.getShotDescSavesLength() || a.getNbCartoByShot() != b.getNbCartoByShot())
			return false;
		for (int i = 0; i < a.getShotDescSavesLength(); i++) {
			if (a.getNbData(i) != b.getNbData(i) || a.getADShotSize(i) != b.getADShotSize(i))
				return false;
		}
		return true;
	}

	/**
	 * Copie les donnees et les AD des tirs du declenchement bb a la fin des fichiers de sortie et
	 * met leurs nouvelles positions dans les descripteurs.
	 * @return la taille des donnees et des AD copiees
	 */
	private static long[] moveShots(ControlDataDescSaveEx des, ByteBuffer bb, FileChannel inData, FileChannel inAD,
			FileChannel outData, FileChannel outAD, long posData, long posAD) throws IOException {
		int nbCarto = des.getNbCartoByShot();
		int pos = 0;
		long sizeData = 0, sizeAD = 0;
		int triggerSize = bb.limit();
		while (pos < triggerSize) {
			int numShot = bb.getInt(pos);
			long dataOffset = bb.getLong(pos + 4);
			long adOffset = bb.getLong(pos + 12);
			int shotData = 0;
			int posSize = pos + ControlDataDescSaveEx.SHOT_DESC_HEADER_SIZE + 4 * nbCarto;
			for (int i = 0; i < des.getNbData(numShot); i++)
				shotData += bb.getInt(posSize + 4 * i);
			int shotAD = des.getADShotSize(numShot);
			copy(inData, dataOffset, shotData, outData, posData + sizeData);
			copy(inAD, adOffset, shotAD, outAD, posAD + sizeAD);
			bb.putLong(pos + 4, posData + sizeData);
			bb.putLong(pos + 12, posAD + sizeAD);
			sizeData += shotData;
			sizeAD += shotAD;
			pos += des.getBinDescShotSize(numShot);
		}
		return new long[] { sizeData, sizeAD };
	}

	private static void copy(FileChannel in, long inPos, long size, FileChannel out, long outPos) throws IOException {
		while (size > 0) {
			long n = in.transferTo(inPos, size, out.position(outPos));
			if (n <= 0)
				throw new IOException("unexpected end of file");
			inPos += n;
			outPos += n;
			size -= n;
		}
	}

	private static ControlDataDescSaveEx readDesc(String dir) throws AppliException {
		try {
			return (ControlDataDescSaveEx) ControlDataDescSaveEx.createFromXmlFile(AcqAccessorImpl42.getDescXmlFileName(dir));
		} catch (FileNotFoundException e) {
			throw new AppliException(e);
		}
	}

	private static void reopen(AcqAccessorImpl42 accessor, int criterion, AcqAccessorImpl.GridAxis[] grid) throws AppliException {
		accessor.initialize(criterion);
		if (grid != null)
			accessor.createGridBinFile(grid, null, null, true);
	}

	private static ByteBuffer allocate(int size) {
		ByteBuffer bb = ByteBuffer.allocateDirect(Math.max(size, 1));
		bb.order(ByteOrder.nativeOrder());
		return bb;
	}

	private static void readFully(FileChannel ch, ByteBuffer bb, long pos) throws IOException {
		while (bb.hasRemaining()) {
			int n = ch.read(bb, pos);
			if (n < 0)
				throw new IOException("unexpected end of file");
			pos += n;
		}
	}

	private static void write(FileChannel ch, ByteBuffer bb, long pos) throws IOException {
		while (bb.hasRemaining())
			pos += ch.write(bb, pos);
	}

	private static void replace(File tmp, File f) throws IOException {
		if (f.exists() && !f.delete())
			throw new IOException("cannot replace " + f);
		if (!tmp.renameTo(f))
			throw new IOException("cannot rename " + tmp + " to " + f);
	}
}
