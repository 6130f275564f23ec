package fr.m2m.multi2000.sequencer;

import fr.ralbetor.application.errtrace.Trace;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.util.LinkedList;
import java.util.Vector;

/**
 * Envoi des declenchements aux clients de donnees (sockets) dans un thread a part, pour que
 * l'acquisition n'attende pas le reseau. Chaque declenchement est envoye sous la forme : int
 * taille du bloc des descripteurs, int taille du bloc des donnees, int taille du bloc des AD,
 * puis les trois blocs (entiers en big endian, blocs dans l'ordre natif). En pause, les
 * declenchements ne sont pas envoyes. Un client dont l'ecriture echoue est retire.
 */
public class ThreadDataSocket implements AssynchronousDisplay, AssynchronousDisplayDetails {

	/** nombre maximal de declenchements en attente d'envoi ; au dela ils sont perdus */
	static final int MAX_WAITING = 64;

	private final Vector<SocketChannel> channels;
	private final LinkedList<ByteBuffer> queue = new LinkedList<ByteBuffer>();
	private volatile boolean pause = false;
	private boolean stopAsked = false;
	private Thread thread;
	private long nbLost = 0;

	private int sizeDesc, sizeData, sizeAD, ptrDesc, ptrData, ptrAD;

	/**
	 * @param channels clients de donnees (les clients en erreur en sont retires)
	 */
	public ThreadDataSocket(Vector<SocketChannel> channels) {
		this.channels = channels;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public boolean getPause() {
		return pause;
	}

	/** @return le nombre de declenchements perdus faute de place dans la file d'envoi */
	public synchronized long getNbLost() {
		return nbLost;
	}

	public synchronized void start() {
		if (thread != null)
			return;
		stopAsked = false;
		thread = new Thread("ThreadDataSocket") {
			public void run() {
				runLoop();
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Arrete l'envoi apres les declenchements en attente.
	 */
	public void stop() throws InterruptedException {
		Thread t;
		synchronized (this) {
			stopAsked = true;
			notifyAll();
			t = thread;
		}
		if (t != null && t != Thread.currentThread())
			t.join();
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

	public void dataChanged(FifoOutDesc outDesc) {
		if (pause || channels == null || channels.isEmpty())
			return;
		ByteBuffer frame = ByteBuffer.allocate(12 + sizeDesc + sizeData + sizeAD);
		frame.putInt(sizeDesc);
		frame.putInt(sizeData);
		frame.putInt(sizeAD);
		copy(outDesc.fifoDesc.buff, ptrDesc, sizeDesc, frame);
		copy(outDesc.fifoData.buff, ptrData, sizeData, frame);
		copy(outDesc.fifoAD.buff, ptrAD, sizeAD, frame);
		frame.flip();
		synchronized (this) {
			if (queue.size() >= MAX_WAITING) {
				nbLost++;
				return;
			}
			queue.addLast(frame);
			notifyAll();
		}
	}

	private static void copy(ByteBuffer src, int ptr, int size, ByteBuffer dst) {
		ByteBuffer s = src.duplicate();
		s.order(ByteOrder.nativeOrder());
		s.limit(ptr + size);
		s.position(ptr);
		dst.put(s);
	}

	private void runLoop() {
		try {
			while (true) {
				ByteBuffer frame;
				synchronized (this) {
					while (queue.isEmpty() && !stopAsked)
						wait();
					if (queue.isEmpty())
						break;
					frame = queue.removeFirst();
				}
				send(frame);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			synchronized (this) {
				thread = null;
				notifyAll();
			}
		}
	}

	private void send(ByteBuffer frame) {
		for (int i = channels.size() - 1; i >= 0; i--) {
			SocketChannel s = channels.get(i);
			ByteBuffer b = frame.duplicate();
			try {
				while (b.hasRemaining())
					s.write(b);
			} catch (IOException e) {
				Trace.logWarn("ThreadDataSocket : client retire (" + e + ")");
				channels.remove(i);
			}
		}
	}

	public void draw() {
	}
}
