package fr.m2m.lib.tools;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.ThreadMXBean;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Per-thread measures for the thread console: state, priority, bytes allocated and the share of
 * one processor used since the previous update.
 */
public class ThreadManagedTools
{
	private ThreadManagedTools()
	{
	}

	/**
	 * Measures of one thread (or, for MThreadInfoGroup.getAllItRunning, of all threads added up).
	 */
	public static class MThreadInfo
	{
		private final long id;
		private String name;
		private Thread.State state = Thread.State.NEW;
		private int priority;
		private boolean daemon;
		private long allocatedBytes;

		private long cpuTime = -1;
		private long cpuTimeDelta;
		private long timeMeasure;
		private double cpuRunning;
		private boolean usable;

		public MThreadInfo(long id, String name)
		{
			this.id = id;
			this.name = name;
		}

		public long getId()				{ return id; }
		public String getName()			{ return name; }
		public Thread.State getState()	{ return state; }
		public int getPriority()		{ return priority; }
		public boolean isDaemon()		{ return daemon; }
		public long getAllocatedBytes()	{ return allocatedBytes; }

		/**
		 * Share of one processor used between the two last updates: 0.5 means half of the
		 * elapsed time.
		 */
		public double getCpuuRunning()	{ return cpuRunning; }

		/**
		 * True when the thread used processor time between the two last updates.
		 */
		public boolean isRunningLate()	{ return cpuTimeDelta > 0; }

		/**
		 * False until the thread has been measured twice, since the share of processor needs two
		 * measures.
		 */
		public boolean isUsable()		{ return usable; }

		/**
		 * Takes a new measure; cpuTimeNow is -1 when the processor time cannot be read.
		 */
		void update(Thread th, long cpuTimeNow, long allocated, long timeNow)
		{
			name = th.getName();
			state = th.getState();
			priority = th.getPriority();
			daemon = th.isDaemon();
			if (allocated >= 0)
				allocatedBytes = allocated;

			if (cpuTimeNow >= 0 && cpuTime >= 0 && timeNow > timeMeasure)
			{
				cpuTimeDelta = cpuTimeNow - cpuTime;
				cpuRunning = ((double) cpuTimeDelta) / ((double) (timeNow - timeMeasure));
				usable = true;
			}
			else
			{
				cpuTimeDelta = 0;
				cpuRunning = 0;
			}
			cpuTime = cpuTimeNow;
			timeMeasure = timeNow;
		}

		void clearSum()
		{
			allocatedBytes = 0;
			cpuTimeDelta = 0;
			cpuRunning = 0;
			usable = true;
			state = Thread.State.RUNNABLE;
		}

		void addSum(MThreadInfo it)
		{
			allocatedBytes += it.allocatedBytes;
			cpuTimeDelta += it.cpuTimeDelta;
			cpuRunning += it.cpuRunning;
		}
	}

	/**
	 * The measures of all live threads, by thread id, with the sum of them and the memory of the
	 * JVM.
	 */
	public static class MThreadInfoGroup
	{
		private final Map<Long, MThreadInfo> mapThreadInfo = new HashMap<Long, MThreadInfo>();
		private final MThreadInfo allItRunning = new MThreadInfo(-1, "All threads");
		private long allocatedBytesHeap;
		private long allocatedBytesNonHeap;

		public Map<Long, MThreadInfo> getMapThreadInfo()	{ return mapThreadInfo; }
		public MThreadInfo getAllItRunning()				{ return allItRunning; }
		public long getAllocatedBytesHeap()					{ return allocatedBytesHeap; }
		public long getAllocatedBytesNonHeap()				{ return allocatedBytesNonHeap; }
	}

	/**
	 * Measures every live thread into the group: new threads are added, ended ones removed.
	 * Returns false, leaving the group as it was, when the JVM cannot measure thread processor
	 * time.
	 */
	public static synchronized boolean updateInfoThreads(MThreadInfoGroup group)
	{
		ThreadMXBean mx = ManagementFactory.getThreadMXBean();
		if (!mx.isThreadCpuTimeSupported())
			return false;
		if (!mx.isThreadCpuTimeEnabled())
			mx.setThreadCpuTimeEnabled(true);

		com.sun.management.ThreadMXBean mxSun = null;
		if (mx instanceof com.sun.management.ThreadMXBean)
		{
			mxSun = (com.sun.management.ThreadMXBean) mx;
			if (mxSun.isThreadAllocatedMemorySupported() && !mxSun.isThreadAllocatedMemoryEnabled())
				mxSun.setThreadAllocatedMemoryEnabled(true);
		}

		long timeNow = System.nanoTime();
		Map<Long, Thread> alive = new HashMap<Long, Thread>();
		for (Thread th : Thread.getAllStackTraces().keySet())
			alive.put(th.getId(), th);

		Iterator<Long> itKeys = group.mapThreadInfo.keySet().iterator();
		while (itKeys.hasNext())
		{
			if (!alive.containsKey(itKeys.next()))
				itKeys.remove();
		}

		group.allItRunning.clearSum();
		for (Thread th : alive.values())
		{
			long id = th.getId();
			MThreadInfo it = group.mapThreadInfo.get(id);
			if (it == null)
			{
				it = new MThreadInfo(id, th.getName());
				group.mapThreadInfo.put(id, it);
			}
			long allocated = -1;
			if (mxSun != null && mxSun.isThreadAllocatedMemoryEnabled())
				allocated = mxSun.getThreadAllocatedBytes(id);
			it.update(th, mx.getThreadCpuTime(id), allocated, timeNow);
			group.allItRunning.addSum(it);
		}

		MemoryMXBean mem = ManagementFactory.getMemoryMXBean();
		group.allocatedBytesHeap = mem.getHeapMemoryUsage().getUsed();
		group.allocatedBytesNonHeap = mem.getNonHeapMemoryUsage().getUsed();
		return true;
	}
}
