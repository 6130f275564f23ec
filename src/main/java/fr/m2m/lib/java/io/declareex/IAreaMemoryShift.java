package fr.m2m.lib.java.io.declareex;

import fr.m2m.lib.java.io.declare.IAreaMemoryIoSetTry;

/**
 * logiquement en setPosition 
 * 
 */
public interface IAreaMemoryShift extends IAreaMemoryIoSetTry {
}
