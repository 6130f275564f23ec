package fr.m2m.lib.tools;

/**
 * Runnable that hands back a value: run() stores it with set or setResult, and the caller reads it
 * with getResult once the run has finished (for example after ThreadTools.tryRunAndWait or
 * executionSynchronzed). The value is volatile because it is often set on another thread.
 *
 * @param <R> type of the result
 */
public abstract class RunnableWithResult<R> implements Runnable
{
	private volatile R result;

	public void setResult(R result)
	{
		this.result = result;
	}

	/**
	 * Same as setResult.
	 */
	public void set(R result)
	{
		setResult(result);
	}

	/**
	 * null until run has set a value.
	 */
	public R getResult()
	{
		return result;
	}
}
