package fr.m2m.lib.java.io.head;

/**
 * Area of memory.
 */
@Deprecated
public class AreaMemoryDataNativeBase {

}
