/*
 * Adds plain text, error and exception output to the put-style console contract.
 */
package fr.m2m.lib.java.util;

public interface IOutputFormatConsole extends IPutFormatConsole
{
	void output(String text);
	
	void outputError(String text);
	
	void outputException(Exception e);
}
