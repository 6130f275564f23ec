/*
 * Declares a pipe's opened, closed and started queries, plus a start from GSettingTfm, reserving
 * and committing input and output ByteBuffer arrays, stop and close.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.gsetting.GSettingTfm;
import fr.m2m.lib.java.lang.declare.IStateSuccessful;

import java.nio.ByteBuffer;

public interface ITfmCalculationPipe
{
	public boolean isOpened();
	public boolean isClosed();
	public boolean isStarted();
	
	public IStateSuccessful start(GSettingTfm tfmGSetting);
	public ByteBuffer[] reserve_input();
	public IStateSuccessful commit_input();
	public ByteBuffer[] reserve_output();
	public IStateSuccessful commit_output();
	public IStateSuccessful stop();
	public IStateSuccessful close();
}
