/*
 * Holds process-wide settings: a path, by default the Desktop folder under the user's home
 * directory, and the extension ".xml".
 */
package fr.m2m.palette.tools;

import java.io.Serializable;

public class PaletteOptions implements Serializable
{
	private static final long serialVersionUID = 8221125588565232118L;
	
	/**
	 * Being static, these values are not written when an instance is serialized, and a change here
	 * is seen by every caller.
	 */
	private static String path = System.getProperty("user.home") +"/Desktop";
	private static String defaultExt =".xml";
	
	/**
	 * gets current path
	 * @return pathname
	 */
	public static String getPath()
	{
		return path;
	}
	/**
	 * changes pathname string
	 * @param path
	 */
	public static void setPath(String path)
	{
		PaletteOptions.path=path;
	}
	
	public static String getDefaultExt() {
		return defaultExt;
	}
	public static void setDefaultExt(String defaultExt) {
		PaletteOptions.defaultExt = defaultExt;
	}
	
}
