/*
 * Static entry point giving the tofdsave DTD identifiers and creating save objects.
 */
package fr.callarex.tofdsave;

import fr.callarex.tofdsaveextend.TofdSaveEx;

public class TofdsaveFactory {

	private TofdsaveFactory() {
	}

	public static String getDtdPublicId() {
		return "-//FR.MULTI2000//DTD tofdsave.tofdsave//FR";
	}

	public static String getDtdName() {
		return "tofdsave.dtd";
	}

	public static TofdSave createTofdSave() {
		// Callers receive a TofdSaveEx, seen through its TofdSave type.
		return new TofdSaveEx();
	}
}
