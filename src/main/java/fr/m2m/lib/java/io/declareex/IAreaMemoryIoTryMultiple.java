/*
 * Multiple-area IO with try-style setters, whose parts come back as IAreaMemoryIoTryDirect areas.
 */
package fr.m2m.lib.java.io.declareex;

import fr.m2m.lib.java.io.declare.IAreaMemoryIoSetTry;

/**
 * @see IAreaMemoryIoTryDirect
 *
 */
public interface IAreaMemoryIoTryMultiple extends IAreaMemoryIoSetTry, IAreaMemoryIoMultiple {

	IAreaMemoryIoTryDirect[] getAreaMemoryIoTryDirect();
}
