/*
 * A factory with only static members and a private constructor: it supplies the DTD public id and
 * file name and builds new DacNumeriqueSave and CourbeDac objects.
 */
package fr.callarex.dacnumeriquesave;

public class DacnumeriquesaveFactory
{
	private DacnumeriquesaveFactory(){}
	
	public static String getDtdPublicId()
	{
		return "-//FR.MULTI2000//DTD dacnumeriquesave.dacnumeriquesave//FR";
	}	

	public static String getDtdName()
	{
		return "dacnumeriquesave.dtd";
	}

	public static DacNumeriqueSave createDacNumeriqueSave()
	{
		return new DacNumeriqueSave();
	}
	
	public static CourbeDac createCourbeDac()
	{
		return new CourbeDac();
	}
	
}
