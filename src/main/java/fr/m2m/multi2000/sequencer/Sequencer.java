package fr.m2m.multi2000.sequencer;

import fr.m2m.multi2000.fifo.ByteBufferFifo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Sequenceur du moteur d'acquisition : assemble les declenchements lus par les appareils
 * (fifos d'entree, un par appareil) et les ecrit dans les trois fifos de sortie (descripteurs,
 * donnees, AD) avant de les confier au ThreadUpdateModel.
 * <p>Les numeros de tir d'un appareil sont decales du nombre de tirs des appareils qui le
 * precedent ; les positions des donnees et des AD de chaque tir dans les fichiers d'acquisition
 * sont ecrites dans son descripteur (cumul des tailles depuis le debut de l'acquisition).</p>
 */
public class Sequencer {

	/** taille d'un entete de declenchement dans un fifo d'entree (3 tailles) */
	public static final int FRAME_HEADER_SIZE = 12;
	/** attente maximale de place dans un fifo de sortie avant de perdre un declenchement (ms) */
	public static final long WRITE_TIMEOUT_MS = 2000;

	private FifoOut[] fifoOut = new FifoOut[0];
	private ByteBufferFifo[] fifoIn = new ByteBufferFifo[0];
	private int[] firstShotOfDevice = new int[0];
	private FifoOutDesc outDesc;
	private ThreadUpdateModel threadUpdateModel;

	private long fileOffsetData = 0;
	private long fileOffsetAD = 0;
	private long nbTriggerLost = 0;
	private long nbTrigger = 0;

	private long lastTriggerTimeNs = -1;
	private double triggerDurationMs = 0;
	private long nbTriggerDuration = 0;

	private ByteBuffer bDesc, bData, bAD;

	/**
	 * Prepare le sequenceur pour une acquisition.
	 * @param devices appareils de l'acquisition (dans l'ordre de leurs tirs)
	 * @param desc description des fifos de sortie et des donnees des tirs
	 * @param fifoInSize taille du fifo d'entree de chaque appareil
	 * @param tum distribution des declenchements
	 */
	public synchronized void init(HardDescriptor[] devices, FifoOutDesc desc, int fifoInSize, ThreadUpdateModel tum) {
		outDesc = desc;
		threadUpdateModel = tum;
		fifoOut = new FifoOut[] { desc.fifoDesc, desc.fifoData, desc.fifoAD };
		int nbDevices = devices == null ? 0 : devices.length;
		fifoIn = new ByteBufferFifo[nbDevices];
		firstShotOfDevice = new int[nbDevices];
		int first = 0;
		for (int i = 0; i < nbDevices; i++) {
			fifoIn[i] = new ByteBufferFifo(fifoInSize);
			firstShotOfDevice[i] = first;
			first += devices[i].getNbShot();
		}
		fileOffsetData = 0;
		fileOffsetAD = 0;
		nbTriggerLost = 0;
		nbTrigger = 0;
		resetTriggerDurationMs();
	}

	/**
	 * @return les fifos de sortie (FifoOut.FIFO_DESC, FIFO_DATA, FIFO_AD)
	 */
	public synchronized FifoOut[] getFifoOut() {
		return fifoOut;
	}

	/**
	 * @return les fifos d'entree, un par appareil
	 */
	public synchronized ByteBufferFifo[] getFifoIn() {
		return fifoIn;
	}

	public synchronized FifoOutDesc getFifoOutDesc() {
		return outDesc;
	}

	/**
	 * Oublie la duree mesuree entre deux declenchements (apres un changement de reglage).
	 */
	public synchronized void resetTriggerDurationMs() {
		lastTriggerTimeNs = -1;
		triggerDurationMs = 0;
		nbTriggerDuration = 0;
	}

	/**
	 * @return la duree moyenne entre deux declenchements depuis le dernier
	 *         resetTriggerDurationMs (ms), 0 si elle n'est pas encore connue
	 */
	public synchronized double getTriggerDurationMs() {
		return triggerDurationMs;
	}

	/** @return le nombre de declenchements perdus faute de place dans les fifos de sortie */
	public synchronized long getNbTriggerLost() {
		return nbTriggerLost;
	}

	/** @return le nombre de declenchements ecrits dans les fifos de sortie */
	public synchronized long getNbTrigger() {
		return nbTrigger;
	}

	/**
	 * Ecrit un declenchement dans les fifos de sortie et le confie au ThreadUpdateModel. Les
	 * positions fichier des donnees et des AD de chaque tir sont ecrites dans les descripteurs.
	 * @param desc bloc des descripteurs (de la position a la limite)
	 * @param data bloc des donnees
	 * @param ad bloc des AD
	 * @return false si le declenchement est perdu faute de place dans les fifos de sortie
	 */
	public boolean addTrigger(ByteBuffer desc, ByteBuffer data, ByteBuffer ad) throws InterruptedException {
		FifoOutDesc od;
		synchronized (this) {
			od = outDesc;
			if (od == null)
				throw new IllegalStateException("sequencer not initialized");
			measureTriggerDuration();
			setFileOffsets(od, desc);
		}
		FifoOut.Block bd = od.fifoDesc.writeBlock(desc, WRITE_TIMEOUT_MS);
		if (bd == null)
			return triggerLost(data, ad);
		FifoOut.Block bda = od.fifoData.writeBlock(data, WRITE_TIMEOUT_MS);
		if (bda == null) {
			od.fifoDesc.release(bd.used);
			return triggerLost(data, ad);
		}
		FifoOut.Block ba = od.fifoAD.writeBlock(ad, WRITE_TIMEOUT_MS);
		if (ba == null) {
			od.fifoDesc.release(bd.used);
			od.fifoData.release(bda.used);
			return triggerLost(data, ad);
		}
		synchronized (this) {
			nbTrigger++;
		}
		threadUpdateModel.postTrigger(new ThreadUpdateModel.Trigger(bd, bda, ba));
		return true;
	}

	private synchronized boolean triggerLost(ByteBuffer data, ByteBuffer ad) {
		nbTriggerLost++;
		// les positions fichier suivantes ne comptent pas le declenchement perdu
		fileOffsetData -= data.remaining();
		fileOffsetAD -= ad.remaining();
		return false;
	}

	private void measureTriggerDuration() {
		long now = System.nanoTime();
		if (lastTriggerTimeNs >= 0) {
			double d = (now - lastTriggerTimeNs) / 1e6;
			nbTriggerDuration++;
			triggerDurationMs += (d - triggerDurationMs) / nbTriggerDuration;
		}
		lastTriggerTimeNs = now;
	}

	/**
	 * Ecrit dans chaque descripteur de tir la position de ses donnees et de ses AD dans les
	 * fichiers d'acquisition.
	 */
	private void setFileOffsets(FifoOutDesc od, ByteBuffer desc) {
		int pos = desc.position();
		int end = desc.limit();
		while (pos < end) {
			int numTir = desc.getInt(pos + FifoOutDesc.OFFSET_SHOT);
			if (numTir < 0 || numTir >= od.fifoDataDesc.length)
				throw new IllegalStateException("bad shot number in trigger : " + numTir);
			desc.putLong(pos + FifoOutDesc.OFFSET_DATA, fileOffsetData);
			desc.putLong(pos + FifoOutDesc.OFFSET_AD, fileOffsetAD);
			int posSize = pos + FifoOutDesc.OFFSET_CARTO + 4 * od.getNbPosCartoByShot();
			ShotDesc sd = od.fifoDataDesc[numTir];
			if (sd != null) {
				for (int i = 0; i < sd.datasDesc.length; i++)
					fileOffsetData += desc.getInt(posSize + 4 * i);
			}
			if (od.fifoADDesc != null && numTir < od.fifoADDesc.length && od.fifoADDesc[numTir] != null) {
				for (int i = 0; i < od.fifoADDesc[numTir].datasDesc.length; i++)
					fileOffsetAD += od.fifoADDesc[numTir].datasDesc[i].size;
			}
			pos += od.getShotDescSize(numTir);
		}
	}

	/**
	 * Lit dans les fifos d'entree un declenchement de chaque appareil et l'ecrit dans les fifos
	 * de sortie.
	 * @return false si un appareil n'a pas de declenchement complet dans le delai
	 */
	public boolean assembleTrigger(long timeoutMs) throws InterruptedException {
		ByteBufferFifo[] in;
		int[] first;
		synchronized (this) {
			in = fifoIn;
			first = firstShotOfDevice;
		}
		if (in.length == 0) {
			// pas d'appareil : les declenchements n'arrivent que par addTrigger
			Thread.sleep(timeoutMs);
			return false;
		}
		int[][] sizes = new int[in.length][3];
		ByteBuffer header = ByteBuffer.allocate(FRAME_HEADER_SIZE).order(ByteOrder.nativeOrder());
		// entete de chaque appareil, sans le consommer
		for (int i = 0; i < in.length; i++) {
			if (!in[i].waitReady(FRAME_HEADER_SIZE, timeoutMs))
				return false;
			peek(in[i], header);
			sizes[i][0] = header.getInt(0);
			sizes[i][1] = header.getInt(4);
			sizes[i][2] = header.getInt(8);
			if (!in[i].waitReady(FRAME_HEADER_SIZE + sizes[i][0] + sizes[i][1] + sizes[i][2], timeoutMs))
				return false;
		}
		int sizeDesc = 0, sizeData = 0, sizeAD = 0;
		for (int i = 0; i < in.length; i++) {
			sizeDesc += sizes[i][0];
			sizeData += sizes[i][1];
			sizeAD += sizes[i][2];
		}
		bDesc = ensure(bDesc, sizeDesc);
		bData = ensure(bData, sizeData);
		bAD = ensure(bAD, sizeAD);
		for (int i = 0; i < in.length; i++) {
			header.clear();
			in[i].read(header, FRAME_HEADER_SIZE);
			int start = bDesc.position();
			in[i].read(bDesc, sizes[i][0]);
			shiftShots(bDesc, start, first[i]);
			in[i].read(bData, sizes[i][1]);
			in[i].read(bAD, sizes[i][2]);
		}
		bDesc.flip();
		bData.flip();
		bAD.flip();
		addTrigger(bDesc, bData, bAD);
		return true;
	}

	/** decale les numeros de tir des descripteurs d'un appareil */
	private void shiftShots(ByteBuffer desc, int start, int firstShot) {
		int pos = start;
		int end = desc.position();
		FifoOutDesc od = getFifoOutDesc();
		while (pos < end) {
			int numTir = desc.getInt(pos) + firstShot;
			desc.putInt(pos, numTir);
			pos += od.getShotDescSize(numTir);
		}
	}

	private static void peek(ByteBufferFifo f, ByteBuffer dst) {
		synchronized (f) {
			dst.clear();
			ByteBuffer s = f.buff.duplicate();
			int ptr = f.getPtrRead();
			for (int i = 0; i < dst.capacity(); i++)
				dst.put(i, s.get((ptr + i) % s.capacity()));
		}
	}

	private static ByteBuffer ensure(ByteBuffer b, int size) {
		if (b == null || b.capacity() < size) {
			b = ByteBuffer.allocateDirect(Math.max(size, 1024));
			b.order(ByteOrder.nativeOrder());
		}
		b.clear();
		return b;
	}
}
