/*
 * Static factory for this model: createConfig returns a ConfigEx typed as Config, the other create
 * methods return plain AppPerf and ModulePerf, and two methods give the DTD identifiers.
 */
package fr.callarex.config;

import fr.callarex.configextend.ConfigEx;

public class ConfigFactory
{
	private ConfigFactory()
	{ super();
	}

	public static String getDtdPublicId()
	{ return "-//FR.MULTI2000//DTD config.config_1_0//FR";
	}

	public static String getDtdName()
	{ return "config_1_0.dtd";
	}

	public static Config createConfig()
	{
		Config res = new ConfigEx();
		return res;
	}

	public static AppPerf createAppPerf()
	{
		AppPerf res = new AppPerf();
		return res;
	}

	public static ModulePerf createModulePerf()
	{
		ModulePerf res = new ModulePerf();
		return res;
	}

}
