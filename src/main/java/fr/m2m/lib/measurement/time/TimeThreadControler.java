/*
 * Keeps a global on/off switch for thread-time monitoring plus a lazily built singleton. The
 * switch starts true only if the "monitorThreadTime" option is defined and MonitorDebug enables
 * everything. Each change through the setter is also reported to ApplicationDeclaration, and the
 * first getInstance call reports the initial value that way.
 */
package fr.m2m.lib.measurement.time;

import fr.m2m.lib.java.version.ApplicationDeclaration;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

import java.util.HashMap;

public class TimeThreadControler {

	private static boolean enable=ApplicationServer.getInstance().isOptionDefined("monitorThreadTime")&&MonitorDebug.getEnableAll();
	public static void setEnableTimeThreadControler(boolean enable)
	{
		TimeThreadControler.enable=enable;				
		ApplicationDeclaration.showOptionTrue("(Debug) - Monitor Thread Time (By JDX)", "monitorThreadTime", TimeThreadControler.enable);          	
	}
	public static boolean isEnableTimeThreadControler()
	{
		return TimeThreadControler.enable;
	}
	
	
	private final HashMap<String,TimeReferenceMonitor>  mapMonitor=new HashMap<>();
	
	private TimeThreadControler()
	{
		
	}
	/**
	 * Creation re-applies the current flag only so that its value is reported once.
	 */
	public static synchronized TimeThreadControler getInstance()
	{
		
		if (controlerStatic==null) {
			controlerStatic=new TimeThreadControler();
			setEnableTimeThreadControler(enable);
		}
		return controlerStatic;
	}

	
	private static TimeThreadControler controlerStatic=null;
	

}
