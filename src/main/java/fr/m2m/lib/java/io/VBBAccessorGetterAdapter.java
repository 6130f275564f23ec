/*
 * A read-only accessor in which every absolute and relative read throws MRuntimeException("not
 * allowed") through its own throwException helper. This covers both bulk reads into arrays or a
 * ByteBuffer and single-value reads. It declares no write methods and keeps no state, so every
 * instance behaves the same and no call order is required. Any support for reading has to come
 * from an override of the matching method.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.io.declare.IVBBAccessorGetter;
import fr.m2m.lib.java.m2m.exception.MRuntimeException;

import java.nio.ByteBuffer;

public class VBBAccessorGetterAdapter implements IVBBAccessorGetter {

	/**
	 * Same behavior as the helper in VBBAccessorAdapter, which this class does not extend; it
	 * always throws, so the code after each call is unreachable.
	 */
	void throwException() {
		throw new MRuntimeException("not allowed");
	}

	/**
	 * Bulk reads fail before dst is touched, whatever the index, length or source position,
	 * including a length of zero.
	 */
	@Override
	public void get(@SuppressWarnings("unused") byte[] dst, @SuppressWarnings("unused") int index, @SuppressWarnings("unused") int length,
			@SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
	}
	@Override
	public void get(@SuppressWarnings("unused") short[] dst, @SuppressWarnings("unused") int index, @SuppressWarnings("unused") int length,
			@SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
	}
	@Override
	public void get(@SuppressWarnings("unused") int[] dst, @SuppressWarnings("unused") int index, @SuppressWarnings("unused") int length,
			@SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
	}
	@Override
	public void get(@SuppressWarnings("unused") long[] dst, @SuppressWarnings("unused") int index, @SuppressWarnings("unused") int length,
			@SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
	}
	@Override
	public void get(@SuppressWarnings("unused") float[] dst, @SuppressWarnings("unused") int index, @SuppressWarnings("unused") int length,
			@SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
	}
	@Override
	public void get(@SuppressWarnings("unused") double[] dst, @SuppressWarnings("unused") int index, @SuppressWarnings("unused") int length,
			@SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
	}
	@Override
	public void get(@SuppressWarnings("unused") ByteBuffer dst, @SuppressWarnings("unused") int index, @SuppressWarnings("unused") int length,
			@SuppressWarnings("unused") long positionSrcAbs) {
		throwException();
	}
	/**
	 * The return 0 after throwException only satisfies the compiler; a caller gets the exception,
	 * never a zero value.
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
	 * Relative reads throw as well, so there is no read cursor to advance.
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

}
