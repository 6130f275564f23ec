/*
 * Class with no fields, constructors or methods.
 */
package fr.m2m.lib.java.util;

public class M2mElementIterable
{
	
	
}
