/*
 * Declares three string arguments for the source manager: one for the multi-thread debug consoles,
 * one for showing concatenated C-scans without path-based position correction, and one for a
 * cumulative B-scan menu.
 */
package fr.callarex.sourcemanagerextend;

import fr.m2m.lib.application.control.IArgument;
import fr.m2m.lib.application.control.StringArgument;

public class SourceManagerArgument {
	
	
	public static class ArgMonitorDebug extends StringArgument
	{

		/**
		 * Construction
		 */
		public ArgMonitorDebug() {
			// Only this argument sets a visibility, restricting it to internal use.
			super("monitorDebug",
					"Affichage des consoles multi-thread de debug",
					IArgument.ArgumentVisibility.M2M_INTERNE);
		}

	}

	public static class ArgNoElecCorrectionCcat extends StringArgument
	{

		/**
		 * Construction
		 */
		public ArgNoElecCorrectionCcat() {
			super("noElecCorrectionCcat",
					"Affiche les Cscan concaténé sans correction de position liée au trajet.");
		}

	}

	public static class ArgMenuCumulBscan extends StringArgument
	{
		/**
		 * Construction
		 */
		public ArgMenuCumulBscan() {
			super("menuCumulBscan", "A compléter.");
		}
	}
	
}
