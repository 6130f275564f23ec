/*
 * Passes exceptions and errors to M2mRuntimeContol.stopRuntime, tagged with the MonitorException
 * feature, and always returns MonitorDebug.freeEvent() so callers can chain on the result. The
 * one-argument overloads print the stack trace. All methods synchronize on the class, so reports
 * are handled one at a time. inspectInterne prints a stack trace only when monitoring is enabled
 * globally.
 */
package fr.m2m.lib.tools.monitordebug;

import fr.m2m.lib.java.m2m.exception.M2mRuntimeContol;

public class MonitorException {
	public static synchronized MonitorDebugEvent inspect(Exception e, boolean printStackTrace) {
		// A null argument returns the free event without calling stopRuntime.
		if(e==null) return MonitorDebug.freeEvent();
		M2mRuntimeContol.stopRuntime(e,M2mRuntimeContol.M2mRuntimeFeature.MonitorException, printStackTrace);
		return MonitorDebug.freeEvent();
	}

	public static synchronized MonitorDebugEvent inspect(Error e, boolean printStackTrace) {
		if(e==null) return MonitorDebug.freeEvent();
		M2mRuntimeContol.stopRuntime(e,M2mRuntimeContol.M2mRuntimeFeature.MonitorException, printStackTrace);
		return MonitorDebug.freeEvent();
	}

	public static synchronized MonitorDebugEvent inspect(Exception e) {
		return inspect(e, true);
	}
	public static synchronized MonitorDebugEvent inspect(Error e) {
		return inspect(e, true);
	}
	
	protected static synchronized void  inspectInterne(Exception e) {
		if (MonitorDebug.getEnableAll()){
			e.printStackTrace();
		}
	}	
}
