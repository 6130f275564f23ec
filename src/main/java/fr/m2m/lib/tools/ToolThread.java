package fr.m2m.lib.tools;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;

/**
 * Thread helpers of the application layer: the AWT forms are those of ThreadTools, plus flushing
 * the AWT queue, joining a thread and a collector run in the background.
 */
public class ToolThread
{
	private ToolThread()
	{
	}

	public static void sleep(long milliseconds)
	{
		ThreadTools.sleep(milliseconds);
	}

	public static void runAndWait(Runnable doRun) throws InterruptedException, InvocationTargetException
	{
		ThreadTools.runAndWait(doRun);
	}

	public static void tryRunAndWait(Runnable doRun)
	{
		ThreadTools.tryRunAndWait(doRun);
	}

	public static void tryRunLater(Runnable doRun)
	{
		ThreadTools.tryRunLater(doRun);
	}

	public static boolean runNowOrLater(Runnable doRun)
	{
		return ThreadTools.runNowOrLater(doRun);
	}

	/**
	 * Waits until the AWT thread has handled every event queued before this call (repaints,
	 * layouts, invokeLater tasks). On the AWT thread itself nothing can be waited for and the call
	 * returns at once.
	 */
	public static void flushAWTEvents()
	{
		if (EventQueue.isDispatchThread())
			return;
		ThreadTools.tryRunAndWait(new Runnable()
		{
			public void run()
			{
			}
		});
	}

	/**
	 * Waits for the end of the thread; an interruption stops the wait and is kept on the thread.
	 */
	public static void join(Thread thread)
	{
		if (thread == null)
			return;
		try
		{
			thread.join();
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Starts a collection on a new thread and returns at once.
	 */
	public static void runGarbageCollectorInThread()
	{
		Thread th = new Thread(new Runnable()
		{
			public void run()
			{
				ThreadTools.runGarbageCollector();
			}
		});
		th.setName("ToolThread:GarbageCollector");
		th.setDaemon(true);
		th.start();
	}
}
