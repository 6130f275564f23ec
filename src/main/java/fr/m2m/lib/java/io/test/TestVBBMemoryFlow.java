/*
 * Declares an empty public class with no fields or methods.
 */
package fr.m2m.lib.java.io.test;

public class TestVBBMemoryFlow {
}
