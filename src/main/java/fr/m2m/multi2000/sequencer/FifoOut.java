package fr.m2m.multi2000.sequencer;

import fr.m2m.multi2000.fifo.ByteBufferFifo;

import java.nio.ByteBuffer;

/**
 * Fifo de sortie du sequenceur (descripteurs, donnees ou AD). Les afficheurs lisent les donnees
 * d'un declenchement directement dans buff, aux positions des descripteurs : le bloc d'un
 * declenchement est donc ecrit d'un seul tenant. S'il ne tient pas avant la fin du buffer, il
 * est ecrit au debut et la fin du buffer reste inutilisee jusqu'a la liberation du bloc.
 */
public class FifoOut extends ByteBufferFifo {

	/** types de fifo (index dans Sequencer.getFifoOut()) */
	public static final int FIFO_DESC = 0;
	public static final int FIFO_DATA = 1;
	public static final int FIFO_AD = 2;

	private final int type;

	public FifoOut(int type, int size) {
		super(size);
		this.type = type;
	}

	/** @return FIFO_DESC, FIFO_DATA ou FIFO_AD */
	public int getType() {
		return type;
	}

	/**
	 * Ecrit un bloc d'un seul tenant.
	 * @param src octets du bloc (de la position a la limite) ; la position avance si le bloc est
	 *            ecrit
	 * @return la position du bloc dans buff et le nombre d'octets occupes (bloc plus fin de
	 *         buffer sautee), ou null si la place manque (rien n'est ecrit)
	 */
	public synchronized Block writeBlock(ByteBuffer src) {
		try {
			return writeBlock(src, 0);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
	}

	/**
	 * Ecrit un bloc d'un seul tenant, en attendant au plus timeoutMs que la place se libere.
	 * @return la position du bloc, ou null si la place manque encore apres le delai
	 */
	public synchronized Block writeBlock(ByteBuffer src, long timeoutMs) throws InterruptedException {
		int size = src.remaining();
		int capacity = buff.capacity();
		if (size > capacity) {
			nbOverflow++;
			return null;
		}
		long end = System.currentTimeMillis() + timeoutMs;
		int skipped = getSkipped(size);
		while (size + skipped > capacity - nbReady) {
			long wait = end - System.currentTimeMillis();
			if (wait <= 0) {
				nbOverflow++;
				return null;
			}
			wait(wait);
			skipped = getSkipped(size);
		}
		if (skipped > 0) {
			ptrWrite = 0;
			nbReady += skipped;
		}
		Block b = new Block(ptrWrite, size, size + skipped);
		ByteBuffer d = buff.duplicate();
		d.limit(ptrWrite + size);
		d.position(ptrWrite);
		ByteBuffer s = src.duplicate();
		s.limit(src.position() + size);
		d.put(s);
		src.position(src.position() + size);
		ptrWrite = (ptrWrite + size) % capacity;
		nbReady += size;
		notifyAll();
		return b;
	}

	/** octets sautes en fin de buffer pour ecrire un bloc de taille size d'un seul tenant */
	private int getSkipped(int size) {
		if (size > 0 && ptrWrite + size > buff.capacity())
			return buff.capacity() - ptrWrite;
		return 0;
	}

	/**
	 * Position d'un bloc ecrit dans un fifo de sortie.
	 */
	public static class Block {
		/** position du bloc dans buff */
		public final int ptr;
		/** taille du bloc */
		public final int size;
		/** octets a liberer quand le bloc est consomme */
		public final int used;

		public Block(int ptr, int size, int used) {
			this.ptr = ptr;
			this.size = size;
			this.used = used;
		}
	}
}
