/*
 * Wraps a source VBBManager so that its page, accessor and synchronized-execution operations run
 * on one shared runner thread while the caller blocks until they finish. Each of those overrides
 * first checks whether it is already on the runner thread: if so it calls the source directly,
 * otherwise it wraps the call in a Runnable or RunnableWithResult and passes it to
 * runAndWaitByRuntimeException. That method holds the catcher's lock, clears the last captured
 * exception, hands the work to RunnableCatcher, and rethrows anything the work threw as a
 * RuntimeException. Finalization, counter, lock and synchronization queries skip the runner and go
 * straight to the source. ThreadRunnerProvider builds the runner lazily and shares it across all
 * instances.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.tools.CatcherExceptionAWT;
import fr.m2m.lib.tools.RunnableWithResult;
import fr.m2m.lib.tools.ThreadRunnerTools;

import javax.swing.SwingUtilities;

/**
 * Gestionnaire qui délègue ses opérations à un {@link VBBManager} source,
 * exécutées sur le thread runner partagé.
 */
public class VBBManagerInterrupted extends VBBManager {

	// **************
	// RunnerCatcher
	// **************
	private class RunnableCatcher implements Runnable {
		/**
		 * The work for the current call; set by tryRunAndWait and nulled in run's finally so the
		 * runnable is not held after it ends.
		 */
		Runnable runnableLocal;
		/**
		 * Depth of tryRunAndWait calls in progress; a value above 1 means a nested call, which is
		 * refused.
		 */
		int useCatcher;

		/**
		 * Passes this catcher to threadRunner.tryRunAndWait so that run executes runnableLocal
		 * there; the caller reads catchException as soon as this returns.
		 */
		public void tryRunAndWait(Runnable runnableLocal) {
			this.runnableLocal = runnableLocal;
			useCatcher++;
			// A second entry while one call is still in progress raises the count to 2 and is
			// refused.
			if (useCatcher > 1) {
				// Decremented before this throw, so a refused recursive attempt does not leave the
				// catcher refused for every later call.
				useCatcher--;
				throw new RuntimeException("multi utilisation recursive du catcher");
			}
			try {
				threadRunner.tryRunAndWait(this);
			} finally {
				// Decremented even if the runner throws, so the catcher remains usable afterwards.
				useCatcher--;
			}
		}

		@Override
		public void run() {
			try {
				runnableLocal.run();
			} catch (Exception e) {
				catchException.setExecption(e);
			} finally {
				runnableLocal = null;
			}
		}
	}

	/**
	 * Holds the single runner shared by every VBBManagerInterrupted, and the factory that builds
	 * it.
	 */
	public static class ThreadRunnerProvider {

		private static ThreadRunnerTools.IThreadRunner threadRunner = null;

		private static ThreadRunnerTools.IThreadRunnerFactory threadRunnerFactory = new ThreadRunnerTools.ThreadRunnerBasicFactory();

		private ThreadRunnerProvider() {
		}

		public static synchronized ThreadRunnerTools.IThreadRunner getThreadRunner() {
			if (threadRunner == null) {
				// Built on the first request only; later calls return the same runner, so a
				// factory set after this point is never used.
				threadRunner = threadRunnerFactory.build();
			}
			return threadRunner;
		}

		/**
		 * Only affects a runner not yet built, so it must be called before the first
		 * getThreadRunner to have any effect.
		 */
		public static synchronized void setThreadRunnerFactory(ThreadRunnerTools.IThreadRunnerFactory factory) {
			if (factory == null) {
				throw new RuntimeException("Factory can't be null.");
			}
			threadRunnerFactory = factory;
		}

	}

	/**
	 * The manager that does the actual work; every override forwards to it.
	 */
	protected final VBBManager managerSource;

	protected final CatcherExceptionAWT catchException;
	/**
	 * Lock taken from the catcher and held by runAndWaitByRuntimeException, so only one call at a
	 * time uses catchException and runnableCatcher.
	 */
	protected final Object lockerCathException;
	protected final RunnableCatcher runnableCatcher;
	/**
	 * Obtained from the provider once per instance, so all instances queue their work on the same
	 * runner.
	 */
	protected final ThreadRunnerTools.IThreadRunner threadRunner = ThreadRunnerProvider.getThreadRunner();

	public VBBManagerInterrupted(final VBBManager manager) {
		// The base fields copy the source's storage, name, mapped page size and capacity, so
		// inherited code sees the same dimensions as the source.
		super(manager.storage, manager.name, manager.sizeMapped, manager.capacity);
		this.managerSource = manager;
		this.catchException = new CatcherExceptionAWT();
		this.lockerCathException = this.catchException.getLocker();
		this.runnableCatcher = new RunnableCatcher();
	}

	public VBBManager getManagerSource() {
		return managerSource;
	}

	public boolean isThreadAWT() {
		return SwingUtilities.isEventDispatchThread();
	}

	private void runAndWaitByRuntimeException(Runnable runnable) {
		// Serializes callers: the catcher holds a single exception, so two overlapping calls would
		// overwrite each other's result.
		synchronized (this.lockerCathException) {
			// Cleared first so that an exception left over from an earlier call is not rethrown
			// for this one.
			this.catchException.clear();
			// Refused on the runner thread; the overrides handle that case by calling the source
			// directly instead.
			if (this.threadRunner.isRunnerThread()) {
				throw new RuntimeException("Thread Runner is not supported");
			}
			this.runnableCatcher.tryRunAndWait(runnable);
			Exception e = this.catchException.getException();
			if (e != null) {
				// Whatever the work threw, checked or not, is wrapped so that it surfaces in the
				// caller's thread as an unchecked exception.
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Same sequence as the Runnable version, then returns the value that the work stored in the
	 * runnable.
	 */
	private <R> R runAndWaitByRuntimeException(RunnableWithResult<R> runnable) {
		synchronized (this.lockerCathException) {
			this.catchException.clear();
			if (this.threadRunner.isRunnerThread()) {
				throw new RuntimeException("Thread Runner is not supported");
			}
			this.runnableCatcher.tryRunAndWait(runnable);
			Exception e = this.catchException.getException();
			if (e != null) {
				throw new RuntimeException(e);
			}
			return runnable.getResult();
		}
	}

	@Deprecated
	@Override
	public Object getLocker() {
		return this.managerSource.getLocker();
	}

	@Override
	protected void setFinalized() {
		this.managerSource.setFinalized();
	}

	@Override
	public boolean isFinalized() {
		return this.managerSource.isFinalized();
	}

	@Override
	public int getCounterAccessor() {
		return this.managerSource.getCounterAccessor();
	}

	@Override
	public int getCounterPageCurrent() {
		return this.managerSource.getCounterPageCurrent();
	}

	@Override
	public int getCounterPageFree() {
		return this.managerSource.getCounterPageFree();
	}

	@Override
	public int getCounterPageMaximum() {
		return this.managerSource.getCounterPageMaximum();
	}

	@Override
	public int getCounterPageMinimum() {
		return this.managerSource.getCounterPageMinimum();
	}

	@Override
	public int getCountPageForAddAccessor() {
		return this.managerSource.getCountPageForAddAccessor();
	}

	@Override
	public int getCountPageForRemoveAccessor() {
		return this.managerSource.getCountPageForRemoveAccessor();
	}

	/**
	 * Cloning the wrapper is refused with an unchecked exception instead of
	 * CloneNotSupportedException.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		throw new RuntimeException();
	}

	/**
	 * Pattern shared by the page and accessor overrides below: on the runner thread, call the
	 * source directly, because runAndWaitByRuntimeException refuses that thread; from any other
	 * thread, ship the call to the runner and block for its result.
	 */
	@Override
	protected VBBPage getPageFree() {
		if (this.threadRunner.isRunnerThread()) {
			return this.managerSource.getPageFree();
		}
		return runAndWaitByRuntimeException(new RunnableWithResult<VBBPage>() {
			@Override
			public void run() {
				set(VBBManagerInterrupted.this.managerSource.getPageFree());
			}
		});
	}

	@Override
	protected void readFromSourceToMemory(final VBBPage vbbmp) {
		if (this.threadRunner.isRunnerThread()) {
			this.managerSource.readFromSourceToMemory(vbbmp);
		} else {
			runAndWaitByRuntimeException(new Runnable() {
				@Override
				public void run() {
					VBBManagerInterrupted.this.managerSource.readFromSourceToMemory(vbbmp);
				}
			});
		}
	}

	@Override
	protected void writeFromMemoryToSource(final VBBPage vbbmp) {
		if (this.threadRunner.isRunnerThread()) {
			this.managerSource.writeFromMemoryToSource(vbbmp);
		} else {
			runAndWaitByRuntimeException(new Runnable() {
				@Override
				public void run() {
					VBBManagerInterrupted.this.managerSource.writeFromMemoryToSource(vbbmp);
				}
			});
		}
	}

	@Override
	protected void read(final VBBPage vbbmp) {
		if (this.threadRunner.isRunnerThread()) {
			this.managerSource.read(vbbmp);
		} else {
			runAndWaitByRuntimeException(new Runnable() {
				@Override
				public void run() {
					VBBManagerInterrupted.this.managerSource.read(vbbmp);
				}
			});
		}
	}

	@Override
	protected void write(final VBBPage vbbmp) {
		if (this.threadRunner.isRunnerThread()) {
			this.managerSource.write(vbbmp);
		} else {
			runAndWaitByRuntimeException(new Runnable() {
				@Override
				public void run() {
					VBBManagerInterrupted.this.managerSource.write(vbbmp);
				}
			});
		}
	}

	@Override
	protected boolean createPageFree() {
		if (this.threadRunner.isRunnerThread()) {
			return this.managerSource.createPageFree();
		}
		// The result comes back boxed as a Boolean and is unboxed on return.
		return runAndWaitByRuntimeException(new RunnableWithResult<Boolean>() {
			@Override
			public void run() {
				setResult(VBBManagerInterrupted.this.managerSource.createPageFree());
			}
		});
	}

	@Override
	protected boolean deletePageFree() {
		if (this.threadRunner.isRunnerThread()) {
			return this.managerSource.deletePageFree();
		}
		return runAndWaitByRuntimeException(new RunnableWithResult<Boolean>() {
			@Override
			public void run() {
				setResult(VBBManagerInterrupted.this.managerSource.deletePageFree());
			}
		});
	}

	@Override
	protected void addAccessor(final VBBAccessor acc) {
		if (this.threadRunner.isRunnerThread()) {
			this.managerSource.addAccessor(acc);
		} else {
			runAndWaitByRuntimeException(new Runnable() {
				@Override
				public void run() {
					VBBManagerInterrupted.this.managerSource.addAccessor(acc);
				}
			});
		}
	}

	@Override
	protected int removeAccessor(final VBBAccessor acc) {
		if (this.threadRunner.isRunnerThread()) {
			return this.managerSource.removeAccessor(acc);
		}
		return runAndWaitByRuntimeException(new RunnableWithResult<Integer>() {
			@Override
			public void run() {
				setResult(VBBManagerInterrupted.this.managerSource.removeAccessor(acc));
			}
		});
	}

	@Override
	protected void setPageFree(final VBBPage page) {
		if (this.threadRunner.isRunnerThread()) {
			this.managerSource.setPageFree(page);
		} else {
			runAndWaitByRuntimeException(new Runnable() {
				@Override
				public void run() {
					VBBManagerInterrupted.this.managerSource.setPageFree(page);
				}
			});
		}
	}

	@Override
	public boolean isSynchronized() {
		return this.managerSource.isSynchronized();
	}

	@Override
	public void executionSynchronzed(final Runnable runnable) {
		if (this.threadRunner.isRunnerThread()) {
			this.managerSource.executionSynchronzed(runnable);
		} else {
			runAndWaitByRuntimeException(new Runnable() {
				@Override
				public void run() {
					VBBManagerInterrupted.this.managerSource.executionSynchronzed(runnable);
				}
			});
		}
	}

	@Override
	public <R> R executionSynchronzed(final RunnableWithResult<R> runnable) {
		if (this.threadRunner.isRunnerThread()) {
			return this.managerSource.executionSynchronzed(runnable);
		}
		// The outer wrapper forwards the caller's runnable and stores the value the source returns
		// for it as its own result.
		return runAndWaitByRuntimeException(new RunnableWithResult<R>() {
			@Override
			public void run() {
				setResult(VBBManagerInterrupted.this.managerSource.executionSynchronzed(runnable));
			}
		});
	}

}
