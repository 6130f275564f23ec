package fr.m2m.lib.java.io.vbb;

import fr.m2m.lib.java.io.declareex.IAreaMemoryIoTryMultiple;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoTryZoned;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoTryZonedShift;
import fr.m2m.lib.java.io.head.AreaMemoryBase;

import sun.misc.Unsafe;

/**
 * Cette classe fournit les méthodes d'accès partagées par la classe {@link AreaMemoryIoBufferMulti}. Elle définit une zone
 * mémoire N modifiable mais dont la validation ne requiert pas un test complexe. Les fonctions d'écriture try ne lèvent pas d'exception si la position est en dehors de
 * la zone. Sinon les fonctions de positionnement se terminent par une exception M2mUnsafe.MIndexOutOfBoundsException ou renseignent {@link #areaValided}.
 *
 */
public abstract class AreaMemoryIoBufferN extends AreaMemoryBase
		implements IAreaMemoryIoTryMultiple, IAreaMemoryIoTryZoned, IAreaMemoryIoTryZonedShift
{
	/** Pointeur sur la classe Unsafe. */
	protected Unsafe            unsafe;
	/** La position minimum et maximum. */
	protected long              positionMin;
	/**
	 * An inclusive range; positionMax below positionMin means the area is invalid.
	 */
	protected long              positionMax;

	/**
	 * This holds the shared scratch areas used when a value is split between two buffers.
	 */
	protected final AreaMemoryDataNative areaData;
	protected AreaMemoryIoBufferN(final AreaMemoryDataNative areaData)
	{
		this.areaData = areaData;
	}// end AreaMemoryIoBufferN

	/** Réinitialise cette zone mémoire. */
	@Override
	public void clear()
	{
		super.clear();
		unsafe = null;
		positionMin = 0;
		// -1 with positionMin 0 marks an empty, invalid range.
		positionMax = -1;
	}// end clear

	final boolean tryAddrCheckIndex(final long position, final int size)
	{
		// unsafe is null exactly when the area is not validated, so this test stands in for
		// areaValided.
		if (unsafe == null) return false;
		// This checks only the global bounds, not per-buffer capacity. The put that follows can
		// still throw if the value crosses into a buffer in an unexpected way.
		if ( (position < positionMin) || (size > positionMax - position + 1) ) return false;
		return true;
	}// end tryAddrCheckIndex

// ---------------------------------------------------------------------
// IAreaMemoryTry
// ---------------------------------------------------------------------

	/** Teste si à la position {@code position}, on peut accéder {@code sz} octets sans provoquer une erreur. */
	@Override
	public final boolean canAccess(final long position, final int sz)
	{
		if (unsafe == null) return false;
		// This is the same test as tryAddrCheckIndex: the sz bytes from position must end at or
		// before positionMax.
		return ( (position < positionMin) || (sz > positionMax - position + 1) ) ? false : true;
	}// end canAccess

	/** Teste si à la position {@code position}, on peut accéder un int sans provoquer une erreur. */
	@Override
	public final boolean canAccessInt(final long position)
	{
		if (unsafe == null) return false;
		return ( (position < positionMin) || (4 > positionMax - position + 1) ) ? false : true;
	}// end canAccessInt

	/** Permet d'écrire un octet de la zone mémoire à la position 'position'. */
	@Override
	public final boolean tryPut(final long position, final byte value)
	{
		if (!tryAddrCheckIndex(position, 1)) return false;
		putByte(position, value);
		return true;
	}// end tryPut

// ---------------------------------------------------------------------
// IAreaMemoryIoTryMultiple
// ---------------------------------------------------------------------

	/**
	 * Permet d'écrire un octet de la zone mémoire à la position 'position'.<br/>
	 * Cette méthode utilise un moyen rapide de contrôle.
	 *
	 * @param position
	 *            : la position demandée.
	 * @param value
	 *            : la valeur à écrire.
	 * @return {@code true} si l'opération s'est bien déroulée, sinon {@code false}.
	 */
	@Override
	public final boolean tryPutByte(final long position, final byte value)
	{
		if (!tryAddrCheckIndex(position, 1)) return false;
		putByte(position, value);
		return true;
	}// end tryPutByte

	@Override
	public final boolean tryPutChar(final long position, final char value)
	{
		if (!tryAddrCheckIndex(position, 2)) return false;
		putChar(position, value);
		return true;
	}// end tryPutChar

	@Override
	public final boolean tryPutShort(final long position, final short value)
	{
		if (!tryAddrCheckIndex(position, 2)) return false;
		putShort(position, value);
		return true;
	}// end tryPutShort

	@Override
	public final boolean tryPutInt(final long position, final int value)
	{
		if (!tryAddrCheckIndex(position, 4)) return false;
		putInt(position, value);
		return true;
	}// end tryPutInt

	@Override
	public final boolean tryPutLong(final long position, final long value)
	{
		if (!tryAddrCheckIndex(position, 8)) return false;
		putLong(position, value);
		return true;
	}// end tryPutLong

	@Override
	public final boolean tryPutFloat(final long position, final float value)
	{
		if (!tryAddrCheckIndex(position, 4)) return false;
		putFloat(position, value);
		return true;
	}// end tryPutFloat

	@Override
	public final boolean tryPutDouble(final long position, final double value)
	{
		if (!tryAddrCheckIndex(position, 8)) return false;
		putDouble(position, value);
		return true;
	}// end tryPutDouble

}// end AreaMemoryIoBufferN
