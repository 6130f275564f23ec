/*
 * Supplies a 3D trajectory object for a RafaleEx and its number, with acquisition and loading
 * flags.
 */
package fr.callarex.configurationdecontroleextend;

import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;

public interface IGetTrajet3D
{
	public Object getV3DTrajets(RafaleEx raf, int numRaf, boolean acquisition, boolean loadIfNecessary)  throws java.lang.Exception;
}
