package fr.m2m.lib.java.io.declareex;

import fr.m2m.lib.java.io.declare.IAreaMemoryIoSetTry;

/**
 * api generic pour l'utilisation avec :
 * 		- les IBuffer
 * 		- les Wrappers sur les AreaMemory
 * 
 */
public interface IAreaMemoryIoTryZoned extends IAreaMemoryIoZoned, IAreaMemoryIoSetTry {
}
