/*
 * Combines the zoned try-IO contract with the shift contract, adding no members.
 */
package fr.m2m.lib.java.io.declareex;

public interface IAreaMemoryIoTryZonedShift extends IAreaMemoryIoTryZoned, IAreaMemoryShift {
}
