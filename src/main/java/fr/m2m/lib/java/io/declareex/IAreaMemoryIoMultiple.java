/*
 * Joins multiple-area memory with IO access, returning its parts as direct IO areas.
 */
package fr.m2m.lib.java.io.declareex;

import fr.m2m.lib.java.io.declare.IAreaMemoryIo;

public interface IAreaMemoryIoMultiple extends IAreaMemoryMultiple, IAreaMemoryIo {

	IAreaMemoryIoDirect[] getAreaMemoryIoDirect();
}
