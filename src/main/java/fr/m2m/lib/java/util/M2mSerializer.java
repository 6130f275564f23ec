package fr.m2m.lib.java.util;

import java.beans.ExceptionListener;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves and reads back the screen settings of the user (panels, menus) as XML files, through the
 * JavaBeans properties of the objects (java.beans.XMLEncoder): only the properties that differ
 * from a new instance are written.
 * <p>
 * Saving is inhibited until the application has opened its session (setInhibe(false)), so that
 * the settings applied while the screens are built are not written back.
 */
public class M2mSerializer
{
	private static volatile boolean inhibe = true;

	public static void setInhibe(boolean inhibe)
	{
		M2mSerializer.inhibe = inhibe;
	}

	/**
	 * Prints the errors met on single properties: the file (or object) is still written (or read)
	 * without them.
	 */
	private static final ExceptionListener printError = new ExceptionListener()
	{
		public void exceptionThrown(Exception e)
		{
			e.printStackTrace();
		}
	};

	/**
	 * Writes obj as the whole file. Returns false, writing nothing, while saving is inhibited.
	 *
	 * @throws RuntimeException when the file cannot be created
	 */
	public boolean doSerialize(Object obj, File file)
	{
		if (inhibe)
			return false;

		XMLEncoder encoder;
		try
		{
			encoder = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(file)));
		}
		catch (IOException e)
		{
			throw new RuntimeException("cannot write " + file, e);
		}
		encoder.setExceptionListener(printError);
		try
		{
			encoder.writeObject(obj);
		}
		finally
		{
			encoder.close();
		}
		return true;
	}

	/**
	 * The object written in the file; null (with the error printed) when the file cannot be read.
	 */
	public Object doLoad(File file)
	{
		XMLDecoder decoder = null;
		try
		{
			decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(file)), null, printError);
			return decoder.readObject();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			if (decoder != null)
				decoder.close();
		}
	}
}
