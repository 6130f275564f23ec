/*
 * Host-application queries: option flags, launch arguments, main component, temp and install
 * directories, whether loaded through an API, and detail logging.
 */
package fr.m2m.lib.application.control;

import java.awt.Component;

/**
 * 
 * Titre : IApplicationServer
 */
public interface IApplicationServer {
	public boolean isOptionDefined(String arg0);

	public boolean isLoadedThroughAPI();

	public Component getMainComponent();

	public String[] getArgs();

	public String getTmpDir();

	public String getInstallDir();

	public void logDetail(String str);

}
