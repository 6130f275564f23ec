/*
 * Reports JVM non-heap and heap usage to the debug monitor, together with accessor and storage
 * counts and the factory's current and total allocated megabytes. The static block registers the
 * reporting processus once, when the class loads. event() only increments that processus's
 * counter, and the factory calls it on each direct allocation and release.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.util.Locale;

public class VirtualByteBufferInfo
{
	public final static MonitorDebug debug = VirtualByteBuffer.debug;

	private final static float MB = 1024 * 1024;

	// memory and VBB counters report
	private static ApplicationServer.RunnableProcessus runInfo = new ApplicationServer.RunnableProcessus() {

		public void run()
		{
			// The non-heap line is logged first, then the heap line.
			MemoryMXBean mxbean = ManagementFactory.getMemoryMXBean();
			VirtualByteBufferInfo.event("No Heap", "\n", mxbean.getNonHeapMemoryUsage(), true, true);
			VirtualByteBufferInfo.event("-- Heap", "", mxbean.getHeapMemoryUsage(), true, true);
		}

		public boolean isRunning()
		{
			return true;
		}

		public String getName()
		{
			return "check VBB";
		}

		public long getIntervalRunningMilliseconde()
		{
			return 0;
		}

	};
	static
	{
		ApplicationServer.ListRunnableMultiTime.addRunMultiple(runInfo);
	}

	private static void event(String prefix, String prefixConsole, MemoryUsage mug, boolean showToMonitor, boolean showToConsole)
	{
		// Byte counts are divided by MB to give megabytes, and Free is Max minus Used.
		// MemoryUsage.getMax() returns -1 when the maximum is undefined.
		double mu = mug.getUsed() / MB;
		double mc = mug.getCommitted() / MB;
		double mm = mug.getMax() / MB;
		showToConsole = false;
		// Locale.US fixes the decimal point whatever the default locale is.
		String m = String.format(Locale.US, "Java Memory <" + prefix + "> Used:%8.3f, Commit:%8.3f, Free:%8.3f, Max: %8.3f MB", mu, mc,
			mm - mu, mm);
		String i = String.format(Locale.US, "VBB - Accessor: %4d/%04d Storage: %4d/%04d",
			VBBAccessor.getCountAccessorRunning(),
			VBBAccessor.getCountAccessorWanted(),
			VBBStorage.getCountStorageRunning(),
			VBBStorage.getCountStorageWanted());

		String t = String.format(Locale.US, " - Used: %6.1f MB (Total Wanted: %8.1f MB)",
			VirtualByteBufferFactory.getSizeCurrentAllocated() / MB,
			VirtualByteBufferFactory.getSizeTotalAllocated() / MB);
		if (showToMonitor) debug.Info(m).param(i + t);
	}

	protected static void event()
	{
		// Does no reporting itself; it only increments the counter on runInfo.
		runInfo.incrementCounterToTrun();
	}
}
