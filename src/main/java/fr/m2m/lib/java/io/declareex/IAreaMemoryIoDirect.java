package fr.m2m.lib.java.io.declareex;

import fr.m2m.lib.java.io.declare.IAreaMemoryDirect;
import fr.m2m.lib.java.io.declare.IAreaMemoryIo;

/**
 * position = address
 *
 */
public interface IAreaMemoryIoDirect extends IAreaMemoryIo, IAreaMemoryDirect {
}
