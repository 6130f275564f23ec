package fr.m2m.lib.tools;

public class ExceptionTools {

	/**
	 * Cherche la root cause d'une Exception
	 */
	static public Exception getFirstCause(Exception e) {
		while(e.getCause() instanceof Exception) e=(Exception) e.getCause();
		return e;
	}
}
