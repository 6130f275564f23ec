/*
 * Serves one A-scan of the selected ultrasonic source as a two-column table: column 0 gives each
 * sample's position in points and column 1 its amplitude as a short. The samples in tab come from
 * one of two paths. While acquiring, dataChanged copies them from the FIFO buffer, but only after
 * a view has asked for values through getFastAccesObject. Otherwise getFastAccesObject calls
 * initJob, which reads them through a Job and only rereads when the selection, the coder positions
 * or the dataChanged flag have changed. draw then fires the table event, and the context-menu
 * export writes the visible part of tab to a text file on a background thread.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.table.DMinMaxTableModel;
import fr.ralbetor.javax.swing.table.DStepTableModel;
import fr.ralbetor.javax.swing.table.DimensionedFastTableModel;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.exportation.ExporterAscii;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.m2kapi.datatreatment.JobListener;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ReconstructionEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.sourceIndexer.FifoIndexer;
import fr.callarex.sourceIndexer.FifoIndexerList;
import fr.callarex.sourceIndexer.TypeViewGeneric;
import fr.callarex.sourcemanager.Source;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;

public class TableModelAscan extends TableModelDim implements DimensionedFastTableModel, DStepTableModel, DMinMaxTableModel, NamedObject, AssynchronousDisplay, JobListener, ExportableAsciiDelegate {

	/**
	 * Stays false until getFastAccesObject is first called, and until then
	 * dataChanged(FifoOutDesc) copies nothing.
	 */
	protected boolean visualise = false;
	/**
	 * Cleared by dataChanged when the indexed data has size 0; while false, getTabOfTheColumn
	 * returns null.
	 */
	protected boolean displayImage = true;
	protected Job job;

	/**
	 * Only serialises the check-and-read step in getFastAccesObject; the other methods read and
	 * write tab without it.
	 */
	private final Object lock = new Object();

	/**
	 * Selection last read by initJob, compared on each call so that an unchanged selection reuses
	 * the job's data instead of reading it again.
	 */
	private transient int oldIndiceRafale = -1;
	private transient int oldIndiceSeq = -1;
	private transient int oldIndicePorte = -1;
	private transient int oldIndiceNumTir = -1;
	private transient int oldIndiceSeqRec = -1;
	private transient int oldIndiceSigRec = -1;
	private transient int oldIndiceBigle = -1;
	private transient int oldIndiceSkew = -1;
	/**
	 * Primary and secondary coder positions taken from the source by initJob, with the previous
	 * ones kept for the change check.
	 */
	protected transient float xCour = 0f;
	protected transient float oldXcour = -1f;
	protected transient float yCour = 0f;
	protected transient float oldYcour = -1f;

	// generic
	protected FifoIndexerList dataFifoList;
	/**
	 * One reused 1x1 cell handed to the job; initJob overwrites its single entry when the shot has
	 * a reconstruction.
	 */
	protected int [][] shotsRebuiltIdInData = new int[1][1];

	// Ascan
	protected short[] tab = null;

	// getNumDatas
	protected int[] indiceDataToDraw = null;
	/**
	 * Set by initIndicedataToDraw when it had to fall back to data type 15; it then makes
	 * dataChanged show the image even when the copied size is 0.
	 */
	protected boolean keepImage = false;
	protected boolean dataChanged = false;

	private final ExportAction exportAction = new ExportAction();

	public TableModelAscan(final String[] dims,
			final TableModelSourceEx tableModelSourceEx,
			final Source objSource) {
		super(dims, tableModelSourceEx, objSource);
	}

	public String getDataName() {
		return null;
	}

	public int[] getInnerIndexs() {
		return null;
	}

	/**
	 * Builds the dimensions lazily on first request, then indexes dataDims directly, so col must
	 * be within its length.
	 */
	@Override
	public DataDimension getColDimension(final int col) {
		if (dataDims == null) {
			initDimensions();
		}
		return dataDims[col];
	}

	@Override
	public DataDimension getRowDimension(final int row) {
		return null;
	}

	@Override
	public double getColStep(final int col) {
		return 1;
	}

	@Override
	public double getRowStep(final int row) {
		return -1;
	}

	/**
	 * Only column 0 is offset: the gate begin plus getDecalage(), converted to points by
	 * convertMsToPoint0.
	 */
	@Override
	public double getColOffset(final int col) {
		if (col != 0)
			return 0;
		return convertMsToPoint0(sm.getGateBegin(sourceUS) + getDecalage());
	}

	@Override
	public double getRowOffset(final int row) {
		return 0;
	}

	public int[] getSteppedRow() {
		return null;
	}

	/**
	 * A one-element array holding 0, which marks column 0 as the stepped column.
	 */
	@Override
	public int[] getSteppedColumn() {
		return new int[1];
	}

	/**
	 * For column 0 the minimum is the earliest gate begin in points; other columns give the
	 * amplitude floor, which is 0 for channel 0 in rectified mode and otherwise the burst's
	 * minimum amplitude.
	 */
	public double getMinC(final int column) {

		if (column == 0) {
			return convertMsToPoint0(sm.getGateMinBegins(sourceUS) + getDecalage());
		}

		if (sourceUS.getNumVoie() == 0 && sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux().getModeRedresse()) {
			return 0;
		} else
			return sm.getMinAmplitude(sourceUS.getNumRafale());

	}

	/**
	 * Cycles through -4..4 across calls to getMaxC and is shared by all callers of the model.
	 */
	int unSurDeux = 0;	
	protected double offsetRedraw ;
	public double getMaxC(final int column) {
		if (column != 0) {
			return sm.getMaxAmplitude(sourceUS.getNumRafale());
		}
		else
		{
			// small cycling offset between -0.4 and 0.4 on each call
			offsetRedraw = unSurDeux/10.0 ;

			// Trace: at 4 the offset is 0.4, then the counter becomes 5, exceeds 4 and wraps to
			// -4, so the next call gives -0.4.
			unSurDeux ++ ;
			if (unSurDeux > 4)
				unSurDeux = - 4 ;

			return convertMsToPoint0(sm.getGateMaxEnds(sourceUS) + getDecalage()) + offsetRedraw;

		}

	}

	public double getMinL(final int column) {
		return 0;
	}

	public double getMaxL(final int column) {
		return 0;
	}

	public synchronized boolean hasListeners() {
		return super.listenerList.getListenerCount() != 0;
	}

	/**
	 * Returns the shared array itself rather than a copy, or null while the image is hidden.
	 */
	public Object getTabOfTheColumn(final int column) {
		if (displayImage) {
			return tab;
		} else {
			return null;
		}
	}

	/**
	 * Any call, for any column, enables FIFO copying. Only column 1 can start a read, and it does
	 * so when there is no data or it has been marked stale; an AppliException is rethrown
	 * unchecked.
	 */
	public Object getFastAccesObject(final int row, final int column) {
		visualise = true;

		if (column == 1) {
			synchronized (lock) {
				try {
					if (tab == null || dataChanged) {
						initJob();
						dataChanged = false;
					}
				} catch (final AppliException e) {
					throw new AppliRuntimeException(e);
				}
			}
		}
		return tab;
	}

	public int getFastAccesType() {
		return 0;
	}

	/**
	 * Before any data exists, the row count falls back to the gate width in points, so views can
	 * size themselves early.
	 */
	public int getRowCount() {
		try {
			if (tab != null)
				return tab.length;
			else
				return getGateWidthPt();

		} catch (final AppliException e) {
			throw new AppliRuntimeException(e);
		}

	}

	public int getColumnCount() {
		return 2;
	}

	@Override
	public Class getColumnClass(final int columnIndex) {
		return Short.class;
	}

	public Object getValueAt(final int row, final int column) {
		switch (column) {
		case 0:
			// The position is the column-0 offset plus the row, truncated to a short: an offset of
			// 100.0 and row 5 give 105.
			return new Short((short) (getColOffset(0) + row));
		case 1:
			// Returns null if no data has been read yet.
			final short[] values = tab;
			if (values == null)
				return null;
			return new Short(values[row]);
		}
		throw new IllegalStateException("unexpected column id");
	}

	public void setValueAt(final Object aValue, final int row, final int column) {

	}

	/**
	 * Looks up the data indices for the current source with its own data type, and retries with
	 * type 15 when the lookup is null or gives a negative index; only the first row of the result
	 * is kept.
	 */
	protected void initIndicedataToDraw(final FifoOutDesc outDesc) {

		final int shot = sourceUS.getNumTir();
		final int seq = sourceUS.getNumSequence();
		final int shotRec = sourceUS.getNumSignalRec();
		final int seqRec = sourceUS.getNumSequenceRec();
		final int voie = sourceUS.getNumVoie();
		final int numPorte = sourceUS.getNumPorte();
		int[][] result =
		 FifoOutUtil.getNumDatas(outDesc, defPortes, sm.getRafales(sourceUS.getNumRafale()), numPorte, seq, shot,seqRec, shotRec, voie, getDataDescType(), 16);
		// The null test comes first, so result[0] is never indexed when the lookup gave nothing.
		if (result == null || result[0][0] < 0 || result[0][1] < 0) {
			result =
				FifoOutUtil.getNumDatas(outDesc, defPortes, sm.getRafales(sourceUS.getNumRafale()), numPorte, seq, shot, seqRec, shotRec, voie,
					15, 16);

			if (result != null) {
				keepImage = true;
			}
		}

		if (result != null) {
			indiceDataToDraw = result[0];
		}
	}

	boolean doFireStructure = false;
	/**
	 * Builds the indexer list once, on the first call after visualise is set, and reuses it for
	 * later FIFO descriptors.
	 */
	public void dataChanged(final FifoOutDesc outDesc) {

		if(visualise){

			if(dataFifoList == null){
				dataFifoList = sourceUS.getIndexerFactory().createAscanIndexer(outDesc, TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()));
			}

			for(final FifoIndexer indexer : dataFifoList){

				// Each indexer picks a physical shot and a data slot in the descriptor; that slot
				// gives the byte size and offset of the samples.
				final DataDesc dd = outDesc.fifoDataDesc[indexer.physicalShotIndex].datasDesc[indexer.dataIndex];

				if(dd.size > 0){
					// The size is in bytes and samples are shorts, so 2048 bytes give 1024
					// samples. The array is only reallocated when the length changes, and only
					// then does draw fire a structure change.
					if(tab == null || tab.length != dd.size/2){
						tab = new short[dd.size/2];
						doFireStructure = true;
					}
					// Several indexers write into the same array, so it ends up holding the last
					// indexer that had data.
					ByteBufferUtil.get(tab, 0, tab.length, outDesc.fifoData.buff, dd.offset);
					displayImage = true;

				} else {
					displayImage = false;
				}

				if (keepImage) {
					displayImage = true;
				}
			}
		}
	}

	/**
	 * Fires the structure change deferred by dataChanged, presumably on the display thread instead
	 * of the FIFO thread; otherwise the views draw the A-scan copied last (the plain table event
	 * keeps it, where fireTableDataChanged would read the acquisition again).
	 */
	public void draw() {
		if(doFireStructure){
			fireTableStructureChanged();
			doFireStructure = false;
		} else {
			fireTableChanged(new TableModelEvent(this));
		}
	}

	public void setValueAt(final short[] aValue, final long[] numTrame, final int nbTrames, final int tailleTrame) {

	}

	private int getGateWidthPt() throws AppliException {
		return sm.getGateWidthPt(sourceUS);
	}

	/**
	 * Returns without touching tab during acquisition or when there is no accessor. Otherwise it
	 * configures the job (creating it on first use) and reads it; whether or not a reread happens,
	 * it refreshes tab from the job's values.
	 */
	protected void initJob() throws AppliException{

		if (getEnAcquisition())
			return;

		final AcqAccessor accessor = sm.getAcqAccessor();
		if(accessor == null){
			return;
		}

		final int indiceRafale = sourceUS.getNumRafale();

		xCour = (float)sourceUS.getPosCoderPrimary();
		yCour = 0;

		final int nbCartoAxis = accessor.getCartoAxisNb();
		// A secondary coder position is only used when the accessor reports more than one
		// cartography axis.
		if (nbCartoAxis > 1) {
				yCour = (float) (sourceUS.getPosCoderSecondary());
		}else 
			yCour = 0;


		if(job == null){
			job = new Job();
		}

		job.setAcqAccessorOwner(sm);

		final int typeData = getDataDescType();
		job.setDataDescType(typeData);



		final int indiceSeq=sourceUS.getNumSequence();
		final int indiceBigle=sourceUS.getNumBigle();
		final int indiceSkew=sourceUS.getNumSkew();
		final int indicePorte=sourceUS.getNumPorte();
		final int indiceNumTir=sourceUS.getNumShotInSequence();
		final int indiceSeqRec = sourceUS.getNumSequenceRec();
		final int indiceSigRec = sourceUS.getNumSignalRec();
		final int indiceVoie=sourceUS.getNumVoie();
		final int longueur=getGateWidthPt();

		job.setGateId(indicePorte);

		// Sized to the number of cartography axes and kept across calls, so it is only reallocated
		// when that number changes.
		if (posCartoVal == null || posCartoVal.length != nbCartoAxis) {
			posCartoVal = new float[nbCartoAxis];
		}

		// Any change to a selection index or a coder position, or a pending dataChanged flag,
		// triggers a new read. Float.compare gives an exact comparison, so even the smallest coder
		// movement counts.
		if(	(indiceRafale != oldIndiceRafale) || (indiceNumTir != oldIndiceNumTir) || (indicePorte != oldIndicePorte) ||
				(indiceSeq != oldIndiceSeq) || (indiceSeqRec != oldIndiceSeqRec) || (indiceSigRec != oldIndiceSigRec) ||
				(Float.compare(xCour, oldXcour) != 0) || (Float.compare(yCour, oldYcour) != 0) || (indiceBigle != oldIndiceBigle)
				|| indiceSkew != oldIndiceSkew || dataChanged) {

			job.setShots(new int[]{sm.getControleZone().getAbsolutePhysicalShotsIdsSingle(sourceUS)});
			job.setIdInData(defPortes.getIdInData(indicePorte,typeData,indiceVoie));
			job.setArrayLength(longueur);
			job.setIdInArray(0);
			posCartoVal[0] = xCour;
			if(nbCartoAxis >= 2)
				posCartoVal[1] =  yCour;
			job.setPosCartoVal(posCartoVal);


			final Tir tir = sm.getRafales(indiceRafale).getSequences(indiceSeq).getTirs(indiceNumTir);
			final fr.m2m.multi2000.configurationdecontroleextend.ReconstructionEx rec = (ReconstructionEx) tir.getReception().getReconstruction();
			// Only shots with a reconstruction get a rebuilt data id; otherwise the job keeps
			// whatever was set before.
			if (rec != null){
				final int[] shotsPerSeqRec = rec.getNbSignauxParSequence();
				shotsRebuiltIdInData[0][0] = defPortes.getIdInData(indicePorte, getDataDescType(), shotsPerSeqRec.length, shotsPerSeqRec, indiceSeqRec, indiceSigRec);
				job.setShotsRebuiltIdInData(shotsRebuiltIdInData);
			}

			job.readData();

			// The old values are recorded only after readData returns, so an exception thrown by
			// the read leaves the next call to try again.
			oldIndiceRafale = indiceRafale;
			oldIndicePorte = indicePorte;
			oldIndiceNumTir = indiceNumTir;
			oldIndiceSeq = indiceSeq;
			oldIndiceBigle = indiceBigle;
			oldIndiceSkew = indiceSkew;
			oldIndiceSeqRec = indiceSeqRec;
			oldIndiceSigRec = indiceSigRec;
			oldXcour = xCour;
			oldYcour = yCour;

		}					
		// Runs on every call that gets past the early returns, even when no new read was needed.
		tab = job.getAscanValues(longueur, nbCartoAxis);

	}

	/**
	 * 
	 * @return le type de données lies à la voie
	 */
	private int getDataDescType() {
		// Channel 0 gives 15 when A-scan display is enabled for the current gate and 5 otherwise;
		// every other channel gives 6.
		if (sourceUS.getNumVoie() == 0) {
			if(sm.getVisuAscanPorte(sourceUS.getNumRafale())[sourceUS.getNumPorte()])
				return 15;
			else
				return 5;
		}else return 6;
	}


	protected transient float [] posCartoVal = null;
	@Override
	public void fireTableDataChanged(){
		dataChanged = true;
		tab = null ;
		super.fireTableDataChanged();
	}

	public void fireValueReached(double value) {}

	@Override
	public void jobTerminated() {
		// An AppliException while getting the gate width or the values is swallowed, so in that
		// case no event fires and the labels are not updated.
		try {
			tab = job.getAscanValues(getGateWidthPt(),sm.getAcqAccessor().getCartoAxisNb()); 
			fireTableDataChanged();
			updateValuesAtPosition();
		} catch (final AppliException e) {}
	}

	/**
	 * Delegates the context menu's actions.
	 */
	public void actionPerformed(final ActionEvent e) {
		// Only the "EXPORT_ASCII" command is handled; any failure, including a null command, is
		// routed to AppliException.process.
		try {

			if (e.getActionCommand().equals("EXPORT_ASCII")) {
				exportAction.doActionPerformed(e);
			}
		} catch (final Exception exc) {
			new AppliException(exc).process();
		}
	}

	/**
	 * Aligns the exported row numbering with the column-0 sample positions.
	 */
	public void initExporterFromModel(final ExporterAscii exporter,
			final int cutId) throws AppliException {

		exporter.setDataRowOffset((int)getColOffset(0));
	}

	public DAbstractAction getExportAction() {
		return exportAction;
	}

	/**
	 * Sets the component on the action that getExportAction returns.
	 */
	public void setExportComponent(final Component c) {
		exportAction.exportComponent = c;
	}

	/**
	 * Runs the same export synchronously on the caller's thread with the stock exporter.
	 */
	private class ExportAction1 extends DAbstractAction {

		private Component exportComponent;

		public ExportAction1() {
			super(ExporterAscii.getActionName());
		}

		@Override
		protected void doActionPerformed(final ActionEvent e) {
			try {
				ExporterAscii exporter = new ExporterAscii(tableModelSourceEx
						.getExportOutputFileName());
				exporter.setExportComponent(exportComponent);
				exporter.setData(tab);

				String[] dimensionIds = new String[] { getDimensions(0)
						.getId() };
				exporter.setDataDimensionIds(dimensionIds);
				exporter.export(e, TableModelAscan.this);
			} catch (Exception ex) {
				new AppliException(ex).process();
			}
		}

	}

	/**
	 * Handed out by getExportAction: it runs the export on a new thread with an exporter whose
	 * export method is replaced.
	 */
	private class ExportAction extends DAbstractAction {

		Component exportComponent;

		public ExportAction() {
			super(ExporterAscii.getActionName());
		}

		@Override
		protected void doActionPerformed(final ActionEvent e) {
			try {
				new Thread() {
					@Override
					public void run() {
						try {
							ExporterAscii exporter = new ExporterAscii(
									tableModelSourceEx.getExportOutputFileName()) {
								@Override
								public void export(final ActionEvent e,
										final ExportableAsciiDelegate delegate)
								throws AppliException {
									// A second request while an export process is still running is
									// ignored.
									if (exportProcess != null
											&& exportProcess.isAlive()) {
										return;
									}
									if (data == null) {
										throw new AppliException(
												msgNoDataToExport);
									}

									// A null file name returns quietly, without starting any
									// process.
									fileName = getOutputFile();
									if (fileName == null) {
										return;
									}

									// init exporter depending on model state
									delegate.initExporterFromModel(this, cutId);

									exportProcess = new ExportProcess() {
										@Override
										public void run() {
											boolean cancelled = false;
											try {
												int firstCol = -1;
												int lastCol = -1;
												int firstRow = -1;
												int lastRow = -1;

												fw = new FileWriter(fileName);
												// The visible range comes from the first view of the
												// panel, so the export covers what is currently
												// shown, not the whole array.
												GraphicBagView gbView = (GraphicBagView) panelView
												.getViews().next();
												IntervalND intervalND = gbView
												.getInterval();
												double[] mins = intervalND
												.getMins();
												double[] maxs = intervalND
												.getMaxs();

												// tab is a short[], so this one-dimensional branch
												// is the one this model reaches.
												if ((data instanceof short[])
														|| (data instanceof double[])) {
													int rowDimId = 0;
													String dim = dataDimensionIds[rowDimId];
													rowDimId = getDimIdIntervalND(
															intervalND, dim);

													if (rowDimId < 0) {
														throw new AppliException(
																"dimension not found in interval : "
																+ dim);
													}

													// With real positions, the range runs from the first
													// sample at or after the view minimum to the last
													// one at or before the view maximum: positions {0.0,
													// 0.5, 1.0, 1.5} with a view of 0.4 to 1.2 give rows
													// 1 to 2.
													if (realUs != null) {
														// search for first row
														// index
														double pos = mins[rowDimId];
														for (int i = 0; i < realUs.length; i++) {
															if (realUs[i] >= pos) {
																firstRow = i;
																break;
															}
														}
														if (firstRow < 0) {
															throw new AppliException(
															"firstRow not found!");
														}

														// search for last row
														// index
														pos = maxs[rowDimId];
														for (int i = realUs.length - 1; i >= 0; i--) {
															if (realUs[i] <= pos) {
																lastRow = i;
																break;
															}
														}
														if (lastRow < 0) {
															throw new AppliException(
															"lastRow not found!");
														}

														if (firstRow > lastRow) {
															throw new AppliException(
															"firstRow should be <= lastRow!");
														}

													} else {
														// Without real positions, the view's extent only
														// decides whether anything is written; if it is, all
														// samples are written.
														int rows = getNbCells(
																mins[rowDimId],
																maxs[rowDimId],
																dataRowStep);
														if (rows < 1) {
															return;
														}

														firstRow = 0;
														if (data instanceof short[]) {
															lastRow = ((short[]) data).length;
														}
														if (data instanceof double[]) {
															lastRow = ((double[]) data).length;
														}
														lastRow -= 1;
													}

													export1D(data, firstRow,
															lastRow);

												} else if (data instanceof short[][]) {
													short[][] values = (short[][]) data;
													int colDimId = 0;
													int rowDimId = 1;

													if (dataDimensionIds == null) {
														export2D(values,
																firstCol,
																lastCol,
																firstRow,
																lastRow);
														return;
													}

													String dim = dataDimensionIds[colDimId];
													colDimId = getDimIdIntervalND(
															intervalND, dim);
													if (colDimId < 0) {
														throw new AppliException(
																"dimension not found in interval : "
																+ dim);
													}
													dim = dataDimensionIds[rowDimId];
													rowDimId = getDimIdIntervalND(
															intervalND, dim);
													if (rowDimId < 0) {
														throw new AppliException(
																"dimension not found in interval : "
																+ dim);
													}
													if (colDimId == rowDimId) {
														throw new AppliException(
														"colDimId and rowDimId should be different!");
													}

													// The row range always covers the whole inner array;
													// only the column range is narrowed to the view.
													int rows = ExporterAscii
													.getNbCells(
															mins[rowDimId],
															maxs[rowDimId],
															dataRowStep);
													if (rows < 1) {
														return;
													}
													firstRow = 0;
													lastRow = values[0].length - 1;

													if (realUs != null) {
														// search for first col
														// index
														double pos = mins[colDimId];
														for (int i = 0; i < realUs.length; i++) {
															if (realUs[i] >= pos) {
																firstCol = i;
																break;
															}
														}
														if (firstCol < 0) {
															throw new AppliException(
															"firstCol not found!");
														}

														// search for last col
														// index
														pos = maxs[colDimId];
														for (int i = realUs.length - 1; i >= 0; i--) {
															if (realUs[i] <= pos) {
																lastCol = i;
																break;
															}
														}
														if (lastCol < 0) {
															throw new AppliException(
															"lastCol not found!");
														}

														if (firstCol > lastCol) {
															throw new AppliException(
															"firstCol should be <= lastCol!");
														}

													} else {
														int columns = getNbCells(
																mins[colDimId],
																maxs[colDimId],
																dataColumnStep);
														if (columns < 1) {
															return;
														}
														// Column ids from the view are clamped to start at 0
														// and to span at most the cell count, then shifted
														// by the data's column offset.
														firstCol = getColId(mins[colDimId]);
														firstCol = Math
														.max(firstCol, 0);

														lastCol = getColId(maxs[colDimId]);
														lastCol = Math.min(
																lastCol,
																firstCol
																+ columns
																- 1);

														firstCol -= dataColumnOffset;
														lastCol -= dataColumnOffset;
													}

													export2D(values, firstCol,
															lastCol, firstRow,
															lastRow);

												} else {
													throw new AppliException(
													"exportation with more than 2 dimensions not supported!");
												}
											} catch (Exception e) {
												// Any failure marks the export cancelled, so the
												// restore step is skipped.
												cancelled = true;
												new AppliException(e).process();

											} finally {
												// The writer is closed even after a failure, and a
												// close error also counts as a cancellation.
												if (fw != null) {
													try {
														fw.flush();
														fw.close();
													} catch (IOException ioe) {
														cancelled = true;
													}
												}

												if (!cancelled) {
													// Queued on the Swing event thread because the
													// export runs on its own thread.
													SwingUtilities
													.invokeLater(new restoreFromExportRunnable());
												}
											}
										}
									};
									exportProcess.start();
								}

							};
							exporter.setExportComponent(exportComponent);
							exporter.setData(tab);

							String[] dimensionIds = new String[] { getDimensions(
									0).getId() };
							exporter.setDataDimensionIds(dimensionIds);
							exporter.export(e, TableModelAscan.this);
						} catch (Exception ex) {
							new AppliException(ex).process();
						}
					}
				}.start();

			} catch (Exception ex) {
				new AppliException(ex).process();
			}
		}
	}

	/**
	 * Cancels the running job and drops it, so the next initJob creates a fresh one.
	 */
	public void cancelDataReading() {
		if(job!=null){
			job.cancel();
			job = null;
		}

	}

	@Override
	public void dispose() throws AppliException {
		// Clears the arrays after the parent has released its own resources.
		super.dispose();

		shotsRebuiltIdInData = null;
		tab = null;
		indiceDataToDraw = null;
		posCartoVal = null;
	}

	/**
	 * Does nothing without a source or a source model; otherwise it passes the current burst,
	 * sequence and shot indices, with a null last argument, to evalLabels to refresh the labels.
	 */
	public void updateValuesAtPosition() {
		if(sourceUS == null){
			return;
		}

		if(tableModelSourceEx == null){
			return;			
		}

		final int indiceRafale=sourceUS.getNumRafale();
		final int indiceSeq=sourceUS.getNumSequence();
		final int indiceTir=sourceUS.getNumTir();
		final int indiceSeqRec=sourceUS.getNumSequenceRec();
		final int indiceTirRec=sourceUS.getNumSignalRec();

		tableModelSourceEx.evalLabels(indiceRafale,indiceSeq, indiceTir,indiceSeqRec, indiceTirRec, null);
	}

}
