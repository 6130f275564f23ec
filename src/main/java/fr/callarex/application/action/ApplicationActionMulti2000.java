/*
 * Defines three groups of named action identifiers: global application steps, panel selection
 * steps, and the steps of an acquisition run.
 */
package fr.callarex.application.action;

import fr.ralbetor.java.util.DresourceBundle;

public class ApplicationActionMulti2000
{



	private static final DresourceBundle res = DresourceBundle.getBundle(ApplicationActionMulti2000.class);

	/**
	 * These are application-wide operations: initialisation, login, reading or saving
	 * configuration, and multi-salvo setting creation.
	 */
	public static enum ActionGlobal
	{
		ApplicationInitialisation, ApplicationLogin, GlobalReadConfiguration, GlobalSaveConfiguration, CreateMultiSalvoSetting;
	}

	public static enum ActionPanel
	{
		SelectPanelLogin, SelectPanelFree, SelectPanelCiva, SelectPanelParameters, SelectPanelAcquisition;
	}


	public static enum ActionAcquisition
	{
		GlobalAcquisition, AcquisitionInitialisation, DeleteAcquisitionFile, SaveParamInPathRecovery, CreateAcquisitionFile, HardAcquisition, AcquisitionFinalization, CloseAcquisitionFile, SaveParamInPathTemp;
	}

}
