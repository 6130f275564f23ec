/*
 * An accessor in which every read and write throws MRuntimeException with the message "not
 * allowed" through the shared throwException helper. This covers bulk and single-value operations,
 * and absolute and relative ones. VBBAccessorMulti extends it and inherits that behavior, so an
 * operation a subclass does not override fails loudly instead of returning a value. The class
 * holds no state, so the order of calls makes no difference. The return statements after each
 * throwException call never run. They exist only because the helper is declared void, and the
 * compiler cannot see that it never returns normally.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.declare.IVBBAccessor;
import fr.m2m.lib.java.io.declare.IVirtualByteBuffer;
import fr.m2m.lib.java.m2m.exception.MRuntimeException;

import java.nio.ByteBuffer;

public class VBBAccessorAdapter implements IVBBAccessor {

	/**
	 * Package-private helper used by every override below; it always throws, so a caller gets the
	 * same failure whichever operation it tried.
	 */
	void throwException() {
		throw new MRuntimeException("not allowed");
	}
	/**
	 * All seven bulk absolute reads fail at once: dst is never touched and index, length and
	 * positionSrcAbs are never checked, even for a zero length.
	 */
	@Override
	public void get(@SuppressWarnings("unused") byte[] dst, @SuppressWarnings("unused") int index, @SuppressWarnings("unused") int length, @SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
	}
	@Override
	public void get(@SuppressWarnings("unused") short[] dst, @SuppressWarnings("unused") int index, @SuppressWarnings("unused") int length, @SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
	}
	@Override
	public void get(@SuppressWarnings("unused") int[] dst, @SuppressWarnings("unused") int index, @SuppressWarnings("unused") int length, @SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
	}
	@Override
	public void get(@SuppressWarnings("unused") long[] dst, @SuppressWarnings("unused") int index, @SuppressWarnings("unused") int length, @SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
	}
	@Override
	public void get(@SuppressWarnings("unused") float[] dst, @SuppressWarnings("unused") int index, @SuppressWarnings("unused") int length, @SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
	}
	@Override
	public void get(@SuppressWarnings("unused") double[] dst, @SuppressWarnings("unused") int index, @SuppressWarnings("unused") int length, @SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
	}
	@Override
	public void get(@SuppressWarnings("unused") ByteBuffer dst, @SuppressWarnings("unused") int index, @SuppressWarnings("unused") int length, @SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
	}
	/**
	 * Single-value absolute reads throw the same way; the return 0 only satisfies the compiler,
	 * and no caller ever receives a zero from here.
	 */
	@Override
	public byte get(@SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
		return 0;
	}
	@Override
	public char getChar(@SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
		return 0;
	}
	@Override
	public short getShort(@SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
		return 0;
	}
	@Override
	public int getInt(@SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
		return 0;
	}
	@Override
	public long getLong(@SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
		return 0;
	}
	@Override
	public float getFloat(@SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
		return 0;
	}
	@Override
	public double getDouble(@SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
		return 0;
	}
	/**
	 * Relative reads take no position and throw before anything could be read, so no cursor is
	 * consulted or advanced.
	 */
	@Override
	public byte get() {
		throwException();
		return 0;
	}
	@Override
	public char getChar() {
		throwException();
		return 0;
	}
	@Override
	public double getDouble() {
		throwException();
		return 0;
	}
	@Override
	public float getFloat() {
		throwException();
		return 0;
	}
	@Override
	public int getInt() {
		throwException();
		return 0;
	}
	@Override
	public long getLong() {
		throwException();
		return 0;
	}
	@Override
	public short getShort() {
		throwException();
		return 0;
	}
	/**
	 * Bulk absolute writes fail before src is read, so nothing is written for any index, length or
	 * destination position.
	 */
	@Override
	public void set(@SuppressWarnings("unused") byte[] src, @SuppressWarnings("unused") int indexSrc, @SuppressWarnings("unused") int lengthSrc, @SuppressWarnings("unused") long positionDstAbs) {
		throwException();
	}
	@Override
	public void set(@SuppressWarnings("unused") short[] src, @SuppressWarnings("unused") int indexSrc, @SuppressWarnings("unused") int lengthSrc, @SuppressWarnings("unused") long positionDstAbs) {
		throwException();
	}
	@Override
	public void set(@SuppressWarnings("unused") int[] src, @SuppressWarnings("unused") int indexSrc, @SuppressWarnings("unused") int lengthSrc, @SuppressWarnings("unused") long positionDstAbs) {
		throwException();
	}
	@Override
	public void set(@SuppressWarnings("unused") long[] src, @SuppressWarnings("unused") int indexSrc, @SuppressWarnings("unused") int lengthSrc, @SuppressWarnings("unused") long positionDstAbs) {
		throwException();
	}
	@Override
	public void set(@SuppressWarnings("unused") float[] src, @SuppressWarnings("unused") int indexSrc, @SuppressWarnings("unused") int lengthSrc, @SuppressWarnings("unused") long positionDstAbs) {
		throwException();
	}
	@Override
	public void set(@SuppressWarnings("unused") double[] src, @SuppressWarnings("unused") int indexSrc, @SuppressWarnings("unused") int lengthSrc, @SuppressWarnings("unused") long positionDstAbs) {
		throwException();
	}
	@Override
	public void set(@SuppressWarnings("unused") ByteBuffer src, @SuppressWarnings("unused") int indexSrc, @SuppressWarnings("unused") int lengthSrc, @SuppressWarnings("unused") long positionDstAbs) {
		throwException();
	}
	/**
	 * Absolute puts declare an IVirtualByteBuffer result for chaining; the null after
	 * throwException is unreachable, so chained calls never see it.
	 */
	@Override
	public IVirtualByteBuffer put(@SuppressWarnings("unused") long positionDstAbs, @SuppressWarnings("unused") byte value) {
		throwException();
		return null;
	}
	@Override
	public IVirtualByteBuffer putChar(@SuppressWarnings("unused") long positionDstAbs, @SuppressWarnings("unused") char value) {
		throwException();
		return null;
	}
	@Override
	public IVirtualByteBuffer putShort(@SuppressWarnings("unused") long positionDstAbs, @SuppressWarnings("unused") short value) {
		throwException();
		return null;
	}
	@Override
	public IVirtualByteBuffer putInt(@SuppressWarnings("unused") long positionDstAbs, @SuppressWarnings("unused") int value) {
		throwException();
		return null;
	}
	@Override
	public IVirtualByteBuffer putLong(@SuppressWarnings("unused") long positionDstAbs, @SuppressWarnings("unused") long value) {
		throwException();
		return null;
	}
	@Override
	public IVirtualByteBuffer putFloat(@SuppressWarnings("unused") long positionDstAbs, @SuppressWarnings("unused") float value) {
		throwException();
		return null;
	}
	@Override
	public IVirtualByteBuffer putDouble(@SuppressWarnings("unused") long positionDstAbs, @SuppressWarnings("unused") double value) {
		throwException();
		return null;
	}
	/**
	 * The ranged byte-array put fails like the rest, whatever offset and length are, including a
	 * length of zero.
	 */
	@Override
	public IVirtualByteBuffer put(@SuppressWarnings("unused") long positionDstAbs, @SuppressWarnings("unused") byte[] value, @SuppressWarnings("unused") int offset, @SuppressWarnings("unused") int length) {
		throwException();
		return null;
	}
	/**
	 * Relative puts also throw without moving any position.
	 */
	@Override
	public IVirtualByteBuffer put(@SuppressWarnings("unused") byte value) {
		throwException();
		return null;
	}
	@Override
	public IVirtualByteBuffer putChar(@SuppressWarnings("unused") char value) {
		throwException();
		return null;
	}
	@Override
	public IVirtualByteBuffer putDouble(@SuppressWarnings("unused") double value) {
		throwException();
		return null;
	}
	@Override
	public IVirtualByteBuffer putFloat(@SuppressWarnings("unused") float value) {
		throwException();
		return null;
	}
	@Override
	public IVirtualByteBuffer putLong(@SuppressWarnings("unused") long value) {
		throwException();
		return null;
	}
	@Override
	public IVirtualByteBuffer putShort(@SuppressWarnings("unused") short value) {
		throwException();
		return null;
	}
	@Override
	public IVirtualByteBuffer putInt(@SuppressWarnings("unused") int value) {
		throwException();
		return null;
	}
	/**
	 * Throws even for a null or empty array, since the argument is never inspected.
	 */
	@Override
	public IVirtualByteBuffer put(@SuppressWarnings("unused") byte[] value) {
		throwException();
		return null;
	}

}
