package fr.callarex.acquisitionextend;

import fr.m2m.lib.application.control.StringArgument;

/**
 * Holder of the command-line arguments specific to extended acquisition.
 */
public class AcquisitionArgument
{
	/**
	 * Argument pour indiquer qu'il faut aussi tracer dans un fichier.
	 */
	public static class ArgLogDataPos extends StringArgument
	{
		public ArgLogDataPos()
		{
			// The first string is the argument name, the second its help text.
			super("logDataPos", "Trace dans un fichier.");
		}
	}

	/**
	 * Argument pour indiquer qu'il faut autoriser l'acquisition
	 * même en cas de problème de charge trop importante
	 */
	public static class ArgAcquiFull extends StringArgument
	{
		public ArgAcquiFull()
		{
			// The name is capitalized here unlike logDataPos, so matching relies on this exact
			// spelling.
			super("AcquiFull", "Autorise l'acquisition même en cas de problème de charge trop importante.");
		}
	}
}
