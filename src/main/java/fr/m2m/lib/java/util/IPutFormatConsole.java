/*
 * Writes a named value of string, boolean, int or double type with a caller-given separator, or a
 * named exception.
 */
package fr.m2m.lib.java.util;

public interface IPutFormatConsole
{
	void putString(String name,String value,String separator);
	
	void putString(String name,boolean value,String separator);
	
	void putString(String name,int value,String separator);
	
	void putString(String name,double value,String separator);
	
	void putException(String name,Exception e);
}
