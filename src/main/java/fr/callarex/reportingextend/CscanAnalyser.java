package fr.callarex.reportingextend;

import fr.pelnenia.civavisu.core.util.RayPath;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.ModalProgressMonitor;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl42;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.callarex.application.M2k;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.reporting.Reporting;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerextend.SourceEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;

import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public class CscanAnalyser {

    private static final DresourceBundle res = DresourceBundle.getBundle(CscanAnalyser.class);

    private static final int SIZEOF_SHORT = 2;

    private AcqAccessorImpl42 accessor;
    private float step;
    private float begin;
    private float end;
    private ByteBuffer bufferA;
    private ByteBuffer bufferD;
    private final AcqAccessorImpl.DataRef dataRef = AcqAccessorImpl.createDataRef();

    /* calculated in computePaths */
    private Object[] paths;

    private final double[] percents = new double[4];

    /** take care of indexes depending on treatments */
    private final double[] surfaces = new double[2];
	private String cscanThresholdConclusion; // Conclusion from Cscan analysis by threshold only
    private String summaryConclusion;
    /** defect status code, -1 until set (see {@link M2kReporter#getDefectStatus(int,int)} for values) */
    private int defectStatus = -1;
    
    private String msgSpecimenDiscarded = res.getString("specimenDiscarded");
    private String msgSpecimenAcceptedWithWarning = res.getString("specimenAcceptedWithWarning");
    private String msgSpecimenAcceptedWithoutWarning = res.getString("specimenAcceptedWithoutWarning");
    private String msgAcqNoData = res.getString("acqNoData");
    private String msgAcqNoMeasure = res.getString("acqNoMeasure");
    private String msgAcqNotValid = res.getString("acqNotValid");

	/**
     * Zone 2D détectée dont les points sont à porter de threshold
     */
    private class Spot2D {

        protected short maxAmplitude = (short)0x8000; // min
        protected short minAmplitude = (short)0x7FFF; // max

        protected float maxPosition; // position du tir avec la Amax
        protected float beginX; // [beginX, beginX + widthX[
        protected float widthX;
        private float beginE; // [beginE, endE[
        private float endE;
        private Spot2D[] fronts; // front
        private Spot2D[] futureFront;
        private int minPosBufferData; // position du début de la rafale concernée
        private int maxPosBufferData; // position de la fin de la rafale concernée
        private double surface; // widthX * (endE-beginE)

        /**
         * Vrai si ce spot est mergeable avec le tir lu.
         * Les spots doivent se retrouver dans la même zone sur l'autre axe ([beginE, endE[) et à
         * une distance inférieure à <code>step</code>
         * @param i Point représentant le tir qui va manquer
         * @return boolean Vrai si mergeable
         */
        private boolean mergeable(final Spot2D i) {
            // Two segments overlap on E unless one ends before the other begins, so touching
            // bounds count as overlapping. On X, the new segment must begin less than one step
            // after this one ends.
            if ( i.endE < beginE || i.beginE > endE) {
                return false;
            } else if ( (i.beginX -(beginX+widthX)) >= step) {
                return false;
            }
            return true;
        }

        private float getHeight() {
            return endE-beginE;
        }

        /**
         * Réunit les segment supplémentaire. Le spot dds maxAmplitude et minAmplitude sont ajustés suivant 
         * le signe de ces différentes valeurs. Attention, cette méthode ne merge pas la position des segment suivant la valeur de l'amplitude
         * @param segment
         */
        private void mergeSegment(final Spot2D segment) {
        	// front in X
        	beginX = Math.min(this.beginX, segment.beginX);
        	// The width is taken from the segment's end and not from the larger of the two ends.
        	// This assumes the segment lies at or beyond this spot along X.
        	float segmentEnd = segment.beginX + segment.widthX;
        	float f = segmentEnd - beginX;
        	this.widthX = f;
        	
        	beginE = Math.min(this.beginE, segment.beginE);
        	endE = Math.max(this.endE, segment.endE);
        	surface = widthX * (endE-beginE);
        	
        	// amplitude min et max
        	if (segment.maxAmplitude > 0 && segment.maxAmplitude > maxAmplitude
        			|| segment.maxAmplitude < 0 && segment.maxAmplitude < maxAmplitude) {
        		maxAmplitude = segment.maxAmplitude;
        		maxPosition = segment.maxPosition;
        	}
        	if (segment.minAmplitude > 0 && segment.minAmplitude < minAmplitude)
        		minAmplitude = segment.minAmplitude;
        	if (segment.minAmplitude < 0 && segment.minAmplitude > minAmplitude)
        		minAmplitude = segment.minAmplitude;
        	
        	//position dans le buffer
        	maxPosBufferData = segment.maxPosBufferData;

        	// The merged segment becomes a front for the next trigger only after updateFront is
        	// called. Until then, matching uses the previous fronts.
        	addFutureFronts(new Spot2D[] { segment });
        }
        

        /**
         * Réunit la source spot supplémentaire. Le spot dds maxAmplitude et minAmplitude sont ajustés suivant 
         * le signe de ces différentes valeurs. Attention, cette méthode ne merge pas la position des segment suivant la valeur de l'amplitude
         * @param source Spot2D
         */
        private void mergeSpot(final Spot2D source) {
        	// front in X
        	float thisEnd = beginX + widthX;
        	float spotEnd = source.beginX + source.widthX;
            beginX = Math.min(beginX, source.beginX);
        	widthX = Math.max(thisEnd,spotEnd) - beginX;
        	minPosBufferData = Math.min(minPosBufferData, source.minPosBufferData);
        	maxPosBufferData = Math.max(maxPosBufferData, source.maxPosBufferData);

        	beginE = Math.min(beginE, source.beginE);
        	endE = Math.max(endE, source.endE);
        	
        	// amplitude min et max
        	if (maxAmplitude == source.maxAmplitude) {
        		if (source.maxPosition < maxPosition)
            		maxPosition = source.maxPosition;
        	}
        	else if (source.maxAmplitude > 0 && source.maxAmplitude > maxAmplitude
        			|| source.maxAmplitude < 0 && source.maxAmplitude < maxAmplitude) {
        		maxAmplitude = source.maxAmplitude;
        		maxPosition = source.maxPosition;
        	}
        	if (source.minAmplitude > 0 && source.minAmplitude < minAmplitude)
        		minAmplitude = source.minAmplitude;
        	if (source.minAmplitude < 0 && source.minAmplitude > minAmplitude)
        		minAmplitude = source.minAmplitude;
        	
        	// Surfaces are added and not recomputed from the bounding box, so two disjoint spots
        	// don't count the gap between them.
        	surface += source.surface;
        	
        	addFronts(source.fronts);
        	if (source.futureFront != null) {
        		addFutureFronts(source.futureFront);
        	}
        }

        /**
         * Appends f after the current fronts, or copies f alone when there are none yet. A null f
         * throws.
         */
        private void addFronts(final Spot2D[] f) {
        	Spot2D[] oldfronts = fronts;
        	Spot2D[] newfronts = null;
        	int indxdeb = 0;
        	if (oldfronts != null) {
        		indxdeb  = oldfronts.length;
        		newfronts = new Spot2D[indxdeb + f.length];
        		System.arraycopy(oldfronts, 0, newfronts, 0, indxdeb);
        		System.arraycopy(f, 0, newfronts, indxdeb, f.length);
        	}
        	else {
        		newfronts = new Spot2D[f.length];
        		System.arraycopy(f, 0, newfronts, 0, f.length);
        	}
        	fronts = newfronts;
        }

        private void addFutureFronts(final Spot2D[] f) {
        	Spot2D[] oldfronts = futureFront;
        	Spot2D[] newfronts = null;
        	int indxdeb = 0;
        	if (oldfronts != null) {
        		indxdeb  = oldfronts.length;
        		newfronts = new Spot2D[indxdeb + f.length];
        		System.arraycopy(oldfronts, 0, newfronts, 0, indxdeb);
        		System.arraycopy(f, 0, newfronts, indxdeb, f.length);
        	}
        	else {
        		newfronts = new Spot2D[f.length];
        		System.arraycopy(f, 0, newfronts, 0, f.length);
        	}
        	futureFront = newfronts;
        }

        /**
         * Switches to the fronts gathered during this trigger. A spot that got nothing this
         * trigger keeps its old fronts, so it can still join later segments within one step.
         */
        private void updateFront() {
        	if (futureFront != null) {
        		fronts = futureFront;
        		futureFront = null;
        	}
        }
    }

    private static short toBin(double amplitudePercent) {
        // Maps a percentage of full scale to a signed 16-bit amplitude: 100 % gives 32767, 50 %
        // gives 16383 (the cast truncates toward zero), and a negative percent gives a negative
        // threshold. Values above 100 % overflow the short range.
        return (short) (327.67 * amplitudePercent);
    }

    /**
     * Both buffers and the ray paths must be loaded before spots are searched. surfaces is reset
     * so a run with treatment 1 leaves index 0 at zero.
     */
    public void analyseCscanSurfaceThreshold(final ModalProgressMonitor p, int salvoId, final int[] shots, Reporting reporting) throws AppliException {
        { // fill buffer A
            dataRef.init(8, 0, 1, -1, null, 1);
            bufferA = accessor.getData(new float[] { begin }, new float[] { end }, dataRef, shots, (int[][]) null, null, null, null, null);
        }
        { // fill buffer D
            dataRef.init(9, 0, 1, -1, null, 1);
            bufferD = accessor.getData(new float[] { begin }, new float[] { end }, dataRef, shots, (int[][]) null, null, null, null, null);
        }
        computePaths(salvoId);

        for (int i = 0; i < surfaces.length; i++) {
            surfaces[i] = 0.0;
        }
        double peakThickness = reporting.getPeakThickness();
        ArrayList list = null;
        // Treatment 1 only fills index 1, with threshold 1. Treatment 2 fills index 0 with
        // threshold 1 and index 1 with threshold 2. The thresholds are not reordered, so they must
        // be given lowest first for the documented meaning.
        if (reporting.getTreat1Selected()) {
            list = findSpotsCscanCorrected(peakThickness, reporting.getThreshold1(), salvoId, shots, 0, -1);
            surfaces[1] = getSumSurface(list);
        } else if (reporting.getTreat2Selected()) {
            list = findSpotsCscanCorrected(peakThickness, reporting.getThreshold1(), salvoId, shots, 0, -1);
            surfaces[0] = getSumSurface(list);
            list = findSpotsCscanCorrected(peakThickness, reporting.getThreshold2(), salvoId, shots, 0, -1);
            surfaces[1] = getSumSurface(list);
        } else {
            throw new AppliException("None treatment selected ! (treatment 1 or treatment 2 should be selected)");
        }
    }

    /**
     * @param threshold amplitude threshold in percent
     * @param salvoId
     * @param shots
     * @param bufferBegin start position in the buffers
     * @param bufferEnd -1 for all buffer
     * @return ArrayList of Spot2D
     * @exception AppliException
     */
    private ArrayList findSpotsCscanCorrected(double peakThickness, double threshold, int salvoId, int[] shots, int bufferBegin, int bufferEnd) throws AppliException {

        // positions par rapport au buffers
        short tbin = toBin(threshold);
        Spot2D segment = null;
        float middleShotX = 0;

        int nbShots = shots.length;
        final int dataSize = SIZEOF_SHORT * nbShots;
        short[] amplitudes = new short[nbShots];
        short[] distances = new short[nbShots];
        double[] unsortedEs = new double[nbShots];
        double[] sortedEs = new double[nbShots];
        short[] unsortedAs = new short[nbShots];
        short[] sortedAs = new short[nbShots];

        int bufferPosition; // position dans le buffer
        { // goto bufferBegin
            int originA = 0;

            bufferPosition = originA + bufferBegin;
            bufferA.clear();
            bufferA.position(originA + bufferBegin);
            bufferD.clear();
            bufferD.position(originA + bufferBegin);
        }

        short distanceDefaultValue = (short) 0x7FFE;

        final int triggersLength = accessor.getTriggersLength();
        final M2kIhmEx ihm = M2k.getIhmStatic();
        final SourceManagerEx sm = (SourceManagerEx) ihm.getSourceManager();
        sm.getCurrentSource();

        final ArrayList list = new ArrayList();
        final ArrayList segments = new ArrayList();
        // Each trigger record in buffer A is one float (the X position of the shot, 4 bytes)
        // followed by nbShots shorts, so a record is 4 + dataSize bytes long. bufferEnd at 0 or
        // below means the whole buffer is read.
        for (int u = 0; u < triggersLength && (bufferEnd <= 0 || bufferA.position() < bufferEnd); u++) {
            middleShotX = bufferA.getFloat(); // préincrémente la position du buffer

            {
                bufferPosition = bufferA.position();

                // Amplitudes and distances are read at the same byte offset, so buffers A and D
                // must hold records of the same layout and the same shot order. If they don't,
                // amplitudes get paired with the wrong distances.
                ByteBufferUtil.get(amplitudes, 0, nbShots, bufferA, bufferPosition);
                bufferA.position(bufferPosition + dataSize);

                ByteBufferUtil.get(distances, 0, nbShots, bufferD, bufferPosition);
                bufferD.position(bufferPosition + dataSize);
            }

            { // calcul des positions E des tirs et regroupement en spots
                ParametresGenerauxEx pgen = sm.getRafales(salvoId).getParametresGeneraux();
                double deltaT = pgen.getSamplingPeriodSeconds() * 1e6; // en microsecondes

                short distance = (short) 0x7FFE;
                Arrays.fill(unsortedEs, Double.NaN);
                Arrays.fill(sortedEs, Double.NaN);

                for (int i = 0; i < nbShots; i++) {

                    distance = distances[i];
                    if (GatesDll.isDistanceParticularValue(distance)) // pas de distance
                        continue;
                    short a = amplitudes[i];
                    // A positive threshold keeps amplitudes strictly above it, and a negative
                    // threshold keeps amplitudes strictly below it, so negative echoes are
                    // compared by magnitude. With a threshold of 0, neither test is true and every
                    // shot with a distance is kept.
                    if (tbin > 0 && a <= tbin || tbin < 0 && a >= tbin) {
                        // amplitude ne dépassant pas le seuil
                        continue;
                    }

                    // The measured distance is turned into a time and shifted by the ray path's
                    // start time. The path is then cut to a window one sampling period wide around
                    // that time, and the midpoint of the cut path gives the E coordinate of the
                    // shot.
                    double t = pgen.convertPoint0ToMs(distance);
                    RayPath path = (RayPath) paths[i];
                    t += path.startTime(0);

                    path = (RayPath) paths[i];
                    path = path.limit(t - (deltaT / 2), t + (deltaT / 2));
                    int nbSegments = path.getNbSegments();
                    double start = path.startX(0);
                    // Example: if the cut path spans X from 10.0 to 12.0, e is 11.0.
                    double e = start + ((path.endX(nbSegments - 1) - start) / 2.);

                    unsortedEs[i] = e;
                    unsortedAs[i] = a;

                }

                //Tri des tirs par ordre croissant 
                for (int i = 0; i < nbShots; i++) {
                    // This is a selection sort on E. Shots without an E stay NaN and are skipped.
                    // Once every valid E has been taken, minId stays 0, so the last slots copy
                    // whatever index 0 now holds, which is NaN at that point.
                    double minX = Double.POSITIVE_INFINITY;
                    int minId = 0;

                    int jmin = 0;
                    boolean jminFound = false;
                    for (int j = jmin; j < nbShots; j++) {
                        if (!Double.isNaN(unsortedEs[j])) {
                            if (!jminFound) {
                                jmin = j;
                            }
                            jminFound = true;
                            if (unsortedEs[j] < minX) {
                                minX = unsortedEs[j];
                                minId = j;
                            }
                        }
                    }

                    sortedEs[i] = unsortedEs[minId];
                    sortedAs[i] = unsortedAs[minId];
                    unsortedEs[minId] = Double.NaN;
                }

                // traitement des segments groupables
                segments.clear();
                Spot2D lastSegment = null;

                for (int i = 0; i < nbShots; i++) {
                    double e = sortedEs[i];
                    if (Double.isNaN(e))
                        continue;
                    short a = sortedAs[i];
                    segment = new Spot2D();
                    segment.maxAmplitude = a;
                    segment.minAmplitude = a;
                    segment.maxPosition = middleShotX;
                    // Each kept shot becomes a segment centred on middleShotX, one grid step wide
                    // along X and peakThickness high along E. Example: step 1.0 at X 5.0 gives
                    // [4.5, 5.5[, and peakThickness 2 around e = 11 gives E in [10, 12[.
                    segment.beginX = middleShotX - (step / 2);
                    segment.widthX = step;
                    segment.beginE = (float) (e - (peakThickness / 2));
                    segment.endE = (float) (e + (peakThickness / 2));
                    // The starting surface is the rectangle step × peakThickness. When segments
                    // are merged, the surface is recomputed as the combined bounding box. When
                    // spots are merged, their surfaces are added together.
                    segment.surface = peakThickness * step;
                    // The 4 bytes step back over the float X that comes before the shot values, so
                    // minPosBufferData points at the start of the trigger record.
                    segment.minPosBufferData = bufferPosition - 4; // avant le float middleShotX
                    segment.maxPosBufferData = bufferPosition + dataSize;

                    if (lastSegment == null) {
                        lastSegment = segment;
                        continue;
                    } else if (lastSegment.mergeable(segment)) {
                        lastSegment.mergeSegment(segment);
                    }
                    //traite que les segments dont la hauteur est différente de 0
                    else {
                        //ajoute le précédant segment
                        if (lastSegment.getHeight() > 0) {
                            segments.add(lastSegment);
                        }
                        lastSegment = segment;
                    }
                }

                if (lastSegment != null) {
                    if (lastSegment.getHeight() > 0) {
                        segments.add(lastSegment);
                    }
                    lastSegment = null;
                }

                Spot2D localSegment = null;
                Spot2D localSpot = null;
                Spot2D localFront = null;
                Spot2D lastMergedSpot = null;
                
                // parcours des résultats, segments, groupables
                for (int s = segments.size() - 1; s >= 0; s--) {
                    localSegment = (Spot2D) segments.get(s);
                    lastMergedSpot = null;
                    // Spots are walked from the end of the list so that list.remove of an already
                    // visited spot doesn't shift the indexes still to be visited.
                    for (int indxSpots = list.size() - 1; indxSpots >= 0; indxSpots--) {
                        localSpot = (Spot2D) list.get(indxSpots);
                        // test sur tous les frontes
                        for (int f = 0; f < localSpot.fronts.length; f++) {
                        	localFront = localSpot.fronts[f];
                            if (localFront.mergeable(localSegment)) {
                                if (lastMergedSpot == null) {
                                    localSpot.mergeSegment(localSegment);
                                    // The segment is taken out of segments while the outer loop
                                    // walks it backwards. Removing the current index keeps the
                                    // lower indexes valid.
                                    segments.remove(localSegment);
                                }
                                else {
                                    localSpot.mergeSpot(lastMergedSpot);
                                    list.remove(lastMergedSpot);
                                }
                                lastMergedSpot = localSpot;
                                break;//on quitte la boucle
                            }
                        }
                    }
                }

                // mise à jour des fronts
                for (int indxSpots = 0; indxSpots < list.size(); indxSpots++) {
                	((Spot2D) list.get(indxSpots)).updateFront();
                }             
                
                // Ajoute les fronts pour les spots  créés
                for (int s = 0; s < segments.size(); s++) {
                    localSegment = (Spot2D) segments.get(s);
                    // A new spot starts with its own segment as its only front, so the next
                    // trigger can attach to it.
                    localSegment.fronts = new Spot2D[] {localSegment};
                }
                
                list.addAll(segments);           
            }
        }
        return list;
    }

    private void computePaths(int salvoId) throws AppliException {
		final M2kIhmEx ihm = M2k.getIhmStatic();
		final SourceManagerEx sm = (SourceManagerEx) ihm.getSourceManager();
		final Source sourceUS = sm.getSourceMono(salvoId);
		int shotId = ((SourceEx)sourceUS).getShotAbsoluId();
		final RafaleEx rafale = sm.getRafales(salvoId);
		final ControleEx c = (ControleEx) Controle.getControle(rafale);

		int type = sourceUS.getViewerBuildingApplicationType();
		// Type 0 computes paths for the shot of the source, and type 1 for its sequence. Any other
		// viewer type can't give per-shot paths and is rejected.
		switch (type) {
			case 0:
				// chemins calculés pour le tir de la source
				paths = c.getRayPathsFoncGate(sm.getReglageUSCour(), rafale, -1, sourceUS.getNumTir(), sourceUS.getNumPorte(), shotId, sourceUS, true, sourceUS.getTypeOndeRebond(),
						sourceUS.getTypeOndeLongitudinal(), 2);
				break;
			case 1:
				// chemins calculés pour la séquence de la source
				paths = c.getRayPathsFoncGate(sm.getReglageUSCour(), rafale, sourceUS.getNumSequence(), -1, sourceUS.getNumPorte(), shotId, sourceUS, true, sourceUS.getTypeOndeRebond(),
						sourceUS.getTypeOndeLongitudinal(), 1);
				break;
			default:
				throw new IllegalStateException("unexpected tablemodelsource type (should be Cscan corrected) : " + type);
		}
    }

    /**
     * Analyze CSCAN only on the amplitude ponderated by one threshold.
     * @param p
     * @param shots
     * @param reporting
     * @exception AppliException
     */
    public void analyseCscanSingleThreshold(ModalProgressMonitor p, final int[] shots, Reporting reporting) throws AppliException {
        int triggersLength = analyseCscanThreshold(p, shots);
        processSingleThreshold(p, triggersLength, shots, reporting);
    }

    /**
     * Analyze CSCAN only on the amplitude ponderated by two threshold.
     * @param p
     * @param shots
     * @param reporting
     * @exception AppliException
     */
    public void analyseCscanDoubleThreshold(ModalProgressMonitor p, final int[] shots, Reporting reporting) throws AppliException {
        int triggersLength = analyseCscanThreshold(p, shots);
        processDoubleThreshold(p, triggersLength, shots, reporting);
    }

    /**
     * Analyze CSCAN only on the amplitude ponderated by the threshold.
     * @param p
     * @param shots
     * @return triggers length
     * @exception AppliException
     */
    private int analyseCscanThreshold(ModalProgressMonitor p, final int[] shots) throws AppliException {
        { // fill buffer A
            int type = 8;
            int dataLength = 1;
            dataRef.init(type, 0, dataLength, -1, null, 1);
            bufferA = accessor.getData(new float[] { begin }, new float[] { end }, dataRef, shots, (int[][]) null, null, null, null, null);
        }
        return accessor.getTriggersLength();
    }

    /* throws AppliException */
    public void open(String acqDir) throws AppliException {
        try {
            if (acqDir == null)
                throw new IllegalArgumentException("the acquisition files directory must be specified!");
            accessor = new AcqAccessorImpl42(acqDir);
    
            int nSector = 0;
            accessor.initialize(nSector);
    
            AcqAccessorImpl.GridAxis gridAxis = accessor.getGridAxisTab()[0];
            step = (float) gridAxis.getStep();
            // Half a step is taken off each end so that begin and end fall on cell centres.
            // Example: a grid from 0 to 10 with step 1 is read from 0.5 to 9.5.
            begin = (float) gridAxis.getBegin() + step / 2;
            end = (float) gridAxis.getEnd() - step / 2;

        	// The status is reset on every open so that results from an earlier acquisition don't
        	// carry into this one.
        	defectStatus = -1;	
		}
		catch (FileNotFoundException f) {
			throw new AppliException(f);
		}
    }
    
    /* throws AppliException */
    public void close() throws AppliException {
    	if (accessor != null)
    		accessor.close();
    }
    

    /**
     * Analyse les amplitudes du Cscan avec un seuil simple.
     * @param p
     * @param shots
     * @param reporting
     * @throws AppliException
     */
    private void processSingleThreshold(ModalProgressMonitor p, int triggersLength, final int[] shots, Reporting reporting) throws AppliException {
        // positions par rapport au buffers
        float middleShotX = 0;

        short v = 0; // valeur couche en cours

        int nbShots = shots.length;
        short[] values = new short[nbShots];
        int bufferPosition = 0; // position dans le buffer
        final int dataSize = SIZEOF_SHORT * nbShots;

        short threshold = toBin(reporting.getThreshold1());
        int counts = reporting.getCounts(); // nombre de fois
        boolean upper = !reporting.getLower(); // vrai si sup à la couche

        int[] inMinThreshold = new int[nbShots]; // en dessous du threshold
        int[] inThresholdMax = new int[nbShots]; // au delà
        int originA = 0;
        if (bufferA == null) {
            return;
        }
        bufferA.clear();
        bufferA.position(originA + 0);

        // Cumul des résultats
        int indicationsTotal = triggersLength * nbShots;
        int indicationsInMinThreshold = 0;
        int indicationsInThresholdMax = 0;
        int indicationsPV = 0;
        boolean pvNoMeasureFound = false;
        boolean pvNoEchoFound = false;
        boolean pvProblemFound = false;
        int uppers = 0;
        int lowers = 0;

        if (p != null)
            p.setProgress(0);
        // Each trigger reads one float X and then one short per shot. All shots are assumed to
        // share the same layout through the whole buffer.
        for (int i = 0; i < triggersLength; i++) {

            // rafale i
            if (p != null)
                p.setProgress((int) ((i * 100.) / triggersLength));

            middleShotX = bufferA.getFloat(); // préincrémente la position du buffer

            bufferPosition = bufferA.position();
            ByteBufferUtil.get(values, 0, nbShots, bufferA, bufferPosition);
            bufferA.position(bufferPosition + dataSize);

            for (int j = 0; j < nbShots; j++) {

                // tir j
                v = values[j];

                // For each shot, a run of consecutive values past the threshold only counts as an
                // indication once it is at least counts long. A shorter run is moved to the other
                // class when it ends. Particular values don't end a run and are counted on their
                // own.
                if (upper) {
                    // amplitude supérieure
                    // 2 cas de figures, (a) v>=threshold ou amplitude < threshold
                    // on doit avoir (a) counts fois consécutives avant de valider!
                    if (GatesDll.isAmplitudeParticularValue(v)) {
                        // particular value
                        indicationsPV++;
                        switch (v) {
                            case 1:
                                pvNoMeasureFound = true;
                                break;
                            case 2:
                                pvNoEchoFound = true;
                                break;
                            case 3:
                            case 4:
                            case 5:
                                pvProblemFound = true;
                                break;
                            default:
                                break;
                        }
                    } else if (v >= threshold) {
                        // amplitude supérieure à la couche
                        inThresholdMax[j]++;
                    } else {
                        // amplitude inférieure à la couche <=> fin de couche sup en cours
                        uppers = inThresholdMax[j];
                        if (uppers >= counts) {

                            indicationsInThresholdMax += uppers;
                        } else {
                            // reclassement
                            inMinThreshold[j] += uppers;
                        }
                        inThresholdMax[j] = 0;
                        inMinThreshold[j]++;
                    }

                    // On the last trigger, every open run is closed. This means the end of the
                    // acquisition also checks a run against counts, and all counters are flushed.
                    if (i == (triggersLength - 1)) {
                        // on force la validation ou non si fin de l'acquisition
                        uppers = inThresholdMax[j];
                        if (uppers >= counts) {

                            indicationsInThresholdMax += uppers;
                        } else {
                            // reclassement
                            inMinThreshold[j] += uppers;
                        }
                        inThresholdMax[j] = 0;

                        indicationsInMinThreshold += inMinThreshold[j];
                        inMinThreshold[j] = 0;
                    }
                } else {
                    // amplitude inférieure
                    // 2 cas de figures, (b) v<=threshold ou amplitude >threshold
                    // on doit avoir (b) counts fois consécutives avant de valider!
                    if (GatesDll.isAmplitudeParticularValue(v)) {
                        // particular value
                        indicationsPV++;
                        switch (v) {
                            case 1:
                                pvNoMeasureFound = true;
                                break;
                            case 2:
                                pvNoEchoFound = true;
                                break;
                            case 3:
                            case 4:
                            case 5:
                                pvProblemFound = true;
                                break;
                            default:
                                break;
                        }
                    } else if (v <= threshold) {
                        // amplitude inférieure à la couche
                        inMinThreshold[j]++;
                    } else {
                        // amplitude supérieure à la couche <=> fin de couche inf en cours
                        lowers = inMinThreshold[j];
                        if (lowers >= counts) {

                            indicationsInMinThreshold += lowers;
                        } else {
                            // reclassement
                            inThresholdMax[j] += lowers;
                        }
                        inMinThreshold[j] = 0;
                        inThresholdMax[j]++;
                    }

                    if (i == (triggersLength - 1)) {
                        // on force la validation ou non si fin de l'acquisition
                        lowers = inMinThreshold[j];
                        if (lowers >= counts) {

                            indicationsInMinThreshold += lowers;
                        } else {
                            // reclassement
                            inThresholdMax[j] += lowers;
                        }
                        inMinThreshold[j] = 0;

                        indicationsInThresholdMax += inThresholdMax[j];
                        inThresholdMax[j] = 0;
                    }
                }
            }
        }

        if (p != null)
            p.setProgress(100);

        // cumul des résultats validés
        percents[0] = indicationsPV / (double) indicationsTotal;
        percents[1] = indicationsInMinThreshold / (double) indicationsTotal;
        percents[2] = indicationsInThresholdMax / (double) indicationsTotal;
        // -1 marks that the second threshold is not in use.
        percents[3] = -1;

        //Gérer les tag et des messages en fonction de l'analyse
        if (upper) {
            if (percents[2] > 0) {
                defectStatus = M2kReporter.getDefectStatus(defectStatus, 1);
                cscanThresholdConclusion = msgSpecimenDiscarded;
            } else if (pvProblemFound) {
                defectStatus = M2kReporter.getDefectStatus(defectStatus, 2);
                cscanThresholdConclusion = msgAcqNotValid;
            } else if (pvNoMeasureFound) {
                defectStatus = M2kReporter.getDefectStatus(defectStatus, 2);
                cscanThresholdConclusion = msgAcqNoMeasure;
            } else if (percents[1] > 0) {
                cscanThresholdConclusion = msgSpecimenAcceptedWithoutWarning;
            } else if (percents[0] > 0) {
                defectStatus = M2kReporter.getDefectStatus(defectStatus, 0);
                cscanThresholdConclusion = msgSpecimenAcceptedWithoutWarning;
            } else {
                defectStatus = M2kReporter.getDefectStatus(defectStatus, 2);
                cscanThresholdConclusion = msgAcqNoData;
            }
        } else {
            // In lower mode, readings below the threshold or a no-echo value reject the specimen.
            if ((percents[1] > 0) || pvNoEchoFound) {
                defectStatus = M2kReporter.getDefectStatus(defectStatus, 1);
                cscanThresholdConclusion = msgSpecimenDiscarded;
            } else if (pvProblemFound) {
                defectStatus = M2kReporter.getDefectStatus(defectStatus, 2);
                cscanThresholdConclusion = msgAcqNotValid;
            } else if (pvNoMeasureFound) {
                defectStatus = M2kReporter.getDefectStatus(defectStatus, 2);
                cscanThresholdConclusion = msgAcqNoMeasure;
            } else if (percents[2] > 0) {
                cscanThresholdConclusion = msgSpecimenAcceptedWithoutWarning;
            } else if (percents[0] > 0) {
                defectStatus = M2kReporter.getDefectStatus(defectStatus, 0);
                cscanThresholdConclusion = msgSpecimenAcceptedWithoutWarning;

            } else {
                defectStatus = M2kReporter.getDefectStatus(defectStatus, 2);
                cscanThresholdConclusion = msgAcqNoData;
            }
        }
        summaryConclusion = cscanThresholdConclusion;
    }

    /**
     * Same run logic as the single threshold, but with three classes: below warning, from warning
     * up to discard, and at or above discard. A run that is too short drops one class down when it
     * ends.
     */
    private void processDoubleThreshold(ModalProgressMonitor p, int triggersLength, final int[] shots, Reporting reporting) throws AppliException {
        // positions par rapport au buffers
        float middleShotX = 0;

        short v = 0; // valeur couche en cours

        int nbShots = shots.length;
        short[] values = new short[nbShots];
        int bufferPosition = 0; // position dans le buffer
        final int dataSize = SIZEOF_SHORT * nbShots;

        short thresholdWarning = toBin(reporting.getThreshold1());
        short thresholdDiscard = toBin(reporting.getThreshold2());
        int counts = reporting.getCounts(); // nombre de fois

        int[] uptoWarning = new int[nbShots]; // jusqu'à la couche warning
        int[] uptoDiscard = new int[nbShots]; // jusqu'à la couche discard
        int[] uptoMax = new int[nbShots]; // au delà
        int originA = 0;
        if (bufferA == null) {
            return;
        }
        bufferA.clear();
        bufferA.position(originA + 0);

        // Cumul des résultats
        int indicationsTotal = triggersLength * nbShots;
        int indicationsInMinWarning = 0;
        int indicationsInWarningDiscard = 0;
        int indicationsInDiscardMax = 0;
        int indicationsPV = 0;
        boolean pvNoEchoFound = false;
        boolean pvNoMeasureFound = false;
        boolean pvProblemFound = false;
        int uppers = 0;

        if (p != null)
            p.setProgress(0);
        for (int i = 0; i < triggersLength; i++) {

            // rafale i
            if (p != null)
                p.setProgress((int) ((i * 100.) / triggersLength));

            middleShotX = bufferA.getFloat(); // préincrémente la position du buffer

            bufferPosition = bufferA.position();
            ByteBufferUtil.get(values, 0, nbShots, bufferA, bufferPosition);
            bufferA.position(bufferPosition + dataSize);

            for (int j = 0; j < nbShots; j++) {

                // tir j
                v = values[j];

                // amplitude supérieure
                // 2 cas de figures, (a) v>=threshold ou amplitude < threshold
                // on doit avoir (a) counts fois consécutives avant de valider!
                if (GatesDll.isAmplitudeParticularValue(v)) {
                    // particular value
                    indicationsPV++;
                    switch (v) {
                        case 1:
                            pvNoMeasureFound = true;
                            break;
                        case 2:
                            pvNoEchoFound = true;
                            break;
                        case 3:
                        case 4:
                        case 5:
                            pvProblemFound = true;
                            break;
                        default:
                            break;
                    }
                } else if (v >= thresholdDiscard) {
                    // amplitude supérieure à la couche discard
                    uptoMax[j]++;
                } else {
                    // amplitude inférieure à la couche discard <=> fin de la couche discard en cours
                    uppers = uptoMax[j];
                    if (uppers >= counts) {
                        // fin de couche sup

                        indicationsInDiscardMax += uppers;
                    } else {
                        // reclassement
                        uptoDiscard[j] += uppers;
                    }
                    uptoMax[j] = 0;
                    if (v >= thresholdWarning) {
                        // amplitude supérieure à la couche warning
                        uptoDiscard[j]++;
                    } else {
                        // amplitude inférieure à la couche <=> fin de couche sup en cours
                        uppers = uptoDiscard[j];
                        if (uppers >= counts) {
                            // fin de couche sup

                            indicationsInWarningDiscard += uppers;
                        } else {
                            // reclassement
                            uptoWarning[j] += uppers;
                        }
                        uptoDiscard[j] = 0;
                        uptoWarning[j]++;
                    }
                }

                if (i == (triggersLength - 1)) {
                    // on force la validation ou non si fin de l'acquisition
                    uppers = uptoMax[j];
                    if (uppers >= counts) {

                        indicationsInDiscardMax += uppers;
                    } else {
                        // reclassement
                        uptoDiscard[j] += uppers;
                    }
                    uptoMax[j] = 0;

                    uppers = uptoDiscard[j];
                    if (uppers >= counts) {

                        indicationsInWarningDiscard += uppers;
                    } else {
                        // reclassement
                        uptoWarning[j] += uppers;
                    }
                    uptoDiscard[j] = 0;

                    indicationsInMinWarning += uptoWarning[j];
                    uptoWarning[j] = 0;
                }
            }
        }

        if (p != null)
            p.setProgress(100);

        // cumul des résultats validés
        percents[0] = indicationsPV / (double) indicationsTotal;
        percents[1] = indicationsInMinWarning / (double) indicationsTotal;
        percents[2] = indicationsInWarningDiscard / (double) indicationsTotal;
        percents[3] = indicationsInDiscardMax / (double) indicationsTotal;

        // Discard has priority over warning. A run that passes the warning threshold only gives an
        // acceptance with warning.
        if (percents[3] > 0) {
            defectStatus = M2kReporter.getDefectStatus(defectStatus, 1);
            cscanThresholdConclusion = msgSpecimenDiscarded;
        } else if (pvProblemFound) {
            defectStatus = M2kReporter.getDefectStatus(defectStatus, 2);
            cscanThresholdConclusion = msgAcqNotValid;
        } else if (pvNoMeasureFound) {
            defectStatus = M2kReporter.getDefectStatus(defectStatus, 2);
            cscanThresholdConclusion = msgAcqNoMeasure;
        } else if (percents[2] > 0) {
            cscanThresholdConclusion = msgSpecimenAcceptedWithWarning;
        } else if (percents[1] > 0) {
            cscanThresholdConclusion = msgSpecimenAcceptedWithoutWarning;
        } else if (percents[0] > 0) {
            defectStatus = M2kReporter.getDefectStatus(defectStatus, 0);
            cscanThresholdConclusion = msgSpecimenAcceptedWithoutWarning;
        } else {
            // Il n'y a donc aucune donnée.
            defectStatus = M2kReporter.getDefectStatus(defectStatus, 2);
            cscanThresholdConclusion = msgAcqNoData;
        }
        summaryConclusion = cscanThresholdConclusion;
    }

	public String getCscanThresholdConclusion() {
		return cscanThresholdConclusion;
	}

    public String getSummaryConclusion() {
        return summaryConclusion;
    }

    /**
     * Vector of four percents for analysis on CSCAN :<ol>
     * <li>percent of indications with priority on particular values,</li>
     * <li>percent of indications under warning threshold (or under the threshold, if threshold 2 is not activated)</li>
     * <li>percent of indications between warning and discard thresholds (or above the threshold,
     * if threshold 2 is not activated)</li>
     * <li>percent of indications above discard threshold, (-1 if threshold 2 not activated)</li>
     * </ol>
     *
     */
    public double[] getPercents() {
        // The array itself is returned, so later analyses overwrite what callers hold.
        return percents;
    }

    /**
     * Vector of two surfaces for analysis on CSCAN :<ol>
     * <li>the lowest threshold see {@linkplain Reporting#getThreshold1}, when both thresholds are used,</li>
     * <li>the highest threshold used (see {@linkplain Reporting#getThreshold2}, or threshold 1 for treatment 1),</li>
     * </ol>
     *
     */
    public double[] getSurfaces() {
        return surfaces;
    }

    /**
     * A null list gives 0.
     */
    private static double getSumSurface(ArrayList list) {
        double surface = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                surface += ((Spot2D) list.get(i)).surface;
            }
        }
        return surface;
    }

    /** if threshold 1 or 2 is activated, return the value of the resulting status */
    public int getDefectStatus() {
        return defectStatus;
    }
    
    public void setMsgSpecimenDiscarded(String msg) {
    	// An empty message is refused, so a conclusion always carries text.
    	if (msg == null || msg.length() < 1) {
    		throw new IllegalArgumentException("msg required !");
    	}
    	msgSpecimenDiscarded = msg;
    }
    
    public void setMsgSpecimenAcceptedWithWarning(String msg) {
    	if (msg == null || msg.length() < 1) {
    		throw new IllegalArgumentException("msg required !");
    	}
    	msgSpecimenAcceptedWithWarning = msg;
    }
    
    public void setMsgSpecimenAcceptedWithoutWarning(String msg) {
    	if (msg == null || msg.length() < 1) {
    		throw new IllegalArgumentException("msg required !");
    	}
    	msgSpecimenAcceptedWithoutWarning = msg;
    }
    
    public void setMsgAcqNotValid(String msg) {
    	if (msg == null || msg.length() < 1) {
    		throw new IllegalArgumentException("msg required !");
    	}
    	msgAcqNotValid = msg;
    }
    
    public void setMsgAcqNoData(String msg) {
    	if (msg == null || msg.length() < 1) {
    		throw new IllegalArgumentException("msg required !");
    	}
    	msgAcqNoData = msg;
    }
    
    public void setMsgAcqNoMeasure(String msg) {
    	if (msg == null || msg.length() < 1) {
    		throw new IllegalArgumentException("msg required !");
    	}
    	msgAcqNoMeasure = msg;
    }
}
