/*
 * Adds try-style setters to direct IO areas, adding no members.
 */
package fr.m2m.lib.java.io.declareex;

import fr.m2m.lib.java.io.declare.IAreaMemoryIoSetTry;

public interface IAreaMemoryIoTryDirect extends IAreaMemoryIoSetTry, IAreaMemoryIoDirect {
}
