/*
 * Defines a string argument keyed monitorDebug and sets its visibility to the M2M_DEVELOPPEUR
 * level.
 */
package fr.m2m.lib.tools.monitordebug;

import fr.m2m.lib.application.control.IArgument;
import fr.m2m.lib.application.control.StringArgument;

public class ArgMonitorDebug extends StringArgument {
	
	public ArgMonitorDebug() {
		super("monitorDebug", "A compl\u00e9ter.");
		visibility = IArgument.ArgumentVisibility.M2M_DEVELOPPEUR;
	}
}
