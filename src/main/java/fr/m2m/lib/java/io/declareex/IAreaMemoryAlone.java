/*
 * Declares byte copies into and out of an AreaMemoryIoAlone, by size alone or between given source
 * and destination positions.
 */
package fr.m2m.lib.java.io.declareex;

import fr.m2m.lib.java.io.alone.AreaMemoryIoAlone;

public interface IAreaMemoryAlone {

	void putMemory(AreaMemoryIoAlone src, long size);

	void putMemory(final AreaMemoryIoAlone src, long posSrc, final long posDst, final long size);

	AreaMemoryIoAlone getMemory(AreaMemoryIoAlone dst, long size);

	AreaMemoryIoAlone getMemory(AreaMemoryIoAlone dst, long posSrc, final long posDst, final long size);

}
