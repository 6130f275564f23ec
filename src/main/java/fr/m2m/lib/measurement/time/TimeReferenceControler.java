/*
 * Keeps a process-wide registry of named time monitors and the settings used to create and report
 * them. enable is computed once from the monitorDebugTime option and MonitorDebug.getEnableAll.
 * While enable is false, createMonitor returns shared do-nothing monitors or null and registers
 * nothing. The verbosity level is read lazily from the monitorDebugTimeVerbose option, defaults to
 * ShowOperatorSubFlux, is forced to Nothing when disabled, and is then cached.
 * getListTimeReferenceStatisticAndReset hands the registered monitors' statistics, sorted by name,
 * to the console's periodic report.
 */
package fr.m2m.lib.measurement.time;

import fr.m2m.lib.java.version.ApplicationDeclaration;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

import java.util.HashMap;
import java.util.TreeMap;

/**
 * Singleton
 *
 */
public class TimeReferenceControler 
{
	/**
	 * Defaults used by the two-argument createMonitor: flush after 200 calls or after
	 * 2,000,000,000 ns (2 s).
	 */
	private static int countToFlushDefault = 200;
	private static long timeOutNanoSecondeDefault = 2000000000;
	private static TypeVerboseTimming verboseTimming;

	
	
	public static void setCountToFlushDefault(int countToFlush) {
		// Values below 1 are raised to 1.
		if (countToFlush<1)
			countToFlush = 1;
		TimeReferenceControler.countToFlushDefault = countToFlush;
	}

	public static void setTimeOutNanoSecondeDefault(long timeOutNanoSeconde) {
		if (timeOutNanoSeconde<10000000) // 0.01 second
			timeOutNanoSeconde = 10000000;
		TimeReferenceControler.timeOutNanoSecondeDefault = timeOutNanoSeconde;
	}

	public static int getCountToFlushDefault() {
		return countToFlushDefault;
	}

	public static long getTimeOutNanoSecondeDefault() {
		return timeOutNanoSecondeDefault;
	}
	

	
	
	/**
	 * Declaration order matters, because the console compares ordinals to decide which rows to
	 * show.
	 */
	public static enum TypeVerboseTimming
	{
		Nothing,
		ShowOperator,
		ShowOperatorSub,
		ShowOperatorSubFlux,
		ShowOperatorSubFluxMinMax;

		
		public static String getKeyProperty()
		{
			return "monitorDebugTimeVerbose";
		}
	};
	
	public final static TypeVerboseTimming verboseTimming()
	{
		// Computed once and cached; a later change to enable does not recompute it.
		if (verboseTimming == null)
		{
			String k = TypeVerboseTimming.getKeyProperty();
			verboseTimming = ApplicationDeclaration.getOption(k,TypeVerboseTimming.class,TypeVerboseTimming.ShowOperatorSubFlux);
			if (!isEnableTimeReferenceControler())
				verboseTimming = TypeVerboseTimming.Nothing;
				
		}
		return verboseTimming;
	}

	/**
	 * Evaluated at class initialisation, which calls ApplicationServer.getInstance.
	 */
	private static boolean enable = ApplicationServer.getInstance().isOptionDefined("monitorDebugTime") && MonitorDebug.getEnableAll();
	public static void setEnableTimeReferenceControler(boolean enable) {
		TimeReferenceControler.enable = enable;
	}
	public static boolean isEnableTimeReferenceControler() {
		return enable;
	}

	/**
	 * Shared monitor handed to every caller when disabled; its start and stop calls do nothing and
	 * it is never registered.
	 */
	private static final TimeReferenceMonitorMonoThread timeMonitorDisableMono = new TimeReferenceMonitorMonoThread("(disable)",-1,0){

		@Override
		public void startInterval() {}

		@Override
		public void stopInterval(int sizeFlux) {}

		@Override
		public void stopInterval() {}	
		
	};
	private static final TimeReferenceMonitorMonoThreadIndexed timeMonitorDisableMonoIndexed = new TimeReferenceMonitorMonoThreadIndexed("(disable)",-1,0){

		@Override
		public void startInterval(int id) {}
	
		@Override
		public void stopInterval(int id, int sizeFlux) {}
	
		@Override
		public void stopInterval(int id) {}	
		
	};
		
	
	
	public static void clear()
	{
		TimeReferenceControler.getInstance().clearList();
	}
	
	/** Create a new Time monitor in the system. The monitor must be unique.
	 * 
	 * @param name Unique key
	 */	
	@SuppressWarnings("unchecked")
	public static <T extends TimeReferenceMonitor> T createMonitor(String name,Class<T> cl)
	{
		return createMonitor(name,getCountToFlushDefault(),getTimeOutNanoSecondeDefault(),cl);
	}
	

	/** Create a new Time monitor in the system. If not enabled, return a disabled monitor for the known classes, NULL otherwise. The monitor must be unique.
	 * 
	 * @param name Unique key
	 * @param countToFlush Number of call to do a flush
	 * @param timeOutNanoseconde Time out to do flush if no cal call
	 */
	@SuppressWarnings("unchecked")
	public static <T extends TimeReferenceMonitor> T createMonitor(String name,int countToFlush,long timeOutNanoseconde,Class<T> cl)
	{
		if (!enable)
		{
			if (cl == TimeReferenceMonitorMonoThread.class)
				return (T) timeMonitorDisableMono;
			if (cl == TimeReferenceMonitorMonoThreadIndexed.class)
				return (T) timeMonitorDisableMonoIndexed;
			return null;
		}
		// Locks the singleton, the same monitor used by the synchronized get and add methods, so
		// the look-up and the insert happen as one step.
		synchronized (getInstance())
		{
			TimeReferenceMonitor tm = getInstance().get(name);
			if (tm != null)
			{
				// A name reused with a different class throws; with the same class the existing
				// monitor is returned and shared.
				if (tm.getClass() != cl)
					throw new RuntimeException();
				return (T) tm;
			}
			if (cl == TimeReferenceMonitorMonoThread.class)
				tm = new TimeReferenceMonitorMonoThread(name,countToFlush,timeOutNanoseconde);
			else if (cl == TimeReferenceMonitorMonoThreadIndexed.class)
				tm = new TimeReferenceMonitorMonoThreadIndexed(name,countToFlush,timeOutNanoseconde);
			else
				throw new RuntimeException();
			
			getInstance().add(tm);
			return (T) tm;
		}
	}
	
	
	

	private final HashMap<String,TimeReferenceMonitor> mapMonitor = new HashMap<>(); 
	
	/** singleton
	 * 
	 */
	private static TimeReferenceControler controlerStatic;
	public synchronized static TimeReferenceControler getInstance()
	{
		if (controlerStatic == null)
		{
			controlerStatic = new TimeReferenceControler();
			setEnableTimeReferenceControler(enable);
		}
		return controlerStatic;
	}
	
	private TimeReferenceControler()
	{
	}

	protected synchronized TimeReferenceMonitor get(String name)
	{
		TimeReferenceMonitor r = mapMonitor.get(name);
		return r;
	}
	
	protected synchronized TimeReferenceMonitor add(TimeReferenceMonitor ref)
	{
		// When disabled the monitor is returned without being stored.
		if (!enable) return ref;
		// On a duplicate name the first registered monitor is kept and returned.
		TimeReferenceMonitor r = mapMonitor.get(ref.getName());
		if (r != null)
			return r;
		mapMonitor.put(ref.getName(), ref);
		return ref;
	}
	
	
	public synchronized void clearList()
	{
		mapMonitor.clear();
	}
	
	public synchronized TimeReferenceMonitor[] getListTimeReferenceMonitor()
	{
		if (!enable || verboseTimming() == TypeVerboseTimming.Nothing)
			return new TimeReferenceMonitor[]{};
		// Copying into a TreeMap sorts the monitors by name, and the returned array is a snapshot
		// of the map.
		TreeMap<String,TimeReferenceMonitor> tree = new TreeMap<String, TimeReferenceMonitor>(mapMonitor); 
		TimeReferenceMonitor[] tt = tree.values().toArray(new TimeReferenceMonitor[mapMonitor.size()]);
		return tt;
	}
	
	
	public synchronized TimeReferenceStatistic[] getListTimeReferenceStatisticAndReset()
	{
		if (!enable)
			return new TimeReferenceStatistic[0];
		TimeReferenceMonitor []listMonitor = getListTimeReferenceMonitor();
		TimeReferenceStatistic[] listStat = new TimeReferenceStatistic[listMonitor.length];
		int i = 0;
		for (TimeReferenceMonitor t: listMonitor)
		{
			// Each monitor's statistic is taken through getComputeStatistic, in name order.
			listStat[i++] = t.getComputeStatistic();
		}
		
		return listStat; 
	}
	


}
