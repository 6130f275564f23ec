/*
 * Placeholder IApplicationServerInitializer in which every method throws a RuntimeException saying
 * an ApplicationServer must be set. A call made through it fails at once instead of returning a
 * default value.
 */
package fr.m2m.lib.tools;

import fr.m2m.lib.application.control.IApplicationServerInitializer;

import java.awt.Component;

class ApplicationDefault implements IApplicationServerInitializer {
	@Override
	public boolean isOptionDefined(String option) {
		throw new RuntimeException("ApplicationServer has to be set for using this library");
	}
	@Override
	public Component getMainComponent() {
		throw new RuntimeException("ApplicationServer has to be set for using this library");
	}
	@Override
	public String[] getArgs() {
		throw new RuntimeException("ApplicationServer has to be set for using this library");
	}
	@Override
	public String getTmpDir() {
		throw new RuntimeException("ApplicationServer has to be set for using this library");
	}
	@Override
	public boolean isLoadedThroughAPI() {
		throw new RuntimeException("ApplicationServer has to be set for using this library");
	}
	/**
	 * Logging throws as well, so this object cannot be used even for diagnostics.
	 */
	@Override
	public void logDetail(String mess) {
		throw new RuntimeException("ApplicationServer has to be set for using this library");
	}

	@Override
	public String getInstallDir() {
		throw new RuntimeException("ApplicationServer has to be set for using this library");
	}
}
