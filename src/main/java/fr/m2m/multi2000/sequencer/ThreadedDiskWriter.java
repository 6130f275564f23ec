package fr.m2m.multi2000.sequencer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.javax.swing.ModalProgressMonitor;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl42;
import fr.m2m.m2kapi.acqaccessorextend.ControlDataDescSaveEx;
import fr.m2m.m2kapi.acqaccessor.AcqaccessorFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedList;

/**
 * Ecriture des declenchements de l'acquisition dans les fichiers du repertoire d'acquisition
 * (acq_desc.xml, acq_desc.bin, acq_data.bin, acq_ad.bin, lus par AcqAccessorImpl42).
 * <p>Les blocs de chaque declenchement sont copies dans un lot ; un lot de writeTriggersLenght
 * declenchements est ecrit sur disque par le thread d'ecriture pendant que le suivant se remplit
 * (avec une longueur de 1 ou moins, chaque declenchement est ecrit tout de suite par le thread).
 * flush attend que tout ce qui a ete recu soit ecrit.</p>
 */
public class ThreadedDiskWriter implements AssynchronousDisplay, AssynchronousDisplayDetails {

	/** nombre de declenchements ecrits ensemble */
	private static int writeTriggersLenght = 100;

	/** taille du fichier du test d'ecriture (octets) */
	static final long TEST_FILE_SIZE = 64L * 1024 * 1024;
	/** taille d'une ecriture du test */
	static final int TEST_BLOCK_SIZE = 1024 * 1024;

	/**
	 * @param n nombre de declenchements ecrits ensemble (1 ou moins : un par un)
	 */
	public static void setWriteTriggersLenght(int n) {
		writeTriggersLenght = n;
	}

	public static int getWriteTriggersLenght() {
		return writeTriggersLenght;
	}

	private final String acqDir;
	private AcqAccessorImpl.GridAxis[] gridAxis;
	private RandomAccessFile fileDesc, fileData, fileAD;
	private FileChannel channelDesc, channelData, channelAD;

	private Batch current = new Batch();
	private final LinkedList<Batch> toWrite = new LinkedList<Batch>();
	private Thread thread;
	private boolean stopAsked = false;
	private boolean writing = false;
	private IOException error;
	private long nbTriggerWritten = 0;

	private int sizeDesc, sizeData, sizeAD, ptrDesc, ptrData, ptrAD;

	/** declenchements recus et pas encore ecrits */
	private static class Batch {
		ByteBuffer desc = allocate(64 * 1024);
		ByteBuffer data = allocate(256 * 1024);
		ByteBuffer ad = allocate(64 * 1024);
		int nbTrigger = 0;
	}

	private static ByteBuffer allocate(int size) {
		ByteBuffer b = ByteBuffer.allocateDirect(size);
		b.order(ByteOrder.nativeOrder());
		return b;
	}

	/**
	 * @param acqDir repertoire des fichiers d'acquisition
	 */
	public ThreadedDiskWriter(String acqDir) {
		this.acqDir = acqDir;
	}

	public String getAcqDir() {
		return acqDir;
	}

	/**
	 * @param axis grille de l'acquisition (pour createGrigFile)
	 */
	public void setGridAxis(AcqAccessorImpl.GridAxis[] axis) {
		gridAxis = axis;
	}

	/**
	 * Cree les fichiers de l'acquisition (les fichiers acq_ existants sont remplaces) et demarre
	 * le thread d'ecriture.
	 * @param desc description des donnees des tirs
	 */
	public synchronized void start(ControlDataDescSaveEx desc) throws AppliException {
		if (thread != null)
			throw new IllegalStateException("disk writer already started");
		File dir = new File(acqDir);
		if (!dir.isDirectory() && !dir.mkdirs())
			throw new AppliException("cannot create acquisition directory " + acqDir);
		new File(AcqAccessorImpl42.getBinGridFileName(acqDir)).delete();
		desc.writeToXmlFile(AcqAccessorImpl42.getDescXmlFileName(acqDir));
		try {
			fileDesc = open(AcqAccessorImpl42.getBinDescFileName(acqDir));
			fileData = open(AcqAccessorImpl42.getBinDataFileName(acqDir));
			fileAD = open(AcqAccessorImpl42.getBinADFileName(acqDir));
		} catch (IOException e) {
			closeFiles();
			throw new AppliException(e);
		}
		channelDesc = fileDesc.getChannel();
		channelData = fileData.getChannel();
		channelAD = fileAD.getChannel();
		current = new Batch();
		toWrite.clear();
		stopAsked = false;
		error = null;
		nbTriggerWritten = 0;
		thread = new Thread("ThreadedDiskWriter") {
			public void run() {
				runLoop();
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	private static RandomAccessFile open(String name) throws IOException {
		RandomAccessFile f = new RandomAccessFile(name, "rw");
		f.setLength(0);
		return f;
	}

	public void setcurrentState(int sizeDesc, int sizeData, int sizeAD, int ptrDesc, int ptrData, int ptrAd) {
		this.sizeDesc = sizeDesc;
		this.sizeData = sizeData;
		this.sizeAD = sizeAD;
		this.ptrDesc = ptrDesc;
		this.ptrData = ptrData;
		this.ptrAD = ptrAd;
	}

	public boolean isInterruptible() {
		return false;
	}

	/**
	 * Copie les blocs du declenchement courant dans le lot en cours.
	 */
	public void dataChanged(FifoOutDesc outDesc) {
		synchronized (this) {
			if (thread == null)
				return;
			current.desc = append(current.desc, outDesc.fifoDesc.buff, ptrDesc, sizeDesc);
			current.data = append(current.data, outDesc.fifoData.buff, ptrData, sizeData);
			current.ad = append(current.ad, outDesc.fifoAD.buff, ptrAD, sizeAD);
			current.nbTrigger++;
			if (current.nbTrigger >= Math.max(writeTriggersLenght, 1))
				pushCurrent();
		}
	}

	private void pushCurrent() {
		if (current.nbTrigger == 0)
			return;
		toWrite.addLast(current);
		current = new Batch();
		notifyAll();
	}

	private static ByteBuffer append(ByteBuffer dst, ByteBuffer src, int ptr, int size) {
		if (dst.remaining() < size) {
			ByteBuffer b = allocate(Math.max(dst.capacity() * 2, dst.position() + size));
			dst.flip();
			b.put(dst);
			dst = b;
		}
		ByteBuffer s = src.duplicate();
		s.limit(ptr + size);
		s.position(ptr);
		dst.put(s);
		return dst;
	}

	private void runLoop() {
		try {
			while (true) {
				Batch b;
				synchronized (this) {
					while (toWrite.isEmpty() && !stopAsked)
						wait();
					if (toWrite.isEmpty())
						break;
					b = toWrite.removeFirst();
					writing = true;
				}
				try {
					write(channelData, b.data);
					write(channelAD, b.ad);
					// les descripteurs en dernier : un declenchement decrit a ses donnees sur disque
					write(channelDesc, b.desc);
				} catch (IOException e) {
					synchronized (this) {
						error = e;
					}
					Trace.logErr("ThreadedDiskWriter : " + e);
				}
				synchronized (this) {
					nbTriggerWritten += b.nbTrigger;
					writing = false;
					notifyAll();
				}
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			synchronized (this) {
				writing = false;
				notifyAll();
			}
		}
	}

	private static void write(FileChannel ch, ByteBuffer b) throws IOException {
		b.flip();
		while (b.hasRemaining())
			ch.write(b);
	}

	/**
	 * @return le nombre de declenchements ecrits sur disque
	 */
	public synchronized long getNbTriggerWritten() {
		return nbTriggerWritten;
	}

	/**
	 * Ecrit sur disque tous les declenchements recus et attend la fin de l'ecriture.
	 */
	public void flush() throws AppliException {
		synchronized (this) {
			if (thread == null)
				return;
			pushCurrent();
			try {
				while ((!toWrite.isEmpty() || writing) && thread != null)
					wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new AppliException(e);
			}
			if (error != null) {
				IOException e = error;
				error = null;
				throw new AppliException(e);
			}
		}
		try {
			channelData.force(false);
			channelAD.force(false);
			channelDesc.force(false);
		} catch (IOException e) {
			throw new AppliException(e);
		}
	}

	/**
	 * Cree le fichier de la grille de l'acquisition (acq_grid.bin) d'apres les declenchements
	 * ecrits ; il n'est pas cree sans grille (setGridAxis).
	 */
	public void createGrigFile() throws AppliException {
		if (gridAxis == null)
			return;
		AcqAccessorImpl42 accessor;
		try {
			accessor = new AcqAccessorImpl42(acqDir);
		} catch (FileNotFoundException e) {
			throw new AppliException(e);
		}
		accessor.createGridBinFile(gridAxis, null, null, true);
	}

	/**
	 * Ecrit tout, arrete le thread d'ecriture et ferme les fichiers.
	 */
	public void stop() throws AppliException {
		try {
			flush();
		} finally {
			Thread t;
			synchronized (this) {
				stopAsked = true;
				notifyAll();
				t = thread;
			}
			if (t != null && t != Thread.currentThread()) {
				try {
					t.join();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			synchronized (this) {
				thread = null;
			}
			closeFiles();
		}
	}

	private void closeFiles() {
		RandomAccessFile[] files = { fileDesc, fileData, fileAD };
		for (int i = 0; i < files.length; i++) {
			if (files[i] != null) {
				try {
					files[i].close();
				} catch (IOException e) {
					Trace.logWarn("ThreadedDiskWriter close : " + e);
				}
			}
		}
		fileDesc = fileData = fileAD = null;
	}

	public void draw() {
	}

	/**
	 * Mesure le debit d'ecriture sequentielle du disque : un fichier de test est ecrit dans
	 * directory puis efface.
	 * @param progress avancement (de sa valeur courante a maxVal), peut annuler le test
	 * @param maxVal avancement a la fin du test
	 * @param directory repertoire du test
	 * @return le debit en Mo/s, 0 si le test est annule
	 */
	public static double doTestEcritureSequentielle(ModalProgressMonitor progress, int maxVal, String directory)
			throws AppliException {
		File f = new File(directory, "acq_test_ecriture.bin");
		ByteBuffer block = ByteBuffer.allocateDirect(TEST_BLOCK_SIZE);
		for (int i = 0; i < TEST_BLOCK_SIZE; i++)
			block.put(i, (byte) i);
		int startVal = 0;
		long written = 0;
		long start = System.nanoTime();
		try {
			RandomAccessFile raf = new RandomAccessFile(f, "rw");
			try {
				raf.setLength(0);
				FileChannel ch = raf.getChannel();
				while (written < TEST_FILE_SIZE) {
					if (progress != null && progress.isCanceled())
						return 0;
					block.clear();
					while (block.hasRemaining())
						written += ch.write(block);
					if (progress != null)
						progress.setProgress(startVal + (int) ((maxVal - startVal) * written / TEST_FILE_SIZE));
				}
				ch.force(false);
			} finally {
				raf.close();
			}
		} catch (IOException e) {
			throw new AppliException(e);
		} finally {
			f.delete();
		}
		double seconds = Math.max((System.nanoTime() - start) / 1e9, 1e-9);
		return written / (1024.0 * 1024.0) / seconds;
	}

	/**
	 * @return la description des donnees pour le fichier acq_desc.xml
	 */
	public static ControlDataDescSaveEx createDesc(ShotDesc[] dataDesc, ShotDesc[] adDesc, int nbPosCartoByShot) {
		ControlDataDescSaveEx desc = (ControlDataDescSaveEx) AcqaccessorFactory.createControlDataDescSave();
		desc.setNbCartoByShot(nbPosCartoByShot);
		for (int i = 0; i < dataDesc.length; i++) {
			ShotDesc ad = adDesc != null && i < adDesc.length ? adDesc[i] : null;
			desc.addShot(i, dataDesc[i] == null ? null : dataDesc[i].datasDesc, ad == null ? null : ad.datasDesc);
		}
		return desc;
	}
}
