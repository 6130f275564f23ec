package fr.m2m.lib.mechanicaltransformer.geom;

import fr.m2m.lib.mechanicaltransformer.VirtualAxisProperty;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

import java.util.Locale;

/**
 * affichage des caracteristiques d'un intervalle
 * 
 * 
 */
public abstract class MechanicalIntervalFD {

	/**
	 * Affiche les caracteristiques d'un Support Mechanique
	 * 
	 * @param bug
	 * @param prefixByLines
	 * @param axeV
	 * @param min
	 * @param max
	 * @param sens
	 */
	public static void info(MonitorDebug bug, String prefixByLines, String axeV, float min, float max, int sens) {

		// Each field is padded to a fixed width so that successive lines align in columns.
		String s = prefixByLines;
		s += String.format("Id: %-30s", axeV);

		// Locale.US forces a dot decimal separator whatever the default locale.
		s += String.format(Locale.US, "%-14s", " - Min:");
		s += String.format(Locale.US, "%9.2f", min);
		s += String.format(Locale.US, "%-14s", " - Max:");
		s += String.format(Locale.US, "%9.2f", max);
		s += String.format(Locale.US, "%-14s", " - (Dv: ");
		// Extent shown as max - min, e.g. min 2.00 and max 5.50 gives 3.50.
		s += String.format(Locale.US, "%9.2f)", max - min);
		s += String.format(Locale.US, "%-14s", " - Sens:");
		// The sign is always printed, so +1 and -1 are both explicit.
		s += String.format(Locale.US, "%+9d", sens);

		bug.Info(s);
	}

	/**
	 * Affiche les caracteristiques d'un Support Mechanique
	 * 
	 * @param bug
	 * @param prefixByLines
	 * @param axeV
	 * @param lib
	 * @param min
	 * @param max
	 */
	public static void info(MonitorDebug bug, String prefixByLines, VirtualAxisProperty axeV, String lib, float min, float max) {

		// The label combines the axis id with the axis letter, e.g. "id (X)".
		String s = axeV.getId() + " (" + lib + ")";
		info(bug, prefixByLines, s, min, max, axeV.getSensData());
	}
}
