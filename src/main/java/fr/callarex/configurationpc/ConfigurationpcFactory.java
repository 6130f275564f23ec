/*
 * Static, non-instantiable factory that returns the DTD public id and file name and builds the
 * configuration objects; each create method returns the Ex subclass, so code such as
 * ConfigurationPc.setEqualTo gets those subclasses rather than the base types.
 */
package fr.callarex.configurationpc;

import fr.callarex.configurationpcextend.BufferAcquisitionManagementOptionsEx;
import fr.callarex.configurationpcextend.CacheStorageOptionsEx;
import fr.callarex.configurationpcextend.ConfigurationPcEx;

public class ConfigurationpcFactory {

	private ConfigurationpcFactory() {
	}

	public static String getDtdPublicId() {
		return "-//FR.MULTI2000//DTD configurationpc.configurationpc_1_0//FR";
	}

	public static String getDtdName() {
		return "configurationpc_1_0.dtd";
	}

	public static ConfigurationPc createConfigurationPc() {
		return new ConfigurationPcEx();
	}

	public static BufferAcquisitionManagementOptions createBufferAcquisitionManagementOptions() {
		return new BufferAcquisitionManagementOptionsEx();
	}

	public static CacheStorageOptions createCacheStorageOptions() {
		return new CacheStorageOptionsEx();
	}

}
