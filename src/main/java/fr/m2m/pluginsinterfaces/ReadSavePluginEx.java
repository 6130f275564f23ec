/*
 * Declares one boolean flag, read through getContinueRead.
 */
package fr.m2m.pluginsinterfaces;

public interface ReadSavePluginEx {
	public boolean getContinueRead() ;
}
