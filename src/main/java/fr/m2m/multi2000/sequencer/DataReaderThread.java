package fr.m2m.multi2000.sequencer;

import fr.m2m.multi2000.fifo.ByteBufferFifo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Lecture des donnees d'un appareil (HardDescriptor.readData) vers son fifo d'entree du
 * sequenceur. Une erreur de lecture termine la tache ; le moteur la rapporte
 * (getUSBReadErrorMessage) et arrete l'acquisition.
 */
public class DataReaderThread extends ThreadedTask {

	/**
	 * Vrai pour que les donnees soient aussi redressees pour l'affichage quand un client de
	 * donnees brutes est connecte.
	 */
	public static boolean redresseAlways = false;

	/** attente quand l'appareil n'a rien a lire (ms) */
	static final long IDLE_SLEEP_MS = 2;

	private final HardDescriptor device;
	private final ByteBufferFifo fifoIn;
	private final ByteBuffer buffer;
	private final Listener listener;

	/**
	 * Fin de la lecture d'un appareil.
	 */
	public interface Listener {
		public void readerEnded(DataReaderThread reader, Throwable error);
	}

	/**
	 * @param device appareil lu
	 * @param fifoIn fifo d'entree du sequenceur pour cet appareil
	 * @param bufferSize taille maximale d'une lecture
	 * @param listener prevenu de la fin de la lecture
	 */
	public DataReaderThread(HardDescriptor device, ByteBufferFifo fifoIn, int bufferSize, Listener listener) {
		super("DataReaderThread-" + device.getSerialNumber());
		this.device = device;
		this.fifoIn = fifoIn;
		this.listener = listener;
		buffer = ByteBuffer.allocateDirect(bufferSize);
		buffer.order(ByteOrder.nativeOrder());
	}

	public HardDescriptor getDevice() {
		return device;
	}

	/**
	 * @return le nombre d'octets lus et pas encore pris par le sequenceur
	 */
	public int getNbDataReady() {
		return fifoIn.getNbOctetsReadyInfo();
	}

	protected boolean doTask() throws Exception {
		buffer.clear();
		int n = device.readData(buffer);
		if (n <= 0) {
			Thread.sleep(IDLE_SLEEP_MS);
			return true;
		}
		buffer.position(0);
		buffer.limit(n);
		// seule cette tache ecrit dans le fifo : la place attendue reste libre
		while (!fifoIn.waitFree(n, 100)) {
			if (isStopAsked())
				return false;
		}
		fifoIn.write(buffer);
		return true;
	}

	protected void taskEnded(Throwable error) {
		if (listener != null)
			listener.readerEnded(this, error);
	}
}
