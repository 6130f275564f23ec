package fr.m2m.multi2000.history;

import fr.m2m.multi2000.historyextend.FileElementEx;

/**
 * cette classe permet d'instancier les objets de modele sans faire references a ces objets
 */
public class HistoryFactory {
    private HistoryFactory() {
	}
	private static final String PUBLICID_DTDhistory = "-//FR.M2M//DTD multi2000.history.history_1_0//FR";
	private static final String SYSTEMID_DTDhistory = "history_1_0.dtd";

	public static String getDtdPublicId ()
	{
		return PUBLICID_DTDhistory;
	}

	public static String getDtdName ()
	{
		return SYSTEMID_DTDhistory;
	}

	public static History createHistory() {
		  return new History();
	}
	
	
	/**
	 * Every FileElement the model creates is of the FileElementEx subtype.
	 */
	public static FileElement createFileElement() {
		  return new FileElementEx();
}
}
