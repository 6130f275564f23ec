/*
 * Static-only factory that supplies the DTD public identifier and file name for dactfmsave
 * documents and creates new DacTFMSave objects.
 */
package fr.callarex.dactfmsave;

public class DactfmsaveFactory
{
	private DactfmsaveFactory()
	{
		
	}
	
	public static String getDtdPublicId()
	{
		return "-//FR.MULTI2000//DTD dactfmsave.dactfmsave//FR";
	}
	
	public static String getDtdName()
	{
		return "dactfmsave.dtd";
	}
	
	public static DacTFMSave createDacTFMSave()
	{
		return new DacTFMSave();
	}
}
