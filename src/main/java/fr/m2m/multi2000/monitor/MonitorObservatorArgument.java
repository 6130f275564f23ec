/*
 * Groups command-line option definitions, each a nested StringArgument subclass whose constructor
 * passes an option name and a help text to the superclass. Seven of the nine also restrict their
 * visibility to the M2M_DEVELOPPEUR level; ArgCscanCorrectedL0 and ArgMenuExportAcquisition keep
 * the visibility StringArgument gives them.
 */
package fr.m2m.multi2000.monitor;

import fr.m2m.lib.application.control.IArgument;
import fr.m2m.lib.application.control.StringArgument;

/**
 * Permet d'activer l'affichage des menus de MonitorDebug
 * 
 * -menuCumulAscan
 * 
 *
 */
public class MonitorObservatorArgument 
{
	public static class ArgMenuTestModelCompute extends StringArgument {
		public ArgMenuTestModelCompute(){
			super("menuTestModelCompute", "A completer.");
			// The inherited visibility field is assigned after super returns, so it replaces
			// whatever the superclass constructor set.
			visibility = IArgument.ArgumentVisibility.M2M_DEVELOPPEUR;
		}
	}
	public static class ArgMenuCscanCorrected extends StringArgument {
		public ArgMenuCscanCorrected(){
			super("menuCscanCorrected", "A completer.");
			visibility = IArgument.ArgumentVisibility.M2M_DEVELOPPEUR;
		}
	}
	public static class ArgCscanCorrectedL0 extends StringArgument {
		public ArgCscanCorrectedL0(){
			// No visibility line here, unlike the developer-only entries.
			super("cscanCorrectedL0", 
					" Autorise la création du CSCAN concaténé en mode mixte.");
		}
	}
	
	
	public static class ArgMenuCumulAscan extends StringArgument {
		public ArgMenuCumulAscan(){
			super("MenuCumulAscan", "Affichage du menu de MonitorDebug pour cumulAscan.");
			visibility = IArgument.ArgumentVisibility.M2M_DEVELOPPEUR;
		}
	}

	
	public static class ArgMenuCumulPic extends StringArgument {
		public ArgMenuCumulPic(){
			super("menuCumulPic", "A completer.");
			visibility = IArgument.ArgumentVisibility.M2M_DEVELOPPEUR;
		}
	}
	
	
	public static class ArgMenuCumulPeak extends StringArgument {
		public ArgMenuCumulPeak(){
			super("menuCumulPeak", "A completer.");
			visibility = IArgument.ArgumentVisibility.M2M_DEVELOPPEUR;
		}
	}
	
	public static class ArgMenuExportAcquisition extends StringArgument {
		public ArgMenuExportAcquisition(){
			super("menuExportAcquisition", "Export de l'acquisition au format ASCII.");
		}
	}
	
	
	/**
	 * The name embeds the value; CumulPeak's constructor tests the same literals,
	 * "enabledCumulPeak=true" and "enabledCumulPeak=false", through
	 * ApplicationServer.isOptionDefined to switch its display flags on or off.
	 */
	public static class ArgEnabledCumulPeakTrue extends StringArgument {
		public ArgEnabledCumulPeakTrue(){
			super("enabledCumulPeak=true", "A completer.");
			visibility = IArgument.ArgumentVisibility.M2M_DEVELOPPEUR;
		}
	}
	
	/**
	 * When both options are given, CumulPeak applies this one last, so the flags end up off.
	 */
	public static class ArgEnabledCumulPeakFalse extends StringArgument {
		public ArgEnabledCumulPeakFalse(){
			super("enabledCumulPeak=false", "A completer.");
			visibility = IArgument.ArgumentVisibility.M2M_DEVELOPPEUR;
		}
	}
	

}
