/*
 * Keeps a C-scan table model whose display window slides inside the full acquisition extent, and
 * builds a dedicated scrolling bitmap on an acquisition grid while an acquisition runs.
 * ModelStartAcqui sets createBitmapAcqui, so getReadyNewBitmapAdvanced reuses or creates a
 * CacheBitmapUsScrollingV6 sized by computeResolBitmapAcqui, and getMinDisplay and getMaxDisplay
 * report the unscrolled extent. ModelEndAcqui clears the flag, and the parent's bitmap and display
 * range apply again. updateIntervalScroll moves the window held in intervalScroll and copies it
 * into the zoom model. That model must be given through setModelIntervalZoom before acquisition
 * starts, since both paths call it directly.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.implextend.IntervalNDImplEx;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.graphic.GraphicTools;
import fr.m2m.graphic.model.GraphicBitmapAdvanced;
import fr.m2m.graphic.model.GraphicBitmapCriterionV6;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.sourcemanager.Source;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;

import java.beans.PropertyVetoException;

public class TableModelCscanConcatScrolling extends TableModelCscanConcat {
	private final static int maxMemory = 32 * 1024 * 1024; // 32 mo
	private final static int IDX_MIN = 0;
	private final static int IDX_MAX = 1;
	/**
	 * Row IDX_MIN holds the window's lower bounds and row IDX_MAX its upper bounds, one column per
	 * dimension.
	 */
	double intervalScroll[][] = new double[2][3]; // min et max pour chaque dimension
	boolean acquisitionEnCours = false;
	/**
	 * Row step of the acquisition grid, taken from the sequence spacing and never larger than
	 * pasLigne.
	 */
	double pasLigneGrilleAcqui;
	boolean grilleComputed = false;
	IntervalNDImplEx intervalRef;
	ModelIntervalZoom2D modelIntervalZoom;
	GraphicTools.ContextExtraction contextExtraction;
	private int[] lastResol;
	
	public TableModelCscanConcatScrolling(String[] dims, TableModelSourceEx tableModelSourceEx, Source src, GradientPalette gradientPalette, double offsetLigne, double offsetColonne, double pasLigne,
			double pasColonne, int nbLigne, int nbColonne, int debPorte) {
		super(dims, tableModelSourceEx, src, gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne, debPorte);
		// The third dimension of the window is given the whole short range, so only dimensions 0
		// and 1 are ever narrowed.
		intervalScroll[0][2] = Short.MIN_VALUE;
		intervalScroll[1][2] = Short.MAX_VALUE;
		grilleComputed = false;
		try {
			// If setDataDimensions is vetoed, the exception is only printed and intervalRef is
			// kept without dimensions.
			intervalRef = new IntervalNDImplEx();
			intervalRef.setDataDimensions(dims);
		} catch (PropertyVetoException pve) {
			pve.printStackTrace();
		}
	}
	
	public void setModelIntervalZoom(ModelIntervalZoom2D model) {
		modelIntervalZoom = model;
	}
	
	public double[] getMins() {
		// The rows of intervalScroll exist from construction, so this returns the live window
		// array, not a copy; getMinsNoScrolling is called either way.
		double[] d = intervalScroll[0];
		if (d == null) {
			d = getMinsNoScrolling();
		} else {
			getMinsNoScrolling();
		}
		return d;
	}
	
	public double[] getMaxs() {
		double[] d = intervalScroll[1];
		if (d == null) {
			d = getMaxsNoScrolling();
		} else {
			getMaxsNoScrolling();
		}
		return d;
	}
	
	public IntervalND getBounds() {
		IntervalND result = super.getBounds();
		validGrilleAcqui();
		return result;
	}
	
	protected void validGrilleAcqui() {
		getMinsNoScrolling();
		getMaxsNoScrolling();
		// Example: sequence offsets 0 and 2.5 with pasLigne 4 give a step of 2.5; with pasLigne 2
		// the step is capped at 2.
		double pasSeq = pasLigne;
		if (posSequencesParRapportAncrageY != null && posSequencesParRapportAncrageY.length > 1) {
			pasSeq = posSequencesParRapportAncrageY[1] - posSequencesParRapportAncrageY[0];
			if (pasSeq < 0)
				pasSeq = -pasSeq;
		}
		if (pasSeq > (pasLigne))
			pasSeq = pasLigne;
		pasLigneGrilleAcqui = pasSeq;
	}
	
	/**
	 * dim selects a column of intervalScroll, so it must be 0, 1 or 2.
	 */
	public void setScrollPos(int dim, double min, double max) {
		intervalScroll[IDX_MIN][dim] = min;
		intervalScroll[IDX_MAX][dim] = max;
	}
	
	/**
	 * widens the requested area by the largest sequence offset before launching the job
	 */
	@Override
	protected void initJob(IntervalND area) throws AppliException {
		try {
			IntervalNDImplEx inter = (IntervalNDImplEx) ((IntervalNDImplEx) area).clone();
			// The margin is the largest absolute value among the first and last sequence offsets
			// on either axis.
			double larg = 0;
			double max = 0;
			if (posSequencesParRapportAncrageY != null) {
				larg = Math.abs(posSequencesParRapportAncrageY[0]);
				if (larg > max)
					max = larg;
				larg = Math.abs(posSequencesParRapportAncrageY[posSequencesParRapportAncrageY.length - 1]);
				if (larg > max)
					max = larg;
			}
			if (posSequencesParRapportAncrageX != null) {
				larg = Math.abs(posSequencesParRapportAncrageX[0]);
				if (larg > max)
					max = larg;
				larg = Math.abs(posSequencesParRapportAncrageX[posSequencesParRapportAncrageX.length - 1]);
				if (larg > max)
					max = larg;
			}
			// Example: Y offsets running from -3 to 5 and X offsets from 0 to 2 give a margin of
			// 5, so area [10,20]x[0,40] becomes [5,25]x[-5,45].
			double[] tab = inter.getMins();
			tab[0] -= max;
			tab[1] -= max;
			tab = inter.getMaxs();
			tab[0] += max;
			tab[1] += max;
			
			super.initJob(inter);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	
	@Override
	public Object getRaster(IntervalND area, int[] resol, TransformerND t) {
		try {
			lastResol = resol;
			// While acquiring with a pixel table, pixels come from the acquisition bitmap over the
			// full unscrolled extent rather than from the parent's raster.
			if (getEnAcquisition() && tableauPixel != null) {
				intervalRef.setMins(getMinsNoScrolling());
				intervalRef.setMaxs(getMaxsNoScrolling());
				minOld[0] = intervalRef.getMins(0);
				minOld[1] = intervalRef.getMins(1);
				maxOld[0] = intervalRef.getMaxs(0);
				maxOld[1] = intervalRef.getMaxs(1);
				// getBounds also refreshes pasLigneGrilleAcqui through validGrilleAcqui before
				// extraction.
				IntervalND bounds = getBounds();
				// contextExtraction is passed back in on each call, so the extraction context from
				// the previous call is handed to the next one.
				contextExtraction = GraphicTools.getTableRectangularFromExtendWithContext(bounds, resol, intervalRef, acquiBitmapAdvanced.nativeTablePixel, contextExtraction, defaultValue, GraphicTools.DisplayExtend.Max, true);
				return contextExtraction.tabDest;
			}
		} catch (PropertyVetoException pve) {
			pve.printStackTrace();
		}
		return super.getRaster(area, resol, t);
	}
	
	@Override
	public void dataChanged(FifoOutDesc outDesc) {
		MonitorDebugEvent start = debug.Start("dataChanged_new");
		
		double[] minsNoScroll = getMinsNoScrolling();
		double[] maxsNoScroll = getMaxsNoScrolling();
		
		// The pixel scale is computed from the unscrolled extent and the acquisition bitmap's
		// resolution before the parent processes the new data.
		computeMmParPixX(minsNoScroll[0], maxsNoScroll[0], acquiBitmapAdvanced.resolution[0]);
		computeMmParPixY(minsNoScroll[1], maxsNoScroll[1], acquiBitmapAdvanced.resolution[1]);
		super.dataChanged(outDesc);
		debug.Stop(start);
	}
	
	public void updateIntervalScroll(float xMin, float xMax, float yMin, float yMax) {
		// X
		if (xMin < intervalScroll[IDX_MIN][0]) {
			if (xMin < getMinsNoScrolling()[0]) {
				xMin = (float) getMinsNoScrolling()[0];
			}
			double offset = intervalScroll[IDX_MIN][0] - xMin;
			intervalScroll[IDX_MIN][0] = xMin;
			intervalScroll[IDX_MAX][0] -= offset;
			
		}
		// Same shift for an upper bound beyond the window. Example: window [50,150] with xMax 170
		// gives [70,170].
		if (xMax > intervalScroll[IDX_MAX][0]) {
			if (xMax > getMaxsNoScrolling()[0]) {
				xMax = (float) getMaxsNoScrolling()[0];
			}
			double offset = xMax - intervalScroll[IDX_MAX][0];
			intervalScroll[IDX_MAX][0] = xMax;
			intervalScroll[IDX_MIN][0] += offset;
		}
		
		// Y
		if (yMin < intervalScroll[IDX_MIN][1]) {
			if (yMin < getMinsNoScrolling()[1]) {
				yMin = (float) getMinsNoScrolling()[1];
			}
			double offset = intervalScroll[IDX_MIN][1] - yMin;
			intervalScroll[IDX_MIN][1] = yMin;
			intervalScroll[IDX_MAX][1] -= offset;
		}
		if (yMax > intervalScroll[IDX_MAX][1]) {
			if (yMax > getMaxsNoScrolling()[1]) {
				yMax = (float) getMaxsNoScrolling()[1];
			}
			double offset = yMax - intervalScroll[IDX_MAX][1];
			intervalScroll[IDX_MAX][1] = yMax;
			intervalScroll[IDX_MIN][1] += offset;
		}
		
		// The window is written into the arrays the zoom model returns, so its cursor follows the
		// scroll.
		double[] minModelCurseur = this.modelIntervalZoom.getMins();
		double[] maxModelCurseur = this.modelIntervalZoom.getMaxs();
		minModelCurseur[0] = intervalScroll[IDX_MIN][0];
		minModelCurseur[1] = intervalScroll[IDX_MIN][1];
		maxModelCurseur[0] = intervalScroll[IDX_MAX][0];
		maxModelCurseur[1] = intervalScroll[IDX_MAX][1];
	}
	
	/**
	 * True only between ModelStartAcqui and ModelEndAcqui; it selects the acquisition bitmap and
	 * the unscrolled display range.
	 */
	boolean createBitmapAcqui = false;
	
	@Override
	public void ModelStartAcqui() {
		// The zoom model is initialised with the unscrolled origin and the flags are set before
		// the parent starts, so bitmaps requested during the start already take the acquisition
		// path.
		double mins[] = getMinsNoScrolling();
		modelIntervalZoom.initAcqui(mins);
		modelIntervalZoom.ModelStartAcqui();
		this.createBitmapAcqui = true;
		computeIntervalDataChanged = true;
		super.ModelStartAcqui();
	}
	
	@Override
	public void ModelEndAcqui() {
		createBitmapAcqui = false;
		computeIntervalDataChanged = false;
		resolOld[0] = -1;
		modelIntervalZoom.ModelEndAcqui();
		// The structure change is fired before the parent ends acquisition, once the flags are
		// already cleared.
		this.fireTableStructureChanged();
		super.ModelEndAcqui();
	}
	
	public void updateValuesAtPosition() throws PropertyVetoException {
	}
	
	@Override
	CacheBitmapUsV6 getReadyNewBitmapAdvanced(boolean fillCscanAndEchoDim, boolean activeProbe, GraphicBitmapUSV6.FillDataV6 dataDefault, SourceEx sourceFirstUsable, SourceEx sourceOriginal) {
		CacheBitmapUsV6 bitmap;
		int resol[];
		if (createBitmapAcqui) {
			boolean corrected = ((TableModelSourceEx) getTableModelSource()).isElectronicalCorrected();
			resol = computeResolBitmapAcqui();
			int salvo = sourceFirstUsable.getNumRafale();
			int gate = sourceFirstUsable.getNumPorte();
			// The accumulator is chosen from the gate mode of the first usable source's salvo and
			// gate, together with the correction flag.
			int mode = sm.getGateMode(salvo, gate);
			GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6 cumul = GraphicBitmapUSV6.foundCriterionCumulPeakByGateMode(mode, corrected);
			GraphicBitmapCriterionV6.AccumulatorDisplayV6 draw = GraphicBitmapUSV6.foundDisplayCumul(isCscanDistance, corrected);
			GraphicTools.DisplayExtend extend = GraphicBitmapCriterionV6.selectDisplayExtend(cumul);
			bitmap = null;
			// Only an existing scrolling bitmap is offered tryUpdate; a null result drops it, and
			// any other kind of bitmap is left aside, so a new one is built below.
			CacheBitmapUsV6 oldBitmap = (CacheBitmapUsV6) getBitmapAdvanced();
			if (oldBitmap != null) {
				if (oldBitmap instanceof CacheBitmapUsScrollingV6) {
					bitmap = oldBitmap.tryUpdate(fillCscanAndEchoDim, areaDisplayed, resol, cumul, draw, extend);
					if (bitmap == null) {
						setBitmapAdvanced(null);
					}
				}
			}
			// we must create a new bitmap
			if (bitmap == null) {
				bitmap = new CacheBitmapUsScrollingV6(fillCscanAndEchoDim, getDimensions(), cumul, draw, extend);
				// Rows are displayed inverted, columns are not.
				bitmap.isDimGraphicInverted[GraphicBitmapAdvanced.DIM_GRAPHIC_COL] = false;
				bitmap.isDimGraphicInverted[GraphicBitmapAdvanced.DIM_GRAPHIC_ROW] = true;
				bitmap.setDefault(defaultValue);
				ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
				consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
				consignMechanical.acquisition = M2k.getIhmStatic().getM2kData().getAcquisition();
				ParametresMecaniqueEx.MechanicalAxisDescriptor descriptor = ParametresMecaniqueEx.getMechanicalAxisDescriptor(consignMechanical);
				// Coder storage is enabled only when the mechanical descriptor reports coders to
				// store.
				if ((descriptor != null) && (descriptor.nbCodersToStore > 0))
					bitmap.activateCodersStore();
				if (activeProbe)
					bitmap.activateProbe();
				// The C-scan bitmap covers the full unscrolled extent at the acquisition grid
				// resolution; a vetoed update is ignored and intervalRef keeps its previous
				// extent.
				if (bitmap.fillCscanAndEchoDim) {
					try {
						intervalRef.setMins(getMinsNoScrolling());
						intervalRef.setMaxs(getMaxsNoScrolling());
					} catch (PropertyVetoException ignored) {
					}
					bitmap.setIntervalND(intervalRef);
					bitmap.setResolution(resol);
				}
				if (bitmap.fillOnlyEchoDim) {
					bitmap.setIntervalND(areaUV);
					bitmap.setResolutionEchoDim(nbUV);
				}
			} else
				bitmap.clear();
			CacheBitmapUsV6.setInfo(bitmap, dataDefault, null, sourceFirstUsable, sourceOriginal, sm);
			readyBitmap(bitmap);
			
		} else {
			// Outside acquisition the parent builds the bitmap, and its raster is kept in
			// tableauPixelMemo.
			bitmap = super.getReadyNewBitmapAdvanced(fillCscanAndEchoDim, activeProbe, dataDefault, sourceFirstUsable, sourceOriginal);
			tableauPixelMemo = bitmap.getRaster();
		}
		
		return bitmap;
	}
	
	public int[] computeResolBitmapAcqui() {
		double[] mins = this.getMinsNoScrolling();
		double[] maxs = this.getMaxsNoScrolling();
		int[] resol = new int[2];
		// Uses the same step rule as validGrilleAcqui.
		double pasSeq = pasLigne;
		if (posSequencesParRapportAncrageY != null && posSequencesParRapportAncrageY.length > 1) {
			pasSeq = posSequencesParRapportAncrageY[1] - posSequencesParRapportAncrageY[0];
			if (pasSeq < 0)
				pasSeq = -pasSeq;
		}
		if (pasSeq > pasLigne)
			pasSeq = pasLigne;
		pasLigneGrilleAcqui = pasSeq;
		// Adding 0.5 before truncation rounds to the nearest pixel. Example: extent 0 to 99 with a
		// step of 2 gives 49.5 + 0.5, so 50.
		resol[0] = (int) ((maxs[0] - mins[0]) / pasColonne + 0.5);
		resol[1] = (int) ((maxs[1] - mins[1]) / pasLigneGrilleAcqui + 0.5);
		return resol;
	}
	
	@Override
	public boolean isScrolling() {
		return true;
	}
	
	@Override
	public double[] getMinDisplay() {
		// During acquisition the display range is the whole acquisition extent, not the scrolled
		// window.
		if (createBitmapAcqui) {
			return this.getMinsNoScrolling();
		}
		return super.getMinDisplay();
	}
	
	@Override
	public double[] getMaxDisplay() {
		if (createBitmapAcqui) {
			return this.getMaxsNoScrolling();
		}
		return super.getMaxDisplay();
	}
	
}
