/*
 * Deprecated class with no fields, constructors or methods declared.
 */
package fr.m2m.lib.java.io.deprecated;

@Deprecated
public class AreaMemoryIo {

}
