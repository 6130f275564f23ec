package fr.m2m.lib.mechanicaltransformer.geom;

import fr.m2m.lib.mechanicaltransformer.VirtualAxisProperty;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

import java.util.Locale;

/**
 * Class dedicated to the debug assist.
 */
public class MechanicalPointFD
{
	/** Used to initialize at value. */
	public final static float POSITION_UNDEFINED = 1.4e-44F;
	
	/**
	 * Debug information.
	 *
	 * @param bug the bug
	 * @param prefixByLines the prefix by lines
	 * @param axeV the axe
	 * @param dim the dim
	 * @param v the value
	 */
	public static void info(MonitorDebug bug, String prefixByLines, VirtualAxisProperty axeV,String dim, float v)
	{
		String s = prefixByLines;
		// The id is formatted with the default locale, the dimension and value with Locale.US so
		// the decimal point stays a dot.
		s += String.format("Id: %-30s", axeV.getId());
		s += String.format(Locale.US,"%-14s", " - "+dim);
		// Values print with two decimals in a 9-character field, e.g. 3.14159 becomes "     3.14".
		s += String.format(Locale.US,"%9.2f", v);
		bug.Info(s);
	}
}
