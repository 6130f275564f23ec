/*
 * Deprecated subclass that adds nothing to AreaMemoryDataNativeArray.
 */
package fr.m2m.lib.java.io.vbb;

import fr.m2m.lib.java.io.head.AreaMemoryDataNativeArray;

@Deprecated
public class AreaMemoryDataNative extends AreaMemoryDataNativeArray {
}
