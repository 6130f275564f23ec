/*
 * Builds a circular C-scan view that concatenates sequences, where a probe's angle and radial
 * position drive the image and the bounds are a square of half-width rayon minus offsetLigne. The
 * constructor centres the sequence positions known to the source manager and keeps them for the
 * brush size, the pixel pitch and the per-source position queries. Computing and filling the
 * bitmap is handed to a CscanCorrectionDelegate, which calls back through the CscanSource methods
 * for sources, brushes, mechanical transforms, shot ids and time conversions. The sources, brushes
 * and mechanical transformers are cached lazily; fireTableStructureChanged clears them, and
 * ModelEndAcqui also drops the transformers. ModelStartAcqui runs computeDeltaXYmm, then builds
 * the transformers, then notifies the delegate; ModelEndAcqui notifies the delegate, re-inits the
 * job, re-reads data and coder, and redisplays.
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

/**
 * Acts as the CscanSource that the correction delegate queries, and as the listener of the
 * brush-size slider from the peaks-correction editor.
 */
public class TableModelCscanConcatCirculaire extends TableModelCscan implements GraphicEffectDelegate, ChangeListener, CscanCorrectionDelegate.CscanSource {

	
	//####################################################################################//
	//									 Fields											 //
	//####################################################################################//
	
	/**
	 * Positions des sequences centrees par rapport a l'ancrage
	 */
	protected double[] posSequencesParRapportAncrageX = null;
	/**
	 * Same length as the X array; both stay null when the source manager knows no sequence
	 * positions for this salvo.
	 */
	protected double[] posSequencesParRapportAncrageY = null;


	protected float[] tabTeta3 = new float[1];
	protected float[] tabTeta = new float[1];
	/**
	 * Lets getMinsNoScrolling and getMaxsNoScrolling run updatePathsInterval only once; it is set
	 * only on success, and cleared by fireTableStructureChanged and dispose.
	 */
	protected boolean pathsIntervalUpdated = false;
	
	protected double[] correctedPeakCoords = new double[3];
	
	protected short[] tabValAD = new short[2];

	/**
	 * Two-entry electronic bounds (index 0 and 1) filled by updatePathsInterval; both are NaN when
	 * unknown or after a failure.
	 */
	protected double[] elecMins;
	protected double[] elecMaxs;
	
	protected double[] xyz = new double[3];

	protected double[] lastProbePos;
	protected boolean computeIntervalDataChanged = false;
	/**
	 * Does the actual C-scan computation and bitmap filling, calling back into this model through
	 * the CscanSource interface.
	 */
	protected CscanCorrectionDelegate correction = new CscanCorrectionDelegate();
	protected CscanCorrectionDelegate.CorrectionContext correctionContext = new CscanCorrectionDelegate.CorrectionContext();
	/**
	 * One transformer per entry of getSources(), built lazily by initMechanicalTransformer; nulled
	 * so the next use rebuilds it for the current sources.
	 */
	MechanicalTransformerCirc[] mechanicalTransformateur;
	
	/**
	 * Set in the constructor as soon as one centred position has a non-zero X; when false,
	 * initBrush may invert the axes from the salvo's scanning index.
	 */
	protected boolean captMatriciel = false;
	
	/**
	 * One brush per source, in getSources() order; read and rebuilt only while holding lockBrush.
	 */
	CscanCorrectionDelegate.Brush[] brush;
	/**
	 * Guards brush; getBrush takes it and then takes lock through getSources, while
	 * fireTableStructureChanged releases lock before taking this one.
	 */
	private final Object lockBrush = new Object();
	/**
	 * Guards the sources cache and the structure reset in fireTableStructureChanged.
	 */
	private final Object lock = new Object();
	private RayPath[] rayPaths;
	/**
	 * Lazily built by initSources through getSources; null means it must be rebuilt.
	 */
	SourceEx[] sources;
	
	
	//####################################################################################//
	//								 			 Methods										 //
	//####################################################################################//


	public TableModelCscanConcatCirculaire(String[] dims, TableModelSourceEx tableModelSourceEx, Source src, GradientPalette gradientPalette, double offsetLigne, double offsetColonne, double pasLigne, double pasColonne, int nbLigne, int nbColonne, int debPorte) {
		super(dims, tableModelSourceEx, src, gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne, debPorte);
		
		// Sequence positions are loaded only when real sequences are enabled or X positions exist
		// for this salvo; otherwise both centred arrays stay null.
		int salvoId = sourceUS.getNumRafale();
		// ON Conserve les sequences x  et y si on les connait
		if (sm.getSeqRealEnable()[salvoId] || sm.getPosSequencesXs()[salvoId] != null) 
	    		{
	    			// On charge les sequences ; en postbuild il faut encore recalculer une position circulaire
	    			double[] posX = sm.getPosSequencesXs()[salvoId];
	    			// Assumes posY is non-null whenever this branch is entered, because its length
	    			// is read next.
	    			double[] posY = sm.getPosSequencesYs()[salvoId];
	    			
	    			
	    			
				// A single Y position on a postbuild salvo is replaced by an evenly spaced
				// sequence, one position per reconstructed sequence; for example pas 0.5 and 4
				// sequences give Y 0, 0.5, 1, 1.5 with X all zero.
				if (posY.length == 1 && sm.isPostbuild(salvoId)) // cas circulaire qui n'a pas encore encore ete debutee
					{
						// dans ce cas on doit reconstruire une seq circulaire 
						// 1) avec le pas du capteur
						double pas = sm.getSequenceVraiScale()[salvoId];
						// 2) et son nombre =  si postbuild : le nombre du debuteur  = nb vrai sequences
						RafaleEx raf = sm.getRafales(salvoId);
						// The count comes from the reconstruction of the source's current sequence
						// and shot.
						Reconstruction rec = raf.getSequences(sourceUS.getNumSequence()).getTirs(sourceUS.getNumTir()).getReception().getReconstruction();
						int nbSeq = rec.getSequenceReconstructionsLength();
						// 3) et on fait une nouvelle position circulaire
						posY = new double[nbSeq];
						
						
						// Fills from the last index down; the order does not change the values
						// i*pas.
						for (int i = posY.length; --i >= 0; ) posY[i] = i*pas;
						
						// X stays all zeros, so this case never sets captMatriciel.
						posX = new double[nbSeq];
					}
					
	    			
	    			
	    			
	    			// With no X positions, nothing is centred and the anchor arrays stay null.
	    			if (posX != null)
				    	{
				 
						
						// The X and Y positions are paired by index, so unequal lengths are
						// rejected.
						if (posX.length != posY.length)
							{throw new IllegalArgumentException("Les tableaux posX et posY sont de tailles diff\u00e9rentes");}
							
							
						posSequencesParRapportAncrageX = new double[posX.length];	
				    			posSequencesParRapportAncrageY = new double[posY.length];
				    			
				    			
								
							// Centrage (rappel : cscan non centre !!)
							double minX = posX[0];
							// Minimum and maximum start from the first element, so the arrays must
							// not be empty.
							double maxX = posX[0];
							double minY = posY[0];
							double maxY = posY[0];
						
							for (int i = 0; i < posX.length; i++)
								{
									if (posX[i] < minX) minX = posX[i];
									if (posX[i] > maxX) maxX = posX[i];

									if (posY[i] < minY) minY = posY[i];
									if (posY[i] > maxY) maxY = posY[i];
								}
							
							
							// Positions are shifted so that the middle of their extent becomes 0;
							// for example Y from 0 to 1.5 has a middle of 0.75 and becomes -0.75
							// to 0.75.
							double milieuX = (minX+maxX)/2;
							double milieuY = (minY+maxY)/2;
							
							
							// Boucle pour chaque valeur de vraiSequence sur chaque trame
						
							for (int i = 0; i < posX.length; i++)
								{
									posSequencesParRapportAncrageX[i] = posX[i] - milieuX;
									posSequencesParRapportAncrageY[i] = posY[i] - milieuY;
							   		 // A single non-zero X marks the probe as a matrix probe.
							   		 if (posX[i] != 0) captMatriciel = true;
								}
						}
				
				}

		
	}

	
	
	@Override
	protected void init() {
		super.init();		
	}

	
	@Override
	public String getName() {
		// The suffix tells this concatenated view apart from the plain C-scan of the same source.
		return super.getName() + "_Concat";
	}


	@Override
	public double[] getMins() {
		// Scrolling is ignored: the bounds are always the fixed square around the part centre.
		double [] d = getMinsNoScrolling();
		return d;
	}

	@Override
	public double[] getMaxs() {
		double [] d = getMaxsNoScrolling();
		return d;
	}

	
	
	
	@Override
	public void draw() {
		// Drawing only raises a data-changed event; the redraw itself follows from the listeners.
		fireTableDataChanged();				
	}


	@Override
	public void dataChanged(FifoOutDesc outDesc) {
		// Runs under lockTableau so that incoming FIFO data does not interleave with pixel
		// updates; only the advanced-bitmap mode forwards the data to the delegate, and the other
		// mode only logs.
		synchronized(lockTableau)
		{
			if (selectBitmapAdvanced) {
				MonitorDebugEvent start = debug.Start("dataChanged_new");
				correction.dataChanged(this, outDesc);
				debug.Stop(start);
			} else {
				debug.Info("dataChanged_old");
			}
		}
		
	}

	@Override
	protected void doDisplay() throws AppliException {

	
	
		int type = tableModelSourceEx.getType();
		
		// Indispensable pour diviser en bande, notamment
		if (resetPixel) 
			{
			// A pending reset clears the pixel array before the compute; the coder table is
			// resized here so that it matches the current number of data.
			resetTableauPixel(false);
			initCoderIfTeta3(); // a faire ici - et pas dans le clear - car il faut etre assure que tabTeta3 soit a la bonne taille suivant le nb de datas
			resetPixel = false;
			}


		
		// Only the listed acquisition view types are handled; any other type throws.
		switch (type)
			{
			case 19:
			case 20:
			case 29:
			case 30:
			case 33:
			case 34:
			case 35:
			case 36:
				computeCscanXYConcat(getShotsSeqLn());
				break;
			default:
				throw new AppliRuntimeException("display : Unknown type " + type);
			}
	}
	
	
	/**
	 * Resets the source's cached pixel geometry to 1 mm per pixel with no previous bounds or pixel
	 * tables, and then lets the delegate recompute the whole C-scan.
	 */
	private void computeCscanXYConcat(int shotsLn) throws AppliException 
	{
		 clearArrayValues();
		
		sourceUS.setMyDeltaXmm(1);
		sourceUS.setMyDeltaYmm(1);
		sourceUS.setMyMmParPixelX(1);
		sourceUS.setMyMmParPixelY(1);
		sourceUS.setMyMinOld(null);
		sourceUS.setMyMaxOld(null);
		sourceUS.setMyTabPixelPos((int[][])null);
		sourceUS.setMyTabPixelSeq((short[][])null);
		sourceUS.setProbePos((double[][])null);
		
	    MonitorDebugEvent start = debug.Start("computeCscanXYConcat_new");
	    
		// Holding lockBrush keeps resetBrush or a structure change from swapping the brushes
		// during the computation.
		synchronized(lockBrush)
		{
			correction.computeCscan(this);
		}
		
	    debug.Stop(start);

	    
	    
	}
	
	
	/***
	 * On remet a "defaut" les parties graphique L0 desactivees uniquement pour le concat
	 * 
	 * @param probe
	 */
	private void resetProjectionL0Display(ModelConcatProb probe)
	{
		// Turns off vertical modulo drawing and sets both scale factors back to 1 on the probe
		// model, if one exists.
		if (probe != null)
			{
			probe.setDrawVerticalModulo(false, 0, 0);
			probe.setCoeffMmParPixX(1);
			probe.setCoeffMmParPixY(1);
			}
	}
	
	
	private boolean computeCorrectedPeakCoords(ParametresGenerauxEx pgen, int salvoId, int trajId, short[] distances) throws AppliException 
	{

		return true;  
	}
	
	
//Entree est en format hostDistances
	public void fillPixel(int pxDeb, int pxFin, int pyDeb, int pyFin, short amplitude, short distance, short distanceHD , short[][] tabPixel, short[][] tabPixelBis, short[][] tabPixelHD, int numSeq, int posCarto) 
	{
		
		// tabPixel is indexed [column][row] and must hold at least one column; tabPixelBis and
		// tabPixelHD, when given, must have the same shape.
		int larg = tabPixel.length;
		int haut = tabPixel[0].length;
		
		
		// An empty range is widened to one pixel, so a point still paints.
		if (pxDeb == pxFin) pxFin = pxDeb + 1;
		
		// Bounds are clamped to [0, larg]; since the end is exclusive, clamping to larg is just
		// past the last column. For example -3..2 becomes 0..2.
		if (pxDeb < 0) pxDeb = 0;
		if (pxDeb >= larg) pxDeb  = larg;
		if (pxFin < 0) pxFin = 0;
		if (pxFin >= larg) pxFin  = larg;
		
		if (pyDeb == pyFin) pyFin = pyDeb + 1;
		if (pyDeb < 0) pyDeb = 0;
		if (pyDeb >= haut) pyDeb  = haut;
		if (pyFin < 0) pyFin = 0;
		if (pyFin >= haut) pyFin  = haut;
		
		// The loop and the inner guard never touch an index outside the array.
		for (int i = pxDeb; i < pxFin; i++)
		{
			
			if (i>=0 && i< larg)
				{
					short[] tabOpt = tabPixel[i];
					short[] tabOptBis = tabPixelBis[i];
					short[] tabOptHD = null;
					if(tabPixelHD != null) tabOptHD = tabPixelHD[i];
					
					for (int j = pyDeb; j < pyFin; j++) 
					{
						 if(j>=0 && j< haut)
						 	{
							// Lignes inversees : le pixel 0 est en haut
							 	int row = haut-1-j;
								short oldVal = tabOpt[row];
								// In distance mode the smallest distance wins; values above 32762
								// are not compared as distances and only replace a stored value
								// that is also above 32762.
								if (isCscanDistance) 
									{
										boolean affectation = false;
										if (oldVal > 32762  &&  distance > 32762)
											{
												tabOpt[row] = distance;
												if (tabOptHD != null) tabOptHD[row] = distanceHD;
												affectation = true;
											}
										else if (distance < oldVal  &&  distance <= 32762) 
											{
												tabOpt[row] = distance;
												if (tabOptHD != null) tabOptHD[row] = distanceHD;
												affectation = true;
											}
										
										// The amplitude is stored beside a distance only when that
										// distance was written, so the two tables stay consistent
										// per pixel.
										if (affectation) tabOptBis[row] = amplitude;
									}
								else 
									{
										short oldValue = tabOpt[row];
										// In amplitude mode GraphicAlgo picks the kept amplitude;
										// the distance pair is updated only when it changes, so
										// the second table holds the distance here and the
										// amplitude in distance mode.
										short newValue = GraphicAlgo.getMaximumAmplitude(oldValue, amplitude);
										if (newValue != oldValue) {
											tabOpt[row] = newValue;
											tabOptBis[row] = distance;
											if(tabOptHD != null) tabOptHD[row] = distanceHD;
										}
									}

							}
					}
				}
		}
	}

	
	
	/**
	 * Attention Complique et source de bugs car utilise egalement pour initialiser l'affichage pour pouvoir ensuite le modifier dynamiquement, donc ne pas rajouter de code ici qui pourrait provoquer des bugs impossibles a trouver idem correctView ...
	 */
	@Override
	public void ModelStartAcqui() {
		// Order matters: pixel deltas and the path interval come first, then the transformers, and
		// only then can the delegate start, because it queries both through this model.
		super.ModelStartAcqui();
		try {
			computeDeltaXYmm(); // attention : appelle getMaxsNoScrolling et updatePathsInterval
			
			// Initialisation du tableau de mechanicalTransformateur
			initMechanicalTransformer();
			
	    	correction.ModelStartAcqui(this);
		
		}
		catch (AppliException ae) {ae.printStackTrace();}
		
	}

	/**
	 * Attention Complique et source de bugs car utilise egalement pour initialiser l'affichage pour pouvoir ensuite le modifier dynamiquement, donc ne pas rajouter de code ici qui pourrait provoquer des bugs impossibles a trouver idem doInitForNewSlot ...
	 */
	@Override
	public void ModelEndAcqui() {
		// The pixel reset and the dropped transformers make the next display and the next
		// transform request rebuild from current data.
		super.ModelEndAcqui();
		try {
			resetPixel = true;
			mechanicalTransformateur = null;
			
			correction.ModelEndAcqui(this);
			
			// The job is rebuilt over the full bounds; initJob also stops any delegate computation
			// that is still running.
			MutableIntervalND area = DimensionFactory.getInstance().createIntervalND(getDimensions());
			area.setMins(getMins());		
			area.setMaxs(getMaxs());
			initJob(area);
			
			// The data and coder are re-read and then displayed only when initJob actually
			// produced a job.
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
	 * Rebuilds the delegate's ray paths and takes the bounding box of its 3D interval as the
	 * electronic extent; on any exception the bounds become NaN and pathsIntervalUpdated stays
	 * false, so the next bounds query retries.
	 */
	protected void updatePathsInterval() {
		try {
			// mise a jour donnees

			correction.initRayPath(this);
			// mise a jour interval ultrason Cscan concat circulaire
			if (elecMins == null) elecMins = new double [2];
			if (elecMaxs == null) elecMaxs = new double [2];
			resetElecBounds();
			IntervalND boundingBox = correction.getInterval3D();
 			RafaleEx raf = sm.getRafales(sourceUS.getNumRafale());
			ControleEx c = (ControleEx) Controle.getControle(raf);
			// on remplit en fonction de la position x ultrason
			if (!isXCivaBalayage(sourceUS.getNumRafale())) // la logique est maintenant inversee , de maniere a  simuler mecaniquement selon X s'il n'y a pas de balayage mecanique selon X
			{
				// Without mechanical scanning along X, box axis 1 goes to electronic index 0 and
				// box axis 0 to index 1, so that X is simulated mechanically.
				elecMins[0] = boundingBox.getMins(1);
				elecMaxs[0] = boundingBox.getMaxs(1);
				elecMins[1] = boundingBox.getMins(0);
				elecMaxs[1] = boundingBox.getMaxs(0);
			}
		 	else // balayage mecanique ecrit dans les indices normaux suivant x, puis y
		 	{
				elecMins[1] = boundingBox.getMins(1);
				elecMaxs[1] = boundingBox.getMaxs(1);
				elecMins[0] = boundingBox.getMins(0);
				elecMaxs[0] = boundingBox.getMaxs(0);
		 		}

			// An axis shown as a rotation has no electronic extent, so its bounds are forced to 0.
			if (isCscanRotationX) // on remet a 0 
			{
				elecMins[0] = 0;
				elecMaxs[0] = 0;
			}
			if (isCscanRotationY) 
			{
				elecMins[1] = 0;
				elecMaxs[1] = 0;
			}

			pathsIntervalUpdated = true;
		
		} catch (Exception e) {
			resetElecBounds();
		}
	}

	@Override
	protected void initJob(IntervalND area) throws AppliException {
		// Stops the delegate before the job is replaced so that it no longer reads the old job.
		correction.stopCompute();	
		
		super.initJob(area);
		if (job == null) return;
		// Both amplitude and distance are requested, since fillPixel keeps one in each pixel
		// table.
		job.setBothAmplDist(true);
		if (picDistance_HD)
			job.setDistHD(true);
		else
			job.setDistHD(false);
		int nbShots = getNbShots();
		// Column offsets are sized to this salvo's shot count, which getTimeAbsolut then indexes
		// by shot id.
		resetColumnOffsets(sourceUS.getNumRafale(), nbShots);	
	}
	
	@Override
	public void fireTableDataChanged() {
		super.fireTableDataChanged();
	}

	@Override
	public void fireTableStructureChanged() {
		// All derived state is cleared under lock, so the next getSources, transformer request and
		// bounds query rebuild for the new structure.
		synchronized(lock) {
		resetPixel = true;
		pathsIntervalUpdated = false;
		mechanicalTransformateur = null;
		initZoneAcqui();
		drawRequest.setRequest(true);
		sources = null;
		}
		// The brushes are cleared under their own lock, taken after lock is released, so the two
		// locks are never held together here.
		synchronized (lockBrush) {
		brush = null;
		}
		doFireStructureChanged();
	}
	

	protected void resetElecBounds() {
		
		// Does nothing before updatePathsInterval has allocated the arrays.
		if (elecMins == null) return;
		
		for (int i = 0; i < 2; i++) {
			elecMins[i] = Double.NaN;
			elecMaxs[i] = Double.NaN;
		}
	}
	
	

	public void updateValuesAtPosition(boolean synchroSrc) throws PropertyVetoException {
		
		// When cumulated peak labels are on and an advanced bitmap exists, the labels follow the
		// cursor's coordinates instead of a pixel lookup.
		if (MonitorObservatorMulti2000.CumulPeak.getInstance().enableLabel.get()) {
			GraphicBitmapAdvanced map = getBitmapAdvancedCurrent();
			
			if (map != null) {
				TableModelCurseur cur = (TableModelCurseur)sourceUS.getTableModelCurseur();
				float x = ((Double)cur.getValueAt(0, dims[0])).floatValue();
				float y = ((Double)cur.getValueAt(0, dims[1])).floatValue();
				
				ParametresGenerauxEx ex = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux(); 
				tableModelSourceEx.updateLabels(x, y, map, ex);
				return;
			}
		}
		if (tableauPixel == null) return;
		
		synchroSrc = false;
		
		
		SourceEx src = sourceUS;
		
		float xmeca = (float)src.getXCour(); // Position meca en mm par carto.
		float ymeca = (float)src.getYCour();
		float xcarto, ycarto;
		xcarto = xmeca;
		ycarto = ymeca;
		
		// The last valid pixel indices come from the previous resolution.
		int xmax = resolOld [0] -1;
		int ymax = resolOld [1] -1;
		
		int xpix = getPixelX(xcarto);
		int ypix = getPixelY(ycarto);
		// The row is flipped so that it matches the inverted storage used by fillPixel.
		ypix = tableauPixel[0].length  -1 - ypix;

		// Outside the image the defaults are amplitude 1 and distance 32767, the same empty values
		// as getGridExport.
		short amplitude = 1;
		double distance = 32767.0;
		if (0 <= xpix && xpix <= xmax && 0 <= ypix && ypix <= ymax) {
			amplitude = getAmplitudeAtPixel(xpix, ypix);
			distance = getDistanceAtPixel(xpix, ypix);
		}
		
		// maj des labels cblxy, amplitude , et distances dans la view du tableau valeur
		ParametresGenerauxEx ex = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux(); 

		tableModelSourceEx.updateLabels(-1, xmeca, ymeca, amplitude, distance, 32767.0, ex, sourceUS.getNumPorte(),null);
			
	
	}
	
		
	
	
	@Override
	public Object getRaster(IntervalND area, int[] resol, TransformerND t) {
		try {
			// While the slider is dragged, the memorised pixels and a thickness label are
			// returned, so no recompute happens at each step.
			if (brushMmAdjusting) {
				rasterObjects[0] = tableauPixelMemo;
				rasterObjects[1] = getBrushThicknessLabel();
				return rasterObjects;
			} else {
				return super.getRaster(area, resol, t);
			}
		} catch (Exception e) {
			// Any failure while building the raster is reported as an unavailable image.
			throw new AppliRuntimeException(res.getString("imageNotAvailable"));
		}
	}
	
	
	@Override
	public void stateChanged(ChangeEvent e) {
		try {
			// Brush changes are ignored during acquisition.
			if (getEnAcquisition()) return;
			JSlider slider = (JSlider)e.getSource();		
			double brushMm = sourceUS.getBrushMm();
			// The slider's 0 to 100 range maps to 0 to 10 mm; for example 35 gives 3.5 mm.
			brushMm = (slider.getValue()/100.0)*10.0;
			sourceUS.setBrushMm(brushMm);
			brushMmAdjusting = slider.getValueIsAdjusting();
			// During a drag the view only redraws; on release the source recomputes every
			// corrected peak with the new brush.
			if (brushMmAdjusting) {
				fireTableDataChanged();
			} else {
				sourceUS.updateAllCscanCorrectedPeaks();
			}
		} catch (PropertyVetoException pve) {
			throw new AppliRuntimeException(pve);
		}
	}

	
	
	@Override
	public Component getGraphicEffectEditor(int graphicEffectId) {
		// Only graphic effect id 2, the peaks-correction editor, is supported; any other id
		// throws.
		if (graphicEffectId == 2) {
			PeaksCorrectionEditor editor = new PeaksCorrectionEditor();
			double brushMm = sourceUS.getBrushMm();
			int valuePercent = (int) (100.0*brushMm/10.0);
			editor.init(this);
			return editor;
		} else {
			throw new IllegalStateException("unexpected graphic effect id : " + graphicEffectId);
		}
	}

	
	
	@Override
	public void dispose() throws AppliException {
		super.dispose();
		// Drops the arrays held by this model after the parent has disposed of its own state.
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
	 * Counts shots in four cases: a linear sequence counts sequences, or reconstructed sequences
	 * in postbuild; a circular one counts shots in the sequence, or signals of the current
	 * reconstructed sequence in postbuild.
	 */
	protected int getNbShots() {
		int salvoId = sourceUS.getNumRafale();
		int sequenceId = sourceUS.getNumSequence();
		RafaleEx raf = sm.getRafales(salvoId);
		int nbShots = 0;
		Reconstruction reconstruction = null;

		boolean isPostbuild = sm.isPostbuild(salvoId);
		if (isPostbuild) reconstruction = raf.getSequences(sequenceId).getTirs(sourceUS.getNumTir()).getReception().getReconstruction();

		boolean linear = isLinear();
		if (linear) {
			if (isPostbuild)
				nbShots = reconstruction.getSequenceReconstructionsLength();
			else
				nbShots = raf.getSequencesLength();
		} else {
			// sequence is circular
			if (isPostbuild)
				nbShots = reconstruction.getSequenceReconstructions(sourceUS.getNumSequenceRec()).getSignalsLength();
			else
				nbShots = raf.getSequences(sequenceId).getTirsLength();
			
		}
		return nbShots;
	}

	@Override
	public double[] getMaxsNoScrolling() {
		// The square is centred on the part: rMax is the part radius less offsetLigne, for example
		// radius 100 and offset 20 give ±80 on both axes; any other dimension stays 0.
		double rayon = getReglageUs().getControle().getReperePiece().getRayonPiece();
		
		
		double rMax = rayon - offsetLigne;
		int nb = getDimensionsLength();
		double[] maxs = new double[nb];
		maxs[0] = rMax;
		maxs[1] = rMax;

		// The first bounds query also computes the electronic interval, which is why
		// computeDeltaXYmm and ModelEndAcqui depend on it.
		if (!pathsIntervalUpdated) {
			updatePathsInterval();
		}

		return maxs;
	}

	@Override
	public double[] getMinsNoScrolling() {
		double rayon = getReglageUs().getControle().getReperePiece().getRayonPiece();

		double rMax = rayon - offsetLigne;
		int nb = getDimensionsLength();
		double[] mins = new double[nb];
		mins[0] = -rMax;
		mins[1] = -rMax;

		if (!pathsIntervalUpdated) {
			updatePathsInterval();
		}

		return mins;
	}
	
	
	/**
	 * 
	 * 
	 * Pour tests only sera affiche en console
	 * 
	 * Les lignes de 1 a N , i= 0 a N-1
	 *  ptRef (xref, yref)
	 *  si ok 
	 *  	rp[0] = (x1, y1) => vector1
	 *  	rp[N-1] = (xN, yN) vector 2
	 */
	
	protected Double getAngleScanning(RayPath[] rp) 
	{
		// Measures the angle swept from the first to the last non-null ray path; it returns null
		// when there are no paths, when their lines do not intersect, or when no increment is
		// found.
		RayPath first = null;
		for (int i = 0; i < rp.length; i++) {
			if ((first = rp[i]) != null) break;
		}
		
		RayPath last = null;
		for (int i = rp.length - 1; i >= 0; i--) {
			if ((last = rp[i]) != null) break;
		}
				
		if (first == null) return null;
		if (last == null) return null;
		
		Line2D.Double l1 = Line2DTools.getLineMediumRayPath(first); 
		Line2D.Double l2 = Line2DTools.getLineMediumRayPath(last);
		 
		//Vecteur de la premi\u00e8re ligne
		Line2DVector lv1 = new Line2DVector(l1);
		Line2DVector lv2 = new Line2DVector(l2);
		
		// The pivot is where the middle lines of the first and last paths cross.
		Point2D.Double ptRef = lv1.getIntersection(lv2);
		
		if (ptRef != null) 
			{
				// Converts radians to degrees for the log lines only; the result stays in radians.
				final double  r = 180/Math.PI;
				// location in v1
				Double t1 = lv1.getT(ptRef);
				// location in v2
				Double t2 = lv2.getT(ptRef);
				if(t1 != null  && t2 != null)
					{
					  Point2D.Double pt1 = Line2DTools.getFarPoint(l1, ptRef);
					  Point2D.Double pt2 = Line2DTools.getFarPoint(l2, ptRef);
					  double a1 = Line2DTools.getAngle( pt1, ptRef);
					  double a2 = Line2DTools.getAngle( pt2, ptRef);
					  
					  String txt;
					  debug.Info(txt = String.format(Locale.US, "Angle d\u00e9tection L0 => value => a1:  %6.1f\u00b0, a2:  %6.1f\u00b0, dA:  %6.1f\u00b0", 
							  a1*r, a2*r, (a2 - a1)*r));

					  
					  double apMini = 0;
					  double apMaxi = 0;
					  double apCumul = 0;
					  int apCount = 0;
					  double ap1 = a1;
					  // Steps through the paths, keeping each angle near the previous one, to
					  // measure every increment and find the direction of rotation.
					  for (int i = 1; i < rp.length -0; i++)
						  {
					  		if (rp[i] == null) continue;  // non traite
							  	
					  		Line2D.Double lp2 = Line2DTools.getLineMediumRayPath(rp[i]); 
					  		Point2D.Double ptp2 = Line2DTools.getFarPoint(lp2, ptRef);
					  		double ap2 = Line2DTools.getAngle( ptp2, ptRef);	  
					  		ap2 = Line2DTools.getAngleNear(ap1, ap2);
					  		double ap = ap2 - ap1;
					  		
					  		
					  		if (apCount++ == 0)
					  			{
					  				apMaxi = ap;
					  				apMini = ap;
					  				apCumul = ap;
					  			}
					   		else
					   			{
					   				apCumul += ap;
					   				if (apMini > ap) apMini = ap;
					   				if (apMaxi < ap) apMaxi = ap; 	
					   			}
					  		ap1 = ap2;
						  }
					  
					  
					  
					  if (apCount > 0)
					  {
						  double apAverage = apCumul/apCount;
						  // a2 is unwrapped in the direction of the average increment; for example
						  // a1 350° and a2 10° with a positive average gives a2 370°, so the
						  // returned sweep is 20° in radians.
						  if (apAverage > 0)
							  while (a1 >  a2) a2 += 2*Math.PI;
						  
						  else if (apAverage < 0)
							  while (a1 <  a2) a2 -= 2*Math.PI;
						  
						  
						  debug.Info(txt = String.format(Locale.US, "Angle d\u00e9tection L0 => inc   => min: %6.1f\u00b0, moy: %6.1f\u00b0, max: %6.1f\u00b0", 
								  apMini*r, apAverage*r, apMaxi*r));
						  
						  debug.Info(txt = String.format(Locale.US, "Angle d\u00e9tection L0 => value => a1:  %6.1f\u00b0, a2:  %6.1f\u00b0, dA:  %6.1f\u00b0", 
								  a1*r, a2*r, (a2 - a1)*r));

						  
						  return a2 - a1;
					  	}
					  
					}
			}
		
		
		return null;
	
	}
	
/**
 * Calcul a partir des ecarts entre les points successifs (attention : a cet endroit on part du principe que la position X est donnee dans le repere probe ...)
 */
	@Override
	protected void computeDeltaXYmm() throws AppliException
	{
		// The parent pitch is kept unless the gap between the first two centred sequences is
		// larger; for example a parent deltaYmm of 0.3 with sequences 0.5 apart gives 0.5.
		super.computeDeltaXYmm();

		if (posSequencesParRapportAncrageX != null && posSequencesParRapportAncrageX.length > 1)
			{
				// Ecart entre les deux premieres sequences
				double deltaXProbe =  posSequencesParRapportAncrageX[1]-posSequencesParRapportAncrageX[0];
				double deltaYProbe =  posSequencesParRapportAncrageY[1]-posSequencesParRapportAncrageY[0];

				ControleZoneEx controleZone = sm.getControleZone();

				sm.getRafales(sourceUS.getNumRafale());
				Controle.getControle(controleZone);

				deltaXmm = Math.max(deltaXmm, deltaXProbe); 
				deltaYmm = Math.max(deltaYmm, deltaYProbe);

			}
		
	}

	
	
		
	//####################################################################################//
	//							 implementing Sources										 //
	//####################################################################################//

	@Override
	public SourceManagerEx getSourceManager(){return sm;}

	@Override
	public SourceEx getMainSource(){return sourceUS ;}


	
	@Override
	public ReglagesUs getReglageUs() {
		return sm.getReglageUSCour();
	}

	
	
	
	@Override
	public SourceEx[] getSources()
	{
		// The sources array is built once under lock and shared until fireTableStructureChanged
		// clears it.
		synchronized (lock)
		{
			if(sources == null) initSources();
			return sources; 
		}
	}
	
	private void initSources() {
		
		// An integral source stands for every combined, non-integral source; it is counted first
		// and then filled in the same order, and otherwise the main source is the only one.
		if (sourceUS.getSourceIntegraleAllSalvoes())
			{
				int nbSource = 0;
				for (int sourceId = 0; sourceId < sm.getSourcesLength();sourceId++) 
					{
						SourceEx source = (SourceEx) sm.getSources(sourceId);
						if (source.getCombinated() && !source.getSourceIntegraleAllSalvoes()) nbSource++;
					}
				sources = new SourceEx[nbSource];
				nbSource = 0;
				for (int sourceId = 0; sourceId < sm.getSourcesLength();sourceId++) 
					{
						SourceEx source = (SourceEx) sm.getSources(sourceId);
						if (source.getCombinated() && !source.getSourceIntegraleAllSalvoes()) sources[nbSource++] = source;
					}
			}
		else	sources = new SourceEx[]{sourceUS};
	}

	@Override
	public boolean isPostBuild(SourceEx source) {
		return sm.isPostbuild(source.getNumRafale());
	}

	@Override
	public int[] getAbsolutShotBuildId() {
		// Per-group rebuilt shot ids are concatenated in order; for example {1,2} and {3} give
		// {1,2,3}, and a single group is returned as it is.
		int[][] tab = shotsRebuiltId;
		if (tab == null) return null;
		if (tab.length > 1) 
			{
				int nb = 0;
				for (int i = 0; i < tab.length; i++) nb += tab[i].length;
				int[] shotBuildFull = new int[nb];
				int indx = 0;
				for (int i = 0; i < tab.length; i++)
					{
					int[] tabLocal = tab[i];
					for (int j = 0, tabLocalLength = tabLocal.length; j < tabLocalLength; j++) {
						int value = tabLocal[j];
						shotBuildFull[indx] = value;
						indx++;						
					}
					}
				return shotBuildFull;
			}
		else if (tab != null) return tab[0];
		else return null;
	}
	
	@Override
	public int[] getShotsId() {
		return job.getShots();
	}


	@Override
	public Job getJob() {
		return job;
	}
	
	
	@Override
	public int getNbDatasDisplay() {

		int nbValue = 0;
		// Sums the displayed data count over the same set of sources that initSources collects, so
		// the totals match the source order.
		if (sourceUS.getSourceIntegraleAllSalvoes())
		{
			for (int sourceId = 0; sourceId < sm.getSourcesLength();sourceId++) 
				{
					SourceEx source = (SourceEx) sm.getSources(sourceId);
					if (source.getCombinated() && !source.getSourceIntegraleAllSalvoes()) 
					{
						nbValue += getNbDatasDisplaySource(source);
					}
				}
		}
		else	
		{	
			 nbValue = ((SourceEx) tableModelSourceEx.getSource()).getIndexerFactory().getNbValueToDisplay(TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType())); 
		}
		return nbValue;
	}
	
	@Override
	public int getNbDatasDisplaySource(SourceEx source)
	{
		int nbValue = ((SourceEx) tableModelSourceEx.getSource()).getIndexerFactory().getNbValueToDisplay(TypeViewGeneric.getFromIdAcqui(tableModelSourceEx.getType()),source.getNumRafale());
		return nbValue;
	}

	@Override
	public CscanCorrectionDelegate.Brush getBrush(int numSource) {
		// A brush failure is only printed, so brush may still be null afterwards.
		synchronized (lockBrush) {
			try {
				initBrush();
			} catch (PropertyVetoException pve) {
				pve.printStackTrace();
			}
			return brush[numSource];
		}
	}
	@Override
	public void resetBrush() {
		synchronized (lockBrush) {
			// Clearing before initBrush forces the brushes to be rebuilt from the sources' current
			// sizes.
			brush = null;
			try {
				initBrush();
			} catch (PropertyVetoException pve) {
				pve.printStackTrace();
			}
		}
	}

	
	/**
	 * Takes the brush size from the source's own X and Y sizes when both are set (not -1);
	 * otherwise it uses the manual options and stores them, or in auto mode derives the size from
	 * the gap between the first two sequence positions.
	 */
	private void initBrush() throws PropertyVetoException {

		if (brush == null) {

			SourceEx[] tabSource = getSources();
			brush = new CscanCorrectionDelegate.Brush[getSources().length];

			for (int numSource = 0; numSource < brush.length; numSource++) {
				brush[numSource] = new CscanCorrectionDelegate.Brush();
				double brushX = 0;
				double brushY = 0;
				if (tabSource[numSource].getBrushMmX() != -1 && tabSource[numSource].getBrushMmY() != -1) {
					brushX = tabSource[numSource].getBrushMmX();
					brushY = tabSource[numSource].getBrushMmY();
				} else {
					if (!M2k.getOptions().getIhmOptions().getBrushAuto()) {
						brushX = M2k.getOptions().getIhmOptions().getBrushManualX();
						brushY = M2k.getOptions().getIhmOptions().getBrushManualY();
						tabSource[numSource].setBrushMmX(brushX);
						tabSource[numSource].setBrushMmY(brushY);
					} else {
						Controle controle = sm.getReglageUSCour().getControle();
						if (posSequencesParRapportAncrageX != null && posSequencesParRapportAncrageX.length > 1) 
							{
							boolean inverse = false;
							if (! captMatriciel) {
								Rafale raf = controle.getControleZones(0).getRafales(tabSource[numSource].getSalvoId());
								if (raf.getIndiceMechanicalElectronicScanning() == 1) inverse = true;
							}
							// The axes are swapped when X is the mechanical scanning axis, and
							// swapped again for a non-matrix probe whose salvo scanning index is
							// 1.
							boolean axeCivaInverse = isXCivaBalayage(tabSource[numSource].getSalvoId());
							if (inverse) axeCivaInverse = ! axeCivaInverse;
							if (axeCivaInverse) {
								brushX = posSequencesParRapportAncrageY[1] - posSequencesParRapportAncrageY[0];
								brushY = posSequencesParRapportAncrageX[1] - posSequencesParRapportAncrageX[0];
							} else {
								brushX = posSequencesParRapportAncrageX[1] - posSequencesParRapportAncrageX[0];
								brushY = posSequencesParRapportAncrageY[1] - posSequencesParRapportAncrageY[0];
							}
							if (controle.getReperePiece().getControleFace()) brushX = brushY; // Face : on prend l'avance moteur faisceau comme ouverture faisceau
							
							}
					
						// Outside face control, X is capped at the column pitch (0 also becomes
						// the pitch) and a zero Y copies X; for example X 0.5, Y 0 and a pitch of
						// 1 give 0.5 by 0.5.
						if (! controle.getReperePiece().getControleFace()) { // Pas en face ici : on fait l'ouverture en pleine epaisseur x pas pixel
							if (brushX == 0 || brushX > pasColonne) brushX = pasColonne;
							if (brushY == 0) brushY = brushX;
						}
						// A size already set on the source wins over the computed one; only a side
						// still at -1 is stored.
						if (tabSource[numSource].getBrushMmX() == -1) {
							tabSource[numSource].setBrushMmX(brushX);
						} else {
							brushX = tabSource[numSource].getBrushMmX();
						}
						if (tabSource[numSource].getBrushMmY() == -1) {
							tabSource[numSource].setBrushMmY(brushY);
						} else {
							brushY = tabSource[numSource].getBrushMmY();
						}
					}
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
	public CscanCorrectionDelegate.MechanicalTransformateur[] getMechanicalTransformation(int iTrame,int nbDatas) 
	{
		// Every source's cached transformer is set to the same frame position; the instances are
		// shared, so each call overwrites the previous one's state.
		MechanicalTransformerCirc [] transf = initMechanicalTransformer();
		float posCarto[] = job.getPosCarto2D(iTrame, nbDatas);	
		
		for (int numDef = 0; numDef< transf.length; numDef++ )
		   {			
			   MechanicalTransformerCirc meca = transf[numDef];
			   // Carto value 1 is the radial position, applied as a negated Z translation, and
			   // carto value 0 is an angle in degrees.
			   meca.setPosMeca( 0 , 0, -posCarto[ 1 ] );
			   double angleRad = Math.toRadians(posCarto[ 0 ]);
			   meca.setRotation(angleRad); 
		   }
	    return transf;
	}

	@Override
	public void fill(CacheBitmapUsV6 map, Rectangle2D z, GraphicBitmapUSV6.FillDataV6 data) 
	{
	
	// The bitmap's flag chooses between the C-scan fill and the echo-dimension fill.
	if (map.fillCscanAndEchoDim)
	{
		fillPixel(map, z, data);	
	} else
	{
		fillPixelEchoDim(map, z, data);
	}

	}

	@Override
	public float getTimeAbsolut(SourceEx source, int shotId, short timeBin) 
		{
			// A special distance value has no time and gives NaN; an AppliException also gives
			// NaN.
			if (GatesDll.isDistanceParticularValue(timeBin)) return Float.NaN;
			try {
				timeBin =  getDisplayDistancePt(timeBin,source.getNumRafale(), shotId, source.getNumPorte());
				// The shot's column offset is added only when offsets exist for this salvo, and
				// the digitisation delay is added after the conversion to ms.
				if (columnOffsets[source.getNumRafale()] != null) timeBin += columnOffsets[source.getNumRafale()][shotId];
				ParametresGenerauxEx pGen = sm.getRafales(source.getNumRafale()).getParametresGeneraux();
				double t = pGen.getRetardNumerisation() + pGen.convertPoint0ToMs(timeBin);
				return (float)t;
			} catch (AppliException exc) {
				return Float.NaN;
			}
		}

	@Override
	public float getTimeRelative(SourceEx source, int shotId, short timeBin)  
		{
			// Same as getTimeAbsolut, but without the column offset or the digitisation delay.
			if (GatesDll.isDistanceParticularValue(timeBin)) return Float.NaN;
			try {
				timeBin =  getDisplayDistancePt(timeBin,source.getNumRafale(), shotId, source.getNumPorte());
				ParametresGenerauxEx pGen = sm.getRafales(source.getNumRafale()).getParametresGeneraux();
				double t =  pGen.convertPoint0ToMs(timeBin);
				return (float)t;
			} catch (AppliException exc) {
				return Float.NaN;
			}
		}

	@Override
	public boolean isGateSynchro(SourceEx source) {
		// Any non-zero synchro start counts as synchronised.
		return  source.getPorte().getSynchroStart() != 0;
	}
	
	protected MechanicalTransformerCirc[] initMechanicalTransformer(){
		// Builds one transformer per current source only once, each with its own carto offsets.
		if (mechanicalTransformateur != null) return mechanicalTransformateur;
		int nbSources = getSources().length;
		mechanicalTransformateur = new MechanicalTransformerCirc[nbSources];
		for (int numSource = 0; numSource < nbSources; numSource++) {
			mechanicalTransformateur[numSource] = new MechanicalTransformerCirc();
			mechanicalTransformateur[numSource].initOffsetsCarto(numSource);
		}	
		return mechanicalTransformateur; 
	}

	/**
	 * Turns a coder angle and a radial position into translation and rotation transforms, on top
	 * of fixed carto offsets for one source.
	 */
	public class MechanicalTransformerCirc implements CscanCorrectionDelegate.MechanicalTransformateur
	{
		
		private final Transformation3D translationOffsetCarto = new Transformation3D();
		private final Transformation3D rotationOffsetCarto = new Transformation3D();
		private final Transformation3D translationCourant = new Transformation3D();
		private final Transformation3D rotationCourant = new Transformation3D();
		private double posX;
		private double posY;
		private double posZ;
		private double angleZ;
		private float[] coderStore;
		
		public void initOffsetsCarto(int numSource) {
			
			// Both offsets come from the carto corrections applied to a coder value of 0 for this
			// source's salvo.
			int numRafale = getSources()[numSource].getNumRafale();
			double offsetTheta = sm.correctValueWithOffsetCartoBalayage(numRafale, 0); 
			double offsetR = sm.correctValueWithOffsetCartoIncrement(numRafale, 0);
			// Distance point de rotation
			offsetR = getReglageUs().getControle().getReperePiece().getRayonPiece() -  offsetR - 30;
			
			// The offset is a translation along Z to the rotation point, plus a rotation about Y
			// by the scanning offset; the current transforms start equal to them.
			translationOffsetCarto.setTranslation(0, 0, offsetR);
			rotationOffsetCarto.identity();
			rotationOffsetCarto.rotate(0,1,0, offsetTheta);
			translationCourant.setEqualTo(translationOffsetCarto);
			rotationCourant.setEqualTo(rotationOffsetCarto);
		}
		
		@Override
		public void setPosMeca(double posX, double posY, double posZ) {
			this.posX = posX;
			this.posY = posY;
			this.posZ = posZ;
			// Translation autour de l'offset balayage
			translationCourant.setEqualTo(translationOffsetCarto); 
			translationCourant.translate(posX, posY, posZ);
		}
		
		public void setRotation(double angleZ)
		{
			this.angleZ = angleZ;
			// The rotation transform is reset to the carto offset, and angleZ is applied as a
			// rotation about Y on the current translation.
			rotationCourant.setEqualTo(rotationOffsetCarto);
		
			translationCourant.rotate(0,1,0, angleZ);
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
			// Copies the stored coder values into the caller's array for its full length; nothing
			// is copied while no store exists.
			if (this.coderStore != null) {
				System.arraycopy(this.coderStore, 0, coderStore, 0, coderStore.length);
			}
		}
	}

	@Override
	public short[][] getGridExport() {
		// Columns are built on the first call only; each column holds ceil(|maxOld[1]-minOld[1]| /
		// pasLigne) rows, for example 10 mm at a 0.3 pitch gives 34 rows, and a zero pitch gives 1
		// row.
		if (gridExport[0] == null) 
		{
			int gridExportYSize = (int) Math.abs(Math.ceil((maxOld[1]-minOld[1])/pasLigne));
			if (pasLigne == 0) gridExportYSize = 1;
			for (int i = 0; i < gridExport.length; i++)
			{
				short[] tab = new short[gridExportYSize];
				// Cells start at the empty value of the current mode: 32767 in distance mode, 1 in
				// amplitude mode.
				for(int iTmp = 0; iTmp < gridExportYSize; iTmp++) tab[iTmp] = (isCscanDistance) ? (short) 32767 : (short) 1;
				gridExport[i] = tab;
			}
		} 
		return gridExport;

	}
	
	
	
	@Override
	public CacheBitmapUsV6 getBitmap() {
		// During acquisition the live bitmap is returned as it is.
		if (getEnAcquisition()) 
		{
			return acquiBitmapAdvanced;
		}
		GraphicBitmapUSV6.FillDataV6 data = new GraphicBitmapUSV6.FillDataV6(sourceUS);

		SourceEx firstSource = sourceUS;
		// The bitmap is prepared for the first source, and tableauPixel is pointed at its raster
		// so that updateValuesAtPosition reads the same pixels.
		if (getSources() != null) firstSource = getSources()[0];
		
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
	public CscanCorrectionDelegate.MechanicalTransformateur getMechanicalTransformation(FifoOutDesc outDesc,int numSource, int numShot) {
		MechanicalTransformerCirc [] transf = initMechanicalTransformer();
		// Reads the two coder values of the shot from the rolling FIFO buffer, 20 bytes past its
		// descriptor offset.
		ByteBufferUtil.get(tabCarto, 0, 2, outDesc.fifoDesc.buff
				, outDesc.getOffsetFifoRolling((int) outDesc.offsetDesc[numShot]+ 20)); // WARNING +20 because ignore beginning of aStateData.data
		// Uses the same mapping as the per-frame overload, but for one source: radial value as
		// negated Z, angle in degrees.
		transf[numSource].setPosMeca( 0 , 0, -tabCarto[ 1 ] );
		double angleRad = Math.toRadians(tabCarto[ 0 ]);
		transf[numSource].setRotation(angleRad);  
		return transf[numSource];
	}



	@Override
	public double[] getPosSequencesRealY(int numSource) {
		boolean inverse = false;
		// cas d'un controlezone on regarde
		Controle controle = sm.getReglageUSCour().getControle();
		Rafale raf = controle.getControleZones(0).getRafales(getSources()[numSource].getSalvoId());		
		// The X and Y positions are exchanged for the probe rotation: 90° or 270° with scanning
		// orientation 2, otherwise 0° or 180°.
		if (controle.getScanningOrientation() == 2) {
			if (
				raf.getRepereSonde().getRotation() == 90.0
				||
				raf.getRepereSonde().getRotation() == 270.0
				)
					inverse = true;
		}
		else {
			if (
				raf.getRepereSonde().getRotation() == 0.0
				||
				raf.getRepereSonde().getRotation() == 180.0
				)
					inverse = true;
		}
		// Returns the centred array itself, which may be null when no sequence positions were
		// loaded.
		if (inverse) {
			return posSequencesParRapportAncrageX;
		}
		return posSequencesParRapportAncrageY;
	}

	@Override
	public double[] getPosSequencesRealX(int numSource) {
		boolean inverse = false;
		// cas d'un controlezone on regarde
		Controle controle = sm.getReglageUSCour().getControle();
		Rafale raf = controle.getControleZones(0).getRafales(getSources()[numSource].getSalvoId());		
		// Uses the same exchange rule as getPosSequencesRealY, so the two methods always return
		// opposite arrays.
		if (controle.getScanningOrientation() == 2) {
			if (
				raf.getRepereSonde().getRotation() == 90.0
				||
				raf.getRepereSonde().getRotation() == 270.0
				)
					inverse = true;
		}
		else {
			if (
				raf.getRepereSonde().getRotation() == 0.0
				||
				raf.getRepereSonde().getRotation() == 180.0
				)
					inverse = true;
		}
		if (inverse) {
			return posSequencesParRapportAncrageY;
		}
		return posSequencesParRapportAncrageX;
	}
	@Override
	protected void computeZoneData(IntervalND area) {
		
		
		double maxCCour = Double.NEGATIVE_INFINITY;
		double minCCour = Double.POSITIVE_INFINITY;
		double maxLCour = Double.NEGATIVE_INFINITY;
		double minLCour = Double.POSITIVE_INFINITY;
		
		// Over every salvo, collects the extremes of the negated carto offsets at a coder value of
		// 0.
		for (int i = 0; i < sm.getRafalesLength(); i++) {
			
			double offsetScanning = -sm.getCoderValueFromCartoScanning(i,0);
			double offsetIncrement = -sm.getCoderValueFromCartoIncrement(i,0);
			
			
			if (offsetScanning > maxCCour) maxCCour = offsetScanning;
			if (offsetScanning < minCCour) minCCour = offsetScanning;
			if (offsetIncrement > maxLCour) maxLCour = offsetIncrement;
			if (offsetIncrement < minLCour) minLCour = offsetIncrement;			
		}

		// The angular range is fixed at -360 to 360, and the radial range widens the row span by
		// the extreme increment offsets; for example offsetLigne 10, 5 rows of 2 and offsets from
		// -1 to 3 give 11 to 23.
		deb[0] = -360; // Valeurs en aveugles 
		fin[0] = 360; // Valeurs en aveugles 
		deb[1] = (float) (offsetLigne - minLCour);
		fin[1] = (float) (offsetLigne + pasLigne*nbLigne + maxLCour);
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
	protected boolean isXCivaBalayage(int numSalvo)
	{
		// Uses the parent's answer unchanged.
		boolean inverse = super.isXCivaBalayage(numSalvo);
		return inverse;
	}

	@Override
	public double validRotationValueX(double val) {
		// The boolean picks the X (true) or Y (false) rotation rule in the source manager.
		return sm.valideRotationValue(val, true);
	}

	@Override
	public double validRotationValueY(double val) {
		return sm.valideRotationValue(val, false);
	}


	@Override
	public boolean isCircular() {
		// Always true, which marks this view as circular for its callers.
		return true;
	}
	
	

}
