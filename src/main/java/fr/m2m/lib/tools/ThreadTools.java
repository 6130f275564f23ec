package fr.m2m.lib.tools;

import fr.m2m.lib.tools.monitordebug.MonitorException;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Runs work on the AWT event dispatch thread and gives the thread helpers of the library (sleep,
 * garbage collector).
 * <ul>
 * <li>the "AndWait" forms run the task at once when the caller already is the AWT thread, since
 * waiting there for a queued task would never end;</li>
 * <li>the "NowOrLater" forms return true when the task ran inline and false when it was queued;</li>
 * <li>the "try" forms pass failures to MonitorException.inspect instead of throwing.</li>
 * </ul>
 */
public class ThreadTools
{
	private ThreadTools()
	{
	}

	private static boolean isAWT()
	{
		return SwingUtilities.isEventDispatchThread();
	}

	public static void runLater(Runnable doRun)
	{
		SwingUtilities.invokeLater(doRun);
	}

	public static void runAndWait(Runnable doRun) throws InterruptedException, InvocationTargetException
	{
		if (isAWT())
		{
			doRun.run();
		}
		else
		{
			SwingUtilities.invokeAndWait(doRun);
		}
	}

	public static boolean runNowOrLater(Runnable doRun)
	{
		if (isAWT())
		{
			doRun.run();
			return true;
		}
		runLater(doRun);
		return false;
	}

	public static void tryRunLater(final Runnable doRun)
	{
		try
		{
			// The task is wrapped so that its own failure is inspected too, not only a failure to
			// queue it.
			runLater(new Runnable()
			{
				public void run()
				{
					try
					{
						doRun.run();
					}
					catch (Exception ex)
					{
						MonitorException.inspect(ex);
					}
				}
			});
		}
		catch (Exception ex)
		{
			MonitorException.inspect(ex);
		}
	}

	public static boolean tryRunNowOrLater(final Runnable doRun)
	{
		try
		{
			if (isAWT())
			{
				doRun.run();
				return true;
			}
			tryRunLater(doRun);
			return false;
		}
		catch (Exception ex)
		{
			MonitorException.inspect(ex);
			return false;
		}
	}

	public static void tryRunAndWait(Runnable doRun)
	{
		try
		{
			runAndWait(doRun);
		}
		catch (InvocationTargetException ex)
		{
			// The failure of the task itself, not of the wait.
			Throwable cause = ex.getCause();
			if (cause instanceof Exception)
				MonitorException.inspect((Exception) cause);
			else if (cause instanceof Error)
				MonitorException.inspect((Error) cause);
			else
				MonitorException.inspect(ex);
		}
		catch (InterruptedException ex)
		{
			Thread.currentThread().interrupt();
			MonitorException.inspect(ex);
		}
		catch (Exception ex)
		{
			MonitorException.inspect(ex);
		}
	}

	/**
	 * Runs the task like tryRunAndWait(Runnable) and returns the value it set; null when it failed
	 * before setting one.
	 */
	public static <R> R tryRunAndWait(RunnableWithResult<R> doRun)
	{
		tryRunAndWait((Runnable) doRun);
		return doRun.getResult();
	}

	/**
	 * Sleeps for the given time; an interruption ends the sleep early and is kept on the thread.
	 */
	public static void sleep(long milliseconds)
	{
		try
		{
			Thread.sleep(milliseconds);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Same as sleep, for the library's own background threads (status files, periodic tasks).
	 */
	public static void sleepUnmonitored(long milliseconds)
	{
		sleep(milliseconds);
	}

	/**
	 * One collection, with the pending finalizations run.
	 */
	@SuppressWarnings("deprecation")
	public static void runGarbageCollector()
	{
		System.gc();
		System.runFinalization();
	}

	/**
	 * Collects until the used memory stops going down, at most 10 passes; used before memory that
	 * is only freed by finalizers (mapped files, native blocks) is needed again.
	 */
	public static void runGarbageCollectorFull()
	{
		Runtime rt = Runtime.getRuntime();
		long usedBefore = rt.totalMemory() - rt.freeMemory();
		for (int i = 0; i < 10; i++)
		{
			runGarbageCollector();
			sleep(10);
			long used = rt.totalMemory() - rt.freeMemory();
			if (used >= usedBefore)
				break;
			usedBefore = used;
		}
	}
}
