/*
 * Runs an image accumulation as an abstract background thread whose subclasses supply the work in
 * runCumul, while doRunCumul moves the shared Cumuleur status through its states, reports errors
 * and hands the result to a final view. One main GraphicCumuleur, plus an optional array of extra
 * accumulators of the same type, receives the size, start, data and finish calls, so subclasses
 * drive every accumulator through these forwarding methods. Progress goes as a 0 to 1 fraction to
 * the progress bar of tableModelMemo, always applied on the Swing event thread. Static helpers
 * read carto positions per trigger from the acquisition accessor of a source.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.dimension.IntervalND;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl42;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.graphic.GraphicCumuleur;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;

import java.nio.ByteBuffer;

import javax.swing.SwingUtilities;

public abstract class ThreadCumuleur extends Thread {

	/**
	 * When true, doRunCumul shows the wait cursor during the run and restores it afterwards.
	 */
	public boolean modifyCursor = false;
	public SourceManagerEx sourceManagerMemo;
	public TableModelSourceEx tableModelMemo;
	/**
	 * Volatile because StopWanted may be called from another thread while the run reads it; once
	 * set it is never cleared here.
	 */
	private volatile boolean stopWantedId;
	public volatile boolean errorInRun;
	public volatile int countException;
	private final Cumuleur.ConfigCumul ConfigMemoId;
	/**
	 * Time in milliseconds of the last progress refresh, reset by startCumul and used by
	 * updateTime to throttle updates.
	 */
	private long timeCurrentId;
	private final GraphicCumuleur cumulActionId;
	private GraphicCumuleur[] cumulActionMultiId;
	private final GraphicCumuleur.TypeCumulAction typeCumul;

	/**
	 * The type is kept so setMultiCumul can later build extra accumulators of the same kind as the
	 * main one.
	 */
	public ThreadCumuleur(GraphicCumuleur.TypeCumulAction t, Cumuleur.ConfigCumul c) {
		typeCumul = t;
		ConfigMemoId = c;
		cumulActionId = GraphicCumuleur.GraphicCumuleurFactory(t);
	}

	/**
	 * Must be called before any indexed addData or getDataFinal, since those index the array
	 * without a null check; calling it again replaces all extra accumulators.
	 */
	protected void setMultiCumul(int nbrCumuleurs) {
		cumulActionMultiId = new GraphicCumuleur[nbrCumuleurs];
		for (int c = 0; c < nbrCumuleurs; c++) {
			cumulActionMultiId[c] = GraphicCumuleur.GraphicCumuleurFactory(typeCumul);
		}
	}

	protected void setSizeCumul(short[][] tab, int color) {
		cumulActionId.setSizeCumul(tab, color);
		if (cumulActionMultiId != null) {
			for (int c = 0; c < cumulActionMultiId.length; c++) {
				cumulActionMultiId[c].setSizeCumul(tab, color);
			}
		}
	}

	protected void setSizeCumul(int sx, int sy, int color) {
		cumulActionId.setSizeCumul(sx, sy, color);
		if (cumulActionMultiId != null) {
			for (int c = 0; c < cumulActionMultiId.length; c++) {
				cumulActionMultiId[c].setSizeCumul(sx, sy, color);
			}
		}
	}

	/**
	 * Progress starts at 0 and the throttle timer restarts here, so the first updateTime call
	 * waits a full interval from this moment.
	 */
	protected void startCumul() {
		updateProgressBarCumul(0);
		timeCurrentId = System.currentTimeMillis();
		cumulActionId.startCumul();
		if (cumulActionMultiId != null) {
			for (int c = 0; c < cumulActionMultiId.length; c++) {
				cumulActionMultiId[c].startCumul();
			}
		}
	}

	protected abstract boolean runCumul(Cumuleur statusCumul, Runnable preView) throws Exception;

	protected void addData(short[][] tabRef) {
		cumulActionId.addData(tabRef);
	}

	/**
	 * indexCumuleur must lie in 0 to nbrCumuleurs - 1 as given to setMultiCumul.
	 */
	protected void addData(short[][] tabRef, int indexCumuleur) {
		cumulActionMultiId[indexCumuleur].addData(tabRef);
	}

	protected void addData(short[][] tabRef, int ox, int oy) {
		cumulActionId.addData(tabRef, ox, oy);
	}

	protected void addData(short[][] tabRef, int ox, int oy, int indexCumuleur) {
		cumulActionMultiId[indexCumuleur].addData(tabRef, ox, oy);
	}

	protected short[][] getDataFinal() {
		return cumulActionId.getDataFinal();
	}

	protected short[][] getDataFinal(int indexCumuleur) {
		return cumulActionMultiId[indexCumuleur].getDataFinal();
	}

	protected void finishCumul() {
		cumulActionId.finishCumul();
		if (cumulActionMultiId != null) {
			for (int c = 0; c < cumulActionMultiId.length; c++) {
				cumulActionMultiId[c].finishCumul();
			}
		}

		updateProgressBarCumul(1.0);
	}

	protected Cumuleur.ConfigCumul getConfig() {
		return ConfigMemoId;
	}

	/**
	 * A stop request also counts as an error, so a stopped run reports true even though no
	 * exception happened.
	 */
	public boolean isError() {
		if (errorInRun || stopWantedId || countException != 0) {
			return true;
		}
		return false;
	}

	public void StopWanted() {
		stopWantedId = true;
	}

	public boolean isStopWanted() {
		return stopWantedId;
	}

	public void StopJob() {
	}

	/**
	 * The run proceeds only if the status accepts the move to CumulStarted; imageCalculed becomes
	 * true only when runCumul returns true and the status then accepts ReadyToDraw, otherwise the
	 * finally block marks the run as failed.
	 */
	public void doRunCumul(Cumuleur statusCumul, final Runnable finalView, final Runnable preView) {
		boolean imageCalculed = false;
		if (modifyCursor) {
			ApplicationServeur.setWaitCursor();
		}
		try {
			updateProgressBarCumul(0.1);
			if (statusCumul.ThreadCumuleur_setNextState(Cumuleur.StateCumul.CumulStarted, Cumuleur.StateCumul.ThreadStarted)) {
				if (runCumul(statusCumul, preView)) {
					if (statusCumul.ThreadCumuleur_setNextState(Cumuleur.StateCumul.ReadyToDraw, Cumuleur.StateCumul.CumulFinished)) {
						imageCalculed = true;
					}
				}
			}
		} catch (Exception ex) {
			// Exceptions are not rethrown: they are counted, flagged and passed to the status
			// debug channel, and the finally block still runs.
			countException++;
			errorInRun = true;
			statusCumul.getDebug().exception(ex).use(this);
		} finally {
			// nettoyage de qq variable
			statusCumul.setPreResultCumul(null);
			// Progress is forced to 100% on every exit path, including failure and stop.
			updateProgressBarCumul(1.0);
			if (modifyCursor) {
				ApplicationServeur.restoreCursor();
			}
			if (!imageCalculed) {
				errorInRun = true;
			}
			// A stopped run gets no final view; otherwise finalView is queued for the event thread
			// even after an error.
			if (!stopWantedId) {
				if (finalView != null) {
					ToolThread.tryRunLater(finalView);
				}
			}
			// Called last so the status sees the thread end only after cleanup and the final view
			// have been scheduled.
			statusCumul.ThreadCumuleur_endThread();
		}
	}



	/**
	 * Refreshes only if at least intervalMilliSeconde ms have passed, with the fraction clamped to
	 * 0.1 at least; for example value 5 of maxi 100 gives 0.05, shown as 10%.
	 */
	protected void updateTime(double value, double maxi, int intervalMilliSeconde) {
		final long time = System.currentTimeMillis();
		final long d = time - timeCurrentId;
		if (d >= intervalMilliSeconde) {
			timeCurrentId = time;
			double v = value / maxi;
			if (v < 0.1) {
				v = 0.1;
			}
			updateProgressBarCumul(v);
		}
	}

	protected void updateProgressBarCumul(final double value) {
		// Swing components must be touched on the event thread, so calls from the worker thread
		// are queued instead of applied directly.
		if (SwingUtilities.isEventDispatchThread()) {
			updateProgressBarCumul_ThreadUnsafe(value);
		} else {
			ToolThread.tryRunLater(new Runnable() {

				@Override
				public void run() {
					updateProgressBarCumul_ThreadUnsafe(value);
				}
			});
		}
	}

	/**
	 * Maps the 0 to 1 fraction onto a 0 to 100 range, so 0.374 is shown as 37; tableModelMemo must
	 * be assigned before any progress update.
	 */
	private void updateProgressBarCumul_ThreadUnsafe(final double value) {
		tableModelMemo.getProgressBar().setMaximum(100);
		tableModelMemo.getProgressBar().setMinimum(0);
		tableModelMemo.getProgressBar().setExtent(0);
		tableModelMemo.getProgressBar().setValue((int) Math.round(100 * value));
	}

	/**
	 * Any exception from the read is swallowed and turned into null, so callers see null both for
	 * no data and for failure.
	 */
	public static float[][] getIncPositionCarto(TableModelDim tmd, Source srcUS, IntervalND area, boolean fullTirSeq) {
		try {
			return readPosCartos(tmd, srcUS, area, fullTirSeq);
		} catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Same as getIncPositionCarto, except that the secondary axis spans the whole secondary
	 * trajectory rather than a single row.
	 */
	public static float[][] getAllPositionCarto(TableModelDim tmd, Source srcUS, IntervalND area, boolean fullTirSeq) {
		try {
			return readAllPosCartos(tmd,srcUS,area,fullTirSeq);
		} catch (Exception ex) {
		}
		return null;
	}
	
	/**
	 * Asks the source's manager for the shot ids to read, chosen from the table model's
	 * application type and type and the fullTirSeq flag.
	 */
	private static int[] initShots(TableModelDim tmd, Source sourceUS, boolean fullTirSeq) {

		final TableModelSourceEx tms = (TableModelSourceEx)tmd.getTableModelSource();
		final int applicationType = tms.getApplicationType();
		SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(sourceUS);
		return sm.getEfficientShotIds(sourceUS, applicationType, tms.getType(), fullTirSeq);
	}

	private static float[][] readPosCartos(TableModelDim tmd, Source sourceUS, IntervalND area, boolean fullTirSeq)
			throws AppliException {

		M2kIhm ihm = M2k.getIhmStatic();

		int[] shots = initShots(tmd, sourceUS, fullTirSeq);

		SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(sourceUS);
		AcqAccessorImpl42 accessor = (AcqAccessorImpl42) sm.getAcqAccessor();
		if (accessor == null) {
			return null;
		}

		// Falls back to the acquisition's scenario when the manager has no current one, and gives
		// up if neither exists.
		ScenarioEx sc = sm.getScenarioCour();
		if (sc == null) {
			sc = (ScenarioEx) ihm.getM2kData().getAcquisition().getScenario();
			if (sc == null) {
				return null;
			}
		}

		float debut = (float) sc.getTrajPrimaireObject().getDebut();
		float fin = (float) sc.getTrajPrimaireObject().getFin();
		// One float per trigger for the primary trajectory, and a second one when a secondary
		// trajectory exists.
		int dataLength = 1;
		final boolean hasTrajSecondaire = accessor.getHasTrajSecondaire();
		if (hasTrajSecondaire) {
			dataLength++;
		}

		AcqAccessorImpl.DataRef dataRef = AcqAccessorImpl.createDataRef();
		// data type 17: carto positions
		dataRef.init(17, 0, dataLength, -1, null, 1);

		// intervalND
		float[] begins = null, ends = null;
		double offsetCartoColonne = sm.getOffsetCartoScanning(sourceUS.getNumRafale());
		final double offsetCartoLigne = sm.getOffsetCartoIncrement(sourceUS.getNumRafale());
		// The secondary bounds both use the same row middle position minus the row offset, so the
		// query covers a single row.
		if (hasTrajSecondaire) {
			float yCour = (float) sm.getAcqAccessor().getGridAxisTab()[1].getMiddleCartoPosition(sourceUS.getNumRow());
			begins = new float[] { (float) (area.getMins(0) - offsetCartoColonne), yCour - (float) offsetCartoLigne };
			ends = new float[] { (float) (area.getMaxs(0) - offsetCartoColonne), yCour - (float) offsetCartoLigne };
		} else {
			begins = new float[] { (float) (area.getMins(0) - offsetCartoColonne) };
			ends = new float[] { (float) (area.getMaxs(0) - offsetCartoColonne) };
		}
		// The primary-axis bounds always end up as the primary trajectory's start and end,
		// whatever area and the column offset gave.
		begins[0] = debut;
		ends[0] = fin;

		// One-element array read back after getData as the number of triggers in the buffer.
		final int[] triggerLn = new int[1];
		final ByteBuffer buffer = accessor.getData(begins, ends, dataRef, shots, (int[][]) null, null, null, triggerLn, null);
		if (buffer == null) {
			return null;
		}

		int triggersLength = triggerLn[0];
		if (triggersLength < 1) {
			return null;
		}
		float[][] posCartosCurrent = new float[triggersLength][dataLength];

		// Resets the position to 0 and the limit to the capacity, so reading starts at the buffer
		// start.
		buffer.clear();
		// Each trigger takes dataLength floats and then skips shots.length * dataLength * 4 bytes;
		// with 3 shots and a secondary trajectory it reads 8 bytes and skips 24.
		for (int i = 0; i < triggersLength; i++) {
			posCartosCurrent[i][0] = buffer.getFloat();
			if (hasTrajSecondaire) {
				posCartosCurrent[i][1] = buffer.getFloat();
			}
			// skip next data (neighbours)
			buffer.position(buffer.position() + shots.length * dataLength * 4);
		}

		return posCartosCurrent;
	}
	
	private static float[][] readAllPosCartos(TableModelDim tmd, Source sourceUS, IntervalND area, boolean fullTirSeq)
			throws AppliException {

		M2kIhm ihm = M2k.getIhmStatic();

		int[] shots = initShots(tmd, sourceUS, fullTirSeq);

		SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(sourceUS);
		AcqAccessorImpl42 accessor = (AcqAccessorImpl42) sm.getAcqAccessor();
		if (accessor == null) {
			return null;
		}

		ScenarioEx sc = sm.getScenarioCour();
		if (sc == null) {
			sc = (ScenarioEx) ihm.getM2kData().getAcquisition().getScenario();
			if (sc == null) {
				return null;
			}
		}
		if (sc == null) {
			return null;
		}

		float debut = (float) sc.getTrajPrimaireObject().getDebut();
		float fin = (float) sc.getTrajPrimaireObject().getFin();
		int dataLength = 1;
		final boolean hasTrajSecondaire = accessor.getHasTrajSecondaire();
		if (hasTrajSecondaire) {
			dataLength++;
		}

		AcqAccessorImpl.DataRef dataRef = AcqAccessorImpl.createDataRef();
		// data type 17: carto positions
		dataRef.init(17, 0, dataLength, -1, null, 1);

		// intervalND
		float[] begins = null, ends = null;
		// Only the column offset is used here because the secondary bounds come straight from the
		// secondary trajectory.
		double offsetCartoColonne = sm.getOffsetCartoScanning(sourceUS.getNumRafale());
		if (hasTrajSecondaire) {
			// The secondary bounds take the secondary trajectory's full start and end, so the
			// result covers every row.
			float dy = (float) sc.getTrajSecondaireObject().getDebut();
			float fy = (float) sc.getTrajSecondaireObject().getFin();
			float yCour = (float) sm.getAcqAccessor().getGridAxisTab()[1].getMiddleCartoPosition(sourceUS.getNumRow());
			begins = new float[] { (float) (area.getMins(0) - offsetCartoColonne), dy };
			ends = new float[] { (float) (area.getMaxs(0) - offsetCartoColonne), fy };
		} else {
			begins = new float[] { (float) (area.getMins(0) - offsetCartoColonne) };
			ends = new float[] { (float) (area.getMaxs(0) - offsetCartoColonne) };
		}
		begins[0] = debut;
		ends[0] = fin;

		final int[] triggerLn = new int[1];
		final ByteBuffer buffer = accessor.getData(begins, ends, dataRef, shots, (int[][]) null, null, null, triggerLn, null);
		if (buffer == null) {
			return null;
		}

		int triggersLength = triggerLn[0];
		if (triggersLength < 1) {
			return null;
		}
		float[][] posCartosCurrent = new float[triggersLength][dataLength];

		buffer.clear();
		// Same layout as in readPosCartos: one or two floats per trigger followed by the skipped
		// per-shot block.
		for (int i = 0; i < triggersLength; i++) {
			posCartosCurrent[i][0] = buffer.getFloat();
			if (hasTrajSecondaire) {
				posCartosCurrent[i][1] = buffer.getFloat();
			}
			// skip next data (neighbours)
			buffer.position(buffer.position() + shots.length * dataLength * 4);
		}

		return posCartosCurrent;
	}
}
