/*
 * Implements the whole IVBBAccessorSetter contract as a refusal. Every absolute and relative set
 * and put variant calls throwException, which throws MRuntimeException with "not allowed", so
 * nothing is ever written through this class. A subclass can override single methods to allow
 * them, and the methods it does not override keep throwing.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.declare.IVBBAccessorSetter;
import fr.m2m.lib.java.io.declare.IVirtualByteBuffer;
import fr.m2m.lib.java.m2m.exception.MRuntimeException;

import java.nio.ByteBuffer;

public class VBBAccessorSetterAdapter implements IVBBAccessorSetter
{

	/**
	 * A package-private helper shared by all the setters, which never returns normally.
	 */
	void throwException()
	{
		throw new MRuntimeException("not allowed");
	}
	
	/**
	 * The array and ByteBuffer setters ignore all their arguments, so even a zero length or a null
	 * source still throws.
	 */
	@Override
	public void set(byte[] src, int indexSrc, int lengthSrc, long positionDstAbs) {
		throwException();
	}

	@Override
	public void set(short[] src, int indexSrc, int lengthSrc, long positionDstAbs) {
		throwException();
	}

	@Override
	public void set(int[] src, int indexSrc, int lengthSrc, long positionDstAbs) {
		throwException();
	}

	@Override
	public void set(long[] src, int indexSrc, int lengthSrc, long positionDstAbs) {
		throwException();
	}

	@Override
	public void set(float[] src, int indexSrc, int lengthSrc, long positionDstAbs) {
		throwException();
	}

	@Override
	public void set(double[] src, int indexSrc, int lengthSrc, long positionDstAbs) {
		throwException();
	}

	@Override
	public void set(ByteBuffer src, int indexSrc, int lengthSrc, long positionDstAbs) {
		throwException();
	}

	@Override
	public IVirtualByteBuffer put(long positionDstAbs, byte value) {
		throwException();
		// This null is never returned, but the return statement is required because the compiler
		// cannot tell that throwException always throws.
		return null;
	}

	@Override
	public IVirtualByteBuffer putChar(long positionDstAbs, char value) {
		throwException();
		return null;
	}

	@Override
	public IVirtualByteBuffer putShort(long positionDstAbs, short value) {
		throwException();
		return null;
	}

	@Override
	public IVirtualByteBuffer putInt(long positionDstAbs, int value) {
		throwException();
		return null;
	}

	@Override
	public IVirtualByteBuffer putLong(long positionDstAbs, long value) {
		throwException();
		return null;
	}

	@Override
	public IVirtualByteBuffer putFloat(long positionDstAbs, float value) {
		throwException();
		return null;
	}

	@Override
	public IVirtualByteBuffer putDouble(long positionDstAbs, double value) {
		throwException();
		return null;
	}

	@Override
	public IVirtualByteBuffer put(long positionDstAbs, byte[] value, int offset, int length) {
		throwException();
		return null;
	}

	/**
	 * The relative put variants, which take no position, are refused in the same way as the
	 * absolute ones.
	 */
	@Override
	public IVirtualByteBuffer put(byte value) {
		throwException();
		return null;
	}

	@Override
	public IVirtualByteBuffer putChar(char value) {
		throwException();
		return null;
	}

	@Override
	public IVirtualByteBuffer putDouble(double value) {
		throwException();
		return null;
	}

	@Override
	public IVirtualByteBuffer putFloat(float value) {
		throwException();
		return null;
	}

	@Override
	public IVirtualByteBuffer putLong(long value) {
		throwException();
		return null;
	}

	@Override
	public IVirtualByteBuffer putShort(short value) {
		throwException();
		return null;
	}

	@Override
	public IVirtualByteBuffer putInt(int value) {
		throwException();
		return null;
	}

	@Override
	public IVirtualByteBuffer put(byte[] value) {
		throwException();
		return null;
	}

}
