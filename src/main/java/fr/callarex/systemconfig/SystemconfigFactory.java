/*
 * Gives the DTD identifiers for the systemconfig XML format and creates model objects as their
 * extended subclasses, so callers such as setEqualTo get the extended types.
 */
package fr.callarex.systemconfig;

import fr.callarex.systemconfigextend.HardConfigEx;
import fr.callarex.systemconfigextend.SystemConfigEx;

public class SystemconfigFactory
{
	//_________________________Constructeur_____________________________________
	private SystemconfigFactory(){};
	//_________________________Methodes publiques_______________________________
	static public String getDtdPublicId(){
		return "-//FR.MULTI2000//DTD systemconfig.systemconfig_1_0//FR";
	}

	static public String getDtdName(){
		return "systemconfig_1_0.dtd";
	}
	static public HardConfig createHardConfig(){
		// Returns the extended class, typed as HardConfig.
		return new HardConfigEx();
	}
	static public SystemConfig createSystemConfig(){
		return new SystemConfigEx();
	}
}
