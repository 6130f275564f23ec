/*
 * Adds to the pipe one input buffer and three output buffers, each exposed both as an int index
 * and as a ByteBuffer.
 */
package fr.m2m.lib.java.io;

import java.nio.ByteBuffer;

public interface ITfmCalculationPipeMonomode extends ITfmCalculationPipe
{
	public int getindexBufferInput_Fmc();
	public ByteBuffer getBufferInput_Fmc();

	public int getindexBufferOutput_Tfm();
	public int getindexBufferOutput_EchoDynV();
	public int getindexBufferOutput_EchoDynH();
	public ByteBuffer getBufferOutput_Tfm();
	public ByteBuffer getBufferOutput_EchoDynV();
	public ByteBuffer getBufferOutput_EchoDynH();
}
