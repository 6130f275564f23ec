/*
 * Deprecated alias of AreaMemoryIoZonedFast that only passes its constructor arguments through.
 */
package fr.m2m.lib.java.io.zone;

import fr.m2m.lib.java.io.declareex.IAreaMemoryIoDirect;

@Deprecated
public class AreaMemoryIoZoned extends AreaMemoryIoZonedFast
{
	public AreaMemoryIoZoned(IAreaMemoryIoDirect source, long positionMin, long positionMax)
	{
		super(source, positionMin, positionMax);
	}
}
