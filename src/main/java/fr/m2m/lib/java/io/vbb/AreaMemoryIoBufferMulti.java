package fr.m2m.lib.java.io.vbb;

import fr.m2m.lib.java.io.M2mUnsafe;
import fr.m2m.lib.java.io.alone.AreaMemoryIoAlone;
import fr.m2m.lib.java.io.declare.IAreaMemoryDirect;
import fr.m2m.lib.java.io.declare.IAreaMemoryIo;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoDirect;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoMultiple;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoTryDirect;
import fr.m2m.lib.java.io.head.AreaMemoryIoAbstract;

import java.nio.ByteBuffer;

import sun.nio.ch.DirectBuffer;

/**
 * Cette classe permet d'accéder à une zone mémoire qui est exposée par un ou plusieurs ByteBuffer directs : ByteBuffer bb1, ..., ByteBuffer bbN.<br/>
 * Cet objet référence un tableau de ByteBuffer donc autant d'adresses mémoire physiques. Chacune de ces zones mémoire doit être valable.<br/>
 * En considérant le min {@link #positionMin} pour le premier ByteBuffer du tableau et le max {@link #positionMax} pour le dernier ByteBuffer du tableau, la zone est
 * validée selon les conditions de {@link AreaMemoryIoBufferN}.<br/>
 * Tous les ByteBuffer du tableau, sauf le dernier, doivent avoir exactement la même capacité {@link #sizeModulo}.<br/>
 * Les tableaux {@link #positions1} et {@link #positions2} donnent le positionnement de chaque ByteBuffer dans l'ensemble des zones.
 *
 * @see ByteBuffer
 * @see sun.nio.ch.DirectBuffer
 */
public class AreaMemoryIoBufferMulti extends AreaMemoryIoBufferN
{
	/** Le tableau des ByteBuffer pouvant être en une ou plusieurs zones. */
	private ByteBuffer[]     byteBuffers;
	/** Le tableau des IAreaMemoryIoTryDirect, un par ByteBuffer. */
	private IAreaMemoryIoTryDirect[] areaMemoryDirects;

	/** Indique que toutes les tailles des zones sont identiques. */
	protected boolean               sizedModulo;
	/** La taille commune à toutes les zones mémoires (celle du premier ByteBuffer). */
	protected long                  sizeModulo;
	/** Le tableau des adresses mémoire correspondants à chaque ByteBuffer. */
	protected long[]                addrs;
	/** Le tableau des tailles de la zone mémoire correspondant à chaque ByteBuffer. */
	protected long[]                sizes;

	/** Le tableau des positions de début mémoires correspondants à chaque ByteBuffer. {@link #positions1}[0]=0. */
	protected long[]                positions1;
	/** Le tableau des positions de fin mémoires correspondants à chaque ByteBuffer. */
	protected long[]                positions2;



	protected AreaMemoryIoBufferMulti()
	{
		super(new AreaMemoryDataNative());
	}// end AreaMemoryIoBufferMulti

	protected AreaMemoryIoBufferMulti(final ByteBuffer[] obj, final long positionMin, final long positionMax, final AreaMemoryDataNative areaData)
	{
		super(areaData);
		// Positions are global offsets across the concatenated buffers: buffer b covers
		// positions1[b]..positions2[b].
		setByteBuffer(obj, positionMin, positionMax);
	}// end AreaMemoryIoBufferMulti

	public AreaMemoryIoBufferMulti(final ByteBuffer[] obj, final AreaMemoryDataNative areaData)
	{
		super(areaData);
		// Total capacity of all buffers; the full range is then 0..sz-1. With an empty array sz is
		// 0 and positionMax becomes -1, which setPositionMinMax rejects.
		long sz = 0;
		for (final ByteBuffer bb : obj) {
			sz += bb.capacity();
		}
		setByteBuffer(obj, 0, sz-1);
	}// end AreaMemoryIoBufferMulti

	@Override
	public void clear()
	{
		super.clear();
		// Reset before the validation fields so that a failed setByteBuffer leaves no usable
		// Unsafe behind.
		unsafe = null;
		sizedModulo = false;
		if (byteBuffers != null) {
			for (int b=0; b<byteBuffers.length; b++) {
				this.addrs[b] = 0;
				this.sizes[b] = 0;
				this.positions1[b] = 0;
				this.positions2[b] = 0;
				byteBuffers[b] = null;
				// When areaMemoryDirects is not null it has the same length as byteBuffers,
				// because getAreaMemoryIoTryDirect sizes it from byteBuffers.length.
				if (areaMemoryDirects != null) {
					areaMemoryDirects[b].clear();
					areaMemoryDirects[b] = null;
				}
			}
		}
		this.addrs = null;
		this.sizes = null;
		byteBuffers = null;
		areaMemoryDirects = null;
		this.positionMin = 0;
		this.positionMax = 0;
	}// end clear

	@Override
	protected void validationAreaMemory()
	{
		// Validation starts from the invalid state; unsafe stays null unless every check passes,
		// and the tryXxx and canAccess methods rely on that null.
		areaValided = false;	
		unsafe = null;
		
		if (byteBuffers == null) return;
		if (byteBuffers.length == 0) return;
		if (size < 0) return;
		if (positionMin > positionMax) return;
		if (positionMin < 0) return;
		// positionMax must stay strictly below the total size, so the last valid position is
		// size-1.
		if (positionMax >= size) return;
		areaValided = true;
		unsafe = M2mUnsafe.getUnsafeStatic();
	}// end validationAreaMemory

	protected void setByteBuffer(final ByteBuffer[] obj, final long positionMin, final long positionMax)
	{
		// The previous state is dropped first, so an exception in the loop leaves this area
		// cleared rather than half filled.
		clear();
		if (obj == null) throw ( new RuntimeException("obj is null") );
		final ByteBuffer bbs[] = obj;
		
		byteBuffers = new ByteBuffer[bbs.length];
		addrs = new long[bbs.length];
		sizes = new long[bbs.length];
		positions1 = new long[bbs.length];
		positions2 = new long[bbs.length];
		
		sizedModulo = true;
		long pos = 0;
		size = 0;
		for (int b=0; b<bbs.length; b++) {
			final ByteBuffer bb = bbs[b];
			if (bb == null) throw ( new RuntimeException("obj is null") );
			if (!bb.isDirect()) throw ( new RuntimeException("ByteBuffer is not direct") );
			final long sz = bb.capacity();
			// The native base address of each buffer is cached; reads and writes then go through
			// Unsafe at addrs[b] plus the local offset.
			this.addrs[b] = ( (DirectBuffer) bb ).address();
			this.sizes[b] = sz;
			// Example with three buffers of 100, 100 and 40 bytes: positions1 = 0, 100, 200 and
			// positions2 = 99, 199, 239, so size = 240.
			this.positions1[b] = pos;
			this.positions2[b] = pos+sz-1;
			this.byteBuffers[b] = bb;
			size += sz;
			pos += sz;

			// sizeModulo is the capacity of the first buffer; the accessors divide a global
			// position by it to find the buffer index.
			if (b==0) sizeModulo = sz;
			// Every buffer except the last must have the first buffer's capacity; otherwise pos /
			// sizeModulo would not give the right buffer. The last buffer may be shorter or
			// longer.
			if ( (b != byteBuffers.length - 1 ) && (sz != sizeModulo) )
				throw ( new RuntimeException("all byte buffer must have the same size") );
			// Only the middle buffers are compared here, and the check above has already made them
			// equal, so sizedModulo is never set to false by this test.
			if ( (b != 0) && (b != byteBuffers.length - 1) ) {
				if (sizes[b] != sizes[b - 1]) sizedModulo = false;
			}
		}
		// This call throws when the requested bounds fall outside 0..size-1, which also happens
		// for an empty array.
		setPositionMinMax(positionMin, positionMax);
	}// end setByteBuffer

	/**
	 * Définit la position minimum et maximum dans lesquelles se déplacer.<br/>
	 * Les méthodes vérifient qu'il n'y a pas d'erreur ou lèvent une exception {@link M2mUnsafe.MIndexOutOfBoundsException}.
	 *
	 * @param positionMin
	 *            : la position minimun.
	 * @param positionMax
	 *            : la position maximum.
	 */
	@Override
	public void setPositionMinMax(final long positionMin, final long positionMax)
	{
		if (positionMin < 0) throw ( new M2mUnsafe.MIndexOutOfBoundsException("position min is negatif") );
		if (positionMax >= this.size) throw ( new M2mUnsafe.MIndexOutOfBoundsException("position max is outside capacity") );
		if (positionMin > positionMax) throw ( new M2mUnsafe.MIndexOutOfBoundsException("position max <= positionmin") );
		this.positionMin = positionMin;
		this.positionMax = positionMax;
		// The per-buffer views are built from positionMin and positionMax, so any cached array is
		// dropped whenever the bounds change.
		areaMemoryDirects = null;
		validationAreaMemory();
	}// end setPositionMinMax

	@Override
	public void setPositionValidated()
	{
		positionMin = 0;
		positionMax = size - 1;
		areaMemoryDirects = null;
		validationAreaMemory();
	}// end setPositionValidated

	@Override
	public void setPositionInvalidate()
	{
		positionMin = 0;
		// positionMax -1 is below positionMin 0, so validationAreaMemory leaves the area invalid.
		positionMax = -1;
		areaMemoryDirects = null;
		validationAreaMemory();
	}// end setPositionInvalidate

	@Override
	public long getSizePositionMinMax()
	{
		if (!areaValided) return 0;
		// This returns the number of positions from positionMin to positionMax, both ends
		// included.
		return positionMax - positionMin + 1;
	}// end getSizePositionMinMax

	protected ByteBuffer[] getByteBuffers()
	{
		return byteBuffers;
	}// end getByteBuffers

	/** Retourne la position minimum dans laquelle sont traitées les commandes. */
	@Override
	public long getPositionMin()
	{
		return positionMin;
	}// end getPositionMin

	/** Retourne la position maximum dans laquelle sont traitées les commandes. */
	@Override
	public long getPositionMax()
	{
		return positionMax;
	}// end getPositionMax

	/** Retourne le tableau des {@link IAreaMemoryDirect} pour chaque définition de ByteBuffer. */
	@Override
	public IAreaMemoryDirect[] getAreaMemoryDirect()
	{
		return getAreaMemoryIoDirect();
	}// end getAreaMemoryDirect
	/** Retourne le tableau des {@link IAreaMemoryIoDirect} pour chaque définition de ByteBuffer. */
	@Override
	public IAreaMemoryIoDirect[] getAreaMemoryIoDirect()
	{
		return getAreaMemoryIoTryDirect();
	}// end getAreaMemoryIoDirect
	/** Retourne l'interface {@link IAreaMemoryIoTryDirect} pour chaque définition de ByteBuffer. */
	@Override
	public IAreaMemoryIoTryDirect[] getAreaMemoryIoTryDirect()
	{
		if (!areaValided) return null;
		boolean useZone = false;
		// Per-buffer bounds are set when either end is narrowed; when both ends match the
		// full range, every view keeps its whole buffer.
		if ( (positionMin != 0) || (positionMax != size - 1) ) useZone = true;
		// A new array of views is built on every call, and it replaces the cached one.
		areaMemoryDirects = new IAreaMemoryIoTryDirect[byteBuffers.length];
		for (int b=0; b<byteBuffers.length; b++) {
			final AreaMemoryIoAlone area = new AreaMemoryIoAlone(areaData).setByteBuffer(byteBuffers[b]);
			areaMemoryDirects[b] = area;
			if (useZone) {
				if (positionMax < positions1[b]) {
					((AreaMemoryIoAlone) areaMemoryDirects[b]).setPositionInvalidate();
				} else if (positionMin > positions2[b]) {
					((AreaMemoryIoAlone) areaMemoryDirects[b]).setPositionInvalidate();
				} else {
					// The global bounds are clipped to this buffer and made local. Example with
					// buffers of 100 bytes and bounds 150..250: buffer 1 gets 50..99 and buffer 2
					// gets 0..50.
					long p1 = 0, p2 = sizes[b] - 1;
					if (positionMin > positions1[b]) p1 = positionMin - positions1[b];
					if (positionMax < positions2[b]) p2 = positionMax - positions1[b];
					((AreaMemoryIoAlone) areaMemoryDirects[b]).setPositionMinMax(p1, p2);
				}
			}
		}
		return areaMemoryDirects;
	}// end getAreaMemoryIoTryDirect

	@Override
	public boolean isSizeModulo()
	{
		return sizedModulo;
	}// end isSizeModulo

	@Override
	public void putMemory(final IAreaMemoryIo src, final long posSrc, final long posDst, final long size)
	{
		if (src instanceof IAreaMemoryIoDirect) {
			AreaMemoryIoAbstract.copyMemory( (IAreaMemoryIoDirect) src, posSrc, this, posDst, size);
		} else if (src instanceof IAreaMemoryIoMultiple) {
			AreaMemoryIoAbstract.copyMemory( (IAreaMemoryIoMultiple) src, posSrc, this, posDst, size);
		} else {
			throw ( new RuntimeException("invalide type") );
		}
	}// end putMemory

	@Override
	public void putMemory(final IAreaMemoryIo src, final long size)
	{
		putMemory(src, 0, 0, size);
	}// end putMemory

	@Override
	public IAreaMemoryIo getMemory(final IAreaMemoryIo dst, final long posSrc, final long posDst, final long size)
	{
		if (dst instanceof IAreaMemoryIoDirect) {
			AreaMemoryIoAbstract.copyMemory(this, posSrc, (IAreaMemoryIoDirect) dst, posDst, size);
		} else if (dst instanceof IAreaMemoryIoMultiple) {
			AreaMemoryIoAbstract.copyMemory(this, posSrc, (IAreaMemoryIoMultiple) dst, posDst, size);
		} else {
			throw ( new RuntimeException("invalide type") );
		}
		return dst;
	}// end getMemory

	@Override
	public IAreaMemoryIo getMemory(final IAreaMemoryIo dst, final long size)
	{
		return getMemory(dst, 0, 0, size);
	}// end getMemory

	/**
	 * Reads count bytes that straddle buffers b1..b2 into dst, one piece per buffer. Example with
	 * sizeModulo 100, pos1 98 and count 4: 2 bytes come from buffer 0 at 98, then 2 bytes from
	 * buffer 1 at 0.
	 */
	void gettingIntermediate(final int b1, final int b2, long pos1, final long pos2, final AreaMemoryIoAlone dst, long count)
	{
		final IAreaMemoryIoDirect[] areaMemoDirects = getAreaMemoryIoDirect();
		long posSrc = pos1;
		long posDst = 0;
		// This turns the global position into an offset inside buffer b1. It is right only because
		// every buffer before b1 has exactly sizeModulo bytes.
		final int a1 = Math.min(b1, sizes.length - 1);
		final int a2 = Math.min(b2, sizes.length - 1);
		posSrc -= a1 * sizeModulo;
		for (int b = a1; b <= a2; b++) {
			long sz = count;
			if (sz > sizes[b] - posSrc) sz = sizes[b] - posSrc;
			areaMemoDirects[b].getMemory(dst, posSrc, posDst, sz);
			// After the first buffer, each later piece starts at the beginning of its buffer.
			posSrc = 0;
			posDst += sz;
			count -= sz;
		}
		// A non-zero count here means the span ran past b2, so the buffer split did not match
		// count.
		if (count != 0) throw ( new RuntimeException("internal error") );
	}// end gettingIntermediate

	/**
	 * This is the write counterpart of gettingIntermediate: src is split across buffers b1..b2 in
	 * the same pieces.
	 */
	void puttingIntermediate(final int b1, final int b2, long pos1, final long pos2, final AreaMemoryIoAlone src, long count)
	{
		final IAreaMemoryIoDirect[] areaMemoDirects = getAreaMemoryIoDirect();
		long posDst = pos1;
		long posSrc = 0;
		final int a1 = Math.min(b1, sizes.length - 1);
		final int a2 = Math.min(b2, sizes.length - 1);
		posDst -= a1 * sizeModulo;
		for (int b = a1; b <= a2; b++) {
			long sz = count;
			if (sz > sizes[b] - posDst) sz = sizes[b] - posDst;
			areaMemoDirects[b].putMemory(src, posSrc, posDst, sz);
			posDst = 0;
			posSrc += sz;
			count -= sz;
		}
		if (count != 0) throw ( new RuntimeException("internal error") );
	}// end puttingIntermediate

	/**
	 * The value is checked twice: first against the global bounds positionMin..positionMax, then
	 * against the capacity of buffer indexArea. It returns the absolute native address.
	 */
	final long addrCheckIndexMultiple(long position, final long size, final int indexArea)
	{
		if (!areaValided) throw ( new M2mUnsafe.MIndexOutOfBoundsException() );
		// The right-hand side is arranged as positionMax - position + 1 rather than position +
		// size, which keeps the comparison clear of overflow.
		if ( (position < positionMin) || (size > positionMax - position + 1) ) throw ( new M2mUnsafe.MIndexOutOfBoundsException() );
		final int b = Math.min(indexArea, positions1.length - 1);
		final long pos1 = positions1[b];
		final long sz = sizes[b];
		position -= pos1;
		if ( (position < 0) || (size > sz - position) ) throw ( new M2mUnsafe.MIndexOutOfBoundsException() );
		return addrs[b] + position;
	}// end addrCheckIndexMultiple
	/**
	 * Permet de récupérer un octet de la zone mémoire à la position 'pos1'.<br/>
	 * Cette méthode utilise un moyen rapide de contrôle.
	 *
	 * @param pos1
	 *            : la position demandée.
	 * @return la valeur de l'octet.
	 * @exception M2mUnsafe.MIndexOutOfBoundsException
	 *                si la position n'est pas valide.
	 */
	@Override
	public final byte getByte(final long pos1)
	{
		final long count = 1;
		final long pos2 = pos1 + count - 1;
		// Buffer index of the first and the last byte. When they differ, the value crosses a
		// buffer boundary and is read in pieces through areaData.
		final int b1 = (int) (pos1 / sizeModulo);
		final int b2 = (int) (pos2 / sizeModulo);
		// The whole value lies in one buffer, so it is read with a single Unsafe access at the
		// checked address.
		if (b1 == b2) return unsafe.getByte(addrCheckIndexMultiple(pos1, 1, b1));
		// The crossing path does no explicit global bounds check here; it depends on the
		// per-buffer views from getAreaMemoryIoDirect.
		gettingIntermediate(b1, b2, pos1, pos2, areaData.areaByte, count);
		return areaData.getByte();
	}// end getByte

	/**
	 * Permet de récupérer un caractère de la zone mémoire à la position 'pos1'.<br/>
	 * Cette méthode utilise un moyen rapide de contrôle.
	 *
	 * @param pos1
	 *            : la position demandée.
	 * @return la valeur du caractère.
	 * @exception M2mUnsafe.MIndexOutOfBoundsException
	 *                si la position n'est pas valide.
	 */
	@Override
	public final char getChar(final long pos1)
	{
		final long count = 2;
		final long pos2 = pos1 + count - 1;
		final int b1 = (int) (pos1 / sizeModulo);
		final int b2 = (int) (pos2 / sizeModulo);
		// A char crossing a boundary, for example pos1 = sizeModulo-1, has its 2 bytes rebuilt
		// through areaData.areaChar.
		if (b1 == b2) return unsafe.getChar(addrCheckIndexMultiple(pos1, 2, b1));
		gettingIntermediate(b1, b2, pos1, pos2, areaData.areaChar, count);
		return areaData.getChar();
	}// end getChar

	/**
	 * Permet de récupérer un entier court de la zone mémoire à la position 'pos1'.<br/>
	 * Cette méthode utilise un moyen rapide de contrôle.
	 *
	 * @param pos1
	 *            : la position demandée.
	 * @return la valeur de l'entier court.
	 * @exception M2mUnsafe.MIndexOutOfBoundsException
	 *                si la position n'est pas valide.
	 */
	@Override
	public final short getShort(final long pos1)
	{
		final long count = 2;
		final long pos2 = pos1 + count - 1;
		final int b1 = (int) (pos1 / sizeModulo);
		final int b2 = (int) (pos2 / sizeModulo);
		if (b1 == b2) return unsafe.getShort(addrCheckIndexMultiple(pos1, 2, b1));
		gettingIntermediate(b1, b2, pos1, pos2, areaData.areaShort, count);
		return areaData.getShort();
	}// end getShort

	/**
	 * Permet de récupérer un entier de la zone mémoire à la position 'pos1'.<br/>
	 * Cette méthode utilise un moyen rapide de contrôle.
	 *
	 * @param pos1
	 *            : la position demandée.
	 * @return la valeur de l'entier.
	 * @exception M2mUnsafe.MIndexOutOfBoundsException
	 *                si la position n'est pas valide.
	 */
	@Override
	public int getInt(final long pos1)
	{
		final long count = 4;
		final long pos2 = pos1 + count - 1;
		final int b1 = (int) (pos1 / sizeModulo);
		final int b2 = (int) (pos2 / sizeModulo);
		if (b1 == b2) return unsafe.getInt(addrCheckIndexMultiple(pos1, 4, b1));
		gettingIntermediate(b1, b2, pos1, pos2, areaData.areaInt, count);
		return areaData.getInt();
	}// end getInt

	/**
	 * Permet de récupérer un long de la zone mémoire à la position 'pos1'.<br/>
	 * Cette méthode utilise un moyen rapide de contrôle.
	 *
	 * @param pos1
	 *            : la position demandée.
	 * @return la valeur du long.
	 * @exception M2mUnsafe.MIndexOutOfBoundsException
	 *                si la position n'est pas valide.
	 */
	@Override
	public final long getLong(final long pos1)
	{
		final long count = 8;
		final long pos2 = pos1 + count - 1;
		final int b1 = (int) (pos1 / sizeModulo);
		final int b2 = (int) (pos2 / sizeModulo);
		// With sizeModulo 100, a long at position 96 stays inside buffer 0 (96..103 gives b1=0,
		// b2=1, so it crosses), while one at position 92 covers 92..99 and takes the fast path.
		if (b1 == b2) return unsafe.getLong(addrCheckIndexMultiple(pos1, 8, b1));
		gettingIntermediate(b1, b2, pos1, pos2, areaData.areaLong, count);
		return areaData.getLong();
	}// end getLong

	/**
	 * Permet de récupérer un float de la zone mémoire à la position 'pos1'.<br/>
	 * Cette méthode utilise un moyen rapide de contrôle.
	 *
	 * @param pos1
	 *            : la position demandée.
	 * @return la valeur du décimal.
	 * @exception M2mUnsafe.MIndexOutOfBoundsException
	 *                si la position n'est pas valide.
	 */
	@Override
	public final float getFloat(final long pos1)
	{
		final long count = 4;
		final long pos2 = pos1 + count - 1;
		final int b1 = (int) (pos1 / sizeModulo);
		final int b2 = (int) (pos2 / sizeModulo);
		if (b1 == b2) return unsafe.getFloat(addrCheckIndexMultiple(pos1, 4, b1));
		gettingIntermediate(b1, b2, pos1, pos2, areaData.areaFloat, count);
		return areaData.getFloat();
	}// end getFloat

	/**
	 * Permet de récupérer un double de la zone mémoire à la position 'pos1'.<br/>
	 * Cette méthode utilise un moyen rapide de contrôle.
	 *
	 * @param pos1
	 *            : la position demandée.
	 * @return la valeur du décimal.
	 * @exception M2mUnsafe.MIndexOutOfBoundsException
	 *                si la position n'est pas valide.
	 */
	@Override
	public final double getDouble(final long pos1)
	{
		final long count = 8;
		final long pos2 = pos1 + count - 1;
		final int b1 = (int) (pos1 / sizeModulo);
		final int b2 = (int) (pos2 / sizeModulo);
		if (b1 == b2) return unsafe.getDouble(addrCheckIndexMultiple(pos1, 8, b1));
		gettingIntermediate(b1, b2, pos1, pos2, areaData.areaDouble, count);
		return areaData.getDouble();
	}// end getDouble

	/**
	 * Permet d'écrire un octet de la zone mémoire à la position 'pos1'.<br/>
	 * Cette méthode utilise un moyen rapide de contrôle.
	 *
	 * @param pos1
	 *            : la position demandée.
	 * @param value
	 *            : la valeur à écrire.
	 * @exception M2mUnsafe.MIndexOutOfBoundsException
	 *                si la position n'est pas valide.
	 */
	@Override
	public final void putByte(final long pos1, final byte value)
	{
		final long count = 1;
		final long pos2 = pos1 + count - 1;
		final int b1 = (int) (pos1 / sizeModulo);
		final int b2 = (int) (pos2 / sizeModulo);
		if (b1 == b2) {
			unsafe.putByte(addrCheckIndexMultiple(pos1, 1, b1), value);
			return;
		}
		// The value is first staged in areaData's scratch area, then split across the buffers.
		// This shared scratch area is not safe when several threads write at once.
		areaData.setByte(value);
		puttingIntermediate(b1, b2, pos1, pos2, areaData.areaByte, count);
	}// end putByte

	/**
	 * Permet d'écrire un caractère de la zone mémoire à la position 'pos1'.<br/>
	 * Cette méthode utilise un moyen rapide de contrôle.
	 *
	 * @param pos1
	 *            : la position demandée.
	 * @param value
	 *            : la valeur à écrire.
	 * @exception M2mUnsafe.MIndexOutOfBoundsException
	 *                si la position n'est pas valide.
	 */
	@Override
	public final void putChar(final long pos1, final char value)
	{
		final long count = 2;
		final long pos2 = pos1 + count - 1;
		final int b1 = (int) (pos1 / sizeModulo);
		final int b2 = (int) (pos2 / sizeModulo);
		if (b1 == b2) {
			unsafe.putChar(addrCheckIndexMultiple(pos1, 2, b1), value);
			return;
		}
		areaData.setChar(value);
		puttingIntermediate(b1, b2, pos1, pos2, areaData.areaChar, count);
	}// end putChar

	/**
	 * Permet d'écrire un entier court de la zone mémoire à la position 'pos1'.<br/>
	 * Cette méthode utilise un moyen rapide de contrôle.
	 *
	 * @param pos1
	 *            : la position demandée.
	 * @param value
	 *            : la valeur à écrire.
	 * @exception M2mUnsafe.MIndexOutOfBoundsException
	 *                si la position n'est pas valide.
	 */
	@Override
	public final void putShort(final long pos1, final short value)
	{
		final long count = 2;
		final long pos2 = pos1 + count - 1;
		final int b1 = (int) (pos1 / sizeModulo);
		final int b2 = (int) (pos2 / sizeModulo);
		if (b1 == b2) {
			unsafe.putShort(addrCheckIndexMultiple(pos1, 2, b1), value);
			return;
		}
		areaData.setShort(value);
		puttingIntermediate(b1, b2, pos1, pos2, areaData.areaShort, count);
	}// end putShort

	/**
	 * Permet d'écrire un int de la zone mémoire à la position 'pos1'.<br/>
	 * Cette méthode utilise un moyen rapide de contrôle.
	 *
	 * @param pos1
	 *            : la position demandée.
	 * @param value
	 *            : la valeur à écrire.
	 * @exception M2mUnsafe.MIndexOutOfBoundsException
	 *                si la position n'est pas valide.
	 */
	@Override
	public void putInt(final long pos1, final int value)
	{
		final long count = 4;
		final long pos2 = pos1 + count - 1;
		final int b1 = (int) (pos1 / sizeModulo);
		final int b2 = (int) (pos2 / sizeModulo);
		if (b1 == b2) {
			unsafe.putInt(addrCheckIndexMultiple(pos1, 4, b1), value);
			return;
		}
		areaData.setInt(value);
		puttingIntermediate(b1, b2, pos1, pos2, areaData.areaInt, count);
	}// end putInt

	/**
	 * Permet d'écrire un long de la zone mémoire à la position 'pos1'.<br/>
	 * Cette méthode utilise un moyen rapide de contrôle.
	 *
	 * @param pos1
	 *            : la position demandée.
	 * @param value
	 *            : la valeur à écrire.
	 * @exception M2mUnsafe.MIndexOutOfBoundsException
	 *                si la position n'est pas valide.
	 */
	@Override
	public final void putLong(final long pos1, final long value)
	{
		final long count = 8;
		final long pos2 = pos1 + count - 1;
		final int b1 = (int) (pos1 / sizeModulo);
		final int b2 = (int) (pos2 / sizeModulo);
		if (b1 == b2) {
			unsafe.putLong(addrCheckIndexMultiple(pos1, 8, b1), value);
			return;
		}
		areaData.setLong(value);
		puttingIntermediate(b1, b2, pos1, pos2, areaData.areaLong, count);
	}// end putLong

	/**
	 * Permet d'écrire un flottant de la zone mémoire à la position 'pos1'.<br/>
	 * Cette méthode utilise un moyen rapide de contrôle.
	 *
	 * @param pos1
	 *            : la position demandée.
	 * @param value
	 *            : la valeur à écrire.
	 * @exception M2mUnsafe.MIndexOutOfBoundsException
	 *                si la position n'est pas valide.
	 */
	@Override
	public final void putFloat(final long pos1, final float value)
	{
		final long count = 4;
		final long pos2 = pos1 + count - 1;
		final int b1 = (int) (pos1 / sizeModulo);
		final int b2 = (int) (pos2 / sizeModulo);
		if (b1 == b2) {
			unsafe.putFloat(addrCheckIndexMultiple(pos1, 4, b1), value);
			return;
		}
		areaData.setFloat(value);
		puttingIntermediate(b1, b2, pos1, pos2, areaData.areaFloat, count);
	}// end putFloat

	/**
	 * Permet d'écrire un double de la zone mémoire à la position 'pos1'.<br/>
	 * Cette méthode utilise un moyen rapide de contrôle.
	 *
	 * @param pos1
	 *            : la position demandée.
	 * @param value
	 *            : la valeur à écrire.
	 * @exception M2mUnsafe.MIndexOutOfBoundsException
	 *                si la position n'est pas valide.
	 */
	@Override
	public final void putDouble(final long pos1, final double value)
	{
		final long count = 8;
		final long pos2 = pos1 + count - 1;
		final int b1 = (int) (pos1 / sizeModulo);
		final int b2 = (int) (pos2 / sizeModulo);
		if (b1 == b2) {
			unsafe.putDouble(addrCheckIndexMultiple(pos1, 8, b1), value);
			return;
		}
		areaData.setDouble(value);
		puttingIntermediate(b1, b2, pos1, pos2, areaData.areaDouble, count);
	}// end putDouble

}// end AreaMemoryIoBufferMulti
