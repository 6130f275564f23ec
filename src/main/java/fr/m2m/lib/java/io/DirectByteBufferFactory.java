/*
 * Declares a native method that wraps a raw memory address as a ByteBuffer.
 */
package fr.m2m.lib.java.io;

import java.nio.ByteBuffer;

public class DirectByteBufferFactory
{

	protected static final native ByteBuffer createDirectByteBuffer(final long address, final long capacity);
	
}
