/*
 * Holds one FmcDataGpuInp, built from the given name.
 */
package fr.m2m.lib.java.util;

public class PPTBDataGpuInp
{
	public FmcDataGpuInp dataFmc;
	
	public PPTBDataGpuInp(final String name)
	{
		this.dataFmc = new FmcDataGpuInp(name);
	}
}
