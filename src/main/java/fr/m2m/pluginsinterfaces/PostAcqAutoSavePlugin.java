/*
 * Gives an implementer a working directory, an extension and an accessory component, and reads
 * back a configuration string.
 */
package fr.m2m.pluginsinterfaces;

import javax.swing.JComponent;

public interface PostAcqAutoSavePlugin {
	public String getConfigStr() ;
	public void setWorkingDirectory(String directory);
	public void setExtension(String extension);
	public void setAccessory(JComponent acc);
}
