package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.IntervalNDTools;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.dimension.MutableIntervalND;
import fr.ralbetor.dimension.implextend.IntervalNDImplEx;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.m2kapi.datatreatment.JobDisplayable;
import fr.m2m.m2kapi.datatreatment.JobListener;
import fr.m2m.modelextend.ModelNdEchoable;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.callarex.acquisitionviewer.DPanelView2D_M2KEcho;
import fr.callarex.sourcemanager.Source;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;
import fr.callarex.tablemodelmanagerextend.IModelBitmapAdvanced;
import fr.callarex.tablemodelmanagerextend.IRasterizableSyncGraphic;
import fr.callarex.tablemodelmanagerextend.ITableModelListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;

import javax.swing.SwingUtilities;

import ucar.units.ConversionException;

public class TableModelCscan extends TableModelDim implements RasterizableNDEx, NamedObject, DPropertyChangeSupport, AssynchronousDisplay, JobListener, JobDisplayable, ModelNdEchoable, ExportableAsciiDelegate, ITableModelListener, IModelBitmapAdvanced, IRasterizableSyncGraphic {

	protected boolean isTableModelBitmap = true; 

	private transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	protected boolean resetPixel = false;
	protected boolean areaChanged = false;
	
	protected boolean isCscanDistance;
	
	protected short defaultValue;
	protected short defaultValueBis;

	private double[]w_fu;
	private double[]w_fv;

	protected double pasLigne = 0.0;
	protected double pasColonne = 0.0;
	protected double mmParPixX = Double.NaN;
	protected double mmParPixY = Double.NaN;
	protected int nbPixelX;
	protected int nbPixelY;
	protected Job job;
	private short[][] grid;
	private short[] values;
	private double[] realUs;

	protected final SyncGraphic drawRequest = new SyncGraphic(this) {
		@Override
		public boolean isPerformed() {
			if (super.isPerformed()) {
				return true;
			}
			return false;
		}
	};

	protected double[] minOld = new double[2];
	protected double[] maxOld = new double[2];
	protected IntervalND areaDisplayed;

	public int getNbV() {
		
		// Outside acquisition, cached arrays are dropped so that the accumulator is queried fresh.
		// Without an accumulator, the count falls back to the 600-row advanced grid.
		if (selectBitmapAdvanced) {
			if (!getEnAcquisition()) {
				clearArrayValues();
			}
			GraphicBitmapUSV6.AccumulatorEchoable echo = getBitmapEchoableCurrent();
			if (echo != null) {
				drawRequest.requestPerformed(); 
				return echo.getNbV();
			} 
			drawRequest.requestPerformed();
			return nbUV[1];
		}
		if (tableModelSourceEx.isCscanXY()) {	
			// The row count is derived from the Y range and the line step, plus one for the end
			// point. For example, 0 to 100 with a step of 2 gives 51. The abs makes a negative
			// step count the same way; a zero step divides by zero.
			int nbL = (int)  ((getMaxs()[1] - getMins()[1]) / Math.abs(pasLigne)) + 1;
			return nbL;
		}
		return getRowCount();
	}
 
	
	public int[]getUOffsets() throws AppliException {
		return null;
	}

	
	public int getUOffsetConstant() throws AppliException {
		return 0;
	}
	
	
	public int[] getAmplitudeMaxSampleIdsDuringAcqui(int curveId) {
		return null;
	}

	
	public boolean isActionAvailableSuperposeAD(int curveId) {

		if (isDistance())
			return false;

		// Only curves 0 and 1 exist; any other id throws.
		switch(curveId) {
			case 0: 
			case 1: 
				return true;
			default: 
				throw new  IllegalStateException("unexpected curveId : " + curveId);
		}
	}

	
	public boolean isActionAvailableCovering() {
		return false;
	}
	
	
	/**
	 * The gate start is converted from ms to a sample index and rounded. A conversion failure is
	 * rethrown unchecked.
	 */
	public int getNumBeginPts() {
	  	double begin = sm.getGateMinBegins(sourceUS);
		try {
			M2mUnitConverter pgen = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();
			return (int)Math.round(pgen.convertMsToPoint0(begin));
		} catch (ConversionException ce) {
			throw new AppliRuntimeException(ce);
		}
	}
	
	
	public int getNumDepthPts() {
		double longueur = sm.getGateMaxWidths(sourceUS);
		try {
			M2mUnitConverter pgen = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();
			return (int)Math.round(pgen.convertMsToPoint0(longueur));
		} catch (ConversionException ce) {
			throw new AppliRuntimeException(ce);
		}
	}

	
	public void fireEchoesData() {
		ModelND modelND = null;
		int i = tableModelSourceEx.getModelNdContainersLength(); while (--i>=0) {
			modelND = tableModelSourceEx.getModelNdContainers(i).getModelND();
			if (modelND instanceof DPanelView2D_M2KEcho.CurveModel)
				((DPanelView2D_M2KEcho.CurveModel)modelND).fireStructureChanged();
		}
		
		// When scrolling, the grid must be recomputed on the next getArrayValues.
		if (tableModelSourceEx.getScrolling()) {
			drawRequest.setGridUpdated(false);
		}
	}
	
	
	/**
	 * This is a full reset, including the values array. resetEchoesDataLight keeps values and may
	 * drop the advanced bitmap.
	 */
	synchronized public void resetEchoesData() {
		initArrayValues();
		if (selectBitmapAdvanced) {
			clearArrayValues();
			GraphicBitmapUSV6.AccumulatorEchoable echo = getBitmapEchoableCurrent();
			if (echo != null) {
				echo.resetEchoesData();
			}
		}
		w_fu=null;
		w_fv=null;
		values=null;
		realUs=null;
		
		grid=null;
		drawRequest.setGridUpdated(false);
		int i = tableModelSourceEx.getModelNdContainersLength(); while (--i>=0) {
			ModelND modelND = tableModelSourceEx.getModelNdContainers(i).getModelND();
			if (modelND instanceof DPanelView2D_M2KEcho.CurveModel)
				((DPanelView2D_M2KEcho.CurveModel)modelND).reset();
		}
	}

	public void resetEchoesDataLight() {
		if (selectBitmapAdvanced) {
			clearArrayValues();
			GraphicBitmapUSV6.AccumulatorEchoable echo = getBitmapEchoableCurrent();
			if (echo != null) {
				echo.resetEchoesData();
			}
		}
		w_fu=null;
		w_fv=null;
		realUs=null;
		grid=null;
		// With no grid consumer, the current advanced bitmap is released.
		if (!tableModelSourceEx.getPrimitiveConsumerExists(false, 1)) {
			setBitmapAdvanced(null);
		}
		int i = tableModelSourceEx.getModelNdContainersLength(); while (--i>=0) {
			ModelND modelND = tableModelSourceEx.getModelNdContainers(i).getModelND();
			if (modelND instanceof DPanelView2D_M2KEcho.CurveModel)
				((DPanelView2D_M2KEcho.CurveModel)modelND).resetLight();
		}
		
		if (tableModelSourceEx.getScrolling()) {
			drawRequest.setGridUpdated(false);
		}
	}

	
	public boolean isDistance() {
		return isCscanDistance;
	}

	
	public IntervalND getBounds() {
		try {
			IntervalNDImplEx interval = new IntervalNDImplEx();
			interval.setDataDimensions(getDimensions());
			interval.setMins(getMins());
			interval.setMaxs(getMaxs());
			return interval;
		} catch (PropertyVetoException e) {
			throw new AppliRuntimeException(e);
		}
	}

	
	public void clearArrayValues() {
		if (selectBitmapAdvanced) {
			w_fu=null;
			w_fv=null;
			realUs=null;
			grid=null;
			drawRequest.setGridUpdated(false);
			if (acquiBitmapAdvanced != null)
				acquiBitmapAdvanced.clear();
		}
	}
	
	protected int[] nbUV = new int[2];
	protected double[] stepUV = new double[2];
	protected IntervalND areaUV;
	
	
	public void initArrayValues() {
		// Bitmap table models have no array values to prepare. getArrayValues and ModelStartAcqui
		// clear this flag only when no grid consumer exists.
		if (isTableModelBitmap) return;
		// reinitialisation si l'option de cumul a change depuis le dernier init
		if (selectBitmapAdvanced!=MonitorObservatorMulti2000.CumulPeak.getInstance().enableView.get()) {
			init();
		}
		if (selectBitmapAdvanced) {
			clearArrayValues();
			IntervalND area = areaUV;
			if (area==null) {
				area =  IntervalNDTools.IntervalNdFree(getDimensions(),getMins(),getMaxs());
				areaUV = area;
			}
			// The advanced bitmap is always 600 by 600. For example, a range of 0 to 300 mm gives
			// stepUV 0.5 mm and mmParPixX 0.5 mm per pixel.
			nbUV = new int[]{600, 600};
			stepUV[0] = (getMaxs()[0] - getMins()[0]) / nbUV[0];
			stepUV[1] = (getMaxs()[1] - getMins()[1]) / nbUV[1];
			minOld[0] = getMins()[0];
			minOld[1] = getMins()[1];
			maxOld[0] = getMaxs()[0];
			maxOld[1] = getMaxs()[1];
			computeMmParPixX(getMins()[0], getMaxs()[0], nbUV[0]);
			computeMmParPixY(getMins()[1], getMaxs()[1], nbUV[1]);
		}
	}

	public Object getArrayValues(int iDim) { 
		try {
			if (!tableModelSourceEx.hasConsumers())
				return null; 
			if (!tableModelSourceEx.getPrimitiveConsumerExists(false, 1))
				isTableModelBitmap = false; 
			initArrayValues();
			if (selectBitmapAdvanced) {
				GraphicBitmapUSV6.AccumulatorEchoable echo = getBitmapEchoableCurrent();
				if (echo != null) {
					Object r = echo.getArrayValues(iDim);
					if (r != null) {
						drawRequest.requestPerformed();
						return r;
					}
				}
				// Without live acquisition, a grid consumer or a running job, an off-line
				// computation is started over the full bounds. The result is not returned here:
				// the caller gets null and must call again once the job has ended.
				if (!sm.getEnAcquisition() && !tableModelSourceEx.getPrimitiveConsumerExists(false, 1) && (job==null || job.isTerminated())) {
					MutableIntervalND area = DimensionFactory.getInstance().createIntervalND(getDimensions());
					area.setMins(getMins());
					area.setMaxs(getMaxs());
					areaChanged = true;
					initJob(area);
					if (job != null) {
						job.start();
						// Starting the job never yields data on this call; the accumulator is read
						// on a later call after jobTerminated.
						return null; // attendre le prochain appel a getArrayValues
					}
				}
				return null; // attendre le prochain appel a getArrayValues
			}
			// During acquisition the arrays are returned as they stand, possibly null, and no draw
			// request is recorded.
			if (sm.getEnAcquisition()) {
				switch(iDim) {
					case 0 : return w_fu;
					case 1 : return w_fv;
					default : throw new  IllegalStateException("unexpected iDim : " + iDim);
				}
			}
			// Without scrolling, cached coordinate arrays are returned as soon as they exist. If
			// they are null, execution falls through to the grid path below.
			if (!tableModelSourceEx.getScrolling()) {
				drawRequest.requestPerformed();
				switch(iDim) {
					case 0 : if (w_fu != null) return w_fu;
					break;
					case 1 : if (w_fv != null) return w_fv;
					break;
					default : throw new  IllegalStateException("unexpected iDim : " + iDim);
				}
			}
			if (!tableModelSourceEx.getPrimitiveConsumerExists(false, 1)) {
				// While a job is alive, the grid is returned as it is, so it may be partial or
				// null; no second job is started.
				if (job!=null && job.isAlive())
					return grid;
				if (drawRequest.getGridUpdated()) {
					drawRequest.requestPerformed();
					return grid;
				}
				// The grid is stale and no job is running, so a job over the full bounds is
				// started and the current grid is returned meanwhile.
				MutableIntervalND area = DimensionFactory.getInstance().createIntervalND(getDimensions());
				area.setMins(getMins());
				area.setMaxs(getMaxs());
				areaChanged = true;
				initJob(area);
				if (job != null) {
					job.start();
					return grid;
				}
			}
			return grid;
		} catch (PropertyVetoException e) {
			throw new AppliRuntimeException(e);
		} catch (AppliException ae) {
			throw new AppliRuntimeException(ae);
		}
	}

	
	public String getModelNdEchoableName() {
		return getName();
	}

	
	public boolean isAvailable() {
		return true;
	}
	
	
	public boolean isAcquiProcessing() {
		return getEnAcquisition();
	}
	
	
	/**
	 * This drops any previous acquisition bitmap before preparing a new one; ModelEndAcqui
	 * publishes it.
	 */
	public void ModelStartAcqui() {
		acquiData = null;
		acquiBitmapAdvanced = null;
		passageCompute.reset();
		setBitmapAdvanced(null);
		if (selectBitmapAdvanced) {
			if (!tableModelSourceEx.getPrimitiveConsumerExists(false, 1))
				isTableModelBitmap = false;
			initArrayValues();
			int	type = tableModelSourceEx.getType();
			boolean	probe = false;
			switch(type) {
				case 19 :
				case 20 :
				case 29 :
				case 30 :
						probe = true; break;			
				case 33 :
				case 34 :
				case 35 :
				case 36 :
						probe = true; break;
				default:							
						probe = false; break;
			}
			SourceEx	source = sourceUS;
			// source "toutes voies" : on prend la premiere source combinee qui n'est pas integrale
			if ( source.getSourceIntegraleAllSalvoes()) {
				if (sm.getSources()!=null) {
					for (Source src : sm.getSources()) {
						if (!src.getSourceIntegraleAllSalvoes() && src.getCombinated() && src instanceof SourceEx) {
							source = (SourceEx)src;
							break;
						}
					}
				}			
			}
			// The fill data always uses sourceUS, even when another source was chosen for the
			// bitmap.
			acquiData = new GraphicBitmapUSV6.FillDataV6(sourceUS);
			acquiBitmapAdvanced = getReadyNewBitmapAdvanced(isTableModelBitmap, probe, acquiData, source, sourceUS);
			// When the bitmap fills both C-scan and echo dimensions, its raster becomes the pixel
			// table used for smoothing.
			if (acquiBitmapAdvanced != null && acquiBitmapAdvanced.fillCscanAndEchoDim) {
				tableauPixelMemo = acquiBitmapAdvanced.getRaster();
				
			}
		}
	}
	
	
	/**
	 * The acquired bitmap becomes current only when the advanced view is selected; the acquisition
	 * references are always released.
	 */
	public void ModelEndAcqui() {
		if (selectBitmapAdvanced)
			setBitmapAdvanced(acquiBitmapAdvanced);
		acquiData = null;
		acquiBitmapAdvanced = null;
	}

	
	/**
	 * This sets selectBitmapAdvanced and isCscanDistance from the source type. An unknown type
	 * throws, even if the advanced view is off.
	 */
	protected void init() {
		int type = getTableModelSource().getType();
	
		lisseur = new Lisseur();
		selectBitmapAdvanced = false;
		// types de source affichables en bitmap avance
		switch(type) {
			case 1 :
			case 2 :
			case 31 :
			case 32 :
			case 83 :
					selectBitmapAdvanced = true;
					break;
			case 3 :
			case 4 :
			case 7 :
			case 8 :
			case 25 :
			case 26 :
			case 27 :
			case 28 :
					selectBitmapAdvanced = true; break;				
			case 19 :
			case 20 :
			case 29 :
			case 30 :
					selectBitmapAdvanced = true; break;				
			case 33 :
			case 34 :
			case 35 :
			case 36 :
					selectBitmapAdvanced = true; break;				
			case 50 :
			case 51 :
			case 52 :
			case 53 :
			case 67 :
			case 68 :
			case 69 :
			case 70 :
					selectBitmapAdvanced = true; break;				
			case 54 :
			case 55 :
			case 56 :
			case 57 :
			case 63 :
			case 64 :
			case 65 :
			case 66 :
						selectBitmapAdvanced=true; break;
			
			default: break;
		}
		// The advanced view also requires the cumul option to be enabled.
		selectBitmapAdvanced &= MonitorObservatorMulti2000.CumulPeak.getInstance().enableView.get();
		
		switch(type) {
			case 1 :
			case 3 :
			case 5 :
			case 7 :
			case 19 :
			case 25 :
			case 27 :
			case 29 :
			case 31 :
			case 33 :
			case 35 :
			case 50 :
			case 51 :
			case 54 :
			case 55 :
			case 63 :
			case 64 :
			case 67 :
			case 68 :
			case 83 :
				isCscanDistance = false;
				break;
			case 2 :
			case 4 :
			case 6 :
			case 8 :
			case 20 :
			case 26 :
			case 28 :
			case 30 :
			case 32 :
			case 34 :
			case 36 :
			case 52 :
			case 53 :
			case 56 :
			case 57 :
			case 65 :
			case 66 :
			case 69 :
			case 70 :
				isCscanDistance = true;
				break;
			default :
				throw new  IllegalStateException("unexpected TableModelCscan type : " + type);
		}
		
		// Distance and amplitude C-scans swap their fill values: a distance scan defaults to the
		// maximum short, and an amplitude scan defaults to 1.
		if (isCscanDistance) {
			defaultValue = 0x7FFF;
			defaultValueBis = 0x0001;
		} else {
			defaultValue = 0x0001;
			defaultValueBis = 0x7FFF;
		}
	}
	
	
	public String getDataName() {
		return null;
	}
	
	
	public int[] getInnerIndexs() {
		return null;
	}
	
	////////////////////////////////////////////////////////////////////////
	////				AsynchroneDisplay								////
	////////////////////////////////////////////////////////////////////////
	
	
	public void fireValueReached(final double value) {
		// The progress bar is a Swing component and must be updated on the event thread. value is
		// a fraction from 0 to 1; 1 sets it to 100.
		if (SwingUtilities.isEventDispatchThread()) {
			tableModelSourceEx.getProgressBar().setValue((int)Math.round(value * 100));
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					tableModelSourceEx.getProgressBar().setValue((int)Math.round(value * 100));
				}
			});
		}
	}

	////////////////////////////////////////////////////////////////////////	
	////																////
	////				 Partie Job										////
	////																////
	////////////////////////////////////////////////////////////////////////
	
	private int fireTableDataChanged = 0;


	public void jobTerminated() {
		try {
			// Recuperation des donnees
			if (fireTableDataChanged > 0) {
				try {
					resetPixel = true;
					if (areaDisplayed == null) {
						MutableIntervalND area = DimensionFactory.getInstance().createIntervalND(getDimensions());
						area.setMins(getMins());
						area.setMaxs(getMaxs());
						areaDisplayed = area;
					}
					initJob(areaDisplayed);
					if (job != null) {
						job.readData();
						display();
					}
				} catch (AppliException e) {
					throw new AppliRuntimeException(e);
				}
				fireTableDataChanged = 0;
			}
	
			// Traitement une fois les donnees recuperees
			fireEchoesData();
			updateRasterValues(1);
			updateValuesAtPosition();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			drawRequest.setGridUpdated(true);
			// Smoothing runs only once a pixel table exists. Concatenated XY C-scans are not
			// smoothed.
			if (tableauPixelMemo!=null && lisseur != null) {
				lisseur.enable = MonitorObservatorMulti2000.CumulPeak.getInstance().enableLisseur.get();
				lisseur.setDefault(defaultValue);
				lisseur.configPas(mmParPixX, pasColonne, mmParPixY, pasLigne);
				lisseur.setMinMax(minOld,maxOld);
				// For XY scans there are two per-pixel position tables; otherwise a single one is
				// used.
				if (isCscanXY()) {
					if (!isCscanConcatene() && !isCscanConcateneMultiSalvo()) {
						lisseur.setGlobals2D(tableauPixelMemo, posCartoByPixel2DX, posCartoByPixel2DY);
						lisseur.setBitmap(getBitmapAdvancedCurrent());
						lisseur.lisse2DTout();
					}
				} else {
					lisseur.setGlobals(tableauPixelMemo, posCartoByPixel);
					lisseur.setBitmap(getBitmapAdvancedCurrent());
					lisseur.lisseTout();
				}
			}
			// Liberation du job
			if (job != null) {
				job.removeJobListener(this);
			}
			// This is fired after smoothing, so listeners see the smoothed pixels.
			doFireDataChanged();
			fireValueReached(1);
		}
	}

	/**
	 * This is the same end-of-job path as jobTerminated, but it skips rereading the data and the
	 * echo refresh, and the data-changed event is optional.
	 */
	public void jobTerminatedBasic(boolean fireDataChanged) {
		try {
			updateRasterValues(1);
			updateValuesAtPosition();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			drawRequest.setGridUpdated(true);
			if (tableauPixelMemo!=null && lisseur != null) {
				lisseur.enable = MonitorObservatorMulti2000.CumulPeak.getInstance().enableLisseur.get();
				lisseur.setDefault(defaultValue);
				lisseur.configPas(mmParPixX, pasColonne, mmParPixY, pasLigne);
				lisseur.setMinMax(minOld,maxOld);
				if (isCscanXY()) {
					// Unlike jobTerminated, the multi-salvo concatenated case is not excluded
					// here.
					if (!isCscanConcatene()) {
						lisseur.setGlobals2D(tableauPixelMemo, posCartoByPixel2DX, posCartoByPixel2DY);
						lisseur.setBitmap(getBitmapAdvancedCurrent());
						lisseur.lisse2DTout();
					}
				} else {
					lisseur.setGlobals(tableauPixelMemo, posCartoByPixel);
					lisseur.setBitmap(getBitmapAdvancedCurrent());
					lisseur.lisseTout();
				}
			}
			// Liberation du job
			if (job != null) {
				job.removeJobListener(this);
			}
			if (fireDataChanged) {
				doFireDataChanged();
			}
			fireValueReached(1);
		}
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(l);
	}

	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(l);
	}

	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}

	public synchronized boolean hasListeners(String propertyName) {
		return propertyChangeListeners.hasListeners(propertyName);
	}

	public void firePropertyChange(PropertyChangeEvent evt) {
		propertyChangeListeners.firePropertyChange(evt);
	}

	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	public void firePropertyChange(String propertyName, int oldValue, int newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * A reversed range gives the same result because of the abs. A zero resolution gives infinity,
	 * or NaN for an empty range.
	 */
	protected void computeMmParPixX(double minX, double maxX, int resolX) {
		nbPixelX = resolX;
		double dynamique = Math.abs(maxX - minX);
		mmParPixX = dynamique / nbPixelX;
	}

	protected void computeMmParPixY(double minY, double maxY, int resolY) {
		nbPixelY = resolY;
		double dynamique = Math.abs(maxY - minY);
		mmParPixY = dynamique / nbPixelY;
	}


	protected double[] posCartoByPixel = null;
	protected double[][] posCartoByPixel2DX;
	protected double[][] posCartoByPixel2DY;
	protected CacheBitmapUsV6 acquiBitmapAdvanced;
	protected GraphicBitmapUSV6.FillDataV6 acquiData; // pour le CacheBitmapUsV6
	protected boolean selectBitmapAdvanced;
	protected PassageCompute passageCompute = new PassageCompute();
	protected Lisseur lisseur = null;
	protected short[][] tableauPixelMemo;


}
