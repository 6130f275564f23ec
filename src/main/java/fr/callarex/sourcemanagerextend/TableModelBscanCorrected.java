/*
 * Renders a corrected B-scan: each raster pixel is mapped to the ultrasonic ray paths that cross
 * it, and the pixel value is built from the A-scan samples those paths cover at that point.
 * getRaster detects what changed, reads amplitudes through initJob (or dataChanged during
 * acquisition), builds accessors that group the paths, has MySecteurAlgo record every path
 * crossing into the pseudo image, then fillPixels turns the crossings into pixel values. Path
 * geometry and bounds are computed lazily by computePaths through getMins, getMaxs or
 * getAreaMinsMaxs, and doFireStructureChanged invalidates them. The fields accessors,
 * buildingAccessorId, scanningType and paths are shared between the build loop and the
 * MySecteurAlgo callback, so the accessor array must be in place before buildData runs.
 */
package fr.callarex.sourcemanagerextend;

import fr.pelnenia.civavisu.core.graph.image.IImageData;
import fr.pelnenia.civavisu.core.graph.image.algo.SecteurAlgo;
import fr.pelnenia.civavisu.core.util.RayPath;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.IntervalNDTools;
import fr.ralbetor.dimension.impl.IntervalNDImpl;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.analyze.signal.Convolution;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.tools.JobMonitor;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.graphic.GraphicAlgo;
import fr.callarex.sourceIndexer.FifoIndexer;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourceIndexer.TypeViewGeneric;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.tablemodelmanagerextend.RasterChange;
import fr.callarex.uspath.ImageCorrectedConverter;
import fr.callarex.uspath.UsPathCrossing;
import fr.callarex.uspath.UsPathException;
import fr.callarex.uspath.UsPathsLoader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.beans.PropertyVetoException;
import java.util.Arrays;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Most state is cached between calls to getRaster and rebuilt only when the area, the resolution,
 * the position, the selection or the set of enabled accessors changes.
 */
public class TableModelBscanCorrected extends TableModelBscan {

    /**
     * Scanning type codes: computePaths picks one from the B-scan model type, and
     * MySecteurAlgo.setData uses it to turn an accessor-relative trajectory into a model path
     * index. With the undefined value, setData throws.
     */
    protected static final int SCANNING_TYPE_UNDEFINED = -1;
    protected static final int SCANNING_TYPE_LINEAR = 0;
    protected static final int SCANNING_TYPE_ANGULAR = 1;

	protected int scanningType = SCANNING_TYPE_UNDEFINED;
	
	/**
	 * Bounds of the three model dimensions: two spatial axes and the amplitude axis, which always
	 * spans the whole short range. updateDisplayedPathsInterval replaces them with the path
	 * bounding box.
	 */
	private double[] mins = { 0, 0, Short.MIN_VALUE };
	private double[] maxs = { 1, 1, Short.MAX_VALUE };


	/**
	 * Same bounds as mins and maxs, packed as an interval for getAreaMinsMaxs.
	 */
	private IntervalNDImpl areaMinsMaxs;


	/**
	 * Ray paths (RayPath) indexed by model path index, as returned by computePaths after the
	 * reference offset is applied.
	 */
	private Object[] paths;

	/**
	 * Index of the accessor whose paths SecteurAlgo is tracing; it is -1 outside a build loop.
	 * setData reads it to tag each crossing.
	 */
	private int buildingAccessorId = -1;
	
	/**
	 * Per-pixel lists of path crossings, indexed [column][row] like the pixel raster; a null list
	 * means no path crosses that pixel.
	 */
	protected UsPathCrossing[][][] pseudoImage;
    
    /**
     * Last raster size seen, width then height; isGetRasterChanged compares against it and it is
     * passed to the converter.
     */
    private final int[] oldResolution = new int[2];

	private MySecteurAlgo secteurAlgo = null;

	/**
	 * Scratch arrays for fillPixels_Monitored, with one slot per accessor. They are reset at each
	 * pixel and reallocated when the accessor count changes.
	 */
	private short[] extremums;

	private boolean[] hasPathInPixel;
	
    /**
     * Accessor groups of the current model. The array stays null until amplitudes exist and is
     * reset to null whenever the paths are recomputed.
     */
    protected MyAccessor[] accessors;

	/**
	 * Sample geometry shared by every trajectory: the sample period in microseconds, the number of
	 * samples and the time of the first sample, all set by computePaths.
	 */
	private double dt;
	private int longueurNum;
	private double offsetNum;
	
	/**
	 * One A-scan per path, indexed by the model path index stored in the crossings; filled by
	 * initJob or dataChanged. Positive values below 6 are raised to 6.
	 */
	protected short[][] amplitudes;
	

	private final ImageCorrectedConverter converter = new ImageCorrectedConverter();
	
	/**
	 * Image description handed to SecteurAlgo by getRaster; its area and raster are updated in
	 * place rather than recreated.
	 */
	private final MyImageData imageData = new MyImageData();
	
	private final boolean fireStructureChangedProcessing = false;

	/**
	 * Reused carto position buffer passed to the job, sized to the number of carto axes.
	 */
	private float[] posCartoVal = null;

	/**
	 * When false, the paths and bounds must be recomputed before next use.
	 */
	protected boolean displayedPathsIntervalUpdated;

	/**
	 * Set when an accessor is enabled or disabled, so the next getRaster rebuilds the pseudo
	 * image.
	 */
	private boolean accessorChanged = false;

	MonitorDebug debug = MonitorDebug.getInstanceMonitor("DebugTableModel");


	public TableModelBscanCorrected(final String[] dims, final TableModelSourceEx tableModelSourceEx,
			final Source objSource, GradientPalette gradientPalette, final double offsetLigne, final double offsetColonne,
			final double pasLigne, final double pasColonne, final int nbLigne, final int nbColonne) {

		super(dims, tableModelSourceEx, objSource, gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
		
		debug.addReference(this, "TableModelBscanCorrected","", tableModelSourceEx.getType(),true,null);
	}

	/**
	 * Fills a caller-supplied raster for the area imgDim from the A-scans in ascanSources, without
	 * touching the cached raster or pseudo image. It requires amplitudes to be loaded, because
	 * createAccessors sizes some accessors from it, and it requires tab to be non-empty.
	 */
	public void fillImage(final short[][] tab,final IntervalND imgDim,short[][] ascanSources) throws AppliException {

		if (amplitudes == null) {
			throw new AppliException("Pas de donn\u00e9es \u00e0 afficher.");
		}
			UsPathCrossing[][][] myPseudoImg = new UsPathCrossing[tab.length][tab[0].length][]; 
		
			MySecteurAlgo secAlgo = new MySecteurAlgo(myPseudoImg);
	
			// setData reads the accessors field, so fresh accessors are swapped in for the build,
			// and the model's own array is restored in finally even if the build fails.
			final MyAccessor[] oldAcc = accessors;
	
			try {
				accessors = createAccessors();
				
				final MyImageData imgData = new MyImageData();
				
				imgData.setArea(imgDim);
				imgData.setTab(tab);
	
				try {

					// Only enabled accessors add crossings; buildingAccessorId tells setData which
					// accessor is being traced.
					for (int i = 0; i < accessors.length; i++) {
						if (accessors[i].getEnabled()) {
							buildingAccessorId = i;
							
							secAlgo.buildData(imgData, accessors[i], null);
						}
					}
					buildingAccessorId = -1;
				} catch (InterruptedException ie) {
					throw (new AppliException(ie));
				}
					fillPixels(tab,ascanSources, myPseudoImg);
				
				
			} finally {
				accessors = oldAcc;
			}
		}

	/**
	 * Loads the amplitudes of the current salvo for the area imgDim through initJob and returns
	 * them. If initJob returns early (acquisition running or no acquisition accessor), the
	 * previous array, possibly null, is returned.
	 */
	public short[][] getAmplitudes(IntervalND imgDim)
			throws AppliException {
		
		int indiceRafale = sourceUS.getNumRafale();

		initJob(sourceUS, indiceRafale, -1, -1, imgDim,null);
		return amplitudes;
	}



	/**
	 * Sets the digitization window and sample period, then selects the ray paths matching the
	 * B-scan model type and applies the reference offset.
	 */
	private void computePaths() throws AppliException {
		final int shotId = sourceUS.getShotAbsoluId();

		final RafaleEx rafale = sm.getRafales(sourceUS.getNumRafale());

		final ParametresGenerauxEx pgen = rafale.getParametresGeneraux();

		// When gates differ by shot, the window runs from the earliest gate begin to the latest
		// gate end, so it covers every shot's gate; otherwise it is the single gate width.
		// Example: begins at 10 and 12 with ends at 30 and 35 give a span of 25, converted to
		// points, and an offset of the digitization delay plus 10.
		if (sm.isGateSetByShot(sourceUS)) {
			longueurNum = convertMsToPoint0(sm.getGateMaxEnds(sourceUS) - sm.getGateMinBegins(sourceUS));
			offsetNum = pgen.getRetardNumerisation() + sm.getGateMinBegins(sourceUS);

		} else {
			longueurNum = sm.getGateWidthPt(sourceUS);
			offsetNum = pgen.getRetardNumerisation() + sm.getGateBegin(sourceUS);
		}

		// sampling period converted to microseconds
		dt = pgen.getSamplingPeriodSeconds();
		dt *= 1.E+6;

		final ControleEx c = (ControleEx) Controle.getControle(rafale);

		// Type codes 58, 73, 60 and 75 take every shot of the salvo as linear scanning, and 59,
		// 74, 61 and 76 take it as angular scanning. Codes 23 and 37 are angular within the
		// current sequence, and any other type is linear for the current shot in the sequence. The
		// last argument is 2 for the linear cases and 1 for the angular ones.
		if ((bScan_TableModel_Type == 58) ||
				(bScan_TableModel_Type == 73) ||
				(bScan_TableModel_Type == 60) ||
				(bScan_TableModel_Type == 75)) {
			scanningType = SCANNING_TYPE_LINEAR;
			paths = c.getRayPathsFoncGate(sm.getReglageUSCour(), rafale, -1, -1, sourceUS.getNumPorte(), shotId,
					sourceUS, true, sourceUS.getTypeOndeRebond(), sourceUS.getTypeOndeLongitudinal(),
					2);
		} else if ((bScan_TableModel_Type == 59) ||
				(bScan_TableModel_Type == 74) || 
				(bScan_TableModel_Type == 61) ||
				(bScan_TableModel_Type == 76)) {
			scanningType = SCANNING_TYPE_ANGULAR;
			paths = c.getRayPathsFoncGate(sm.getReglageUSCour(), rafale, -1, -1, sourceUS.getNumPorte(), shotId,
					sourceUS, true, sourceUS.getTypeOndeRebond(), sourceUS.getTypeOndeLongitudinal(),
					1);
		} else if ((bScan_TableModel_Type == 23) || (bScan_TableModel_Type == 37)) {
			scanningType = SCANNING_TYPE_ANGULAR;
			paths = c.getRayPathsFoncGate(sm.getReglageUSCour(), rafale, sourceUS.getNumSequence(), -1,
					sourceUS.getNumPorte(), shotId, sourceUS, true, sourceUS.getTypeOndeRebond(),
					sourceUS.getTypeOndeLongitudinal(), 1);
		} else {
			scanningType = SCANNING_TYPE_LINEAR;
			paths = c.getRayPathsFoncGate(sm.getReglageUSCour(), rafale, -1, sourceUS.getNumShotInSequence(), sourceUS.getNumPorte(), shotId, sourceUS, true, sourceUS.getTypeOndeRebond(), sourceUS.getTypeOndeLongitudinal(), 2);
		}
		paths = ReferenceManager.getRayPathWithOffset(sourceUS, (RayPath[])paths);
	}



	/**
	 * Bounds are computed lazily from the paths on first use after an invalidation.
	 */
	@Override
	public double[] getMins() {
		if (!displayedPathsIntervalUpdated) updateDisplayedPathsInterval();
		return mins;
	}

	@Override
	public double[] getMaxs() {
		if (!displayedPathsIntervalUpdated) updateDisplayedPathsInterval();
		return maxs;
	}

	@Override
	public Object getRaster(IntervalND area, int[] resol,TransformerND t) {
		return getRaster(area, resol,t, null);
	}

	/**
	 * Compares the request with the cached state and updates that cache as it goes: a new area is
	 * cloned into areaDisplayed and imageData, and a new resolution is stored in oldResolution. A
	 * position change is only detected here; initJob updates oldXcour and oldYcour when it reads
	 * data. The result's changed() value is stored as the pending draw request.
	 */
	public RasterChange isGetRasterChanged(IntervalND area, int[] resol,TransformerND t, float[] posCartoForced){
		
		RasterChange r = new RasterChange();
		if (drawRequest.getRequest());
		r.drawRequest = true;
		
		// A missing raster or stale paths force an initialisation.
		if (tableauPixel == null) {
			r.doInit = true;
		} 
		
		if (!displayedPathsIntervalUpdated){
			r.doInit = true;
		}
		
		// A null area keeps the cached one and never counts as a change.
		if (area != null) {
			if (areaDisplayed == null){
				r.areaChanged = true;
				areaDisplayed = IntervalNDTools.cloned(area);
				imageData.setArea(areaDisplayed); 
			} else if (!IntervalNDTools.isSame(areaDisplayed, area)) {
				r.areaChanged = true;
				areaDisplayed = IntervalNDTools.cloned(area);
				imageData.setArea(areaDisplayed);
			} 
		}
		
		if (resol != null && (oldResolution[0] != resol[0] || oldResolution[1] != resol[1])) {
			r.resolutionChanged = true;
			oldResolution[0] = resol[0];
			oldResolution[1] = resol[1];
		}
		
		// Only the first two entries of the forced position are compared.
		if (posCartoForced != null) {
			if (posCartoForced.length > 0) { 
				if (Float.compare(oldXcour,posCartoForced[0]) != 0) {	
					r.positionChanged = true;
				}
			}
			if (posCartoForced.length > 1) {
				if (Float.compare(oldYcour,posCartoForced[1]) != 0) {
					r.positionChanged = true;
				}
			}	
		}
		drawRequest.setRequest(r.changed());
		
		return r;
	}
	 
	
	
	/**
	 * Returns the corrected raster for the area and resolution, rebuilding only the stages that
	 * the detected changes require. Any failure, including an unavailable image, surfaces as
	 * AppliRuntimeException with the imageNotAvailable message.
	 */
	public Object getRaster(IntervalND area, int[] resol,TransformerND t, float[] posCartoForced) {

		try {
			// The image requires channel 0 and ray-path reception data for the salvo.
			if ((sourceUS.getNumVoie() > 0)||(!sourceUS.hasUTPathReceptionAvailable(sourceUS.getNumRafale())))
				throw new AppliRuntimeException(res.getString("imageNotAvailable"));
			
			RasterChange chg = isGetRasterChanged(area, resol, t, posCartoForced);
			// When nothing changed, the cached raster is returned and the pending request is
			// acknowledged.
			if (!chg.changed()) {
			 drawRequest.requestPerformed();
			 return tableauPixel;
			} 
			
			
			// The raster rebuild and fill run under lockTableau, so readers of tableauPixel see a
			// complete update.
			synchronized (lockTableau) {

				// The first stage that runs opens the debug event, later stages only log into it,
				// and it is closed once after the rebuild stages.
				MonitorDebugEvent monitorEvent = null;


				// A resolution change discards the raster. resol must be non-null here, and it
				// gives a width × height array filled with defaultValue.
				if (chg.resolutionChanged || tableauPixel == null) {
					if (monitorEvent == null) {
						monitorEvent = debug.Start("resize image").use(this);
					} else {
						debug.Info("resize image");
					}
					tableauPixel = new short[resol[0]][resol[1]];
					 for (int i = tableauPixel.length; --i >= 0;){
						Arrays.fill(tableauPixel[i], defaultValue);
					}
				}
				
				imageData.setTab(tableauPixel);

				// Multi-salvo models take mechanical positions from the integral source and
				// electronic indices from sourceUS.
				if (tableModelSourceEx.isMultiRaf()) {
					initJob(sm.getSourceIntegrale(), sourceUS, sourceUS.getNumRafale(), -1, -1, area, posCartoForced, -1, -1);
                } else {
					initJob(sourceUS, sourceUS.getNumRafale(), -1, -1, area, posCartoForced); 
				}
				
				boolean build = false;
				  // Accessors are created once amplitudes exist, since createAccessors reads the
				  // amplitude count for some types. A new accessor set forces a build.
				  if (amplitudes != null && accessors == null) {
					accessors = createAccessors();
					build = true;
				} 
				
				// The pseudo image depends on the area, the resolution and which accessors are
				// enabled, so a change to any of them reallocates it and forces a redraw.
				if (chg.areaChanged || chg.resolutionChanged || pseudoImage == null || accessorChanged) {

					if (monitorEvent == null) {
						monitorEvent = debug.Start("create speudo image").use(this);
					} else {
						debug.Info("create speudo image");
					}
					createPseudoImage(tableauPixel, true);
					secteurAlgo = new MySecteurAlgo(pseudoImage);
					accessorChanged = false;   
					drawRequest.setRequest(true);
					build = true;
				} 
				    
					// The crossings of every enabled accessor are appended to the pseudo image
					// held by secteurAlgo, after which the converter is refreshed.
					if (build) {	
					if (accessors != null) {
						
						if (monitorEvent == null) {
							monitorEvent = debug.Start("compute speudo image").use(this);
						} else {
							debug.Info("compute speudo image");
						}
						for (int i = 0; i < accessors.length; i++) {
							
							if (accessors[i].getEnabled()) {
								buildingAccessorId = i;
								secteurAlgo.buildData(imageData, accessors[i], null);
							}
						}
						buildingAccessorId = -1;
					}
                    updateImageCorrectedConverter();
				}
				if (monitorEvent != null) debug.Stop(monitorEvent);



				if (!drawRequest.getRequest())
                 return tableauPixel;
				else if (drawRequest.getRequest()){
                    
					// With no data the raster is reset, and fillPixels then leaves it untouched
					// because datas is null.
					if (amplitudes == null) {
						resetTableauPixel(true);
					}
					monitorEvent = debug.Start("fillPixel").use(this);
					fillPixels(tableauPixel, amplitudes, pseudoImage);
					debug.Stop(monitorEvent);
					drawRequest.requestPerformed();
					drawRequest.setRequest(false);
				}


				return tableauPixel;
			}
		} catch (Exception e) {
			throw (new AppliRuntimeException(res.getString("imageNotAvailable")));
		}
	}


    /**
     * Live acquisition path: copies the FIFO A-scans into amplitudes, one per indexer entry in
     * indexer order, and recomputes per-shot gate columns when their count changes. It does
     * nothing until a raster exists.
     */
    @Override
    public void dataChanged(FifoOutDesc outDesc) {
        try{
            if (tableauPixel == null) return;

            if (dataFifoList == null){
                // The indexer is created once from the first FIFO descriptor and the view type,
                // then reused.
                dataFifoList = sourceUS.getIndexerFactory().createBscanIndexer(outDesc,TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()));
            }            
            
            if (dataFifoList != null){
                final int nbIndices = dataFifoList.size();
                
                // Existing A-scan arrays are reused when their count and lengths match, so each
                // FIFO update avoids reallocation.
                if (amplitudes == null || amplitudes.length != nbIndices) amplitudes = new short[nbIndices][];
               
                // With gates set by shot, each column has its own offset and width, and type 13
                // passes true to the offset computation. Otherwise offsets are cleared, so sample
                // indices are used as they are.
                if (sm.isGateSetByShot(sourceUS)) {
                    if (columnOffsets == null || columnOffsets.length != nbIndices) {
                        columnOffsets = new int[nbIndices];
                        int applicationType = tableModelSourceEx.getType();
                        applicationType = ((TableModelSourceEx)getTableModelSource()).getApplicationType();
                        
                        if (bScan_TableModel_Type == 13) {
                            sm.computeGateColumnOffsetsPt(sourceUS, applicationType, bScan_TableModel_Type, columnOffsets, true, isFullTirSeq());
                            
                        } else {
                            sm.computeGateColumnOffsetsPt(sourceUS, applicationType, bScan_TableModel_Type, columnOffsets, false, isFullTirSeq());
                        }
                    }

                    if (columnWidths == null || columnWidths.length != nbIndices) {
                        final int applicationType = ((TableModelSourceEx)getTableModelSource()).getApplicationType();
                        
                        columnWidths = new int[nbIndices];
                        sm.computeGateColumnWidthsPt(sourceUS, applicationType, bScan_TableModel_Type, columnWidths, isFullTirSeq());
                    }
                    
                } else {
                    columnOffsets = null;
                }
                
                int numAscan = 0;
                
                for(FifoIndexer indexer:dataFifoList){
                    final DataDesc dd = outDesc.fifoDataDesc[indexer.physicalShotIndex].datasDesc[indexer.dataIndex];
                    
                    // dd.size is a byte count, so an A-scan holds dd.size/2 shorts copied from the
                    // FIFO buffer at dd.offset.
                    if (dd.size > 0) {
                        if (amplitudes[numAscan] == null || amplitudes[numAscan].length != dd.size/2) amplitudes[numAscan] = new short[dd.size/2];
                        
                        ByteBufferUtil.get(amplitudes[numAscan], 0, amplitudes[numAscan].length, outDesc.fifoData.buff, dd.offset);
                        
                    	int size = amplitudes[numAscan].length;
                    	final short tab[] = amplitudes[numAscan];
                        // small positive amplitudes are raised to 6
                        for (int ii = 0; ii < size; ii++) {
                            if (tab[ii] > 0 && tab[ii] < 6) {
                                tab[ii] = 6;
                            }
                        }
                        
                    } else {
                        // Empty data keeps an A-scan of the reference length (sizeRef/2 shorts)
                        // cleared to zero, so later path indices stay aligned with the indexer
                        // order.
                        if (dd.size == 0 && (amplitudes[numAscan] == null || amplitudes[numAscan].length != dd.sizeRef/2)) amplitudes[numAscan] = new short[dd.sizeRef/2];
                            final short[] tabCour = amplitudes[numAscan];
                            for (int ii = 0; ii < tabCour.length; ii++) {
                                tabCour[ii] = 0;
                            }
                    }
                    
                    numAscan++;
                }
            }
        }
        catch (final AppliException e) {
            throw new AppliRuntimeException(e);
        }
    }
	

    /**
     * Recomputes the paths and their bounding box, then drops accessors, amplitudes and the pseudo
     * image, so the next getRaster rebuilds them against the new paths.
     */
    private void updateDisplayedPathsInterval() {
    	try {
			// The flag is set before the work, so a failure is not retried on every getMins or
			// getMaxs call; mins and maxs then keep their previous values until the next
			// invalidation.
			displayedPathsIntervalUpdated = true;
			computePaths();
            final IntervalND boundingBox = UsPathsLoader.getInterval2D(paths); 

	        // The third dimension stays the full short amplitude range.
	        mins = new double[] { boundingBox.getMins(0), boundingBox.getMins(1), Short.MIN_VALUE };
	        maxs = new double[] { boundingBox.getMaxs(0), boundingBox.getMaxs(1), Short.MAX_VALUE };
	        
	        areaMinsMaxs = IntervalNDTools.IntervalNdFree(getDimensions());
	        areaMinsMaxs.setMins(mins);
	        areaMinsMaxs.setMaxs(maxs);
	        
			accessors = null;
			amplitudes = null;
			pseudoImage = null;

		} catch (UsPathException e) {
		} catch (AppliException ae) {
		} catch (PropertyVetoException pve) {
		}
	}

	/**
	 * A missing interval forces recomputation even when the flag says the paths are current.
	 */
	public IntervalND getAreaMinsMaxs(){
    	if (areaMinsMaxs==null) {
    		displayedPathsIntervalUpdated = false;
    	}
    	if(!displayedPathsIntervalUpdated) updateDisplayedPathsInterval();
    	return areaMinsMaxs;
    }
 
	/**
	 * A structure change invalidates the paths, so the next getMins, getMaxs or getRaster
	 * recomputes them.
	 */
	@Override
	protected void doFireStructureChanged() {
	    displayedPathsIntervalUpdated = false;
		super.doFireStructureChanged();
	}
	
	/**
	 * Monitor that fillPixels uses to run each fill as a stoppable job tied to the calling thread.
	 */
	protected JobMonitor JobFillPixel = new JobMonitor(this, "BuildBscanCorrected...", MonitorDebug.getInstanceMonitor("DebugTableModel"));

	/**
	 * Exceptions are recorded on the job rather than thrown, and the job is always marked
	 * finished. A stop request ends the fill early and leaves a partly updated raster.
	 */
	protected void fillPixels(short[][] tabPixel, short[][] datas, UsPathCrossing[][][] pseudoImg) {	
	JobMonitor.Job j = JobFillPixel.ArmJob(Thread.currentThread());
		try {
			fillPixels_Monitored(tabPixel, datas, pseudoImg,j);
		} catch (Exception e) {
			j.ExceptionJob(e);
			return;
		} finally {
			j.JobFinished();
		}
	}

	/**
	 * Alternative fill that shows path density instead of amplitudes: 0 where no path crosses,
	 * else 1000 per crossing plus 1000. Example: two crossings give 3000.
	 */
	protected void fillPixels_pseudoImage(short[][] tabPixel, short[][] datas, UsPathCrossing[][][] pseudoImg) {
		for (int y = 0; y < tabPixel.length; y++) {
			for (int x = 0; x < tabPixel[y].length; x++) {
				short v = 0;

				final UsPathCrossing[] p = pseudoImg[y][x];

				if (p != null) {
					v = (short) (p.length * 1000 + 1000);
				}
				tabPixel[y][x] = v;
			}
		}
	}

    /**
     * For each pixel, takes per accessor the extremum of the A-scan samples covered by its
     * crossings. It then writes either the single accessor's extremum or, where several accessors
     * overlap, their combination by the source's covering criterion. Pixels with no crossing get
     * 1.
     */
    protected void fillPixels_Monitored(short[][] tabPixel, short[][] datas, UsPathCrossing[][][] pseudoImg,JobMonitor.Job jobm) {
		
		if (accessors == null) 
            return ;
		if (datas == null) 
            return ;

        final short defaultValue = 1;
        
        // The first raster index is the column (width), matching pseudoImg[w][h].
        final int width = tabPixel.length;
        final int height = tabPixel[0].length;

        UsPathCrossing[][] pseudoImageColumn = null; 
        UsPathCrossing[] list  = null; 
        int listSize=0;
        UsPathCrossing path=null;
       
        final int nbAccessors = accessors.length;
        
        short extremum = 0;
        short[] amplitudesColumn = null;
        short[] pixelsColumn = null;
		int numTraj = 0;
        boolean inCoveringArea = false;
        
        int accessorId = -1;
		int oldAccessorId = -1;
		double transparency = 0.0;
		
		if (extremums == null || extremums.length != nbAccessors){
			extremums = new short[nbAccessors]; 
			hasPathInPixel = new boolean[nbAccessors];
		}
		
        for (int w = 0; w < width; w++) {
        	
        	if (jobm.isStopJobWanted()) return;
        	
        	pseudoImageColumn = pseudoImg[w];
          
			pixelsColumn = tabPixel[w];
			
            for (int h = 0; h < height; h++) {
            	
            	// Each accessor's extremum starts at 1 for every pixel, the same value that empty
            	// pixels receive.
            	Arrays.fill(extremums, (short)1);
            	Arrays.fill(hasPathInPixel, false);
            	
                list = pseudoImageColumn[h];
                
                if (list == null) {
                    pixelsColumn[h] = defaultValue;   
                }
                else if (datas == null) {
                    pixelsColumn[h] = defaultValue;
                }
                else {
					inCoveringArea = false;
					listSize = list.length;
					// Overlap is detected by comparing each crossing's accessor with that of the
					// first crossing in the list.
					oldAccessorId = list[0].getAccessorId();
                    
					for (int p = 0; p < listSize; p++) {

						path = list[p];
						
						numTraj = path.getNumTraj();
						accessorId = path.getAccessorId();
						// The flag is set even when the path's A-scan is missing, so that accessor
						// still enters the weighted average with its starting extremum of 1.
						hasPathInPixel[accessorId] = true;
						
						amplitudesColumn = datas[numTraj];

                        if (amplitudesColumn != null) {

	                        // Samples run from the first sample up to, but not including, the last
	                        // sample.
	                        int s = path.getFirstSample();
							final int sMax = path.getLastSample();

	                        for (; s < sMax; s++) {
	                            
	                        	int id = s; 

	                            // With per-shot gates, each A-scan starts at its column offset, so
	                            // the path sample is shifted into the stored array. Example:
	                            // sample 120 with offset 100 reads index 20. Samples that fall
	                            // outside the A-scan are ignored.
	                            if (columnOffsets != null) {
	                            		id -= columnOffsets[numTraj];
	                            }
		                        
	                            if (id >= 0 && id <=  amplitudesColumn.length - 1) {
									
		                        	extremums[accessorId] = GraphicAlgo.getMaximumAmplitude(extremums[accessorId], amplitudesColumn[id]);	
	                            }
	                        }
							
							// the pixel is crossed by paths of several accessors
							if (!inCoveringArea && accessorId != oldAccessorId) {
								inCoveringArea = true;
							}
                        }
                    }


					// Covering criterion 0 averages, 1 keeps the minimum amplitude and 2 keeps the
					// maximum amplitude; any other value throws.
					if (inCoveringArea) {
						
						int criterion = sourceUS.getCoveringCriterion();

						// Computes the transparency-weighted average of the absAmplitude values of
						// the accessors crossing the pixel. The average takes the sign of the
						// combined weighted extremum and is rounded by adding 0.5 before the cast.
						// Example: values 100 and 40 with transparencies 1.0 and 0.5 give (100 +
						// 20) / 1.5 = 80.
						if (criterion == 0) {
							double average = 0;
							double averageQ = 0;

							extremum = 1;

							for (int i = 0; i < nbAccessors; i++) {
								if (hasPathInPixel[i]) {
									final short localExtremum = extremums[i];
									transparency = accessors[i].getTransparency();
									extremum = GraphicAlgo.getMaximumAmplitude(extremum, (short)(localExtremum * transparency));

									double localExtremumDouble = GraphicAlgo.absAmplitude(localExtremum);
									average += localExtremumDouble * transparency;
									averageQ += transparency;
								}
							}

							if (averageQ != 0)
								average /= averageQ;

							if (extremum < 0)
								average = -average;

							pixelsColumn[h] = (short) (average + 0.5);
						} else if (criterion == 1) {
							// Criteria 1 and 2 fold every accessor's slot, starting from slot 0,
							// whatever its flag in hasPathInPixel.
							extremum = extremums[0];

							for (int i = 1; i < nbAccessors; i++) {
								extremum = GraphicAlgo.getMinimumAmplitude(extremum, extremums[i]);
							}

							pixelsColumn[h] = extremum;
						} else if (criterion == 2) {
							extremum = extremums[0];

							for (int i = 1; i < nbAccessors; i++) {
								extremum = GraphicAlgo.getMaximumAmplitude(extremum, extremums[i]);
							}

							pixelsColumn[h] = extremum;
						} else {
							throw new IllegalStateException("unexpected coverting criterion : " + criterion);
						}

					} else {
						// Without overlap, accessorId holds the accessor of the last crossing in
						// the list.
						pixelsColumn[h] = extremums[accessorId];
					}
                }
            }
        }
    }

	


	/**
	 * Describes one group of paths to SecteurAlgo and maps the group's local trajectory index to a
	 * model path index (stepInModel × index + offsetInModel), and to a salvo shot index the same
	 * way. It also listens to a toggle action and a transparency slider, both of which fire a
	 * table data change.
	 */
	protected class MyAccessor implements SecteurAlgo.Accessor, ActionListener,ChangeListener {
		private int offsetInSalvo;
		private int offsetInModel;
		private int stepInSalvo = 1;
		private int stepInModel = 1;
		private int nbTrajets;
		private boolean enabled = true;
		private double transparency = 1.0;
		 /**
		  * Toggling also marks accessorChanged through setEnabled, so the next getRaster rebuilds
		  * the pseudo image.
		  */
		 public void actionPerformed(ActionEvent e) {
             setEnabled(!getEnabled());
             fireTableDataChanged();
		}
		  
		 /**
		  * The slider value is read as a percentage: 50 gives transparency 0.5, which
		  * setTransparency then clamps.
		  */
		 public void stateChanged(ChangeEvent e){
			 JSlider source = (JSlider)e.getSource();
			 setTransparency((double)source.getValue()/(double)100);
			 fireTableDataChanged();
		 }

		public int getNbTrajets() {
			return nbTrajets;
		}

		public void setNbTrajets(int nbTrajets) {
			this.nbTrajets = nbTrajets;
		}

		/**
		 * Returns null before computePaths has run; otherwise returns the path at the model index.
		 * Example: step 4, offset 1 and local index 2 give path 9.
		 */
		public RayPath getTrajDesc(int shotIdInAccessor) {
			if (paths == null) {
				return null;
			}
			return (RayPath)paths[getShotIdInModel(shotIdInAccessor)];
		}
		
		private int getShotIdInModel(int shotIdInAccessor) {
			return stepInModel * shotIdInAccessor + offsetInModel;
		}

		private int getShotIdInSalvo(int shotIdInAccessor) {
			return stepInSalvo * shotIdInAccessor + offsetInSalvo;
		}

		public void setOffsetInModel(int offset) {
			this.offsetInModel = offset;
		}

		public void setOffsetInSalvo(int offsetInSalvo) {
			this.offsetInSalvo = offsetInSalvo;
		}

		public void setStepInModel(int step) {
			this.stepInModel = step;
		}

		public void setStepInSalvo(int stepInSalvo) {
			this.stepInSalvo = stepInSalvo;
		}
		
		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
			accessorChanged = true;
		}
		
		public boolean getEnabled(){
			return enabled; 
		}
		

		/**
		 * Amplitude bounds come from the model's third dimension.
		 */
		public double getMaxVal() {
			return maxs[2];
		}

		public double getMinVal() {
			return mins[2];
		}

		/**
		 * Every trajectory shares the digitization geometry set by computePaths, so numTraj is
		 * ignored.
		 */
		public double getDt(@SuppressWarnings("unused") final int numTraj) {
			return dt;
		}

		public int getNbEch(@SuppressWarnings("unused") final int numTraj) {
			return longueurNum;
		}

		public double getT0(@SuppressWarnings("unused") final int numTraj) {
			return offsetNum;
		}

		/**
		 * Sample values are never read through the accessor: SecteurAlgo only reports crossings to
		 * setData, and fillPixels applies the amplitudes later.
		 */
		public double getValue(  int tir, int ech) throws InterruptedException {
			throw (new UnsupportedOperationException("MyAccessor.getValue() called!"));
		}

		public double[] getValues(  int tir) throws InterruptedException {
			throw (new UnsupportedOperationException("MyAccessor.getValues() called!"));
		}

		public boolean doPatchL0IfRelevant() {
			return false;
		}

		public double getTransparency() {
			return transparency;
		}

		/**
		 * Clamped to [Double.MIN_VALUE, 1.0], so a weight stays strictly positive: 0 becomes
		 * Double.MIN_VALUE and 1.5 becomes 1.0.
		 */
		public void setTransparency(double transparency) {
			transparency = Math.max(Double.MIN_VALUE, transparency);
			transparency = Math.min(transparency, 1.0);

			this.transparency = transparency;
		}

		
	}
	
	/**
	 * Adapter that gives SecteurAlgo the physical extent (x from dimension 0, y from dimension 1
	 * of the area) and the raster size. The bound setters do nothing because bounds come only from
	 * the area. Width is the first raster index and height the second; no amplitude range or
	 * transform is provided.
	 */
	private class MyImageData implements IImageData {
	    private IntervalND area;
		private short[][] tableauPix=null;
		public void setDim(int arg0, int arg1) {
			
		}

		public void setXmax(double arg0) {
			
		}

		public void setXmin(double arg0) {
			
		}

		public void setYmax(double arg0) {
			
		}

		public void setYmin(double arg0) {
			
		}
		
		public void setArea(IntervalND inter){
			area=inter;
		}
		
		public void setTab(short[][] tab){
			tableauPix=tab;
			
		}
		
		public double getXmin() {
			return area.getMins(0);
		}

		public double getXmax() {
			return area.getMaxs(0);
		}

		public double getYmin() {
			return area.getMins(1);
		}

		public double getYmax() {
			return area.getMaxs(1);
		}

		public int getHeight() {
			return tableauPix[0].length;
		}

		public int getWidth() {
			return tableauPix.length;
		}

		public short[] getData() {
			return null;
		}

		public boolean isEmpty() {
			return getWidth() * getHeight() == 0;
		}

		public double getAmin() {
			return 0;
		}

		public double getAmax() {
			return 0;
		}

		public void setAmax(double arg0) {
			
		}

		public void setAmin(double arg0) {
			
		}

		public AffineTransform getImageTransform(AffineTransform arg) {
			throw new UnsupportedOperationException();
		}

	}
	/**
	 * Receives the crossings reported by buildData and appends them to its own pseudo image, which
	 * may be the model's or one built by fillImage.
	 */
	private class MySecteurAlgo extends SecteurAlgo {
	    private final UsPathCrossing[][][] myPseudoImage;
		public MySecteurAlgo(UsPathCrossing[][][] tab) {
			myPseudoImage=tab;
		}

		/**
		 * Called for each pixel (iligne, icol) that trajectory numTraj crosses, with sample bounds
		 * imin and imax. Linear scanning maps the local index as buildingAccessorId + numTraj ×
		 * stepInModel (accessor 1, step 4, local 2 gives 9); angular scanning maps it as
		 * offsetInModel + numTraj (offset 5, local 2 gives 7). The result is the amplitude row
		 * index that fillPixels reads.
		 */
		protected void setData(Contexte ctx, int iligne, int icol, int numTraj, int imin, int imax)
				throws InterruptedException {
			if (scanningType == SCANNING_TYPE_LINEAR){
				numTraj = buildingAccessorId + numTraj * accessors[buildingAccessorId].stepInModel;
			}
			else if (scanningType == SCANNING_TYPE_ANGULAR){
				numTraj = accessors[buildingAccessorId].offsetInModel+numTraj;
				
			}
			else throw new IllegalStateException("unexpected scanning type : "+scanningType);
	    
			UsPathCrossing usPath = new UsPathCrossing(numTraj, imin, imax,buildingAccessorId);

			// Lists grow by copying into an array one element longer; the pseudo image is indexed
			// [column][row].
			UsPathCrossing[] list = myPseudoImage[icol][iligne];
			if (list != null) {
				final int oldLn = list.length;
				final UsPathCrossing[] newList = new UsPathCrossing[oldLn + 1];
				System.arraycopy(list, 0, newList, 0, oldLn);
				newList[oldLn] = usPath;
				myPseudoImage[icol][iligne] = newList;
			} else {
				myPseudoImage[icol][iligne] = new UsPathCrossing[] { usPath };
			}
		}

	}
	
	/**
	 * Allocates an empty pseudo image of the raster size; with deleteOld, the previous lists are
	 * cleared and released first. pixels must have at least one column.
	 */
	private void createPseudoImage(short[][] pixels,boolean deleteOld) {
		if (pseudoImage != null && deleteOld) {
				for (int i = 0; i < pseudoImage.length - 1; i++) {
					if (pseudoImage[i] != null) {
						for (int j = 0; j < pseudoImage[i].length - 1; j++) {
							if (pseudoImage[i][j] != null) {
								Arrays.fill(pseudoImage[i][j], null);
								pseudoImage[i][j] = null;
							}
						}
						pseudoImage[i] = null;
					}
				}
				pseudoImage = null;
			}

		final int width = pixels.length;
		final int height = pixels[0].length;
		pseudoImage = new UsPathCrossing[width][height][];
		
    	}

    /**
     * Pushes the current pseudo image, displayed area and resolution into the converter.
     */
    private void updateImageCorrectedConverter(){
    	converter.setPseudoImage(pseudoImage);
    	converter.setPhysicalArea(areaDisplayed);
    	converter.setWidth(oldResolution[0]); 
    	converter.setHeight(oldResolution[1]);
    }
    
	/**
	 * Refreshed on every call, so the caller sees the state of the last build.
	 */
	public ImageCorrectedConverter getImageCorrectedConverter() {
	    updateImageCorrectedConverter();
		return converter;
	}

	
	
	/**
	 * Builds accessors from the model type and the salvo layout of the first control zone. Types
	 * 23, 24, 37 and 38 size them from amplitudes.length, so amplitudes must be non-null.
	 */
	protected MyAccessor[] createAccessors() {
		
		MyAccessor[] accessors = null;
		
		final Rafale r = sm.getReglageUSCour().getControle().getControleZones(0).getRafales(sourceUS.getNumRafale());
		final int type = tableModelSourceEx.getType();
		switch (type) {

		// One accessor covering the current sequence, with a salvo offset equal to the sum of the
		// shot counts of earlier sequences. Example: sequences of 8 and 6 shots, with sequence 2
		// current, give offset 14.
		case 23:
		case 37: {
			accessors = new MyAccessor[1];
			accessors[0] = new MyAccessor();
			accessors[0].setNbTrajets(amplitudes.length);
			final int seqId = sourceUS.getNumSequence();
			int offsetInSalvo = 0;
			for (int i = 0; i < seqId; i++) {
				offsetInSalvo += r.getSequences(i).getTirsLength();
			}
			accessors[0].setOffsetInSalvo(offsetInSalvo);
			break;
		}

		// One accessor taking the current shot from each sequence: salvo index = shot + k × shots
		// of sequence 0. Example: 8 shots and shot 3 give 3, 11, 19.
		case 24:
		case 38: {
			accessors = new MyAccessor[1];
			accessors[0] = new MyAccessor();
			accessors[0].setNbTrajets(amplitudes.length);
			final int nbShots = r.getSequences(0).getTirsLength();
			accessors[0].setOffsetInSalvo(sourceUS.getNumShotInSequence());
			accessors[0].setStepInSalvo(nbShots);
			break;
		}
		case 58:
		case 60:
		case 73:
		case 75: {
			// one accessor per shot of the sequence
			final int nbShots = r.getSequences(0).getTirsLength();
			// Accessor i takes path i + k × nbShots for each sequence: with 4 shots and 3
			// sequences, accessor 1 covers paths 1, 5 and 9.
			int nbAccessors = nbShots;
			int nbTrajets = r.getSequencesLength() ; 
			int offset = 0;
			accessors = new MyAccessor[nbAccessors];
			for (int i = 0; i < nbAccessors; i++) {
				accessors[i] = new MyAccessor();
				accessors[i].setNbTrajets(nbTrajets);
				accessors[i].setOffsetInModel(offset);
				accessors[i].setStepInModel(nbShots);
				accessors[i].setOffsetInSalvo(offset);
				accessors[i].setStepInSalvo(nbShots);
				offset++;
			}
			break;
		}

		case 59:
		case 61:
		case 74:
		case 76: {
			// one accessor per sequence of the salvo
			int nbAccessors = r.getSequencesLength();
			// The paths of each sequence are consecutive and the offsets accumulate: sequences of
			// 5 and 7 shots give accessor 0 paths 0 to 4 and accessor 1 paths 5 to 11.
			int nbTrajets = 0;
			int offset = 0;
			accessors = new MyAccessor[nbAccessors];
			for (int i = 0; i < accessors.length; i++) {
				nbTrajets = r.getSequences(i).getTirsLength();
				accessors[i] = new MyAccessor();
				accessors[i].setNbTrajets(nbTrajets);
				accessors[i].setOffsetInModel(offset);
				accessors[i].setOffsetInSalvo(offset);
				offset += nbTrajets;
			}
			break;
		}

		default:
			throw new IllegalStateException("unexpected tablemodelsource type (should be corrected) : "+type);
		}
		return accessors;
	}

	
	/**
	 * Uses the same source for positions and electronic indices, with no skew or bigle override.
	 */
	protected void initJob(final Source src, final int indiceRafale, final int indiceSeq, final int indiceTir, IntervalND area,
    		float[] posCartoForced) throws AppliException {
		initJob(src,src,indiceRafale,indiceSeq,indiceTir, area, posCartoForced, -1, -1);
	}
	
	
	/**
	 * Configures the shared Job for the gate, shot list and carto position, and reads data only
	 * when something differs from the last read. It then extracts amplitudes, raises small
	 * positive samples and applies the envelope convolution when enabled. It returns without
	 * changing amplitudes during acquisition or without an acquisition accessor. Negative
	 * indiceSeq3D, indiceTir3D, numSkewForce and numBigleForce keep the source's own values.
	 */
	protected void initJob(Source srcUsedForMechanicalPositions,Source srcUsedForElectronicalIds,int indiceRafale,int indiceSeq3D,int indiceTir3D, IntervalND area,
    		float[] posCartoForced,int numSkewForce,int numBigleForce) throws AppliException {
		
		if (getEnAcquisition()) return ;
		
		if (sm.getAcqAccessor()==null) return;
		
		// The Job and the deb/fin buffers are created once and reused.
		if (job == null) {
		    job = new Job();
           
            deb = new float[2];
            fin = new float[2];
		}

		job.setAcqAccessorOwner(sm);
		
        deb[0]= (float) area.getMins(0);
        deb[1]=  (float) area.getMins(1); 
        fin[0]=  (float) area.getMaxs(0);
        fin[1]=  (float)area.getMaxs(1);
        
        final ControleZoneEx cz = sm.getControleZone();
        
        final ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
        
        consign.bigleIndex=sourceUS.getNumBigle();
        consign.skewIndex=sourceUS.getNumSkew();
        consign.indexerBase=sourceUS.getIndexerFactory().getsourceIndexer().getIndexerBase();

        consign.indexerBase.indexLogical.indexSalvo = indiceRafale;


        int indiceSeq = srcUsedForElectronicalIds.getNumSequence();
        if (indiceSeq3D >= 0) indiceSeq = indiceSeq3D; 
        final int indicePorte = srcUsedForElectronicalIds.getNumPorte();
        int indiceNumTir = ((SourceEx) srcUsedForElectronicalIds).getNumShotInSequence();
        if (indiceTir3D >= 0) indiceNumTir = indiceTir3D; 
        final int indiceEcho = tableModelSourceEx.getNumDataValue();
        final int nbCartoAxis = sm.getAcqAccessor().getCartoAxisNb();

        consign.indexerBase.indexLogical.indexSequence = indiceSeq;
        consign.indexerBase.indexLogical.indexShot = indiceNumTir;
        if (numSkewForce >= 0) consign.skewIndex = numSkewForce;
        if (numBigleForce >=0) consign.bigleIndex = numBigleForce;
        
        final int indiceBigle = consign.bigleIndex;
        final int indiceSkew = consign.skewIndex;

        final DefPortesEx defPorte = (DefPortesEx) sm.getRafales(indiceRafale).getParametresGeneraux().getDefPortes();

        job.setGateId(indicePorte);
        job.setIdInData(0);
        job.setIdInArray(0);

        final int longueur;
        longueur = sm.getGateWidthPt(srcUsedForElectronicalIds);
        // For per-shot gates, the application type comes from the model, with types 24 and 23
        // forced to 0 and 1. The column count is the shots per sequence, the number of sequences
        // when the application type is 0, or their product for a full shot sequence; for example,
        // 3 sequences of 8 shots give 24 columns.
        if (sm.isGateSetByShot(srcUsedForElectronicalIds)) {
            int applicationType = -1;
            if (tableModelSourceEx.isTypeCorrected3D())
            	applicationType = tableModelSourceEx.getApplicationType();
            else applicationType = srcUsedForElectronicalIds.getViewerBuildingApplicationType();
            if (tableModelSourceEx.getType() == 24)        
                applicationType = 0;
            else if (tableModelSourceEx.getType() == 23)    
                applicationType = 1;
            
            int nbPaths = sm.getRafales(indiceRafale).getSequences(0).getTirsLength();
            if (applicationType  == 0)
                nbPaths = sm.getRafales(indiceRafale).getSequencesLength();
            boolean isFullTirSeq = isFullTirSeq();

            if (isFullTirSeq) {
            	nbPaths = sm.getRafales(indiceRafale).getSequences(0).getTirsLength()*
        		sm.getRafales(indiceRafale).getSequencesLength();
            	
            }
            
            if (columnWidths == null || columnWidths.length != nbPaths)
                columnWidths = new int[nbPaths];

            sm.computeGateColumnWidthsPt(srcUsedForElectronicalIds, applicationType, bScan_TableModel_Type, columnWidths, isFullTirSeq);

            job.setArrayLengths(columnWidths);
            if (columnOffsets == null || columnOffsets.length != nbPaths) {
                columnOffsets = new int[nbPaths];
            }
            if (bScan_TableModel_Type == 13) {

                sm.computeGateColumnOffsetsPt(srcUsedForElectronicalIds, applicationType, bScan_TableModel_Type, columnOffsets, true, isFullTirSeq());
            } else {

                sm.computeGateColumnOffsetsPt(srcUsedForElectronicalIds, applicationType, bScan_TableModel_Type, columnOffsets, false, isFullTirSeq());
            }

        } else {
            // A single gate gives one length for all columns and no per-column offsets.
            job.setArrayLength(longueur);
            columnWidths = null;
            columnOffsets = null;
        }
        job.setIdInData( defPorte.getIdInData(indicePorte, getDataDescType()));
        job.setDataDescType(getDataDescType());

        final int modelType = tableModelSourceEx.getType();
        Boolean linear3D = null;
        // Types 37 and 38 decide linear3D: 38 is linear and 37 is not. The exception is the
        // integral source over all salvoes, where the source's viewer application type 1 makes 38
        // non-linear and type 0 makes 37 linear.
        if (modelType == 38 ||
                modelType == 37) {
            
            if (sourceUS.getSourceIntegraleAllSalvoes()){
                if (modelType == 38) {
                    linear3D = Boolean.TRUE;
                    if (srcUsedForElectronicalIds.getViewerBuildingApplicationType() == 1)
                        linear3D = Boolean.FALSE;
                } else{
                    linear3D = Boolean.FALSE;
                    if (srcUsedForElectronicalIds.getViewerBuildingApplicationType() == 0)
                        linear3D = Boolean.TRUE;
                }
            }  else if (modelType == 38)
                linear3D = Boolean.TRUE;
            else linear3D = Boolean.FALSE;
        }
                            
        
        // Full-salvo types take every physical shot of the salvo. For type 24 and linear 3D, the
        // sequence index is set to -2 before asking the zone for shots; other types set the shot
        // index to -2 instead.
        if (tableModelSourceEx.getType() == 24 ||
                ((linear3D != null) && linear3D.booleanValue()) ||
                tableModelSourceEx.getType() == 58  
                || tableModelSourceEx.getType() == 73
                || tableModelSourceEx.getType() == 60  
                || tableModelSourceEx.getType() == 75) {

            if (tableModelSourceEx.getType() == 58  
                    || tableModelSourceEx.getType() == 73
                    || tableModelSourceEx.getType() == 60  
                    || tableModelSourceEx.getType() == 75) {
                job.setShots(cz.getAbsolutePhysicalShotsIdsFullSalvo(indiceRafale));
               
            } else {
                consign.indexerBase.indexLogical.indexSequence = -2;
                job.setShots(cz.getAbsolutePhysicalShotsIds(consign));
            }
        } else if (tableModelSourceEx.getType() == 59  
                || tableModelSourceEx.getType() == 74
                || tableModelSourceEx.getType() == 61
                || tableModelSourceEx.getType() == 76) {
        	job.setShots(cz.getAbsolutePhysicalShotsIdsFullSalvo(indiceRafale));
        } else {
            consign.indexerBase.indexLogical.indexShot = -2;
            job.setShots(cz.getAbsolutePhysicalShotsIds(consign));
        }
        
        
        if (posCartoVal == null || posCartoVal.length != nbCartoAxis) {
            posCartoVal = new float[nbCartoAxis];
        }

        // The column count is the number of sequences of the salvo for type 24 and linear 3D, else
        // the number of shots.
        int lengthx = 0;
        if (tableModelSourceEx.getType() == 24 ||
                ((linear3D != null) && linear3D.booleanValue()) 
                || (tableModelSourceEx.getType() == 58  
                        || tableModelSourceEx.getType() == 73
                        || tableModelSourceEx.getType() == 60  
                        || tableModelSourceEx.getType() == 75)) {
            if (tableModelSourceEx.getType() == 58  
                    || tableModelSourceEx.getType() == 73 
                    || tableModelSourceEx.getType() == 60  
                    || tableModelSourceEx.getType() == 75) {
            	lengthx = job.getShots().length;
            } else
            	lengthx = sm.getRafales(indiceRafale). getSequencesLength();
        } else if (tableModelSourceEx.getType() == 59  
                || tableModelSourceEx.getType() == 74
                || tableModelSourceEx.getType() == 61
                || tableModelSourceEx.getType() == 76) {
        	
            lengthx = job.getShots().length;
        } else {
            lengthx = job.getShots().length;
        }
        float xCour= 0;
        float yCour = 0;
        xCour = (float) (srcUsedForMechanicalPositions.getPosCoderPrimary());
        posCartoVal[0] = xCour;
        if (nbCartoAxis > 1) {
            yCour = (float) (srcUsedForMechanicalPositions.getPosCoderSecondary());
            posCartoVal[1] = yCour;
        }
        
        boolean mustRead = false;
        // Forced positions override the coder values, entries beyond the axis count are ignored,
        // and any forced position forces a read.
        if (posCartoForced != null) {
            mustRead = true;
            for (int pf =0; pf<posCartoForced.length;pf++) {
                
                if (pf < posCartoVal.length )
                    posCartoVal[pf] = posCartoForced[pf];
            }
            if (posCartoForced.length > 0) xCour= posCartoVal[0];
            if (posCartoForced.length > 1) yCour= posCartoVal[1];
        }

        job.setPosCartoVal(posCartoVal);
        
        // data are read again only when the selection or the position changed
        if(	indiceRafale != oldIndiceRafale || 
			indiceSeq != oldIndiceSeq || 
			indiceNumTir != oldIndiceNumTir || 
			indicePorte!= oldIndicePorte ||
			indiceEcho != oldIndiceEcho ||
			indiceBigle != oldIndiceBigle ||
			indiceSkew != oldIndiceSkew ||
			Float.compare(xCour,oldXcour)  != 0 ||  
			Float.compare(yCour,oldYcour)  != 0 
			) { 
	        mustRead = true;
        }
        
        
		// The remembered indices and position are updated only after a read, so they always
		// describe the data held by the job.
		if (mustRead) {
			job.readData();
            
            oldIndiceRafale = indiceRafale;
            oldIndiceSeq = indiceSeq;
            oldIndiceNumTir = indiceNumTir;
            oldIndicePorte = indicePorte;
            oldIndiceEcho = indiceEcho;
            oldIndiceBigle = indiceBigle;
            oldIndiceSkew = indiceSkew;
            oldXcour  = xCour;
            oldYcour  = yCour;
		
        }

        // Amplitudes are extracted on every call, from per-column widths when gates vary by shot,
        // else from a single length.
        if (columnWidths != null)
            amplitudes = job.getAmplitudes(lengthx, columnWidths, null);
        else
            amplitudes = job.getAmplitudes(lengthx, longueur);

        int nbAscan;
        int size;
        short tab[];
        if (amplitudes != null) {
            nbAscan = amplitudes.length;
            for (int numAscan = 0; numAscan < nbAscan; numAscan++) {
                size = amplitudes[numAscan].length;
                tab = amplitudes[numAscan];
                for (int ii = 0; ii < size; ii++) {
                    if (tab[ii] > 0 && tab[ii] < 6) {
                        tab[ii] = 6;
                    }
                }
            }
        }

        // The envelope option convolves each A-scan in place with the box window from
        // getValForConvolution.
        if (isEnveloppe() && amplitudes != null) {
			double[] porteConv = getValForConvolution();
			for (int i = amplitudes.length; --i >= 0;) {
				Convolution.convolution(amplitudes[i], porteConv);
			}
		}
        
    }    

	

		/**
		 * Builds a box window of ones whose length is fNum divided by fC, rounded. If the probe
		 * frequency getter returns 5 (so fC is 5e6) and fNum is 1e8, the window has 20 ones. The
		 * window is empty when fNum is below half of fC.
		 */
		public double[] getValForConvolution(){
	    	
			double fC= SourceManagerREx.getFrequenceCentraleProbe()*1.E+6;
	    
		    double fNum = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux().getFrequenceNumReelle();
		
		    // box window covering one period of the probe central frequency
		    final double value[] = new double[(int)(Math.round(1/fC*fNum))];
		    Arrays.fill(value, 1.0);
		    return value;
	    }
		
	    public boolean isEnveloppe(){
			return tableModelSourceEx.getEnvelope();
		}
	    
	    /**
	     * The ENVELOPE action toggles the source's envelope flag; a veto is reported through
	     * AppliException.process rather than thrown.
	     */
	    @Override
	    public void actionPerformed(final ActionEvent e) {
			try {
				final String actionCommand = e.getActionCommand();
	
				if (actionCommand.equals("ENVELOPE")) {
					tableModelSourceEx.setEnvelope(!isEnveloppe());
					fireTableDataChanged();
				}
			} catch (final PropertyVetoException pve) {
				(new AppliException(pve)).process();
			}
		}
	  
		public String getSourceName() {
			return sourceUS.getNameSrc();
		}
		
	    /**
	     * The next isGetRasterChanged call with an area then counts it as changed, which rebuilds
	     * the pseudo image.
	     */
	    public void resetAreaDisplayed(){
	    	areaDisplayed=null;
	    
	    }

		/**
		 * The pseudo image is released after the superclass dispose.
		 */
		@Override
		public void dispose() throws AppliException {
			super.dispose();
			
			pseudoImage = null;
		}

	/**
	 * No export action is offered for this model.
	 */
	@Override
	public DAbstractAction getExportAction() {
		return null;
	}


}
