package fr.m2m.multi2000.fifo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Fifo circulaire d'octets sur un ByteBuffer direct (ordre natif de la machine).
 * <p>Les blocs sont ecrits a la suite les uns des autres ; un bloc qui depasse la fin du buffer
 * continue au debut. Les octets ecrits et pas encore lus sont "prets" (getNbOctetsReadyInfo).</p>
 * <p>Regle de debordement : un bloc plus grand que la place libre n'est pas ecrit du tout
 * (write rend false et le compte des debordements augmente) ; les octets deja prets ne sont
 * jamais ecrases.</p>
 */
public class ByteBufferFifo {

	/** stockage du fifo ; sa capacite est la taille du fifo */
	public ByteBuffer buff;

	/** prochaine position d'ecriture */
	protected int ptrWrite = 0;
	/** prochaine position de lecture */
	protected int ptrRead = 0;
	/** nombre d'octets ecrits et pas encore lus */
	protected int nbReady = 0;
	/** nombre de blocs refuses faute de place */
	protected long nbOverflow = 0;

	/**
	 * @param size taille du fifo en octets
	 */
	public ByteBufferFifo(int size) {
		if (size <= 0)
			throw new IllegalArgumentException("fifo size should be > 0 : " + size);
		buff = ByteBuffer.allocateDirect(size);
		buff.order(ByteOrder.nativeOrder());
	}

	/**
	 * @return la taille du fifo (octets)
	 */
	public int getSize() {
		return buff.capacity();
	}

	/**
	 * @return le nombre d'octets prets a etre lus
	 */
	public synchronized int getNbOctetsReadyInfo() {
		return nbReady;
	}

	/**
	 * @return la place libre (octets)
	 */
	public synchronized int getFreeSize() {
		return buff.capacity() - nbReady;
	}

	/** @return la prochaine position d'ecriture */
	public synchronized int getPtrWrite() {
		return ptrWrite;
	}

	/** @return la prochaine position de lecture */
	public synchronized int getPtrRead() {
		return ptrRead;
	}

	/** @return le nombre de blocs refuses faute de place */
	public synchronized long getNbOverflow() {
		return nbOverflow;
	}

	/**
	 * Ecrit les octets restants de src (de sa position a sa limite) ; la position de src avance
	 * quand le bloc est ecrit.
	 * @return false si la place manque : rien n'est ecrit
	 */
	public synchronized boolean write(ByteBuffer src) {
		int size = src.remaining();
		if (size > buff.capacity() - nbReady) {
			nbOverflow++;
			return false;
		}
		int capacity = buff.capacity();
		int first = Math.min(size, capacity - ptrWrite);
		copy(src, src.position(), buff, ptrWrite, first);
		if (first < size) {
			copy(src, src.position() + first, buff, 0, size - first);
		}
		src.position(src.position() + size);
		ptrWrite = (ptrWrite + size) % capacity;
		nbReady += size;
		notifyAll();
		return true;
	}

	/**
	 * Lit size octets dans dst (a partir de sa position) ; la position de dst avance.
	 * @return le nombre d'octets lus (moins que size si le fifo n'en a pas assez)
	 */
	public synchronized int read(ByteBuffer dst, int size) {
		int n = Math.min(Math.min(size, nbReady), dst.remaining());
		int capacity = buff.capacity();
		int first = Math.min(n, capacity - ptrRead);
		copy(buff, ptrRead, dst, dst.position(), first);
		if (first < n) {
			copy(buff, 0, dst, dst.position() + first, n - first);
		}
		dst.position(dst.position() + n);
		release(n);
		return n;
	}

	/**
	 * Libere size octets prets sans les lire.
	 */
	public synchronized void release(int size) {
		if (size < 0 || size > nbReady)
			throw new IllegalArgumentException("cannot release " + size + " bytes, " + nbReady + " ready");
		ptrRead = (ptrRead + size) % buff.capacity();
		nbReady -= size;
		notifyAll();
	}

	/**
	 * Attend que size octets soient prets.
	 * @return false si le delai est ecoule avant
	 */
	public synchronized boolean waitReady(int size, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (nbReady < size) {
			long wait = end - System.currentTimeMillis();
			if (wait <= 0)
				return false;
			wait(wait);
		}
		return true;
	}

	/**
	 * Attend que size octets soient libres.
	 * @return false si le delai est ecoule avant
	 */
	public synchronized boolean waitFree(int size, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (buff.capacity() - nbReady < size) {
			long wait = end - System.currentTimeMillis();
			if (wait <= 0)
				return false;
			wait(wait);
		}
		return true;
	}

	/**
	 * Vide le fifo.
	 */
	public synchronized void reset() {
		ptrWrite = 0;
		ptrRead = 0;
		nbReady = 0;
		nbOverflow = 0;
		notifyAll();
	}

	private static void copy(ByteBuffer src, int srcPos, ByteBuffer dst, int dstPos, int length) {
		if (length <= 0)
			return;
		ByteBuffer s = src.duplicate();
		s.limit(srcPos + length);
		s.position(srcPos);
		ByteBuffer d = dst.duplicate();
		d.limit(dstPos + length);
		d.position(dstPos);
		d.put(s);
	}
}
