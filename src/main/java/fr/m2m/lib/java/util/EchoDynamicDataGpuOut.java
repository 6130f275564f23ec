/*
 * Named holder for an int point array; the constructor appends " (EchoDyn)" to the given name.
 */
package fr.m2m.lib.java.util;

public class EchoDynamicDataGpuOut
{
	public final String name;
	
	public int[] points;
	
	
	public EchoDynamicDataGpuOut(String name)
	{
		this.name = name+" (EchoDyn)";
	}
	
	public String getName() { return name; }
}
