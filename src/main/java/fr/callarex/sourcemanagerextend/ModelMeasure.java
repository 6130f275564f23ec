/*
 * Models the measurement zone of one channel of an ultrasound source as an N-dimensional interval,
 * with one min/max pair per dimension index declared below. The constructor resolves the source's
 * dimensions and either restores the bounds stored in the MeasureAreaAcqui or seeds them with -1.
 * It then centres default X/Y windows on the scanned area. Later calls (setPorte, setLongueurNum,
 * setAmplitudeRange, setMaxChannelLength, setReglage) replace unset or out-of-range bounds with
 * windows derived from acquisition settings. setMinsAt/setMaxsAt keep the plain, scrolling and
 * concatenated axes in step and notify analysis listeners on every change.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.implextend.IntervalNDImplEx;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.converter.LinearConverter;
import fr.m2m.maths.Zone2D;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseModelMesure;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.callarex.application.GroupedObject;
import fr.callarex.sourcemanager.MeasureAreaAcqui;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanagerrextend.USModel;
import fr.callarex.uspath.UsPathException;
import fr.callarex.uspath.UsPathsLoader;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.util.Arrays;

public class ModelMeasure extends IntervalNDImplEx implements USModel, GroupedObject, IAnalyseModelMesure  {
	/**
	 * Cast from the constructor's source argument; when it is null the constructor skips all
	 * setup, so posMin/posMax stay null and the setters that index them cannot be used.
	 */
	private SourceEx sourceAcquiUS;
    /**
     * Assigned only by setReglage when given a ReglagesUs; setPorte returns at once while it is
     * null.
     */
    private ReglagesUs reglageUS=null;
 
    // Dimensions
    /**
     * dimensions
     */
    public static final int DIM_US_AXE_X = 0; //0
	public static final int DIM_US_AXE_Y = 1;
    public static final int DIM_US_SEQ_INDX = 2; // indexe d'acquisition de la sequence dans la matrice d'acquisition
    public static final int DIM_US_SHOT_INDX = 3;
    public static final int DIM_US_CHANNEL_INDX = 4;
    public static final int DIM_US_PROF_NUM_INDX = 5;
    public static final int DIM_US_AMPLITUDE_INDX = 6;
    private static final int DIM_US_SEQUENCE_REC = 7;
    private static final int DIM_US_TIR_REC = 8; // indexe du shot à reconstruire dans la matrice
    
    /**
     * valeur corrigees des positions
     */
    // pour les tirs
    private static final int DIM_US_X_TIR_CORRECTED = 9;
    private static final int DIM_US_Y_TIR_CORRECTED = 10;
    // pour les sequences (seq unique)
    private static final int DIM_US_X_SEQUENCE_CORRECTED = 11;
    private static final int DIM_US_Y_SEQUENCE_CORRECTED = 12;
    
    // pour le spectre (fft)
    private static final int DIM_US_FREQ_FFT_INDX = 13;
    private static final int DIM_US_GAIN_FFT_INDX = 14;
    
    // axe des x mappe sur l'axe des y (echo du scan)
    private static final int DIM_US_AXE_X_CONCAT = 15;
    private static final int DIM_US_AXE_Y_CONCAT = 16;
    
    // x ou y pour une sequence
    private static final int DIM_US_X_SALVO_ANGULAR_CORRECTED = 17;
    private static final int DIM_US_Y_SALVO_ANGULAR_CORRECTED = 18;
    private static final int DIM_US_X_SALVO_LINEAR_CORRECTED = 19;
    private static final int DIM_US_Y_SALVO_LINEAR_CORRECTED = 20;
    
    // scrolling
    private static final int DIM_US_X_SCROLLING = 21;
    private static final int DIM_US_Y_SCROLLING = 22;
    
    // x ou y cumulé pour une sequence (unique-multitir ou rebdonance-multitir)
    private static final int DIM_US_X_SALVO_ANGULAR_CORRECTED_CUMUL = 23;
    private static final int DIM_US_Y_SALVO_ANGULAR_CORRECTED_CUMUL = 24;
    private static final int DIM_US_X_SALVO_LINEAR_CORRECTED_CUMUL = 25;
    private static final int DIM_US_Y_SALVO_LINEAR_CORRECTED_CUMUL = 26;
    
    // x ou y cumulée pour une salve
    protected static final int DIM_US_X_SALVO_ANGULAR_CORRECTED_MULTI = 27;
    protected static final int DIM_US_Y_SALVO_ANGULAR_CORRECTED_MULTI = 28;
    protected static final int DIM_US_X_SALVO_LINEAR_CORRECTED_MULTI = 29;
    protected static final int DIM_US_Y_SALVO_LINEAR_CORRECTED_MULTI = 30;
    
    // x ou y cumulée pour une salve
    protected static final int DIM_US_X_SALVO_ANGULAR_CORRECTED_CUMUL_MULTI = 31;
    protected static final int DIM_US_Y_SALVO_ANGULAR_CORRECTED_CUMUL_MULTI = 32;
    protected static final int DIM_US_X_SALVO_LINEAR_CORRECTED_CUMUL_MULTI = 33;
    protected static final int DIM_US_Y_SALVO_LINEAR_CORRECTED_CUMUL_MULTI = 34;    
    
    protected static final int DIM_US_DISTANCE_PRIMARY_VIRTUAL = 35;
    protected static final int DIM_US_DISTANCE_SECONDARY_VIRTUAL = 36;
    
    protected static final int DIM_US_DISTANCE_PRIMARY_CORRECTED = 37;
    protected static final int DIM_US_DISTANCE_PRIMARY_CONCAT_CORRECTED = 38;
    protected static final int DIM_US_DISTANCE_PRIMARY_CONCAT_MULTI_SALVO_CORRECTED = 39;

    protected static final int DIM_US_DISTANCE_SECONDARY_CORRECTED = 40;
    protected static final int DIM_US_DISTANCE_SECONDARY_CONCAT_CORRECTED = 41;
    protected static final int DIM_US_DISTANCE_SECONDARY_CONCAT_MULTI_SALVO_CORRECTED = 42;

    protected static final int DIM_US_DISTANCE_DEPTH_CORRECTED = 43;
    protected static final int DIM_US_DISTANCE_DEPTH_CONCAT_CORRECTED = 44;
    protected static final int DIM_US_DISTANCE_DEPTH_CONCAT_MULTI_SALVO_CORRECTED = 45;

    protected static final int DIM_US_DISTANCE_X_CORRECTED_3D = 46;
    protected static final int DIM_US_DISTANCE_Y_CORRECTED_3D = 47;
    protected static final int DIM_US_DISTANCE_Z_CORRECTED_3D = 48;
    
    // axe des x mappe sur l'axe des y (echo du scan) : scrolling
    protected static final int DIM_US_DISTANCE_PRIMARY_CORRECTED_scrolling = 49;
    protected static final int DIM_US_DISTANCE_PRIMARY_CONCAT_CORRECTED_scrolling = 50;
    protected static final int DIM_US_DISTANCE_PRIMARY_CONCAT_MULTI_SALVO_CORRECTED_scrolling = 51;

    protected static final int DIM_US_DISTANCE_PRIMARY_CONCAT_scrolling = 52;
    protected static final int DIM_US_DISTANCE_SECONDARY_CONCAT_scrolling = 53;

    protected static final int DIM_US_PROFONDEUR_NUM_SOUNDPATH=54;
    protected static final int DIM_US_PROFONDEUR_NUM_TRUEDEPTH=55;
    
    // pour GC logiciels : TODO ne rien changer : reordonner
    private static final int DIM_X_TSCAN = 58;
    private static final int DIM_Y_TSCAN = 59;
   
    // TODO ne rien changer : reordonner
    private static final int DIM_X_TSCAN_CORRECTED = 60;
    private static final int DIM_Y_TSCAN_CORRECTED = 61;
    
    private static final int DIM_X_TSCAN_PROFILE = 62;
    private static final int DIM_Y_TSCAN_PROFILE = 63;

    /**
     * 63 + 1 = 64 slots, the length of the dimension array built in the constructor.
     */
    public static final int DIM_US_NB = DIM_Y_TSCAN_PROFILE+1;
    
   /* Dimensions de la courbe de forme */
    public static final int DIM_CF_AXE_X = 0;
    public static final int DIM_CF_AXE_Y = 1;
    public static final int DIM_CF_LISSAJOU_VX = 2;
    public static final int DIM_CF_LISSAJOU_VY = 3;
    public static final int DIM_CF_NB = DIM_CF_LISSAJOU_VY + 1;

    /**
     * Bound arrays taken from getMins/getMaxs in setDimensions; -1 in a slot marks a bound not yet
     * initialised, which several setters test for.
     */
    private double[] posMin = null;
    private double[] posMax = null;
    private MeasureAreaAcqui measureAreaAcqui=null;
    /**
     * While true, setMinsAt/setMaxsAt change only the requested axis and do not propagate to the
     * linked X/Y axes.
     */
    private boolean isRunning = false;

    /**
     * Used by updateZone to compute its offset and by getAnalyseNomZone for the label.
     */
    private int numZone =0;
    
    /**
     * Constructeur du modèle de la zone de mesure, pour un canal de la
     * source US
     */
    public ModelMeasure(Object source,MeasureAreaAcqui measure, int nbLigne, int nbColonne, double offsetLigne, double offsetColonne,
            double pasLigne, double pasColonne, double offsetCartoRafaleColonne, double offsetCartoRafaleLigne) {
    	sourceAcquiUS=null;
        sourceAcquiUS = (SourceEx) source;
        measureAreaAcqui = measure;
        // One dimension identifier per index for this source; the two FFT entries are overwritten
        // below before resolution.
        String[] dims = TableModelCurseur.getDimensions(source);
        
        try {
            String srcSuffixe = "_";
            if (sourceAcquiUS != null) {
                // Suffixe permettant de différencier les données d'une source par rapport à une autre
                srcSuffixe = "_" + sourceAcquiUS.getNameSrc() + "_A";
                // Définition des dimensions propres à la source courante
                dims[ModelMeasure.DIM_US_FREQ_FFT_INDX] = "D_frequency" + srcSuffixe;
                dims[ModelMeasure.DIM_US_GAIN_FFT_INDX] = "D_gainFft";
                // Définition des dimensions
                    
                DataDimension[] tabDim=new DataDimension[ModelMeasure.DIM_US_NB];
                for (int i=0;i<DIM_US_NB;i++){
                	tabDim[i]=DimensionManager.getDimensionById(dims[i]); //ParamGen (value for analysis)
                }
                
                setDimensions(tabDim); //ParamGen & ParamForAnalysis
                
                // Calcul des valeurs min et max de la zone de mesure
                double minY = offsetLigne + offsetCartoRafaleLigne;
                double maxY = (minY + (pasLigne) * nbLigne);
                posMin[DIM_US_AXE_Y] = (minY + maxY) / 2.0 - (maxY -minY) / 10.0;
                posMax[DIM_US_AXE_Y] = (minY + maxY) / 2.0 + (maxY -minY) / 10.0;
                // S2
                posMin[DIM_US_Y_SCROLLING] = posMin[DIM_US_AXE_Y];
                posMax[DIM_US_Y_SCROLLING] = posMax[DIM_US_AXE_Y];
                // pour GC
                posMin[DIM_US_AXE_Y_CONCAT] = posMin[DIM_US_AXE_Y];
                posMax[DIM_US_AXE_Y_CONCAT] = posMax[DIM_US_AXE_Y];
    
                // Same middle-fifth rule for X from the column offsets, step and count.
                double minX = offsetColonne + offsetCartoRafaleColonne;
                double maxX = (minX + (pasColonne) * nbColonne);
                posMin[DIM_US_AXE_X] = (minX + maxX) / 2.0 - (maxX - minX) / 10.0;
                posMax[DIM_US_AXE_X] = (minX + maxX) / 2.0 + (maxX - minX) / 10.0;
                // S2
                posMin[DIM_US_X_SCROLLING] = posMin[DIM_US_AXE_X];
                posMax[DIM_US_X_SCROLLING] = posMax[DIM_US_AXE_X];
                // pour GC
                posMin[DIM_US_AXE_X_CONCAT] = posMin[DIM_US_AXE_X];
                posMax[DIM_US_AXE_X_CONCAT] = posMax[DIM_US_AXE_X];
                
                // Snapshot of the acquisition state at construction; setAcquiRunning updates it
                // afterwards.
                if(sourceAcquiUS.isRunning()){
                	isRunning = true;
                	} else{isRunning = false;}
            }
        } catch (PropertyVetoException pve){
    		  new AppliException(pve).process();
    	}
    } 
    
    /**
     * When the measure area already holds bounds they are applied and reread, so a model rebuilt
     * for the same area keeps the previous zone. Otherwise every bound is filled with -1 and the
     * arrays are stored in the measure area. measureAreaAcqui must be non-null.
     */
    public void setDimensions(DataDimension[] dimensions)
    		throws PropertyVetoException {
    	super.setDataDimensions(dimensions);
    	if(measureAreaAcqui.getPosMins()!=null){
	    	setMins(measureAreaAcqui.getPosMins());
	    	setMaxs(measureAreaAcqui.getPosMaxs());
			posMin = getMins();
			posMax = getMaxs();
    	}else{
	    	posMin = getMins();
			posMax = getMaxs();
			Arrays.fill(posMin, -1);
			Arrays.fill(posMax, -1);
			measureAreaAcqui.setPosMins(posMin);
			measureAreaAcqui.setPosMaxs(posMax);
    	}
    }
    
    /**
     * Has no effect in this model.
     */
    @Override
    public void setFreqNum(int val) {
    }

    /**
     * Recomputes the depth window from a gate start and end (deb, fin), converted with
     * convertMsToPoint0 and shifted by the optional digitisation delay. The amplitude and TFM
     * windows are also set here.
     */
    public void setPorte(double deb, double fin){
    	 	
    	try{
	    	if(reglageUS==null)return;
	    	if(sourceAcquiUS==null)return;
	    	
	    	// Salvo index of the source, falling back to 0; the settings are always read from
	    	// control zone 0.
	    	int idSalvo=0;
	    	ParametresGenerauxEx paramGenEx=null;
	    	
	    	if(sourceAcquiUS !=null)
	    		idSalvo = sourceAcquiUS.getNumRafale();
	    	
	    	// Any missing link in this chain leaves paramGenEx null, and the method then changes
	    	// nothing.
	    	if(reglageUS != null && reglageUS.getControle() != null
					&& reglageUS.getControle().getControleZones(0) != null
					&& reglageUS.getControle().getControleZones(0).getRafales() != null
					&& reglageUS.getControle().getControleZones(0).getRafales(idSalvo) != null
					&& reglageUS.getControle().getControleZones(0).getRafales(idSalvo).getParametresGeneraux() != null){
    			paramGenEx=(ParametresGenerauxEx)reglageUS.getControle().getControleZones(0).getRafales(idSalvo).getParametresGeneraux();    	
			}
	    	
	    		if(paramGenEx != null){
		       		int retard=0;
		       		// The delay is added to every depth bound only when the parameters say it must
		       		// be taken into account.
		       		if(paramGenEx.getPriseEnCompteRetardNumBalayage())
		       			retard=paramGenEx.getRetardNumerisationBalayagePts();
		       		
		    		deb = paramGenEx.convertMsToPoint0(deb);
		    		fin = paramGenEx.convertMsToPoint0(fin);
	
		    	    // Mise à jour des positions pour la profondeur dans la dimension
		    	    if(posMin[DIM_US_PROF_NUM_INDX]<deb+retard || posMin[DIM_US_PROF_NUM_INDX]>fin+retard) {
		    	        posMin[DIM_US_PROF_NUM_INDX] = (deb + fin) / 2.0 - (fin - deb) / 10.0+retard;
		    	        posMax[DIM_US_PROF_NUM_INDX] = (deb + fin) / 2.0 + (fin - deb) / 10.0+retard;
		    	    }
		    	    
		    	    if(posMax[DIM_US_PROF_NUM_INDX]>fin+retard)
		    	    {posMin[DIM_US_PROF_NUM_INDX] = (deb + fin) / 2.0 - (fin - deb) / 10.0+retard;
		    	     posMax[DIM_US_PROF_NUM_INDX] = (deb + fin) / 2.0 + (fin - deb) / 10.0+retard;
		    	    }
		    	    // TODO il semble qu'il faille initialiser l'amplitude dans le cas d'une modif de porté (importation de .tf7 par exemple)
		    	    // comment le savoir ? (PropertyChangeAdapter + listener sur l'objet porté ?) ou bien une méthode (clear ?) pour la réinitialiser
		    	    if (posMin[DIM_US_AMPLITUDE_INDX]==-1){
		    	    	posMin[DIM_US_AMPLITUDE_INDX] = (double)-0x8000/10;
		    	    	posMax[DIM_US_AMPLITUDE_INDX] = (double)0x8000/10;
		    	    }
		    	    
		    	    // In TFM mode the TSCAN X window is the middle half of the material zone width
		    	    // shifted by the probe offset, e.g. zone X 0..40 with offset 5 gives [15, 35];
		    	    // Y takes the middle half of the zone height without offset.
		    	    if (paramGenEx.getIsTfm()){
		    	    	double offsetSonde=ReferenceManager.getOffsetPlanControle(sourceAcquiUS);
		    	    	Zone2D zone=paramGenEx.getTFMSettings().getZoneMmRawMateriau();
		    	    	
		    	    	double width=zone.getMaxX()-zone.getMinX();
		    	    	posMin[ModelMeasure.DIM_X_TSCAN ]=offsetSonde+zone.getMinX()+width/4;
		    	    	posMax[ModelMeasure.DIM_X_TSCAN ]=offsetSonde+zone.getMaxX()-width/4;
		    	    	
		    	    	double height=zone.getMaxY()-zone.getMinY();
		    	    	posMin[ModelMeasure.DIM_Y_TSCAN ]=zone.getMinY()+height/4;
		    	    	posMax[ModelMeasure.DIM_Y_TSCAN ]=zone.getMaxY()-height/4;
		    	    }
		    	}
		    } catch (AppliException e) {
				e.printStackTrace();
			}
    }
 
    /**
     * Has no effect in this model.
     */
    @Override
    public void setRetardNumerisationBalayage(double val){}
    
    /**
     * Resets the depth window to 40–60 % of the digitised length when either bound falls outside
     * [0, longueur], which includes the -1 marker; e.g. 1000 points gives [400, 600]. A zero
     * length is ignored.
     */
    @Override
    public void setLongueurNum(int longueur) {
        // Vérification de la validité de la longueur
        if(longueur==0) return;
        if(posMin[DIM_US_PROF_NUM_INDX]<0 || posMin[DIM_US_PROF_NUM_INDX]>longueur) {
            posMin[DIM_US_PROF_NUM_INDX] = longueur * 4.0 / 10.0;
            posMax[DIM_US_PROF_NUM_INDX] = longueur * 6.0 / 10.0;
        }
        // Vérification que le max est compris dans la profondeur
        if(posMax[DIM_US_PROF_NUM_INDX]<0 || posMax[DIM_US_PROF_NUM_INDX]>longueur) {
            posMin[DIM_US_PROF_NUM_INDX] = longueur * 4.0 / 10.0;
            posMax[DIM_US_PROF_NUM_INDX] = longueur * 6.0 / 10.0;
        }
    }
    
    /**
     * A (0, 0) range is ignored. Because && binds tighter than ||, the first test resets when the
     * min is below the axis min or when both bounds are still -1. The new window is the middle
     * fifth, e.g. -100..100 gives [-20, 20].
     */
    @Override    
    public void setAmplitudeRange(int min, int max) {
        if(min==max && min==0) return;

        // Vérification que le min de la zone de mesure soit compris entre le min de l'axe et le max
        if(posMin[DIM_US_AMPLITUDE_INDX]<min || posMin[DIM_US_AMPLITUDE_INDX]==-1 && posMax[DIM_US_AMPLITUDE_INDX]==-1) {
            posMin[DIM_US_AMPLITUDE_INDX] = (min + max) / 2.0 - (max-min)/10.0;
            posMax[DIM_US_AMPLITUDE_INDX] = (min + max) / 2.0 + (max-min)/10.0;
        }
        // Vérification que le max est compris entre le min et le max de l'axe
       
        if(posMax[DIM_US_AMPLITUDE_INDX]>max) {
            posMin[DIM_US_AMPLITUDE_INDX] = (min + max) / 2.0 - (max-min)/10.0;
            posMax[DIM_US_AMPLITUDE_INDX] = (min + max) / 2.0 + (max-min)/10.0;
        }
    } 

    /**
     * Sets the channel window to the full [0, size] only while its min is negative, such as the -1
     * marker; existing valid windows are left unchanged.
     */
    @Override
    public void setMaxChannelLength(int size) {
        if(posMin[DIM_US_CHANNEL_INDX]<0 || posMin[DIM_US_CHANNEL_INDX]<0) {
            posMin[DIM_US_CHANNEL_INDX] = 0;
            posMax[DIM_US_CHANNEL_INDX] = size;
        }
    }

    /**
     * The name groups all measure zones of the same source; null without a source.
     */
    @Override
    public String getGroupName() {
        if (sourceAcquiUS != null)
            return sourceAcquiUS.getNameSrc() + "_MeasureAreaAcqui";
        
        return null;
    }
 
    /**
     * An argument that is not a ReglagesUs leaves the previous settings in place. The current
     * salvo of zone 0 decides between the multiple-reconstruction branch and the sequence/shot
     * branch.
     */
    public void setReglage(Object r){
    	if(r instanceof ReglagesUs )
    		reglageUS= (ReglagesUs )r;  		
    	
    	if(reglageUS!=null){
    		int nbSeq=-1;
    		int nbShot=-1;
    		
    		Rafale rafCour=reglageUS.getControle().getControleZones(0).getRafales(sourceAcquiUS.getNumRafale());
    		boolean isRM=rafCour.getParametresGeneraux().getIsReconstructionMultiple();
    		// Reconstruction sequence window runs from a quarter to three quarters of the count,
    		// e.g. 8 gives [2, 6], then goes through the first converter of the dimension's unit.
    		// The reconstruction shot window is not converted.
    		if (isRM) {
    			Reconstruction reconstruction=rafCour.getSequences(sourceAcquiUS.getNumSequence()).getTirs(sourceAcquiUS.getNumTir()).getReception().getReconstruction();
    			nbSeq=reconstruction.getSequenceReconstructionsLength();
    			nbShot=reconstruction.getSequenceReconstructions(sourceAcquiUS.getNumSequenceRec()).getSignalsLength();
    			posMin[DIM_US_SEQUENCE_REC] = (double)nbSeq/4;
				posMax[DIM_US_SEQUENCE_REC] = (double)nbSeq*3/4;
				
				DUnit unitSrc = getDataDimensions(DIM_US_SEQUENCE_REC).getUnit();
				LinearConverter converter=(LinearConverter)unitSrc.getUnitsConverters()[0];
				posMin[DIM_US_SEQUENCE_REC] = converter.convertTo(posMin[DIM_US_SEQUENCE_REC] );
				posMax[DIM_US_SEQUENCE_REC] = converter.convertTo(posMax[DIM_US_SEQUENCE_REC] );
    			
    			
    			posMin[DIM_US_TIR_REC] = (double)nbShot/4;
				posMax[DIM_US_TIR_REC] = (double)nbShot*3/4;
    		}else {
    			// Shot count is read from the first sequence only.
    			nbSeq= rafCour.getSequencesLength();
    			nbShot=rafCour.getSequences(0).getTirsLength();
    			
    			// Same quarter-to-three-quarters rule for the sequence index, converted through
    			// the dimension unit's first linear converter.
    			posMin[DIM_US_SEQ_INDX] = (double)nbSeq/4;
    			posMax[DIM_US_SEQ_INDX] = (double)nbSeq*3/4;
    			
				DUnit unitSrc = getDataDimensions(DIM_US_SEQ_INDX).getUnit();
				LinearConverter converter=(LinearConverter)unitSrc.getUnitsConverters()[0];
				posMin[DIM_US_SEQ_INDX] = converter.convertTo(posMin[DIM_US_SEQ_INDX] );
				posMax[DIM_US_SEQ_INDX] = converter.convertTo(posMax[DIM_US_SEQ_INDX] );
				
				try{
				  Object[] paths=null;
    			  // Sequence-oriented ray paths; their 2D bounding box gives the X extent whose
    			  // middle third becomes the window, e.g. 0..30 gives [10, 20].
    			  paths=computePaths(paths, true);
    			  IntervalND boundingBox = UsPathsLoader.getInterval2D(paths);
    			  
	    		  double min = boundingBox.getMins(0);
	    		  double max = boundingBox.getMaxs(0);

    			  posMin[DIM_US_X_SEQUENCE_CORRECTED] = min + (max-min)/3;
    			  posMax[DIM_US_X_SEQUENCE_CORRECTED] = min + 2*(max-min)/3;
    			  
    			  posMin[DIM_US_X_SALVO_LINEAR_CORRECTED] = min + (max-min)/3;
    			  posMax[DIM_US_X_SALVO_LINEAR_CORRECTED] = min + 2*(max-min)/3;
    			  
    			  // With several sequences, a degenerate Y window (min equal to max) takes the
    			  // corrected sequence window instead.
    			  if (nbSeq>1 && posMin[DIM_US_AXE_Y]==posMax[DIM_US_AXE_Y]){
				  	posMin[DIM_US_AXE_Y]=posMin[DIM_US_X_SEQUENCE_CORRECTED];
					posMax[DIM_US_AXE_Y]=posMax[DIM_US_X_SEQUENCE_CORRECTED];
				 }   			    
    			  
				}catch (Exception e) {// si jamais pas plage de temps et couple N et POut ou qu'il n'y a pas de zone de mesure
					posMin[DIM_US_X_SEQUENCE_CORRECTED] = Double.NaN;
	    			posMax[DIM_US_X_SEQUENCE_CORRECTED] = Double.NaN;
	    			
	    			posMin[DIM_US_X_SALVO_LINEAR_CORRECTED] = Double.NaN;
	    			posMax[DIM_US_X_SALVO_LINEAR_CORRECTED] = Double.NaN;
	    		}
    			 
    			// The shot-index window is not passed through a unit converter, unlike the
    			// sequence index.
    			posMin[DIM_US_SHOT_INDX] = (double)nbShot/4;
    			posMax[DIM_US_SHOT_INDX] = (double)nbShot*3/4;
    			
    			try{
    				Object[] paths=null;

    				// Shot-oriented ray paths; the same middle-third rule fills the corrected shot
    				// and angular salvo windows.
    				paths=computePaths(paths, false);
	    			IntervalND boundingBox = UsPathsLoader.getInterval2D(paths);
	    			 
	    			double min = boundingBox.getMins(0);
	    			double max = boundingBox.getMaxs(0);
	    			posMin[DIM_US_X_TIR_CORRECTED] = min + (max-min)/3;
	    			posMax[DIM_US_X_TIR_CORRECTED] = min + 2*(max-min)/3;
	    			posMin[DIM_US_X_SALVO_ANGULAR_CORRECTED] = min + (max-min)/3;
	    			posMax[DIM_US_X_SALVO_ANGULAR_CORRECTED] = min + 2*(max-min)/3;
	    			
	    			// With a single sequence, a degenerate Y window falls back to the corrected
	    			// shot window.
	    			if (nbSeq==1 && posMin[DIM_US_AXE_Y]==posMax[DIM_US_AXE_Y]){
	    			  	posMin[DIM_US_AXE_Y]=posMin[DIM_US_X_TIR_CORRECTED];
	    				posMax[DIM_US_AXE_Y]=posMax[DIM_US_X_TIR_CORRECTED];
	    			}   

    			}catch (Exception e) {
    				// si jamais pas plage de temps et couple N et POut ou qu'il n'y a pas de zone de mesure
    				posMin[DIM_US_X_TIR_CORRECTED] = Double.NaN;
					posMax[DIM_US_X_TIR_CORRECTED] = Double.NaN;
					posMin[DIM_US_X_SALVO_ANGULAR_CORRECTED ] = Double.NaN;
					posMax[DIM_US_X_SALVO_ANGULAR_CORRECTED] = Double.NaN;
				}
    		}

    	}
    }
    
	/**
	 * The paths argument is ignored and replaced. With seq true the call passes -1 for the
	 * sequence and the source's shot number with a final argument of 2. With seq false it passes
	 * the source's sequence and -1 for the shot with 1.
	 */
	private Object[] computePaths(Object[] paths, boolean seq) throws UsPathException {
		SourceManagerEx sm = (SourceManagerEx)SourceManager.getSourceManager(sourceAcquiUS);
		
		int shotId = sourceAcquiUS.getShotAbsoluId();
		RafaleEx rafale=sm.getRafales(sourceAcquiUS.getNumRafale());//TODO getRafaleTemp (sans tenir compte de min!!)
		ControleEx c = (ControleEx) Controle.getControle(rafale); 
		if(seq){
			paths = c.getRayPathsFoncGate(sm.getReglageUSCour(), rafale, -1, sourceAcquiUS.getNumTir(),sourceAcquiUS.getNumPorte(), shotId, sourceAcquiUS, true, sourceAcquiUS.getTypeOndeRebond(), sourceAcquiUS.getTypeOndeLongitudinal(),2);
		}else{
			paths =c.getRayPathsFoncGate(sm.getReglageUSCour(), rafale, sourceAcquiUS.getNumSequence(), -1, sourceAcquiUS.getNumPorte(), shotId, sourceAcquiUS, true, sourceAcquiUS.getTypeOndeRebond(), sourceAcquiUS.getTypeOndeLongitudinal(),1);
		}		
		return paths;
	}

    /**
     * Property change events are ignored.
     */
    @Override
	public void propertyChange(PropertyChangeEvent evt) {
	}    

	/**
	 * The source itself supplies unit converters; null without a source.
	 */
	public ConvertersProvider getConvertersProvider() {
    	if(sourceAcquiUS!=null)
    		return sourceAcquiUS;
    	
    	return null;
    }
    
    /**
     * When a source exists and acquisition is idle, a max on X, X scrolling or X concat is copied
     * to the other two, and Y and Y scrolling mirror each other. Y concat is not linked. The
     * length check keeps the scrolling indices in bounds. The requested index is then set, and
     * "valeurAnalyse" fires with false→true so listeners are always notified.
     */
    @Override
	public void setMaxsAt(double d, int indx0) throws PropertyVetoException {
    	if (sourceAcquiUS != null )
    		if(!isRunning){
    			double[] dd = this.getMaxs();
    			if (dd!=null && dd.length>ModelMeasure.DIM_US_Y_SCROLLING)
	    		if (indx0 == ModelMeasure.DIM_US_AXE_X){
	    			super.setMaxsAt(d, ModelMeasure.DIM_US_X_SCROLLING); 
	    			super.setMaxsAt(d, DIM_US_AXE_X_CONCAT);
	    		}
	    		else if (indx0 ==ModelMeasure.DIM_US_AXE_Y ){
	    			super.setMaxsAt(d, ModelMeasure.DIM_US_Y_SCROLLING); 
	    		}else if  (indx0 ==ModelMeasure.DIM_US_X_SCROLLING){
	    			super.setMaxsAt(d, ModelMeasure.DIM_US_AXE_X); 
	    			super.setMaxsAt(d, DIM_US_AXE_X_CONCAT);
	    		}else if  (indx0 ==ModelMeasure.DIM_US_Y_SCROLLING){
	    			super.setMaxsAt(d, ModelMeasure.DIM_US_AXE_Y); 
	    		}else if  (indx0 ==DIM_US_AXE_X_CONCAT){
	    			super.setMaxsAt(d, ModelMeasure.DIM_US_AXE_X);
	    			super.setMaxsAt(d, ModelMeasure.DIM_US_X_SCROLLING);
	    		}
    		}
    	super.setMaxsAt(d, indx0);
    	listenerAnalyse.firePropertyChange("valeurAnalyse", false, true);
    }
    /**
     * Same axis linking and notification as setMaxsAt, applied to minimums.
     */
    @Override
	public void setMinsAt(double d, int indx0) throws PropertyVetoException {
    	if(sourceAcquiUS!= null)
    		if(!isRunning){
    			double[] dd = this.getMins();
    			if (dd!=null && dd.length>ModelMeasure.DIM_US_Y_SCROLLING)
	    		if (indx0 == ModelMeasure.DIM_US_AXE_X){
	    			super.setMinsAt(d, ModelMeasure.DIM_US_X_SCROLLING); 
	    			super.setMinsAt(d, DIM_US_AXE_X_CONCAT);
	    		}
	    		else if  (indx0 ==ModelMeasure.DIM_US_AXE_Y){
	    			super.setMinsAt(d, ModelMeasure.DIM_US_Y_SCROLLING); 
	    		}else if  (indx0 ==ModelMeasure.DIM_US_X_SCROLLING){
	    			super.setMinsAt(d, ModelMeasure.DIM_US_AXE_X); 
	    			super.setMinsAt(d, DIM_US_AXE_X_CONCAT);
	    		}else if  (indx0 ==ModelMeasure.DIM_US_Y_SCROLLING){
	    			super.setMinsAt(d, ModelMeasure.DIM_US_AXE_Y); 
	    		}else if  (indx0 ==DIM_US_AXE_X_CONCAT){
	    			super.setMinsAt(d, ModelMeasure.DIM_US_AXE_X);
	    			super.setMinsAt(d, ModelMeasure.DIM_US_X_SCROLLING);
	    		}
			}
    	super.setMinsAt(d, indx0);
    	listenerAnalyse.firePropertyChange("valeurAnalyse", false, true);
    }
    
	public void setAcquiRunning(boolean isRunning) {
		this.isRunning = isRunning;	
	}
	
	public void setNumeroZone(int numZone) {
		this.numZone = numZone;	
	}
	 
	public int getNumeroZone() {
		return numZone;	
	}

	
	//analyse
	private final PropertyChangeSupport listenerAnalyse = new PropertyChangeSupport(this);
	
	/**
	 * Looks the index up through the interval so that analysis clients use the same numbering.
	 */
	@Override
	public int getAnalyseDimensionIndex(String id) {//passé par intervalND pour etre compris de tous
		return super.getDimensionIndex(id);
	}	
	
	/**
	 * Returns the unit symbol, or an empty string when no dimension has that id.
	 */
	@Override
	public String getAnalyseDimensionUnit(String id) {
		DataDimension dimension = super.getDimensions(id);
		if (dimension!=null)
			return dimension.getUnit().getSymbol();
		
		return "";
	}
	
	/**
	 * Label such as "n° 3" for zone 3.
	 */
	@Override
	public String getAnalyseNomZone() {
		return new String("n° "+numZone);
	}

	@Override
	public double getAnalysePositionMax(int dim) {
		return super.getMaxs(dim);
	}

	@Override
	public double getAnalysePositionMin(int dim) {
		return super.getMins(dim);
	}
	
	@Override
	public Object getAnalyseSource() {
		return sourceAcquiUS;
	}

	/**
	 * Requires a non-null source.
	 */
	@Override
	public String getAnalyseNameSource() {
		return sourceAcquiUS.getTitreAff();
	}
	@Override
	public void addListener(PropertyChangeListener l) {
		listenerAnalyse.addPropertyChangeListener(l);
		
	}
	@Override
	public void removeListener(PropertyChangeListener l) {
		listenerAnalyse.removePropertyChangeListener(l);
	}
	
	/**
	 * Sets min before max, each call linking axes and firing its own event, then stops and
	 * restarts drawing so the graphic bag redraws once with the new bounds.
	 */
	@Override
	public void analyseResize(double min, double max, int dim) {
		try {
			this.setMinsAt(min, dim);
			this.setMaxsAt(max, dim);
			
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
			
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shifts every bound by 2 % of its value per zone number above 1: offset = value × (numZone −
	 * 1) × 2 / 100, e.g. zone 3 moves a min of 50 to 52. Zone 1 is unchanged. It writes into the
	 * arrays returned by getMins/getMaxs without calling any setter, then forces a redraw.
	 */
	public void updateZone(){
		
		final double POURCENT = (100D);//%
		double[] posMin=super.getMins();
		double[] posMax=super.getMaxs();
		
		if( posMin==null || posMax==null) return;
		
		double offsetMin=0d;
		double offsetMax=0d;
        for(int i=0;i<posMin.length;i++){
        	 offsetMin =((posMin[i]*(numZone-1))*2)/POURCENT;
        	 offsetMax = ((posMax[i]*(numZone-1))*2)/POURCENT;
        	 posMin[i]=posMin[i]+offsetMin;
        	 posMax[i]=posMax[i]+offsetMax;
        }
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
		IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
	}
}
