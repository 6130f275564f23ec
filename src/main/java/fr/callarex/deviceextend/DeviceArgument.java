/*
 * Groups the device layer's command-line switches as nested StringArgument subclasses that hold no
 * logic of their own. Each constructor passes a switch name and a French help text to the
 * superclass, then overwrites the inherited visibility field with either M2M_DEVELOPPEUR or
 * M2M_INTERNE.
 */
package fr.callarex.deviceextend;

import fr.m2m.lib.application.control.IArgument;
import fr.m2m.lib.application.control.StringArgument;

public class DeviceArgument {

	/**
	 * Developer-level switch; the switch name given to super is the key, while the second string
	 * is only help text.
	 */
	static public class ArgTraceHard extends StringArgument
	{
	  public ArgTraceHard()
	  {
		  super("traceHard", "Activation des logs de parm\u00e8trage du hardware.");
	    // Assigned after the super call, so this value replaces whatever the superclass
	    // constructor set.
	    visibility = IArgument.ArgumentVisibility.M2M_DEVELOPPEUR;
	  }
	}
	
	static public class ArgSimulCodeur extends StringArgument
	{
	  public ArgSimulCodeur()
	  {
	    super("simulCodeur", "Activation de la simulation des codeurs.");
	    // Internal level, unlike the developer-level switches around it.
	    visibility = IArgument.ArgumentVisibility.M2M_INTERNE;
	  }
	}

	static public class ArgSimulHardwareInFile extends StringArgument
	{
	  public ArgSimulHardwareInFile()
	  {
	    // The help text names the hardware variants that the generated simulation files are for.
	    super("simulHardwareInFile", "Permet de g\u00e9n\u00e9rer des fichiers pour la simulation sous modelsim pour 8x32_V2 et Mxpp.");
	    visibility = IArgument.ArgumentVisibility.M2M_DEVELOPPEUR;
	  }
	}

	static public class ArgDebugOrdre extends StringArgument
	{
	  public ArgDebugOrdre()
	  {
	    super("debugOrdre", "Activation des logs de param\u00e9trage du hardware.");
	    visibility = IArgument.ArgumentVisibility.M2M_DEVELOPPEUR;
	  }
	}

	static public class ArgMxppDebug extends StringArgument
	{
	  public ArgMxppDebug()
	  {
	    super("mxppDebug", "Affiche une fen\u00eatre de debug pour le Mxpp.");
	    visibility = IArgument.ArgumentVisibility.M2M_INTERNE;
	  }
	}

	static public class ArgDebugRoutage extends StringArgument
	{
	  public ArgDebugRoutage()
	  {
	    super("debugRoutage", "Affichage des liens rocket pour le Mxpp.");
	    visibility = IArgument.ArgumentVisibility.M2M_INTERNE;
	  }
	}

	static public class ArgDebugSaucissonnage extends StringArgument
	{
	  public ArgDebugSaucissonnage()
	  {
	    super("debugSaucissonnage", "Affiche une fen\u00eatre de debug pour le Mxpp.");
	    visibility = IArgument.ArgumentVisibility.M2M_INTERNE;
	  }
	}

	static public class ArgTraceCallMS8 extends StringArgument
	{
	  public ArgTraceCallMS8()
	  {
		  super("traceCallMS8", "Activation des logs des appels aux dll de pilotage du hardware.");
	    visibility = IArgument.ArgumentVisibility.M2M_DEVELOPPEUR;
	  }
	}

	static public class ArgEnablePocket8x32V2UI extends StringArgument
	{
	  public ArgEnablePocket8x32V2UI()
	  {
		  super("enablePocket8x32V2UI", "Activation de l'onglet r\u00e9glages avanc\u00e9es du 8x32V2.");
	    visibility = IArgument.ArgumentVisibility.M2M_INTERNE;
	  }
	}

	/**
	 * Uses the same literal as AutoFocusDeviceImpl.SAUL_DEBUG_ACQUISITION; the two are separate
	 * literals, so renaming one does not change the other.
	 */
	static public class ArgSAUL extends StringArgument
	{
	  public ArgSAUL()
	  {
		  super("SAUL", "Activation de la table Invalid Data + Sauvegarde en acquisition des donn\u00e9es supp (amplitude, gates, invalid, reset).");
	    visibility = IArgument.ArgumentVisibility.M2M_INTERNE;
	  }
	}
}
