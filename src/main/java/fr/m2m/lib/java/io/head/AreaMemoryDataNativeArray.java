/*
 * Keeps one value of each primitive type in a one-element array, read and written through the
 * scalar getters and setters. For each of these arrays except the boolean one, it also builds an
 * AreaMemoryIoAlone with setArray, so each array is also reachable as a memory area for copies.
 */
package fr.m2m.lib.java.io.head;

import fr.m2m.lib.java.io.alone.AreaMemoryIoAlone;
import fr.m2m.lib.java.io.declareex.IAreaMemoryDataNative;

public class AreaMemoryDataNativeArray extends AreaMemoryDataNativeBase implements IAreaMemoryDataNative {

	/**
	 * Each array has exactly one slot and the fields are final, so index 0 holds the current value
	 * and the arrays are never replaced.
	 */
	public final boolean[] valBool = new boolean[1];
	public final byte[] valByte = new byte[1];
	public final char[] valChar = new char[1];
	public final short[] valShort = new short[1];
	public final int[] valInt = new int[1];
	public final long[] valLong = new long[1];
	public final float[] valFloat = new float[1];
	public final double[] valDouble = new double[1];

	/**
	 * Declared after the value arrays because field initializers run in declaration order; moving
	 * these above them would pass null to setArray.
	 */
	public final AreaMemoryIoAlone areaByte = new AreaMemoryIoAlone().setArray(valByte);
	public final AreaMemoryIoAlone areaChar = new AreaMemoryIoAlone().setArray(valChar);
	public final AreaMemoryIoAlone areaShort = new AreaMemoryIoAlone().setArray(valShort);
	public final AreaMemoryIoAlone areaInt = new AreaMemoryIoAlone().setArray(valInt);
	public final AreaMemoryIoAlone areaLong = new AreaMemoryIoAlone().setArray(valLong);
	public final AreaMemoryIoAlone areaFloat = new AreaMemoryIoAlone().setArray(valFloat);
	public final AreaMemoryIoAlone areaDouble = new AreaMemoryIoAlone().setArray(valDouble);

	@Override
	public final void setBoolean(final boolean v){
		// Setters overwrite the single slot, so each call replaces the previous value.
		valBool[0] = v;
	}
	
	@Override
	public final void setByte(final byte v){
		valByte[0] = v;
	}
	
	@Override
	public final void setChar(final char v){
		valChar[0] = v;
	}

	@Override
	public final void setShort(final short v){
		valShort[0] = v;
	}
	@Override
	public final void setInt(final int v){
		valInt[0] = v;
	}
	@Override
	public final void setLong(final long v){
		valLong[0] = v;
	}
	
	@Override
	public final void setFloat(final float v){
		valFloat[0] = v;
	}
	
	@Override
	public final void setDouble(final double v){
		valDouble[0] = v;
	}
	
	@Override
	public final boolean getBoolean(){
		// Returns false until setBoolean is called, since a new boolean array starts filled with
		// false.
		return valBool[0];
	}

	@Override
	public final byte getByte(){
		return valByte[0];
	}
	
	@Override
	public final char getChar(){
		return valChar[0];
	}
	
	@Override
	public final short getShort(){
		return valShort[0];
	}
	@Override
	public final int getInt(){
		return valInt[0];
	}	
	@Override
	public final long getLong(){
		return valLong[0];
	}

	@Override
	public final float getFloat(){
		return valFloat[0];
	}

	@Override
	public final double getDouble(){
		return valDouble[0];
	}
}
