/*
 * Builds a C-scan view that merges several probe sequences, and optionally several salvo sources,
 * into one image. The constructor turns the sequence positions into offsets centred on their
 * midpoint. The display bounds are then either stretched by those offsets or taken from the
 * ray-path bounding box that CscanCorrectionDelegate computes. Rendering, acquisition events and
 * brush sizing are handed to that delegate through the CscanSource callbacks, which read sources,
 * brushes, per-source mechanical transformers and time conversions from this model. Sources,
 * brushes and transformers are built lazily and cached: `lock` guards the sources and structure
 * flags, and `lockBrush` guards the brushes and each C-scan computation. fireTableStructureChanged
 * and the end of acquisition drop these caches so that they are rebuilt.
 */
package fr.callarex.sourcemanagerextend;

import fr.pelnenia.civavisu.core.util.RayPath;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.MutableIntervalND;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;
import fr.m2m.graphic.model.GraphicBitmapAdvanced;
import fr.m2m.java.awt.geom.Line2DTools;
import fr.m2m.java.awt.geom.Line2DVector;
import fr.m2m.lib.electronicindexerut.TypeRayPathUT;
import fr.m2m.lib.maths.geom3D.Transformation3D;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.M2k;
import fr.callarex.graphic.GraphicAlgo;
import fr.callarex.graphic.GraphicEffectDelegate;
import fr.callarex.graphic.Rectangle2D;
import fr.callarex.m2kvisuviewer.PeaksCorrectionEditor;
import fr.callarex.sourceIndexer.TypeViewGeneric;
import fr.callarex.sourcemanager.Source;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;

import java.awt.Component;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.beans.PropertyVetoException;
import java.util.Locale;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TableModelCscanConcat extends TableModelCscan implements GraphicEffectDelegate, ChangeListener, CscanCorrectionDelegate.CscanSource {
    /**
     * Static, so one value is shared by every instance; it is only written through
     * setDialogEnabled.
     */
    private static boolean dialogEnabled = true;

    /**
     * Position of each sequence minus the midpoint of the min and max of all positions on that
     * axis. For example, X positions {0, 10, 20} have midpoint 10 and become {-10, 0, 10}. The
     * field stays null when the salvo has no sequence positions.
     */
    protected double[] posSequencesParRapportAncrageX = null;
    protected double[] posSequencesParRapportAncrageY = null;

    /**
     * One-element buffers that are reused to read the two coder angles from the FIFO for each
     * shot.
     */
    protected float[] tabTeta3 = new float[1];
    protected float[] tabTeta = new float[1];

    /**
     * When true, bounds come from the ray-path interval built by updatePathsInterval. When false,
     * the mins and maxs are stretched by the sequence offsets instead. validApplyCorrection sets
     * it, and a failure in updatePathsInterval clears it.
     */
    protected boolean applyCorrection;
    /**
     * Records that elecMins and elecMaxs hold the current ray-path interval, so that the bound
     * getters do not recompute it. It is cleared on structure change and on dispose.
     */
    protected boolean pathsIntervalUpdated = false;
    protected double[] correctedPeakCoords = new double[3]; // provisoire
    protected short[] tabValAD = new short[2];
    
    /**
     * Two-element arrays, indexed by C-scan axis, holding how far the beams reach from the
     * mechanical position. They are NaN after resetElecBounds, and computeZoneData subtracts them
     * from the requested zone.
     */
    protected double[] elecMins;
    protected double[] elecMaxs;
    
    protected double[] xyz = new double[3];

    protected double[] lastProbePos;

    protected boolean computeIntervalDataChanged = false;

    /**
     * Delegate that does the actual C-scan filling, receiving this model as its CscanSource.
     */
    protected CscanCorrectionDelegate correction = new CscanCorrectionDelegate();
    protected CscanCorrectionDelegate.CorrectionContext correctionContext = new CscanCorrectionDelegate.CorrectionContext();

    /**
     * One transformer per entry of getSources(), built lazily by initMechanicalTransformer and
     * dropped at the end of acquisition and on structure change.
     */
    DefaultMechanicalTransformer[] mechanicalTransformateur;
    
    /**
     * Set when any sequence has a non-zero X position, meaning the sequences are spread over both
     * axes. When it is false, initBrush checks the salvo's scanning index to decide whether to
     * swap the brush axes.
     */
    protected boolean captMatriciel = false;

	/**
	 * One brush per source, in the same order as getSources(). It is read and written only while
	 * holding lockBrush.
	 */
	CscanCorrectionDelegate.Brush[] brush;
	private final Object lockBrush = new Object();
    /**
     * Guards the sources cache and the flags reset by fireTableStructureChanged.
     */
    private final Object lock = new Object();
    private RayPath[] rayPaths;
    
    /**
     * Cached result of initSources. Null means it must be rebuilt on the next getSources call.
     */
    SourceEx[] sources;
    
    public TableModelCscanConcat(String[] dims, TableModelSourceEx tableModelSourceEx,Source src,final GradientPalette gradientPalette,final double offsetLigne,
			final double offsetColonne, final double pasLigne, final double pasColonne, final int nbLigne, final int nbColonne,
			final int debPorte) {
		super(dims, tableModelSourceEx,src, gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne, debPorte);
        final int salvoId = sourceUS.getNumRafale();		
        // Angle dimension names mark an axis as a rotation. Bounds on such an axis are clamped to
        // the trajectory modulo, and it gets no electronic extension.
        if (dims[0].equals("D_angle_primary_concat") || dims[0].equals("D_angle_primary"))
            isCscanRotationX = true;
        if (dims[1].equals("D_angle_secondary_concat") || dims[1].equals("D_angle_secondary"))
            isCscanRotationY = true;

        // Sequence offsets are built only when real sequences are enabled or positions were
        // recorded for this salvo; otherwise both offset arrays stay null.
        if (sm.getSeqRealEnable()[salvoId] || sm.getPosSequencesXs()[salvoId] != null) {
	        double[] posX = sm.getPosSequencesXs()[salvoId];
	        double[] posY = sm.getPosSequencesYs()[salvoId];
	        // For a post-built salvo with a single Y position, one evenly spaced position is made
	        // per reconstructed sequence. For example, 4 sequences with a step of 2 give Y {0, 2,
	        // 4, 6}, and X stays all zeros.
	        if (posY.length == 1 && sm.isPostbuild(salvoId)) {
	        	double pas = sm.getSequenceVraiScale()[salvoId];
	        	RafaleEx raf = sm.getRafales(salvoId);
	        	Reconstruction rec = raf.getSequences(sourceUS.getNumSequence()).getTirs(sourceUS.getNumTir()).getReception().getReconstruction();
	        	int nbSeq = rec.getSequenceReconstructionsLength();
	        	posY = new double[nbSeq];
	        	// Counts down from nbSeq-1 to 0 so that each index gets i times the step.
	        	int i = posY.length;
	            while (--i >= 0)
	                posY[i] = i * pas;
	        	posX = new double[nbSeq];
	        }

	        // The X and Y arrays must have the same length, since each index is one sequence with
	        // one (X, Y) position.
	        if (posX != null) {
		        if (posX.length != posY.length)
		            throw new IllegalArgumentException("Les tableaux posX et posY sont de tailles différentes");

		        posSequencesParRapportAncrageX = new double[posX.length];
		        posSequencesParRapportAncrageY = new double[posY.length];
		
		        // Seeding from element 0 requires non-empty arrays. One pass then finds the extent
		        // on both axes.
		        double minX = posX[0];
		        double maxX = posX[0];
		        double minY = posY[0];
		        double maxY = posY[0];
		        for (int i = 0; i < posX.length; i++) {
		            if (posX[i] < minX)
		                minX = posX[i];
		            if (posX[i] > maxX)
		                maxX = posX[i];
		            if (posY[i] < minY)
		                minY = posY[i];
		            if (posY[i] > maxY)
		                maxY = posY[i];
		        }
		
		        // Centring makes the offsets symmetric about zero, so the minimum offset is never
		        // positive and the maximum never negative.
		        double milieuX = (minX + maxX) / 2.;
		        double milieuY = (minY + maxY) / 2.;
		        for (int i = 0; i < posX.length; i++) {
		            posSequencesParRapportAncrageX[i] = posX[i] - milieuX;
		            posSequencesParRapportAncrageY[i] = posY[i] - milieuY;
		            // One non-zero X is enough to treat the probe as a matrix spread over both
		            // axes.
		            if (posX[i] != 0)
		            	captMatriciel = true;
		        }
	        }
        }
        // Turns correction on once construction is complete.
        validApplyCorrection();
	}

	@Override
	protected void init() {
	    // applyCorrection is set before super.init so that any bound request made during
	    // initialisation takes the ray-path branch.
	    validApplyCorrection();
		super.init();
	}
	
	
    /**
     * Unconditionally re-enables the correction path. It runs on construction, init and every data
     * or structure change, so a failed updatePathsInterval is retried after the next change.
     */
    protected void validApplyCorrection() {
        sourceUS.getNumRafale();
        applyCorrection = true;
    }

    @Override
    public String getName() {
        // The suffix tells this view apart from the plain C-scan model.
        return super.getName() + "_Concat";
    }
    
	@Override
	public double[] getMins() {
		// While scrolling, only the first axis minimum is replaced by the scrolling start cursor;
		// the second axis keeps its computed bound.
		double[] d = getMinsNoScrolling();
		if ((sourceUS != null) && (tableModelSourceEx.getScrolling() == true)) {
            ModelCurseurScrolling curseurScrollingDebut=(ModelCurseurScrolling)sourceUS.getModelNDCurseurScrollingDebut();
            d[0] = curseurScrollingDebut.getPos();
        }
		return d;
	}
	
	@Override
	public double[] getMaxs() {
		// While scrolling, the first axis maximum follows the scrolling end cursor; the other axis
		// is untouched.
		double[] d = getMaxsNoScrolling();
        if ((sourceUS != null) && (tableModelSourceEx.getScrolling() == true)) {
            ModelCurseurScrolling curseurScrollingFin=(ModelCurseurScrolling)sourceUS.getModelNDCurseurScrollingFin();
            d[0] = curseurScrollingFin.getPos();
        }
		return d;
	}

	/**
	 * Smallest X offset from the anchor, for example -10 for {-10, 0, 10}. It is added to the
	 * minimum when correction is off.
	 */
	private double getDistanceMinBalayageFromAncrage() {
		double minB = Double.MAX_VALUE;
		if (posSequencesParRapportAncrageX != null) {
	        for (int i = 0; i < posSequencesParRapportAncrageX.length; i++) {
	            if (posSequencesParRapportAncrageX[i] < minB)
	            	minB = posSequencesParRapportAncrageX[i];
	        }
		}
		return minB;
	}

	/**
	 * Largest X offset from the anchor, added to the maximum when correction is off.
	 */
	private double getDistanceMaxBalayageFromAncrage() {
		double maxB = Double.MIN_VALUE;
		
		if (posSequencesParRapportAncrageX != null) {
	        for (int i = 0; i < posSequencesParRapportAncrageX.length; i++) {
	            if (posSequencesParRapportAncrageX[i] > maxB)
	            	maxB = posSequencesParRapportAncrageX[i];
	        }
		}
		return maxB;
	}

	/**
	 * Smallest Y offset from the anchor, the counterpart of the X version for the increment axis.
	 */
	private double getDistanceMinIncrementFromAncrage() {
		double minI = Double.MAX_VALUE;
		if (posSequencesParRapportAncrageY != null) {
			for (int i = 0; i < posSequencesParRapportAncrageY.length; i++) {
				if (posSequencesParRapportAncrageY[i] < minI)
					minI =  posSequencesParRapportAncrageY[i];
			}
		}
		return minI;
	}


	/**
	 * Largest Y offset from the anchor, added to the second axis maximum when correction is off.
	 */
	private double getDistanceMaxIncrementFromAncrage() {
		double maxI = Double.MIN_VALUE;
		if (posSequencesParRapportAncrageY != null) {
			for (int i = 0; i < posSequencesParRapportAncrageY.length; i++) {
				if (posSequencesParRapportAncrageY[i] > maxI)
					maxI =  posSequencesParRapportAncrageY[i];
			}
		}
		return maxI;
	}

	@Override
	public void draw() {
		// Drawing is just a data-change notification, which also re-enables correction through
		// fireTableDataChanged.
		fireTableDataChanged();
	}

	@Override
	public void dataChanged(final FifoOutDesc outDesc) {
		// FIFO data reaches the correction delegate only in bitmap-advanced mode, under
		// lockTableau and timed by the debug monitor. In the other mode the event is only logged.
		synchronized (lockTableau) {
			if (selectBitmapAdvanced) {
				MonitorDebugEvent start = debug.Start("dataChanged_new");
	        	correction.dataChanged(this, outDesc);
	        	debug.Stop(start);
				return;
			}
			
			debug.Info("dataChanged_old");
		}
	}
    
    
    @Override
    protected void doDisplay() throws AppliException {
        final int type = tableModelSourceEx.getType();
        // A pending pixel reset clears the pixel table and re-reads the coder setup once, then
        // clears the flag so that later displays skip this step.
        if (resetPixel) {
            resetTableauPixel(false);
            initCoderIfTeta3();
            resetPixel = false;
        }
        int NbShotsLn;
        // Each listed view type is drawn by the concatenated C-scan path; any other type raises a
        // runtime error.
        switch (type) {               
            case 19:
            case 20:
            case 29:
            case 30:
            case 33:
            case 34:
            case 35:
            case 36: {
            	NbShotsLn = getShotsSeqLn();
            	computeCscanXYConcat(NbShotsLn);
                return;
            }
            default:
                throw new AppliRuntimeException("display : Unknown type " + type);
        }
    }

	/**
	 * Resets the source's pixel mapping to a scale of 1 mm per pixel and clears its cached min,
	 * max, pixel and probe tables before the delegate recomputes the image.
	 */
	private void computeCscanXYConcat(int shotsLn) throws AppliException {
		clearArrayValues();
		
		sourceUS.setMyDeltaXmm(1);
		sourceUS.setMyDeltaYmm(1);
		
		sourceUS.setMyMmParPixelX(1);
		sourceUS.setMyMmParPixelY(1);
		
		sourceUS.setMyMinOld(null);
		sourceUS.setMyMaxOld(null);
		
		sourceUS.setMyTabPixelPos((int[][]) null);
		sourceUS.setMyTabPixelSeq((short[][]) null);
		sourceUS.setProbePos((double[][]) null);
		
		MonitorDebugEvent start = debug.Start("computeCscanXYConcat_new");
		// Holding lockBrush for the whole computation stops getBrush, resetBrush or a structure
		// change from replacing brushes partway through.
		synchronized (lockBrush) {
			correction.computeCscan(this);
		}
		debug.Stop(start);
	}
	
	/**
	 * Puts the probe's L0 projection back to unit scale with no vertical modulo; does nothing when
	 * no probe is given.
	 */
	private void resetProjectionL0Display(ModelConcatProb probe) {
		if (probe != null) {
			probe.setDrawVerticalModulo(false, 0, 0);
			probe.setCoeffMmParPixX(1);
			probe.setCoeffMmParPixY(1);
		}
	}
	
	private boolean computeCorrectedPeakCoords(ParametresGenerauxEx pgen, int salvoId, int trajId, short[] distances) throws AppliException {
		return true;
	}
	
	/**
	 * Writes one sample into every cell of the pixel rectangle [pxDeb, pxFin) by [pyDeb, pyFin).
	 * tabPixel holds the primary value, tabPixelBis its companion, and tabPixelHD, when not null,
	 * the HD distance.
	 */
	public void fillPixel(int pxDeb, int pxFin, int pyDeb, int pyFin, final short amplitude, final short distance, final short distanceHD, final short[][] tabPixel, final short[][] tabPixelBis, final short[][] tabPixelHD, final int numSeq, final int posCarto) {
		// Assumes at least one column. tabPixelBis, and tabPixelHD when given, must have the same
		// shape as tabPixel.
		int larg = tabPixel.length;
		int haut = tabPixel[0].length;

		// An empty range is widened to one pixel and both ends are then clamped to [0, size]. For
		// example, 5..5 becomes 5..6, and -3..2 becomes 0..2.
		if (pxDeb == pxFin)
			pxFin = pxDeb + 1;
		if (pxDeb < 0)
			pxDeb = 0;
		if (pxDeb >= larg)
			pxDeb = larg;

		if (pxFin < 0)
			pxFin = 0;
		if (pxFin >= larg)
			pxFin = larg;

		if (pyDeb == pyFin)
			pyFin = pyDeb + 1;
		if (pyDeb < 0)
			pyDeb = 0;
		if (pyDeb >= haut)
			pyDeb = haut;

		if (pyFin < 0)
			pyFin = 0;
		if (pyFin >= haut)
			pyFin = haut;

		for (int i = pxDeb; i < pxFin; i++) {
			if ((i < 0) || (i >= larg))
				continue;
			short[] tabOpt = tabPixel[i];
			short[] tabOptBis = tabPixelBis[i];
			short[] tabOptHD = null;
			if (tabPixelHD != null)
				tabOptHD = tabPixelHD[i];
			
			for (int j = pyDeb; j < pyFin; j++) {
				if ((j < 0) || (j >= haut))
					continue;
				// l'axe vertical du tableau est inversé
				int row = haut - 1 - j;
				short oldVal = tabOpt[row];
				// Distance mode keeps the nearest echo. A value above 32762 is a no-measure
				// marker, which only replaces another marker. A valid distance replaces any larger
				// value, markers included. Whenever the distance is written, the amplitude goes to
				// the companion table.
				if (isCscanDistance) {
					boolean affectation = false;
					// au-delà de 32762 : valeurs particulières (pas de mesure)
					if ((oldVal > 32762) && (distance > 32762)) {
						tabOpt[row] = distance;
						if (tabOptHD != null) {
							tabOptHD[row] = distanceHD;
						}
						
						affectation = true;
					} else if ((distance < oldVal) && (distance <= 32762)) {
						tabOpt[row] = distance;
						if (tabOptHD != null) {
							tabOptHD[row] = distanceHD;
						}

						affectation = true;
					}
					if (affectation) {
						tabOptBis[row] = amplitude;
					}
				} else {
					// Amplitude mode lets GraphicAlgo choose which amplitude to keep. Only when
					// that changes the cell are its distance and HD distance written alongside.
					short oldValue = tabOpt[row];
					short newValue = GraphicAlgo.getMaximumAmplitude(oldValue, amplitude);
					if (newValue != oldValue) {
						tabOpt[row] = newValue;
						tabOptBis[row] = distance;
						if (tabOptHD != null) {
							tabOptHD[row] = distanceHD;
						}
					}
				}
			}
		}
	}
	
	@Override
	public void ModelStartAcqui() {
		// The start of acquisition computes pixel steps, builds the transformers, then notifies
		// the delegate. An AppliException is printed rather than rethrown, so super's start still
		// stands.
		super.ModelStartAcqui();

        try {
        	computeDeltaXYmm();
            initMechanicalTransformer();
            correction.ModelStartAcqui(this);
        } catch (AppliException ae) {
            ae.printStackTrace();
        }
	}
	
	@Override
    public void ModelEndAcqui() {
        // At the end of acquisition the next display is flagged to reset pixels and the
        // transformers are dropped. A job is then built over the full current bounds, and its data
        // and coders are read back and displayed again.
        super.ModelEndAcqui();
        try {
            resetPixel = true;
            mechanicalTransformateur = null;
            correction.ModelEndAcqui(this);
            MutableIntervalND area = DimensionFactory.getInstance().createIntervalND(getDimensions());
            area.setMins(getMins());
            area.setMaxs(getMaxs());
            initJob(area);
            if (job != null) {
                job.readData();
                job.readCoder();
                display();
            }
        } catch (PropertyVetoException e) {
            e.printStackTrace();
        } catch (AppliException e) {
            e.printStackTrace();
        }
	}

	protected RayPath[] getComputePaths() {
		return null;
	}

	/**
	 * Asks the delegate to set up ray paths, then copies its 3D bounding box into elecMins and
	 * elecMaxs. Any exception turns correction off and sets the bounds to NaN, so the bound
	 * getters fall back to the sequence offsets.
	 */
	protected void updatePathsInterval() {
        try {
        	correction.initRayPath(this);
            if (elecMins == null)
            	elecMins = new double[2];
            if (elecMaxs == null)
            	elecMaxs = new double[2];

            resetElecBounds();
	        IntervalND boundingBox = correction.getInterval3D();
	        RafaleEx raf = sm.getRafales(sourceUS.getNumRafale());
	        ControleEx c = (ControleEx) Controle.getControle(raf);
	        // When X is not the scanning axis, C-scan axis 0 takes bounding-box dimension 1 and
	        // axis 1 takes dimension 0; otherwise the dimensions map directly.
	        if (!isXCivaBalayage(sourceUS.getNumRafale())) {
		        elecMins[0] = boundingBox.getMins(1);
		        elecMaxs[0] = boundingBox.getMaxs(1);
		        elecMins[1] = boundingBox.getMins(0);
		        elecMaxs[1] = boundingBox.getMaxs(0);
	        } else {
		        elecMins[1] = boundingBox.getMins(1);
		        elecMaxs[1] = boundingBox.getMaxs(1);
		        elecMins[0] = boundingBox.getMins(0);
		        elecMaxs[0] = boundingBox.getMaxs(0);
	        }

            // A rotation axis gets no electronic extension, so its bounds are set to zero.
            if (isCscanRotationX) {
                elecMins[0] = 0.;
                elecMaxs[0] = 0.;
            }
            if (isCscanRotationY) {
                elecMins[1] = 0.;
                elecMaxs[1] = 0.;
            }
            
            pathsIntervalUpdated = true;
		} catch (Exception e) {
			applyCorrection = false;
			resetElecBounds();
		}
	}
	
	private void computePaths() throws AppliException {
	}

	@Override
	protected void initJob(IntervalND area) throws AppliException {
	    // The delegate's running computation is stopped first, so that it does not keep reading
	    // the job that super.initJob is about to replace.
	    correction.stopCompute();
		super.initJob(area);
		if (job == null) return;
		
		job.setBothAmplDist(true);
		// HD distances are requested only when the HD distance layer is the one selected.
		if (picDistance_HD) // Sélection des données HD en fonction du calques actif
			job.setDistHD(true);
		else
			job.setDistHD(false);
		
		// Column offsets are rebuilt for the current salvo using the shot count of the new
		// configuration.
		int nbShots = getNbShots();
        resetColumnOffsets(sourceUS.getNumRafale(), nbShots);
	}
	
	@Override
	public void fireTableDataChanged() {
	    // Correction is re-enabled before listeners redraw, so that the redraw retries the
	    // ray-path bounds.
	    validApplyCorrection();
	    super.fireTableDataChanged();
	}

	@Override
	public void fireTableStructureChanged() {
		// Structure caches are reset under lock, and brushes separately under lockBrush, so the
		// two locks are never held together. The sources are cleared too, so the next initBrush
		// sizes brushes from the rebuilt source list.
		synchronized (lock) {
			resetPixel = true;
			pathsIntervalUpdated = false;
			mechanicalTransformateur = null;
			initZoneAcqui();
			drawRequest.setRequest(true);
			validApplyCorrection();
			sources = null;
		}
		synchronized (lockBrush) {
			brush = null;
		}
		doFireStructureChanged();
	}
	
    /**
     * NaN marks the electronic bounds as unknown. Nothing is done before the arrays have been
     * allocated.
     */
    protected void resetElecBounds() {
        if (elecMins == null)
            return;
        for (int i = 0; i < 2; i++) {
            elecMins[i] = Double.NaN;
            elecMaxs[i] = Double.NaN;
        }
    }
    
    /**
     * Static setter, so it affects every instance.
     */
    public static void setDialogEnabled(boolean b) {
        dialogEnabled = b;
    }
    
	public void updateValuesAtPosition(boolean synchroSrc) throws PropertyVetoException {
    	// In cumulative-peak mode with an advanced bitmap, the labels come from the cursor
    	// position in the view's two dimensions, and the method returns early.
    	if ((MonitorObservatorMulti2000.CumulPeak.getInstance().enableLabel.get())) {
    		GraphicBitmapAdvanced map = getBitmapAdvancedCurrent();
    		if (map != null) {
    			TableModelCurseur cur = (TableModelCurseur) sourceUS.getTableModelCurseur();
    			float x = ((Double)cur.getValueAt(0, dims[0])).floatValue();
    			float y = ((Double)cur.getValueAt(0, dims[1])).floatValue();
    			ParametresGenerauxEx ex = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();
    			tableModelSourceEx.updateLabels(x, y, map, ex);
    			return;
    		}
    	}
		
		if (tableauPixel == null)
			return;
		
		synchroSrc = false;
		
		SourceEx src = sourceUS;
		// The current mechanical position is used directly as the map coordinate.
		float xmeca = (float) src.getXCour(), ymeca = (float) src.getYCour();
		float xcarto = xmeca, ycarto = ymeca;

		// Valeur pixel courant du C-scan
		int xmin = 0, xmax = resolOld[0] - 1;
		int ymin = 0, ymax = resolOld[1] - 1;
		int xpix = getPixelX(xcarto);
		int ypix = getPixelY(ycarto);
		// Same bottom-up row flip as fillPixel.
		ypix = tableauPixel[0].length - 1 - ypix;
		// An amplitude of 1 and a distance of 32767 are the values shown when the position falls
		// outside the last raster resolution.
		short amplitude = 1;
		double distance = 32767.0;
        
        // Contrôle de la validité des coordonnées pixel
		if ((xmin <= xpix) && (xpix <= xmax) && (ymin <= ypix) && (ypix <= ymax)) {
            amplitude = getAmplitudeAtPixel(xpix, ypix);
            distance = getDistanceAtPixel(xpix, ypix);
		}
        
        ParametresGenerauxEx ex = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();

        tableModelSourceEx.updateLabels(-1, xmeca, ymeca, amplitude, distance, 32767.0, ex, sourceUS.getNumPorte(), null);
	}

	
	@Override
	public Object getRaster(final IntervalND area, final int[] resolution, final TransformerND t) {
	    try {
	        // While the brush slider is being dragged, the stored raster and a brush-thickness
	        // label are returned instead of recomputing the image. Any exception is reported as an
	        // unavailable image.
	        if (brushMmAdjusting) {
	            rasterObjects[0] = tableauPixelMemo;
	            rasterObjects[1] = getBrushThicknessLabel();
	            return rasterObjects;
	        }
	        return super.getRaster(area, resolution, t);
	    } catch (final Exception e) {
	        throw new AppliRuntimeException(res.getString("imageNotAvailable"));
	    }
	}

	@Override
	public void stateChanged(final ChangeEvent e) {
	    try {
            // Brush changes are ignored during acquisition.
            if (getEnAcquisition())
                return;

            JSlider slider = (JSlider) e.getSource();
            double brushMm = sourceUS.getBrushMm();
            // The slider range 0 to 100 maps to 0 to 10 mm, so a value of 35 gives 3.5 mm.
            brushMm = ((double) slider.getValue() / 100) * 10d; // 10 mm in IHM
                                                                // is slider max
                                                                // 100
            sourceUS.setBrushMm(brushMm);
            brushMmAdjusting = slider.getValueIsAdjusting();
            // While dragging, only a redraw is fired, using the stored raster from getRaster. On
            // release, the corrected peaks of every C-scan are recomputed.
            if (brushMmAdjusting) {
                fireTableDataChanged();
            } else
                sourceUS.updateAllCscanCorrectedPeaks();
            
		} catch (final PropertyVetoException pve) {
		    throw new AppliRuntimeException(pve);
		}
	}

    @Override
    public Component getGraphicEffectEditor(int graphicEffectId) {
        // Only graphic effect id 2, peak correction, has an editor; any other id throws.
        if (graphicEffectId == 2) {
            PeaksCorrectionEditor editor = new PeaksCorrectionEditor();
            double brushMm = sourceUS.getBrushMm();
            int valuePercent = (int) ((brushMm / 10d) * 100d); // 10 mm in IHM is
                                                   // slider max 100
            editor.init(this);
            
            return editor;
        }
        throw new IllegalStateException("unexpected graphic effect id : "
                + graphicEffectId);
    }

	@Override
	public void dispose() throws AppliException {
		// Releases the working arrays after super.dispose and marks the path interval as stale.
		super.dispose();
		posSequencesParRapportAncrageX = null;
		posSequencesParRapportAncrageY = null;
		tabTeta3 = null;
		tabTeta = null;
		correctedPeakCoords = null;
		tabValAD = null;
		elecMins = null;
		elecMaxs = null;
		pathsIntervalUpdated = false;
		xyz = null;
		lastProbePos = null;
	}

	/**
	 * Four cases. A linear view counts the rebuilt sequences, or all sequences of the salvo.
	 * Otherwise it counts the signals of the current rebuilt sequence, or the shots of the current
	 * sequence.
	 */
	protected int getNbShots() {
		int salvoId = sourceUS.getNumRafale();
		int sequenceId = sourceUS.getNumSequence();
		RafaleEx raf = sm.getRafales(salvoId);
		int nbShots = 0;
		Reconstruction reconstruction = null;
		boolean isPostbuild = sm.isPostbuild(salvoId);
		if (isPostbuild)
			reconstruction = raf.getSequences(sequenceId).getTirs(sourceUS.getNumTir()).getReception().getReconstruction();
		boolean linear = isLinear();
		if (linear) {
			if (isPostbuild)
				nbShots = reconstruction.getSequenceReconstructionsLength(); // nb trames rebuildées
			else
				nbShots = raf.getSequencesLength(); // nb totaux tirs
		} else {
			if (isPostbuild)
				nbShots = reconstruction.getSequenceReconstructions(sourceUS.getNumSequenceRec()).getSignalsLength(); // nb tirs de la séquence rebuildée
			else
				nbShots = raf.getSequences(sequenceId).getTirsLength(); // nb tirs de la séquence
		}
		return nbShots;
	}

	@Override
	public double[] getMaxsNoScrolling() {
		// With correction on, the maximum is left as is: only the ray-path interval is made ready,
		// and it applies later in computeZoneData. With correction off, the maximum is pushed out
		// by the largest sequence offset.
		final double[] maxs = super.getMaxsNoScrolling();
		if (applyCorrection) {
			if (!pathsIntervalUpdated)
				updatePathsInterval();
		} else {
			maxs[0] += getDistanceMaxBalayageFromAncrage();
			maxs[1] += getDistanceMaxIncrementFromAncrage();
		}
		// On a rotation axis with a modulo, a positive modulo caps the maximum at the modulo and a
		// non-positive one caps it at 0. For example, 400 with a modulo of 360 becomes 360.
		if (isCscanRotationX && sm.isTrajPrimaireModulo()) {
			double modulo = sm.getTrajPrimaireModulo();
			if (modulo > 0) {
				if (maxs[0] >= modulo)
					maxs[0] = modulo;
			} else {
				if (maxs[0] >= 0)
					maxs[0] = 0;
			}
		}
		if (isCscanRotationY && sm.isTrajSecondaireModulo()) {
			double modulo = sm.getTrajSecondaireModulo();
			if (modulo > 0) {
				if (maxs[1] >= modulo)
					maxs[1] = modulo;
			} else {
				if (maxs[1] >= 0)
					maxs[1] = 0;
			}
		}
		return maxs;
	}
	
	@Override
	public double[] getMinsNoScrolling() {
		// Mirrors getMaxsNoScrolling. With correction on, only the ray-path interval is made
		// ready; with it off, the minimum is shifted by the smallest, non-positive, sequence
		// offset.
		final double[] mins = super.getMinsNoScrolling();
        double xextension = 0., yextension = 0.;
		if (applyCorrection) {
            if (!pathsIntervalUpdated)
                updatePathsInterval();
        } else {
			mins[0] += getDistanceMinBalayageFromAncrage();
			mins[1] += getDistanceMinIncrementFromAncrage();
		}
        // On a rotation axis, a positive modulo raises a negative minimum to 0, and a non-positive
        // modulo raises the minimum to the modulo. The range therefore stays within one turn.
        if (isCscanRotationX && sm.isTrajPrimaireModulo()) {
            double modulo = sm.getTrajPrimaireModulo();
            if (modulo > 0) {
                if (mins[0] < 0)
                    mins[0] = 0;
            } else {
                if (mins[0] < modulo)
                    mins[0] = modulo;
            }
        }
        if (isCscanRotationY && sm.isTrajSecondaireModulo()) {
			double modulo = sm.getTrajSecondaireModulo();
			if (modulo > 0) {
                if (mins[1] < 0)
                    mins[1] = 0;
            } else {
                if (mins[1] < modulo)
                    mins[1] = modulo;
            }
		}
        
		return mins;
	}
	
	/**
	 * Calcul l'angle de scanning 
	 * (l'angle de la ligne joignant le point L0 + bas et + haut )
	 * 
	 * @param rp
	 * @return  - null si aucun calcul n'a pu être effectué
	 */
	protected Double getAngleScanning(RayPath[] rp) {
		// The empty loop bodies leave first and last on the first and last non-null ray paths;
		// null is returned when every entry is null.
		RayPath first = null;
		for (int i = 0; i < rp.length
				&& (first = rp[i]) == null; i++) {
		}
		RayPath last = null;
		for (int i = rp.length - 1; i >= 0
				&& (last = rp[i]) == null; i--) {
		}
		if (first == null) {
			return null; // aucun tracé valide.
		}
		if (last == null) {
			return null; // aucun tracé valide.
		}

		// Pentes moyennes des tracé mini et max
        Line2D.Double l1 = Line2DTools.getLineMediumRayPath(first);
        Line2D.Double l2 = Line2DTools.getLineMediumRayPath(last);

        Line2DVector lv1 = new Line2DVector(l1);
        Line2DVector lv2 = new Line2DVector(l2);

        // intersetion des éclairements simulés
        Point2D.Double ptRef = lv1.getIntersection(lv2);
        if (ptRef != null) {
            double r = 180d / Math.PI;

            // vérifie que point de simulation déjà calculé
            // Boolean est pour éclairage identique dans les deux tracer,
            // l'angle de scanning est
            // dans ce cas l'éclairement obtenu dans le sens d'avancé de l'axe
            // primaire.
            Double t1 = lv1.getT(ptRef);
            Double t2 = lv2.getT(ptRef);

            // Both lines must give a parameter for the crossing point, otherwise no angle is
            // defined.
            if (t1 != null && t2 != null) {

                // Point de la simulation l0
                Point2D.Double pt1 = Line2DTools.getFarPoint(l1, ptRef);
                Point2D.Double pt2 = Line2DTools.getFarPoint(l2, ptRef);

                // Angles origines entre axe horizontal et point de simulation
                double a1 = Line2DTools.getAngle(pt1, ptRef);
                double a2 = Line2DTools.getAngle(pt2, ptRef);

                String txt;
                debug.Info(txt = String
                        .format(
                                Locale.US,
                                "Angle détection L0 => value => a1:  %6.1f°, a2:  %6.1f°, dA:  %6.1f°",
                                a1 * r, a2 * r, (a2 - a1) * r));

                // valeur de l'angle de scan doit être cohérent partout,
                // on fait donc un contrôle entre pentes des rayons successif,
                // pour vérifier si
                // la valeur de l'angle est croissance ou décroissante.
                double apMini = 0;
                double apMaxi = 0;
                double apCumul = 0;
                int apCount = 0;
                double ap2;
                double ap1 = a1;

                // Walks the ray paths, measuring each one's angle around the crossing point,
                // unwrapped next to the previous angle. It collects the min, max and sum of the
                // successive increments.
                for (int i = 1; i < rp.length - 0; i++) {
                    if (rp[i] == null) {
                        continue; // pas acces définition de ce tir
                    }

                    // trouve position origine du rayon p2 et l'angle par
                    // rapport au point de départ du premier OUT
                    Line2D.Double lp2 = Line2DTools.getLineMediumRayPath(rp[i]);
                    Point2D.Double ptp2 = Line2DTools.getFarPoint(lp2, ptRef);
                    ap2 = Line2DTools.getAngle(ptp2, ptRef);
                    ap2 = Line2DTools.getAngleNear(ap1, ap2);
                    double ap = ap2 - ap1; // incrément de l'angle entre le point
                                           // 2 précédents
                    if (apCount++ == 0) {
                        apMaxi = ap;
                        apMini = ap;
                        apCumul = ap;
                    } else {
                        apCumul += ap;
                        if (apMini > ap)
                            apMini = ap;
                        if (apMaxi < ap)
                            apMaxi = ap;
                    }
                    ap1 = ap2;
                }

                if (apCount > 0) {
                	double apAverage = apCumul / apCount;

	                // Modifie l'angle a2 pour etre cohérent avec l'augmentation
	            	// de l'angle entre coli et couli ?
                    if (apAverage > 0d) {
                        while (a1 > a2)
                            a2 += Math.PI * 2;
                    } else if (apAverage < 0d) {
                        while (a1 < a2)
                            a2 -= Math.PI * 2;
                    }
                    
	                debug.Info(txt = String
	                        .format(
	                                Locale.US,
	                                "Angle détection L0 => inc   => min: %6.1f°, moy: %6.1f°, max: %6.1f°",
	                                apMini * r, apAverage * r, apMaxi * r));
	                debug.Info(txt = String
	                        .format(
	                                Locale.US,
	                                "Angle détection L0 => value => a1:  %6.1f°, a2:  %6.1f°, dA:  %6.1f°",
	                                a1 * r, a2 * r, (a2 - a1) * r));

	                // retour de la valeur de l'angle
	                return a2 - a1;
                }
            }
        }

        return null; // aucune définition d'angle
	}
	
    @Override
    protected void computeDeltaXYmm() throws AppliException {
        // Widens the pixel steps to at least the spacing between the first two sequences. For
        // example, with a deltaXmm of 1 and sequences 2.5 apart, deltaXmm becomes 2.5.
        super.computeDeltaXYmm();
        if (posSequencesParRapportAncrageX != null) {
            if (posSequencesParRapportAncrageX.length > 1) {
            	double deltaXProbe = posSequencesParRapportAncrageX[1] - posSequencesParRapportAncrageX[0];
            	double deltaYProbe = posSequencesParRapportAncrageY[1] - posSequencesParRapportAncrageY[0];
                ControleZoneEx controleZone = sm.getControleZone();
    			sm.getRafales(sourceUS.getNumRafale());
				Controle.getControle(controleZone);
    			
                deltaXmm = Math.max(deltaXmm, deltaXProbe);
                deltaYmm = Math.max(deltaYmm, deltaYProbe);
            }
        }
    }
	
    @Override
    public SourceManagerEx getSourceManager() {
    	return sm;
    }
    
	@Override
	public SourceEx getMainSource() {
		return sourceUS;
	}

	@Override
	public SourceEx[] getSources() {
		SourceEx[] s;
		// Builds the sources on first use under lock and returns the cached array itself.
		synchronized (lock) {
			if (sources == null)
				initSources();
			s = sources;
		}
		return s;
	}

	/**
	 * An integral all-salvo source expands, in two passes, to every combined source that is not
	 * itself integral. The first pass counts, the second fills, and the result may be empty.
	 * Otherwise the list is just the main source.
	 */
	private void initSources() {
        if (sourceUS.getSourceIntegraleAllSalvoes()) {
        	int nbSource = 0;
            for(int sourceId = 0 ; sourceId < sm.getSourcesLength() ; sourceId++) {
            	SourceEx source = (SourceEx) sm.getSources(sourceId);
                if (source.getCombinated() && !source.getSourceIntegraleAllSalvoes())
                	nbSource++;
            }
            sources = new SourceEx[nbSource];
            nbSource = 0;
            for(int sourceId = 0 ; sourceId < sm.getSourcesLength() ; sourceId++) {
            	SourceEx source = (SourceEx) sm.getSources(sourceId);
                if (source.getCombinated() && !source.getSourceIntegraleAllSalvoes())
                	sources[nbSource++] = source;
            }
        } else
        	sources = new SourceEx[] { sourceUS };
	}

	@Override
	public ReglagesUs getReglageUs() {
		return sm.getReglageUSCour();
	}

	@Override
	public boolean isPostBuild(SourceEx source) {
		return sm.isPostbuild(source.getNumRafale());
	}
	
	@Override
	public int[] getAbsolutShotBuildId() {
		// Joins the rebuilt shot ids row by row into one array, for example {{1, 2}, {3}} gives
		// {1, 2, 3}. A single row is returned as is.
		int[][] tab = shotsRebuiltId;
		if (tab == null)
			return null;
		if (tab.length > 1) {
			// shotsRebuiltId doit être ordre en y (réceptionCode puis cibles)
			int nb = 0;
			for (int i = 0; i < tab.length; i++) {
				nb += tab[i].length;
			}
			int[] shotBuildFull = new int[nb];
	        int indx = 0;
			for (int i = 0; i < tab.length; i++) {
				int[] tabLocal = tab[i];
				for (int j = 0, tabLocalLength = tabLocal.length; j < tabLocalLength; j++) {
					int v = tabLocal[j];
					shotBuildFull[indx] = v;
	                indx++;
				}
			}
			return shotBuildFull;
		} else {
			if (tab != null)
				return tab[0];
			return null;
		}
	}

	@Override
	public int[] getShotsId() {
		// Needs a job; initJob may leave it null.
		return job.getShots();
	}

	@Override
	public Job getJob() {
		return job;
	}

	@Override
	public int getNbDatasDisplay() {
		// Counts over the same set of sources as initSources, adding each one's displayable
		// values; a single source uses the view type alone.
		int nbValue = 0;
        if (sourceUS.getSourceIntegraleAllSalvoes()) {
            for(int sourceId = 0 ; sourceId < sm.getSourcesLength() ; sourceId++) {
            	SourceEx source = (SourceEx) sm.getSources(sourceId);
                if (source.getCombinated() && !source.getSourceIntegraleAllSalvoes())
                	nbValue += getNbDatasDisplaySource(source);
            }        
        } else {
        	nbValue = ((SourceEx)tableModelSourceEx.getSource()).getIndexerFactory().getNbValueToDisplay(TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()));
        }
        return nbValue;
	}
	
	@Override
	public int getNbDatasDisplaySource(final SourceEx source) {
		int nbValue = ((SourceEx)tableModelSourceEx.getSource()).getIndexerFactory().getNbValueToDisplay(TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()), source.getNumRafale());
		return nbValue;
	}

    @Override
    public CscanCorrectionDelegate.Brush getBrush(int numSource) {
        CscanCorrectionDelegate.Brush brush;
        synchronized (lockBrush) {
            try {
                initBrush();
            } catch (PropertyVetoException pve) {
                pve.printStackTrace();
            }
            brush = this.brush[numSource];
        }
        return brush;
    }

    @Override
    public void resetBrush() {
    	synchronized (lockBrush) { 
    		brush = null;
		    try {
				initBrush();
			} catch (PropertyVetoException pve) {
				pve.printStackTrace();
			}
    	}
    }

    /**
     * For each source, explicit brush sizes for both axes (neither -1) are used first. Next come
     * the manual sizes from the options, which are stored into the source. Last comes an automatic
     * size from the spacing between the first two sequences.
     */
    private void initBrush() throws PropertyVetoException {
		if (brush == null) {
			SourceEx[] tabSource = getSources();
	    	brush = new CscanCorrectionDelegate.Brush[getSources().length];
	    	for (int numSource = 0 ; numSource < brush.length; numSource++) {
	    		brush[numSource] = new CscanCorrectionDelegate.Brush();
		        double brushX = 0, brushY = 0;
			    if ((tabSource[numSource].getBrushMmX() != -1) && (tabSource[numSource].getBrushMmY() != -1)) {
				    brushX = tabSource[numSource].getBrushMmX();
				    brushY = tabSource[numSource].getBrushMmY();
				} else if (!M2k.getOptions().getIhmOptions().getBrushAuto()) {
					brushX = M2k.getOptions().getIhmOptions().getBrushManualX();
					brushY = M2k.getOptions().getIhmOptions().getBrushManualY();
					tabSource[numSource].setBrushMmX(brushX);
					tabSource[numSource].setBrushMmY(brushY);
				} else {
					if (posSequencesParRapportAncrageX != null && posSequencesParRapportAncrageX.length > 1) {
						// The axes are swapped when X is not the scanning axis. For a non-matrix
						// probe whose salvo has a scanning index of 1, that choice is reversed.
						boolean inverse = false;
						if (!captMatriciel) {
							Controle controle = sm.getReglageUSCour().getControle();
							Rafale raf = controle.getControleZones(0).getRafales(tabSource[numSource].getSalvoId());
							if (raf.getIndiceMechanicalElectronicScanning() == 1)
								inverse = true;
						}
						boolean axeCivaInverse = isXCivaBalayage(tabSource[numSource].getSalvoId());
						if (inverse)
							axeCivaInverse = !axeCivaInverse;
						
	            		if (axeCivaInverse) {
		            		brushX = posSequencesParRapportAncrageY[1] - posSequencesParRapportAncrageY[0];
	            			brushY = posSequencesParRapportAncrageX[1] - posSequencesParRapportAncrageX[0];
	            		} else {
		            		brushX = posSequencesParRapportAncrageX[1] - posSequencesParRapportAncrageX[0];
	            			brushY = posSequencesParRapportAncrageY[1] - posSequencesParRapportAncrageY[0];
	            		}
	            	}
	            	
					// A zero brush, or one wider than a column step, falls back to pasColonne, and
					// a zero Y copies X. For example, offsets 5 apart with pasColonne 2 give X = 2
					// and Y = 2. A size already set on the source still wins over the computed
					// one.
					if (brushX == 0 || brushX > pasColonne)
	            		brushX = pasColonne;
	            	if (brushY == 0)
	            		brushY = brushX;
		            if (tabSource[numSource].getBrushMmX() == -1)
		            	tabSource[numSource].setBrushMmX(brushX);
		            else
		            	brushX = tabSource[numSource].getBrushMmX();
		            if (tabSource[numSource].getBrushMmY() == -1)
		            	tabSource[numSource].setBrushMmY(brushY);
		            else
		            	brushY = tabSource[numSource].getBrushMmY();
				}
			    brush[numSource].sizeX = brushX;
			    brush[numSource].sizeY = brushY;
	    	}
		}
	}

	@Override
	public boolean isTableModelBitmap() {
		return isTableModelBitmap;
	}

	@Override
	public void setBitmap(CacheBitmapUsV6 map) {
		setBitmapAdvanced(map);
	}
	
	@Override
	public boolean isCscanDistance() {
		return isCscanDistance;
	}

	@Override
	public boolean isDistanceHD() {
		return picDistance_HD;
	}

	@Override
	public ModelConcatProb getModelProbe() {
		return ((TableModelCurseur) tableModelSourceEx.getTableModelCurseurWrapper()).getModelConcatProb();
	}

	@Override
	public CscanCorrectionDelegate.MechanicalTransformateur[] getMechanicalTransformation(int iTrame, int nbDatas) {
        // Reads the frame's position from the job: 2D when there is a secondary trajectory,
        // otherwise primary only. Coder angles are read only when both coder indices are set. The
        // same position and angle are then applied to every source's transformer.
        DefaultMechanicalTransformer[] transf = initMechanicalTransformer();

        float[] posCarto;
        if (hasTrajSecondaire)
        	posCarto = job.getPosCarto2D(iTrame, nbDatas);
        else
        	posCarto = job.getPosCarto(iTrame, nbDatas);
        float[] posAngles = null;
        if (numCoderForTeta >= 0 && numCoderForTeta3 >= 0)
        	posAngles = job.getCodersValue(iTrame, nbDatas);

        for (int numDef = 0; numDef < transf.length; numDef++) {
            DefaultMechanicalTransformer meca = transf[numDef];
            if (hasTrajSecondaire)
            	meca.setPosMeca(posCarto[0], posCarto[1], 0);
            else
            	meca.setPosMeca(posCarto[0], 0, 0);

            if (posAngles != null) {
            	meca.fillCoderStores(posAngles);
            	// The angle combines the scaled teta coder with teta3 and the offset. setRotation
            	// treats it as degrees.
            	double angleZ = posAngles[numCoderForTeta] * tetaCoefficient + posAngles[numCoderForTeta3] + tetaOffest; // TODO recoller la teta si branch origin
                meca.setRotation(angleZ);
            }
        }
        return transf;
	}

	@Override
	public void fill(CacheBitmapUsV6 map, Rectangle2D z, GraphicBitmapUSV6.FillDataV6 data) {
        // The bitmap's flag selects between filling the C-scan with the echo dimension and filling
        // the echo dimension alone.
        if (map.fillCscanAndEchoDim)
    		fillPixel(map, z, data);
    	else
    		fillPixelEchoDim(map, z, data);
	}

	@Override
	public float getTimeAbsolut(SourceEx source, int shotId, short timeBin) {
		if (GatesDll.isDistanceParticularValue(timeBin))
			return Float.NaN;
		try {
			timeBin = getDisplayDistancePt(timeBin, source.getNumRafale(), shotId, source.getNumPorte());
	        if (columnOffsets[source.getNumRafale()] != null)
	            timeBin += columnOffsets[source.getNumRafale()][shotId];
	        ParametresGenerauxEx pGen = sm.getRafales(source.getNumRafale()).getParametresGeneraux();
	        double t = pGen.getRetardNumerisation() + pGen.convertPoint0ToMs(timeBin);
			return (float) t;
		} catch (AppliException exc) {
		}
		return Float.NaN;
	}
	
	@Override
	public float getTimeRelative(SourceEx source, int shotId, short timeBin) {
		if (GatesDll.isDistanceParticularValue(timeBin))
			return Float.NaN;
		try {
			timeBin = getDisplayDistancePt(timeBin, source.getNumRafale(), shotId, source.getNumPorte());
			ParametresGenerauxEx pGen = sm.getRafales(source.getNumRafale()).getParametresGeneraux();
	        double t = pGen.convertPoint0ToMs(timeBin);
			return (float) t;
		} catch (AppliException exc) {
		}
		return Float.NaN;
	}

	@Override
	public boolean isGateSynchro(SourceEx source) {
		// A gate counts as synchronised when its synchro start is non-zero.
		return source.getPorte().getSynchroStart() != 0;
	}

    /**
     * Built once and cached, with one transformer per source in getSources order. It is cleared at
     * the end of acquisition and on structure change.
     */
    protected DefaultMechanicalTransformer[] initMechanicalTransformer() {
        if (mechanicalTransformateur != null)
        	return mechanicalTransformateur;
        int nbSources = getSources().length;
        mechanicalTransformateur = new DefaultMechanicalTransformer[nbSources];
        for(int numSource = 0 ; numSource < nbSources ; numSource++) {
        	mechanicalTransformateur[numSource] = new DefaultMechanicalTransformer();
        	mechanicalTransformateur[numSource].initOffsetsCarto(numSource);
        }
        return mechanicalTransformateur;
    }

	/**
	 * Keeps fixed carto offsets apart from the current transforms. Each setter first copies the
	 * offset back into the current transform and then applies the new value, so repeated calls
	 * replace rather than accumulate.
	 */
	public class DefaultMechanicalTransformer implements CscanCorrectionDelegate.MechanicalTransformateur {

        private final Transformation3D translationOffsetCarto = new Transformation3D();
        private final Transformation3D rotationOffsetCarto = new Transformation3D();
        private final Transformation3D translationCourant = new Transformation3D();
        private final Transformation3D rotationCourant = new Transformation3D();
        private double posX, posY, posZ;
        private double angleZ;
		private float[] coderStore;
        
        public void initOffsetsCarto(int numSource) {
            // Translates by the salvo's offset-corrected zero. On a rotation axis the offset along
            // the rotated plane is dropped. The rotation is the identity when X is the scanning
            // axis, and an X/Y swap otherwise.
            int numRafale = getSources()[numSource].getNumRafale();
    		double offsetX = sm.correctValueWithOffsetCartoBalayage(numRafale, 0);
            double offsetY = sm.correctValueWithOffsetCartoIncrement(numRafale, 0);
            boolean scanningX = isXCivaBalayage(numRafale);
            translationOffsetCarto.setTranslation(offsetX, offsetY, 0);
            if (isCscanRotationX) {
            	if (sm.isPlanControleBalayage(numRafale))
            		translationOffsetCarto.setTranslation(0, offsetY, 0);
            } else if (isCscanRotationY) {
            	if (!sm.isPlanControleBalayage(numRafale))
            		translationOffsetCarto.setTranslation(offsetX, 0, 0);
            }

            if (scanningX) {
                rotationOffsetCarto.identity();
            } else {
                rotationOffsetCarto.setInverseAxeXY();
            }
            translationCourant.setEqualTo(translationOffsetCarto);
            rotationCourant.setEqualTo(rotationOffsetCarto);
        }
        
        @Override
        public void setPosMeca(double posX, double posY, double posZ) {
            this.posX = posX;
            this.posY = posY;
            this.posZ = posZ;
            // Starts again from the carto offset, so the position is absolute rather than added to
            // the previous one.
            translationCourant.setEqualTo(translationOffsetCarto);
            translationCourant.translate(posX, posY, posZ);
        }

        public void setRotation(double angleZ) {
            this.angleZ = angleZ;
            // Starts again from the carto rotation and adds a rotation of angleZ degrees about Z.
            rotationCourant.setEqualTo(rotationOffsetCarto);
            rotationCourant.rotate(0, 0, 1, Math.toRadians(angleZ));
        }

        @Override
        public Transformation3D getTranslation() {
            return translationCourant;
        }

        @Override
        public Transformation3D getRotation() {
            return rotationCourant;
        }
        
        @Override
        public Transformation3D getTranslationOffsetCarto() {
            return translationOffsetCarto;
        }

        @Override
        public Transformation3D getRotationOffsetCarto() {
            return rotationOffsetCarto;
        }

		@Override
		public double getPosX() {
			return posX;
		}

		@Override
		public double getPosY() {
			return posY;
		}

		@Override
		public double getPosZ() {
			return posZ;
		}

		@Override
		public double getAngleZ() {
			return angleZ;
		}

		@Override
		public void fillCoderStores(float[] coderStore) {
			if (this.coderStore != null)
				System.arraycopy(this.coderStore, 0, coderStore, 0, coderStore.length);
		}
	}

	@Override
	public short[][] getGridExport() {
		// Built on first use. Each column has ceil(|max - min| / pasLigne) cells, or 1 when
		// pasLigne is 0; for example, a span of 10 with a step of 3 gives 4. Cells start at the
		// no-measure distance Short.MAX_VALUE, or at an amplitude of 1.
		if(gridExport[0] == null) {
			int gridExportYSize =  (int) Math.abs(Math.ceil((maxOld[1] - minOld[1]) / pasLigne));
			if(pasLigne == 0) {
				gridExportYSize = 1;
			}
			for(int i = 0; i < gridExport.length; i++) {
				short[] tab = new short[gridExportYSize];
				for(int iTmp = 0; iTmp < gridExportYSize; iTmp++) {
					tab[iTmp] = isCscanDistance ? Short.MAX_VALUE : 1;
				}
				gridExport[i] = tab;
			}
		}
		return gridExport;
	}
	
	@Override
	public CacheBitmapUsV6 getBitmap() {		
		// During acquisition the live bitmap is returned. Otherwise a new one is built with the
		// first listed source as reference, and its raster becomes the pixel table that
		// updateValuesAtPosition reads.
		if (getEnAcquisition())
			return acquiBitmapAdvanced;
		GraphicBitmapUSV6.FillDataV6 data =  new GraphicBitmapUSV6.FillDataV6(sourceUS);
		SourceEx firstSource = sourceUS;
		if (getSources() != null)
			firstSource = getSources()[0];
		CacheBitmapUsV6 map = getReadyNewBitmapAdvanced(isTableModelBitmap, true, data, firstSource, sourceUS);
        tableauPixel = map.getRaster();
		return map;
	}

	@Override
	public TypeViewGeneric getTypeView() {
		return TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType());
	}

	
	@Override
	public TypeRayPathUT getTypeRayPath(SourceEx source) {
		return source.getTypeRayPath();
	}

	protected void resetPeakArrays(boolean acquiRunning, int shotsLn) {

	}

	@Override
	public CscanCorrectionDelegate.MechanicalTransformateur getMechanicalTransformation(FifoOutDesc outDesc, int numSource, int numShot) {
        // Reads two carto position floats from the shot's descriptor, past a 20-byte offset, into
        // tabCarto. It reads the two coders, 4 bytes each, from the shot's coder data. The
        // rotation is updated only when both coder indices are set; the position is always
        // updated.
        DefaultMechanicalTransformer[] transf = initMechanicalTransformer();
        // Current(indx) mechanical position
        ByteBufferUtil.get(tabCarto, 0, 2, outDesc.fifoDesc.buff, outDesc.getOffsetFifoRolling((int) outDesc.offsetDesc[numShot] + 20));
        initCoderIfTeta3();
        if (numCoderForTeta3 >= 0 && numCoderForTeta >= 0) {
            int numDataCodeur = outDesc.getIndiceFirstData(numShot, 3);
            DataDesc ddCodeur = outDesc.fifoDataDesc[numShot].datasDesc[numDataCodeur];
            ByteBufferUtil.get(tabTeta, 0, 1, outDesc.fifoData.buff, ddCodeur.offset + numCoderForTeta * 4);
            ByteBufferUtil.get(tabTeta3, 0, 1, outDesc.fifoData.buff, ddCodeur.offset + numCoderForTeta3 * 4);

            double angleZ = tabTeta[0] * tetaCoefficient + tabTeta3[0] + tetaOffest; // TODO recoller la teta si branch origin
            transf[numSource].setRotation(angleZ);
        }
		transf[numSource].setPosMeca(tabCarto[0], tabCarto[1], 0);
        return transf[numSource];
	}

	@Override
	public double[] getPosSequencesRealY(int numSource) {
		// The X and Y offsets trade places depending on the scanning orientation and probe
		// rotation. With orientation 2 they swap at 90° or 270°, otherwise at 0° or 180°. The
		// field array itself is returned.
		boolean inverse = false;
        Controle controle = sm.getReglageUSCour().getControle();
		Rafale raf = controle.getControleZones(0).getRafales(getSources()[numSource].getSalvoId());
		if (controle.getScanningOrientation() == 2) { // toujours? Ou si pas en XY
			if (raf.getRepereSonde().getRotation() == 90 || raf.getRepereSonde().getRotation() == 270)
				inverse = true;
		} else {
			if (raf.getRepereSonde().getRotation() == 0 || raf.getRepereSonde().getRotation() == 180)
				inverse = true;
		}
		if (inverse) {
        	return posSequencesParRapportAncrageX;
        }
    	return posSequencesParRapportAncrageY;
    }

	@Override
	public double[] getPosSequencesRealX(int numSource) {
		// Uses the same swap rule as getPosSequencesRealY, returning the other axis.
		boolean inverse = false;
        Controle controle = sm.getReglageUSCour().getControle();
		Rafale raf = controle.getControleZones(0).getRafales(getSources()[numSource].getSalvoId());
		if (controle.getScanningOrientation() == 2) { // toujours? Ou si pas en XY
			if (raf.getRepereSonde().getRotation() == 90 || raf.getRepereSonde().getRotation() == 270)
				inverse = true;
		} else {
			if (raf.getRepereSonde().getRotation() == 0 || raf.getRepereSonde().getRotation() == 180)
				inverse = true;
		}
		if (inverse) {
			return posSequencesParRapportAncrageY;
		}
    	return posSequencesParRapportAncrageX;
	}

    @Override
    protected void computeZoneData(IntervalND area) {
        // Widens the data zone by the beams' reach: the start moves back by the maximum extension,
        // the end forward by the minimum. For example, a start of 100 with an extension of 5
        // becomes 95, and an end of 200 with -5 becomes 205.
        super.computeZoneData(area);
        deb[0] -= elecMaxs[0];
        deb[1] -= elecMaxs[1];
        fin[0] -= elecMins[0];
        fin[1] -= elecMins[1];
    }

	@Override
	public boolean isCscanRotationX() {
		return isCscanRotationX;
	}
	
	@Override
	public boolean isCscanRotationY() {
		return isCscanRotationY;
	}

    @Override
    protected boolean isXCivaBalayage(int numSalvo) {
    	// Returns the base class result unchanged.
    	boolean inverse = super.isXCivaBalayage(numSalvo);
    	return inverse;
    }

    @Override
    public double validRotationValueX(double val) {
    	// The primary axis is validated with true and the secondary axis with false.
    	return sm.valideRotationValue(val, true);
    }
    
    @Override
    public double validRotationValueY(double val) {
    	return sm.valideRotationValue(val, false);
    }
}
