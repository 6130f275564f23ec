/*
 * Looks up a string by name; AbstractEnumTools passes it to AbstractEnum constructors.
 */
package fr.m2m.lib.java.util;

public interface IServerResourceBundle
{
	String getString(String name);
}
