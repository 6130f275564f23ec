/*
 * Restricts typed reads and writes on another direct memory area to an inclusive window of its
 * addresses, from positionMin to positionMax. Each typed accessor first validates the address and
 * byte count with checkIndex, checkPositionSrc or checkPositionDst, then forwards the same
 * absolute address to source, so addresses are not rebased to the window. Calls that describe or
 * reset the whole area, such as getSize, getAddr, clear and the modification counters, forward
 * unchanged and report the source rather than the window. The window can be moved at any time with
 * setPositionMinMax, and ByteBuffer transfers throw instead of delegating.
 */
package fr.m2m.lib.java.io.zone;

import fr.m2m.lib.java.io.M2mUnsafe;
import fr.m2m.lib.java.io.declare.IAreaMemoryIo;
import fr.m2m.lib.java.io.declareex.IAreaMemoryIoDirect;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

@Deprecated
public class AreaMemoryIoZonedNormal implements IAreaMemoryIoDirect
{
    final protected IAreaMemoryIoDirect source;
    protected long positionMin;
    protected long positionMax;
    protected long positionLen;

    public AreaMemoryIoZonedNormal( IAreaMemoryIoDirect source, long positionMin, long positionMax )
    {
	// The null check must come before setPositionMinMax, which reads source.getSize() to validate
	// the upper bound.
	if ( source == null ) throw new NullPointerException();
	this.source = source;
	setPositionMinMax( positionMin, positionMax );
    }

    @Override
    public void set( ByteBuffer src, int index, int length, long posMem )
    {
	throw new RuntimeException( "not implemented" );
    }

    @Override
    public void get( ByteBuffer dst, int index, int length, long posMem )
    {
	throw new RuntimeException( "not implemented" );
    }

    // =========================================================================
    // de la classe AreaMemoryIoZonedNormal
    // =========================================================================

    public void setPositionMinMax( long min, long max )
    {
	// Bounds are inclusive and must satisfy 0 <= min <= max < source size; for min 10 and max 19
	// the window holds 10 bytes, the count stored in positionLen. Fields are assigned only after
	// all three checks pass, so a rejected call leaves the previous window in place.
	if ( min < 0 ) throw new M2mUnsafe.MIndexOutOfBoundsException( "position min is negatif" );
	if ( max >= source.getSize() ) throw new M2mUnsafe.MIndexOutOfBoundsException( "position max is outside capacity" );
	if ( max < min ) throw new M2mUnsafe.MIndexOutOfBoundsException( "position max <= positionmin" );
	positionMin = min;
	positionMax = max;
	positionLen = max - min + 1;
    }

    public IAreaMemoryIoDirect getSource()
    {
	return source;
    }

    @Override
    public Object getObj()
    {
	return source.getObj();
    }

    @Override
    public long getAddr()
    {
	return source.getAddr();
    }

    @Override
    public long getSize()
    {
	return source.getSize();
    }

    @Override
    public void clear()
    {
	source.clear();
    }

    @Override
    public int getCounterModification()
    {
	return source.getCounterModification();
    }

    @Override
    public AtomicInteger getCounterModificationAtomic()
    {
	return source.getCounterModificationAtomic();
    }

    /**
     * Forwards straight to source.putByte without checkIndex, so this byte access is not limited
     * to the window; get(long) below behaves the same way.
     */
    @Override
    final public void put( long addr, byte x )
    {
	source.putByte( addr, x );
    }

    @Override
    final public byte get( long addr )
    {
	return source.getByte( addr );
    }

    // ======================================================================
    // implementation de l'interface IAreaMemoryIoDirect
    // ======================================================================

    final long checkIndex( long index, long lengthByte )
    {
	// Accepts an access of lengthByte bytes at index only if it starts at or after positionMin and
	// ends at or before positionMax. With the window 10..19, getInt(16) passes since 4 <= 19-16+1,
	// while getInt(17) throws since only 3 bytes remain; any index past positionMax leaves zero or
	// negative room and fails for a positive length. The index is returned unchanged so callers
	// can check and delegate in one expression.
	if ( (index < positionMin) || (lengthByte > (positionMax - index + 1)) )
	    throw new M2mUnsafe.MIndexOutOfBoundsException();
	return index;
    }

    @Override
    public byte getByte( long addr )
    {
	return source.getByte( checkIndex( addr, Byte.BYTES ) );
    }

    @Override
    public char getChar( long addr )
    {
	return source.getChar( checkIndex( addr, Character.BYTES ) );
    }

    @Override
    public short getShort( long addr )
    {
	return source.getShort( checkIndex( addr, Short.BYTES ) );
    }

    @Override
    public int getInt( long addr )
    {
	return source.getInt( checkIndex( addr, Integer.BYTES ) );
    }

    @Override
    public long getLong( long addr )
    {
	return source.getLong( checkIndex( addr, Long.BYTES ) );
    }

    @Override
    public float getFloat( long addr )
    {
	return source.getFloat( checkIndex( addr, Float.BYTES ) );
    }

    @Override
    public double getDouble( long addr )
    {
	return source.getDouble( checkIndex( addr, Double.BYTES ) );
    }

    @Override
    public void putByte( long addr, byte src )
    {
	source.putByte( checkIndex( addr, Byte.BYTES ), src );
    }

    @Override
    public void putChar( long addr, char src )
    {
	source.putChar( checkIndex( addr, Character.BYTES ), src );
    }

    @Override
    public void putShort( long addr, short src )
    {
	source.putShort( checkIndex( addr, Short.BYTES ), src );
    }

    @Override
    public void putInt( long addr, int src )
    {
	source.putInt( checkIndex( addr, Integer.BYTES ), src );
    }

    @Override
    public void putLong( long addr, long src )
    {
	source.putLong( checkIndex( addr, Long.BYTES ), src );
    }

    @Override
    public void putFloat( long addr, float src )
    {
	source.putFloat( checkIndex( addr, Float.BYTES ), src );
    }

    @Override
    public void putDouble( long addr, double src )
    {
	source.putDouble( checkIndex( addr, Double.BYTES ), src );
    }

    @Override
    public void putMemory( IAreaMemoryIo src, long srcIndex, long posDant, long length )
    {
	// Only the destination position in this area is checked, with length taken as a byte count;
	// srcIndex is passed on unchecked here.
	source.putMemory( src, srcIndex, checkIndex( posDant, length ), length );
    }

    @Override
    public IAreaMemoryIo getMemory( IAreaMemoryIo dst, long srcIndex, long dstIndex, long length )
    {
	// Here the window applies to srcIndex, the read position in this area, while dstIndex is
	// passed on unchecked.
	return source.getMemory( dst, checkIndex( srcIndex, length ), dstIndex, length );
    }

    @Override
    public void putMemory( IAreaMemoryIo src, long length )
    {
	// Uses position 0 on both sides, so the window check passes only when positionMin is 0.
	putMemory( src, 0, 0, length );
    }

    @Override
    public IAreaMemoryIo getMemory( IAreaMemoryIo dst, long length )
    {
	// Also uses position 0, so it is rejected unless the window starts at 0.
	return getMemory( dst, 0, 0, length );
    }

    // ======================================================================
    // implementation de l'interface IAreaMemoryIoDirect
    // ======================================================================

    protected long checkPositionSrc( long posSrc, Object dst, int indexDst, int length )
    {
	// The byte count is the per-element size that M2mUnsafe.sizeArrayScaleObject reports for the
	// array times the element count; with a size of 4 and length 3, 12 bytes must fit between
	// posSrc and positionMax inclusive.
	long lenObj = M2mUnsafe.sizeArrayScaleObject( dst );
	long posMemLength = lenObj * length;
	if ( (posSrc < positionMin) || (posMemLength > (positionMax - posSrc + 1L)) )
	    throw new M2mUnsafe.MIndexOutOfBoundsException();
	return posSrc;
    }

    @Override
    public void get( byte[] dst, int indexDst, int length, long posSrc )
    {
	// Reads from the window into a byte array after the range check; the other primitive array
	// overloads below follow the same pattern.
	source.get( dst, indexDst, length, checkPositionSrc( posSrc, dst, indexDst, length ) );
    }

    @Override
    public void get( short[] dst, int indexDst, int length, long posSrc )
    {
	source.get( dst, indexDst, length, checkPositionSrc( posSrc, dst, indexDst, length ) );
    }

    @Override
    public void get( int[] dst, int indexDst, int length, long posSrc )
    {
	source.get( dst, indexDst, length, checkPositionSrc( posSrc, dst, indexDst, length ) );
    }

    @Override
    public void get( long[] dst, int indexDst, int length, long posSrc )
    {
	source.get( dst, indexDst, length, checkPositionSrc( posSrc, dst, indexDst, length ) );
    }

    @Override
    public void get( float[] dst, int indexDst, int length, long posSrc )
    {
	source.get( dst, indexDst, length, checkPositionSrc( posSrc, dst, indexDst, length ) );
    }

    @Override
    public void get( double[] dst, int indexDst, int length, long posSrc )
    {
	source.get( dst, indexDst, length, checkPositionSrc( posSrc, dst, indexDst, length ) );
    }

    protected long checkPositionDst( long posDst, Object src, int indexSrc, int length )
    {
	// Mirrors checkPositionSrc for writes: the window must hold the array's element size times
	// length bytes starting at posDst.
	long lenObj = M2mUnsafe.sizeArrayScaleObject( src );
	long posMemLength = lenObj * length;
	if ( (posDst < positionMin) || (posMemLength > (positionMax - posDst + 1L)) )
	    throw new M2mUnsafe.MIndexOutOfBoundsException();
	return posDst;
    }

    @Override
    public void set( byte[] src, int indexSrc, int length, long posDst )
    {
	// Writes array elements into the window once checkPositionDst accepts the destination range;
	// the other array overloads below do the same.
	source.set( src, indexSrc, length, checkPositionDst( posDst, src, indexSrc, length ) );
    }

    @Override
    public void set( short[] src, int indexSrc, int length, long posDst )
    {
	source.set( src, indexSrc, length, checkPositionDst( posDst, src, indexSrc, length ) );
    }

    @Override
    public void set( int[] src, int indexSrc, int length, long posDst )
    {
	source.set( src, indexSrc, length, checkPositionDst( posDst, src, indexSrc, length ) );
    }

    @Override
    public void set( long[] src, int indexSrc, int length, long posDst )
    {
	source.set( src, indexSrc, length, checkPositionDst( posDst, src, indexSrc, length ) );
    }

    @Override
    public void set( float[] src, int indexSrc, int length, long posDst )
    {
	source.set( src, indexSrc, length, checkPositionDst( posDst, src, indexSrc, length ) );
    }

    @Override
    public void set( double[] src, int indexSrc, int length, long posDst )
    {
	source.set( src, indexSrc, length, checkPositionDst( posDst, src, indexSrc, length ) );
    }

}
