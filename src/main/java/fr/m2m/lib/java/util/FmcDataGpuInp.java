/*
 * Named holder for 2D and 3D short arrays; the constructor appends " (Fmc)" to the given name.
 */
package fr.m2m.lib.java.util;

public class FmcDataGpuInp
{
	public final String name;
	
	public short[][] ascans;
	public short[][][] ascansER;
	
	
	public FmcDataGpuInp(String name)
	{
		this.name = name+" (Fmc)";
	}
	
	public String getName() { return name; }
}
