/*
 * Coordinates one background accumulation worker (a ThreadCumuleur) through a state machine whose
 * transitions are guarded by lockStateId. StartCumulForced stops any previous job, snapshots the
 * raster counter and moves the state to ThreadReadyToStart. StartCumul then attaches and starts
 * the worker. The worker advances the state through ThreadCumuleur_setNextState, which succeeds
 * only from the expected prior state, with a worker attached and no error. Results are stored with
 * setResultCumul or setPreResultCumul and handed out once by the getters. EndCumul accepts a run
 * only in ReadyToDraw with no pending image request; otherwise it calls StopCumul, which escalates
 * from a stop request to join, interrupt and Thread.stop and resets everything to Nothing.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.IntervalNDTools;
import fr.ralbetor.graphic.TransformerND;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.callarex.tablemodelmanagerextend.SettingCumul;

public class Cumuleur {

	/**
	 * Gives each instance a sequential id for its debug name: the first instance gets 0 and the
	 * name StatusCumul[000], the fourth gets 3 and StatusCumul[003].
	 */
	private static int idStatic = 0;

	/**
	 * Declaration order matters, because isCumulRunningInside compares ordinals to treat
	 * CumulStarted through CumulFinished as one range.
	 */
	public static enum StateCumul {
		Nothing, // state = nothing stored or calculated
		ThreadReadyToStart, // ready to start the thread
		ThreadStarted, // thread is started, ready to read datas and work
		CumulStarted, CumulRunning, // waiting for run cumul ... or running
		CumulFinished, // when finished but not drawn
		ReadyToDraw, // ready to Draw (when finished and drawn)
	}

	private final boolean checkThread = false;

	/**
	 * Written only under lockStateId, but read without it by several getters, so it is volatile
	 * for visibility.
	 */
	private volatile StateCumul StateId = StateCumul.Nothing;

	private volatile ThreadCumuleur threadCumulId;

	private final Object lockStateId = new Object(); // for atomic state

	private volatile Thread threadOwner;
	private volatile boolean cumulRunning;

	private int id = 0;

	private final MonitorDebug debugId;
	private final String nameId;

	private Object resultCumulId;
	private Object preResultCumulId;

	/**
	 * Reset to 0 when a run starts, and EndCumul requires it to be 0, so a newImageWanted call
	 * during a run makes that run's result rejected.
	 */
	private volatile int countImageWanted; // wanted
	/**
	 * isCumulError reports an error while a worker is attached if this differs from
	 * countGetRasterMemo, which is snapshotted at start and set to -1 by StopCumul.
	 */
	private int countGetRaster;
	private int countGetRasterMemo;
	private int countCumulFinalized;

	private ConfigCumul configId = new ConfigCumul();

	public class ConfigCumul {
		final static int DIM_NBR = 2;

		boolean calculing;
		boolean calculed;

		boolean error;
		String errorText;

		public boolean cumulOnData;

		public TransformerND transMemo;
		public int rafaleMemo = -1;

		public IntervalND areaTrig;
		public IntervalND areaBase;
		public IntervalND areaSelectNoUsed;
		public IntervalND areaTotal;

		public int resolBase[] = new int[2];
		public int resolSelectNoUsed[] = new int[2];
		public int resolTotal[] = new int[2];

		public String nameFile;

		public int indexBitmap;

		public SettingCumul settingCurrent;
		public float posCartosCurrent[][];

		/**
		 * Copies the interval fields and int arrays into fresh objects, so the copy can change
		 * them without touching this one. posCartosCurrent gets only a new outer array, so its
		 * rows stay shared, and transMemo is the same object in both.
		 */
		@Override
		public ConfigCumul clone() {
			ConfigCumul obj = new ConfigCumul();
			
			obj.calculing = this.calculing;
			obj.calculed = this.calculed;
			
			obj.error = this.error;
			obj.errorText = this.errorText;
			obj.nameFile = this.nameFile;
			
			obj.cumulOnData = this.cumulOnData;
			obj.indexBitmap = this.indexBitmap;

			obj.areaTrig = IntervalNDTools.tryCloned(this.areaTrig);
			obj.areaBase = IntervalNDTools.tryCloned(this.areaBase);
			obj.areaSelectNoUsed = IntervalNDTools.tryCloned(this.areaSelectNoUsed);
			obj.areaTotal = IntervalNDTools.tryCloned(this.areaTotal);

			obj.resolBase = this.resolBase.clone();
			obj.resolSelectNoUsed = this.resolSelectNoUsed.clone();
			obj.resolTotal = this.resolTotal.clone();
			
			if (this.posCartosCurrent != null)
				obj.posCartosCurrent = this.posCartosCurrent.clone();
			
			if (this.settingCurrent != null)
				obj.settingCurrent = this.settingCurrent.clone();
			
			obj.transMemo = this.transMemo;
			obj.rafaleMemo = this.rafaleMemo;
			
			return obj;
		}

	}

	/**
	 * Registers the instance with the shared "DebugTableModel" monitor under its generated name.
	 */
	public Cumuleur() {
		this.id = idStatic++;

		nameId = String.format("StatusCumul[%03d]", id);

		debugId = MonitorDebug.getInstanceMonitor("DebugTableModel");
		debugId.addReference(this, nameId, "", 0, true, null);
	}

	public String getName() {
		return nameId;
	}

	/**
	 * Stores the reference as given, without copying, so later changes by the caller are visible
	 * here.
	 */
	protected void setConfig(ConfigCumul cfg) {
		synchronized (lockStateId) {
			this.configId = cfg;
		}
	}

	protected ConfigCumul getConfig() {
		synchronized (lockStateId) {
			return this.configId;
		}
	}

	/**
	 * Counts runs accepted by EndCumul.
	 */
	public int getCumulFinalized() {
		return countCumulFinalized;
	}

	public boolean isCumulRunning() {
		return cumulRunning;
	}

	/**
	 * True only in CumulStarted, CumulRunning or CumulFinished while a run is flagged; ReadyToDraw
	 * is excluded.
	 */
	public boolean isCumulRunningInside() {
		return cumulRunning && StateId.ordinal() >= StateCumul.CumulStarted.ordinal()
				&& StateId.ordinal() <= StateCumul.CumulFinished.ordinal();
	}

	public StateCumul getState() {
		return this.StateId;
	}

	// error when the thread failed or a raster was read since the start
	public boolean isCumulError() {
		// Read once into a local, so a concurrent StopCumul nulling the field cannot slip between
		// the check and the calls.
		ThreadCumuleur thCumul = threadCumulId;
		if (thCumul != null) {
			if (thCumul.isError() || countGetRaster != countGetRasterMemo)
				return true;
		}

		return false;
	}

	protected void ThreadCumuleur_endThread() {
		if (isCumulError()) {
			debugId.Error("bad end !");
		} else {
			debugId.Info("ok");
		}
	}

	// test good thread
	protected boolean ThreadCumuleur_setNextState(StateCumul newState, StateCumul inUse) {
		synchronized (lockStateId) {
			debugId.Info(inUse.toString() + " -> " + newState.toString());
			boolean next = true;

			if (this.StateId != inUse)
				next = false;

			if (threadCumulId == null)
				next = false;

			if (threadCumulId != null) {
				if (isCumulError())
					next = false;
				if (!next)
					threadCumulId.errorInRun = true;
			}
			if (next)
				StateId = newState;
			if (!next) {
				debugId.Error(StateId.toString());
			}
			return next;
		}
	}

	public MonitorDebug getDebug() {
		return debugId;
	}

	public void newImageWanted() {
		this.countImageWanted++;
	}

	public int getImageWanted() {
		return countImageWanted;
	}

	/**
	 * The increment makes the counter positive, then StartCumulDetectedInterne stops any current
	 * job and resets the counter to 0.
	 */
	public boolean StartCumulForced(IntervalND area, int[] resol, int indexBitmap) {
		newImageWanted(); // early

		if (getImageWanted() > 0)
			return StartCumulDetectedInterne(area, resol, indexBitmap);

		return false;
	}

	private boolean StartCumulDetectedInterne(IntervalND area, int[] resol, int indexBitmap) {
		// Runs before this lock is taken, so its joins happen without lockStateId held and a
		// worker blocked in ThreadCumuleur_setNextState can still proceed.
		StopCumul();

		synchronized (lockStateId) {
			countImageWanted = 0;

			cumulRunning = true;

			// Baseline for isCumulError.
			countGetRasterMemo = countGetRaster;

			this.threadOwner = Thread.currentThread();

			ConfigCumul cfg = this.configId;

			StateId = StateCumul.ThreadReadyToStart;

			debugId.Info().use(this);
		}
		return true;
	}

	/**
	 * Starts the given thread only from ThreadReadyToStart, at one above normal priority. From any
	 * other state the thread is never started and StopCumul resets everything.
	 */
	public boolean StartCumul(final ThreadCumuleur thCumul) {

		synchronized (lockStateId) {
			if (this.StateId == StateCumul.ThreadReadyToStart) {
				StateId = StateCumul.ThreadStarted;

				this.threadCumulId = thCumul;
				threadCumulId.setPriority(Thread.NORM_PRIORITY + 1);
				threadCumulId.setName(threadCumulId.getName() + " [BscanCumul]");
				this.threadCumulId.start();
				debugId.Info("run new thread " + threadCumulId.getName());
				return true;
			}
		}
		debugId.Error("ko!");
		StopCumul();
		return false;
	}

	/**
	 * On success it returns whether a result is waiting but leaves it for getResultCumul. For
	 * example, a newImageWanted call during the run leaves the counter at 1, so the run is stopped
	 * and false is returned.
	 */
	public boolean EndCumul() {
		StateCumul state;

		synchronized (lockStateId) {
			state = StateId;
		}
		if (getImageWanted() == 0 && state == StateCumul.ReadyToDraw && !isCumulError()) {
			debugId.Info("ok");
			countCumulFinalized++;
			return resultCumulId != null;
		} else {
			if (state != StateCumul.Nothing)
				StopCumul();
			debugId.Error("ko!");
		}
		return false;
	}

	/**
	 * A final result discards any pending pre-result.
	 */
	public void setResultCumul(Object resultat) {
		synchronized (lockStateId) {
			setPreResultCumul(null);
			resultCumulId = resultat;
		}
	}

	public void setPreResultCumul(Object resultat) {
		synchronized (lockStateId) {
			preResultCumulId = resultat;
		}
	}

	/**
	 * Take-once: the stored result is cleared, so a second call returns null until a new result is
	 * set.
	 */
	public Object getResultCumul() {
		Object r;
		synchronized (lockStateId) {
			r = resultCumulId;
			resultCumulId = null;
		}
		return r;
	}

	public Object getPreResultCumul() {
		Object r;
		synchronized (lockStateId) {
			r = preResultCumulId;
			preResultCumulId = null;
		}
		return r;
	}

	public void FinishCumul() {
		MonitorDebugEvent event = debugId.Start();

		StopCumul();

		debugId.Stop(event);

	}

	/**
	 * The stop request is sent under the lock. The waiting happens outside it: a 10 s join, then
	 * interrupt with a 100 ms join, then Thread.stop if the worker is still alive.
	 */
	public void StopCumul() {
		ThreadCumuleur thCumul = null;
		boolean killed = false;
		boolean interrupted = false;
		boolean cancelData = false;

		MonitorDebugEvent event = debugId.Start();
		synchronized (lockStateId) {
			thCumul = threadCumulId;
			resultCumulId = null;
			preResultCumulId = null;

			if (thCumul != null) {
				debugId.Info("stopWanted = true");
				thCumul.StopWanted();

				thCumul.StopJob();
			}
		}

		if (thCumul != null) {
			if (thCumul.isAlive()) {
				try {
					debugId.Info("join " + thCumul.getName());
					thCumul.join(10000);
					debugId.Info("join end");

					if (thCumul.isAlive()) {
						debugId.Info("interrupt " + thCumul.getName());
						interrupted = true;
						thCumul.interrupt();

						debugId.Info("join (2) " + thCumul.getName());
						thCumul.join(100);
						debugId.Info("join (2) end");

						if (thCumul.isAlive()) {
							debugId.Info("stop " + thCumul.getName());
							killed = true;
							thCumul.stop();
							debugId.Info("stop end");
						}
					}

				} catch (InterruptedException e) {
					// Raised when the calling thread is interrupted while joining. It is counted
					// on the worker and logged, and the reset below still runs.
					thCumul.countException++;
					debugId.exception(e);
				}
			}

			// After stop... worker is dead or zombie!
			// We must close the open channel SOURCEMANAGER
			cancelData = StateId == StateCumul.CumulRunning && thCumul.sourceManagerMemo != null
					&& (killed || interrupted);
			// Exceptions from the cancellation are counted and logged, not propagated, so the
			// final reset still happens.
			if (cancelData) {
				debugId.Warning("cancelDataReading( ) " + thCumul.getName());
				try {
					thCumul.sourceManagerMemo.cancelDataReading();
				} catch (AppliException ae) {
					thCumul.countException++;
					debugId.exception(ae);
				} catch (Exception ae) {
					thCumul.countException++;
					debugId.exception(ae);
				}
			}
		}

		// Detaches the worker and returns to Nothing; with no worker attached, isCumulError
		// reports false.
		synchronized (lockStateId) {
			countGetRasterMemo = -1;
			threadCumulId = null;
			resultCumulId = null;
			preResultCumulId = null;
			
			cumulRunning = false;
			StateId = StateCumul.Nothing;
		}
		debugId.Stop(event);
	}

	/**
	 * Returns false for any caller.
	 */
	public static boolean isSameAxisProbeAndMechanicalPrimary_Cscan() {
		return false;
	}

}
