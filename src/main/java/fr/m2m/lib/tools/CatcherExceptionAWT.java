/*
 * Runs a Runnable through ThreadTools' run-and-wait helpers and captures any Exception it throws,
 * so the calling thread can inspect or rethrow it afterwards. Runs are serialized on a lock
 * object, this instance by default or one supplied to share with other code.
 */
package fr.m2m.lib.tools;

public class CatcherExceptionAWT {

	/**
	 * Keeps only the first exception since the last clear.
	 */
	private Exception exception;
	private final boolean propagateException;
	private final boolean autoClear;
	private final Object locker;

	public CatcherExceptionAWT() {
		autoClear = true;
		propagateException = true;
		locker = this;
	}

	public CatcherExceptionAWT(boolean propagateException, boolean autoClear, Object locker) {

		this.propagateException = propagateException;
		this.autoClear = autoClear;
		this.locker = locker;
	}

	public Object getLocker() {
		return locker;
	}

	public void clear() {
		exception = null;
	}

	public void setExecption(Exception e) {
		if (exception == null) {
			exception = e;
		}
	}

	public void check() throws Exception {
		if (propagateException) {
			Exception e = exception;
			if (e != null) {
				throw e;
			}
		}
	}

	public boolean isExceptionCatched() {
		return exception != null;
	}

	public Exception getException() {
		return exception;
	}

	/**
	 * With autoClear off, an exception kept from an earlier run is rethrown here even if this run
	 * succeeds.
	 */
	public void runAndWaitAWT(final Runnable runnable) throws Exception {

		synchronized (locker) {
			if (autoClear) {
				clear();
			}
			ThreadTools.runAndWait(new Runnable() {

				public void run() {
					try {

						runnable.run();
					} catch (Exception e) {
						setExecption(e);

					}
				}
			});
			check();

		}
	}

	/**
	 * Wraps the stored exception in RuntimeException instead of rethrowing it unchanged.
	 */
	public void runAndWaitAWTByRuntimeException(final Runnable runnable) {

		synchronized (locker) {
			if (autoClear) {
				clear();
			}
			ThreadTools.tryRunAndWait(new Runnable() {

				public void run() {
					try {
						runnable.run();
					} catch (Exception e) {
						setExecption(e);
					}
				}
			});
			if (exception != null && propagateException) {
				throw new RuntimeException(exception);
			}
		}
	}

	/**
	 * Never throws the caught exception; callers read it through isExceptionCatched or
	 * getException.
	 */
	public void tryRunAndWaitAWT(final Runnable runnable) {

		synchronized (locker) {
			if (autoClear) {
				clear();
			}
			ThreadTools.tryRunAndWait(new Runnable() {

				public void run() {
					try {
						runnable.run();
					} catch (Exception e) {
						setExecption(e);
					}
				}
			});
		}
	}

}
