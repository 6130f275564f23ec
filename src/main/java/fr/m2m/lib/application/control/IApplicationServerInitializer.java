/*
 * Declares the same seven host queries as IApplicationServer, as a separate type: options,
 * arguments, main component, directories, API loading and logging.
 */
package fr.m2m.lib.application.control;

import java.awt.Component;

/**
 * 
 * Titre : IApplicationServerInitializer
 */
public interface IApplicationServerInitializer {

	public boolean isOptionDefined(String arg0);

	public boolean isLoadedThroughAPI();

	public Component getMainComponent();

	public String[] getArgs();

	public String getTmpDir();

	public String getInstallDir();

	public void logDetail(String str);
}
