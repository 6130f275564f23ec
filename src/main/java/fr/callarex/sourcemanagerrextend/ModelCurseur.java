/*
 * Keeps one cursor's position across eighteen data dimensions and keeps it in step with the peer
 * US source of its source model. The dimensions are depth in points, amplitude, sequence, shot,
 * channel, FFT frequency and gain, time, reconstruction sequence and signal, sound-path and true
 * depth, and raw, corrected and profile Tscan X/Y. Cursor 0 listens to that source: propertyChange
 * copies the source's double and integer values into pos, and doSetValue turns a new coordinate
 * into the index and double values written back to the source. doSetValue takes its bounds and
 * scaling from the salvo settings of the current ReglagesUs. init, run by the first
 * setAmplitudeRange call, installs the dimension table and places the cursor. setValue(double[])
 * applies every coordinate first, then converts between raw and corrected Tscan coordinates for
 * the ones that changed.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.implextend.PointNDImplEx;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.CursorSupport;
import fr.ralbetor.graphic.implextend.SaveFormatImplementation;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.accountextend.UserAccount;
import fr.m2m.accountextend.UsersAccountContainer;
import fr.m2m.accountextend.UsersAccountManagerEx;
import fr.m2m.maths.Zone2D;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.callarex.application.GroupedObject;
import fr.callarex.application.M2k;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerr.SourceR;

import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

/**
 * Each instance is one cursor, told apart by indice: 0 is the main cursor bound to the source, and
 * 1 is the measure cursor, whose group name ends in Mesure.
 */
public class ModelCurseur extends PointNDImplEx implements 
	USModel, 
	PropertyChangeListener,
	GroupedObject,
	CurrentReglageUser,
	SaveFormatImplementation,
	CursorSupport {
/** Modele source associée au curseur. Elle est conservée (au lieu d'être utilisée ponctuellement) car
 * elle permet de retrouver la source associée au curseur dont "indice" est stocké dans ce modele curseur.
 */
	ModelSourceREx modelSource;
 	private static final DresourceBundle res = DresourceBundle.getBundle(ModelCurseur.class);

    // Indices des dimensions US
    private static final int DIM_US_PROF_NUM_INDX = 0;
    /**
     * Indices into pos and into the dimension array built by getTabOnAllDim; each constant must
     * match the slot where that method stores its dimension.
     */
    private static final int DIM_US_AMPLITUDE_INDX = 1;
    private static final int DIM_US_SEQ_INDX = 2;
    private static final int DIM_US_SHOT_INDX = 3;
    private static final int DIM_US_CHANNEL_INDX = 4;
    private static final int DIM_US_FREQ_FFT_INDX = 5;
    private static final int DIM_US_GAIN_FFT_INDX = 6;
    private static final int DIM_US_TIME_INDX = 7;
    private static final int DIM_US_SEQ_REC_INDX = 8;
    private static final int DIM_US_SHOT_REC_INDX = 9;
    private static final int DIM_US_PROF_NUM_SOUNDPATH_INDX = 10;
    private static final int DIM_US_PROF_NUM_TRUEDEPTH_INDX = 11;
    // Tscan 
    private static final int DIM_X_TSCAN = 12;
    private static final int DIM_Y_TSCAN = 13;
    
    private static final int DIM_X_TSCAN_CORRECTED = 14;
    private static final int DIM_Y_TSCAN_CORRECTED = 15;

    private static final int DIM_X_TSCAN_PROFILE = 16;
    private static final int DIM_Y_TSCAN_PROFILE = 17;

    /**
     * Length of the dimension table, and of pos once setDimensions has run.
     */
    private static final int NB_US_DIMS = 18;
    
    /**
     * Set by init once the dimension table is installed, so later setAmplitudeRange calls only
     * re-place the cursor with initVerify instead of rebuilding the dimensions.
     */
    private boolean dimensionsInitialized = false;
	/**
	 * Current coordinate for each dimension, indexed by the DIM_ constants; null until
	 * setDimensions runs.
	 */
	private double [] pos = null;
	/**
	 * Control settings read for salvo bounds, scaling and TFM zones; only setReglagesUs assigns
	 * it, and only for cursor 0, so it stays null for cursor 1.
	 */
	private ReglagesUs reglage = null;
	/**
	 * 0 for the main cursor, 1 for the measure cursor; most methods branch on it, and the label
	 * methods reject any other value.
	 */
	private int indice = 0;
	/**
	 * Fill value for pos, and the fraction added to integer indices so a cursor sits inside a
	 * cell: 0.5 centres cursor 0, and 0.75 puts cursor 1 three quarters across.
	 */
	double delta = 0.5;
	/**
	 * Ratio of the latest digitization frequency to the previous one, computed by setFreqNum and
	 * used to rescale depth.
	 */
	double coeffFreqNum = 1.0;
	/**
	 * Fraction of the digitization length where a reset depth is placed: half for cursor 0, three
	 * quarters for cursor 1.
	 */
	double coeffLongueur = 0.5;
	/**
	 * Factor applied to min + max when the amplitude falls out of range; for a range of 0 to 1000
	 * the cursor goes to 750.
	 */
	double coeffAmplitude = 0.75;
	/**
	 * Reference cursor whose pos is returned by getPosOrigine.
	 */
	ModelCurseur modelOrigine;
	
	/**
	 * pour eviter repetition des valeurs de profondeur 
	 * entre sound path et true depth.
	 */
	private boolean ignoreNextChangeSoundPath = false;
	
	/**
	 * pour eviter repetition des valeurs de profondeur 
	 * entre sound path et true depth.
	 */
	private boolean  ignoreNextChangeTrueDepth = false;

	/** indique qu'on ne change que la valeur Y lors de la mise a jour du TFM corrige
	 * @see setValue et updateAssociatedValue
	 */
	private boolean changeOnlyYTFMCorrected = false;

	/**
	 * @param source
	 */
	public ModelCurseur(ModelSourceREx source,int indice) {
		super();
		this.modelSource = source;
	    this.indice = indice;
		// The measure cursor uses 0.75 for both the cell offset and the depth fraction, so it
		// starts at a different spot from cursor 0.
		if (indice == 1){
			delta = 0.75;
			coeffLongueur = 0.75;
		}	
        // Only cursor 0 subscribes to the peer source's events; for other indices source is not
        // dereferenced here.
        if (indice == 0 && modelSource.getPeerUS() != null) modelSource.getPeerUS().addPropertyChangeListener(this);
	}
	/**
	 * Modele d'origine ineditable pour la charte graphique
	 */
	public void setModelOrigine(ModelCurseur mc) {
        this.modelOrigine = mc;
    }
	/**
	 * Ignored for cursor 1. For cursor 0 it moves the listener from the old peer source to the new
	 * one before storing the settings, so events from the replaced source stop reaching this
	 * cursor.
	 */
	public void setReglagesUs(ReglagesUs r, ModelSourceREx source) {
		if (indice == 0){
           if (modelSource != null && modelSource.getPeerUS() != null) modelSource.getPeerUS().removePropertyChangeListener(this);
          modelSource = source;
          if (modelSource != null && modelSource.getPeerUS() != null) modelSource.getPeerUS().addPropertyChangeListener(this);
          reglage = r;

		}	
	}
	/**
	 * Looks up the eighteen dimensions by id, in the same order as the DIM_ constants. Only the
	 * frequency dimension is per source: its id gets the suffix _<peer id string>_R, so ms must
	 * have a peer US source.
	 */
	public static DataDimension[] getTabOnAllDim(ModelSourceREx ms){
		DataDimension [] dimensions = null;
		String srcSuffixe = null;
		int nb = NB_US_DIMS;
		srcSuffixe = "_"+ms.getPeerUS().getIdString()+"_R";
		dimensions = new DataDimension[NB_US_DIMS];
		int id = 0;
	
		dimensions[id++] = DimensionManager.getDimensionById("D_profondeurNum");
		dimensions[id++] = DimensionManager.getDimensionById("D_amplitude");
                dimensions[id++] = DimensionManager.getDimensionById("D_numSequence");
                dimensions[id++] = DimensionManager.getDimensionById("D_numTir");
                dimensions[id++] = DimensionManager.getDimensionById("D_numVoie");
		dimensions[id++] = DimensionManager.getDimensionById("D_frequency"+srcSuffixe);

		dimensions[id++] = DimensionManager.getDimensionById("D_gainFft");
		dimensions[id++] = DimensionManager.getDimensionById("D_time");
                dimensions[id++] = DimensionManager.getDimensionById("D_sequenceReconstruction");
                dimensions[id++] = DimensionManager.getDimensionById("D_tirReconstruction");
                dimensions[id++] = DimensionManager.getDimensionById("D_profondeurNumSoundpath");
                dimensions[id++] = DimensionManager.getDimensionById("D_profondeurNumTruedepth");
		// Tscan
		dimensions[id++] = DimensionManager.getDimensionById("D_X_Tscan");
		dimensions[id++] = DimensionManager.getDimensionById("D_Y_Tscan");

		// Tscan corrige
		dimensions[id++] = DimensionManager.getDimensionById("D_X_TscanCorrected");
		dimensions[id++] = DimensionManager.getDimensionById("D_Y_TscanCorrected");
        
        // Tscan profile
		dimensions[id++] = DimensionManager.getDimensionById("D_X_TscanProfile");
		dimensions[id++] = DimensionManager.getDimensionById("D_Y_TscanProfile");
		
		return dimensions;
	}
	/**
	 * Installs the dimension table, marks it done, then places the cursor. A veto from
	 * setDimensions is reported through AppliException and leaves dimensionsInitialized false, so
	 * the next setAmplitudeRange tries again.
	 */
	private void init(){
        try{
          setDimensions(getTabOnAllDim(modelSource));
          dimensionsInitialized = true;;
          initVerify();
        }catch(PropertyVetoException e){
          new AppliException(e).process();
        }      
	}
	
	/**
	 * Places the cursor from the peer source's current indices; it returns at once when there is
	 * no peer source.
	 */
	private void initVerify() {
		SourceREx usrc = this.modelSource.getPeerUS();
		if (usrc == null) return;

		// Scale for sequence coordinates: it stays 1.0 unless the salvo enables sequenceVrai, and
		// then its scale multiplies the displayed sequence values.
		double coeff = 1.0;
		if (reglage != null) {
			RafaleEx usrcrafaleEx = (RafaleEx) reglage.getControle().getControleZones(0).getRafales(usrc.getSalvoId());
			if(usrcrafaleEx.getSequenceVraiEnable()){
				coeff = usrcrafaleEx.getSequenceVraiScale();
			}
			
		    // For TFM salvos, a pair still at 0.5 (the fill value setDimensions writes for cursor
		    // 0) is treated as not yet placed and is moved to the centre of the raw and corrected
		    // material zones.
		    if (usrcrafaleEx.isTFM()) {		    	
		    	Zone2D zone = usrcrafaleEx.getParametresGeneraux().getTFMSettings().getZoneMmRawMateriau();
		    	    	  	
		    	if (pos[DIM_X_TSCAN] == 0.5 && pos[DIM_Y_TSCAN] == 0.5) {
		    	    // raw initialization
			    	pos[DIM_X_TSCAN] = (zone.getMaxX() + zone.getMinX()) / 2;
			    	pos[DIM_Y_TSCAN] = (zone.getMaxY() + zone.getMinY()) / 2;
			    	try {
			    		// The source receives both the truncated int values and the exact doubles.
			    		usrc.setTscanX((int) pos[DIM_X_TSCAN]);
			    		usrc.setTscanY((int) pos[DIM_Y_TSCAN]);
			    		usrc.setTscanXDoubleValue(pos[DIM_X_TSCAN]); // valeur double correspondante
			    		usrc.setTscanYDoubleValue(pos[DIM_Y_TSCAN]);
						// latch on column where cursor is set (first time)
			    		double stepX = usrcrafaleEx.getParametresGeneraux().getTFMSettings().getZoneMmRawMateriau().getStepX();
			    		double minX = usrcrafaleEx.getParametresGeneraux().getTFMSettings().getZoneMmRawMateriau().getMinX();
			    		double maxX = usrcrafaleEx.getParametresGeneraux().getTFMSettings().getZoneMmRawMateriau().getMaxX() + stepX;
			    		double p = (maxX + minX) / 2;
			    		usrc.setColumnTfmId((int)Math.floor((p - minX) / stepX));
			    	} catch (PropertyVetoException e) {
			    		throw new RuntimeException(e);
					}

		    	}
				
		    	if (pos[DIM_X_TSCAN_CORRECTED] == 0.5 && pos[DIM_Y_TSCAN_CORRECTED] == 0.5) {
		    		// init corrected
			    	zone = usrcrafaleEx.getParametresGeneraux().getTFMSettings().getZoneMmCorrectedMateriau();
			    	pos[DIM_X_TSCAN_CORRECTED] = (zone.getMaxX() + zone.getMinX()) / 2;
			    	pos[DIM_Y_TSCAN_CORRECTED] = (zone.getMaxY() + zone.getMinY()) / 2;

			    	try {
			    		usrc.setTscanXCorrected((int) pos[DIM_X_TSCAN_CORRECTED]);
			    		usrc.setTscanYCorrected((int) pos[DIM_Y_TSCAN_CORRECTED]);
			    		usrc.setTscanXCorrectedDoubleValue(pos[DIM_X_TSCAN_CORRECTED]); // valeur double correspondante
			    		usrc.setTscanYCorrectedDoubleValue(pos[DIM_Y_TSCAN_CORRECTED]);
			    	} catch (PropertyVetoException e) {
			    		throw new RuntimeException(e);
					}
		    	}
		    }	
		}
		
		// Sequence, shot and reconstruction indices are shown starting at 1, hence the +1; channel
		// ids are not shifted.
		int deltaDisplay = 1;

		// Example for cursor 0: sequence id 2 with a scale of 2 gives (2 + 1 + 0.5) * 2 = 7.
		pos[DIM_US_CHANNEL_INDX] =  usrc.getChannelId() + 0.5;
		pos[DIM_US_SEQ_INDX] =  (usrc.getSequenceId() + deltaDisplay + 0.5)*coeff;
		pos[DIM_US_SHOT_INDX] =  usrc.getShotId() + deltaDisplay + 0.5;
		pos[DIM_US_SHOT_REC_INDX] =   usrc.getSignalId() + deltaDisplay+ 0.5;
		pos[DIM_US_SEQ_REC_INDX] =  (usrc.getSequenceReconsId() + deltaDisplay+ 0.5)*coeff;
		// Cursor 1 uses delta instead of 0.5, so shot 4 becomes 4 + 1 + 0.75 = 5.75; its sequence
		// value has no display offset, so id 2 gives (2 + 0.75) * coeff. Its amplitude starts at
		// -16384, which setAmplitudeRange replaces when it lies outside [min, max].
		if(indice == 1){
			double newVal = (usrc.getSequenceId()+ delta)*coeff;
			pos[DIM_US_SEQ_INDX] =  newVal;
			pos[DIM_US_SHOT_INDX] =   usrc.getShotId() + deltaDisplay + delta;
			pos[DIM_US_CHANNEL_INDX] =  usrc.getChannelId()+ delta;
			pos[DIM_US_SHOT_REC_INDX] = usrc.getSignalId()+ deltaDisplay+ delta;
			pos[DIM_US_SEQ_REC_INDX] =  (usrc.getSequenceReconsId()+ deltaDisplay+ delta)*coeff;
			pos[DIM_US_AMPLITUDE_INDX] =   -16384;
		}
	}
	/**
	 * Allocates a new pos sized to the dimension table, which drops the previous coordinates. With
	 * a peer source every entry starts at delta and depth at -1, which setLongueurNum's range
	 * check treats as out of range; without one every entry stays 0.0.
	 */
	public void setDimensions(DataDimension[] dimensions) throws PropertyVetoException{
		super.setDimensions(dimensions);
		pos = new double[dimensions.length];
		SourceREx usrc = this.modelSource.getPeerUS();
		if (usrc != null ){
			for( int i = 0; i < pos.length; i++ ) {
				pos[i] = delta;
			}
			pos[DIM_US_PROF_NUM_INDX] = -1.0;
		}
	}
	/**
	 * Previous frequency given to setFreqNum; 0.0 means none has been seen yet.
	 */
	private double oldFreqNum = 0.0;
	
	/**
	 * Reused across setValue(double[]) calls and reallocated only when the input length changes.
	 */
	private boolean[] valueChanged; //[] true if value is changed in setValue double[] version
	/**
	 * The first call only records the value and leaves coeffFreqNum as it is. Later calls set the
	 * ratio to the new value over the previous one, not over the first: 100 then 200 gives 2.0,
	 * and another 200 gives 1.0. Cursor 0 then sends pos[0] times that ratio to the source as
	 * depth, and any failure is ignored.
	 */
	public void setFreqNum(int val) {
		// test valeur initiale
		if(oldFreqNum != 0.0){
			 coeffFreqNum = val / oldFreqNum;
		 }
		 oldFreqNum = val;
		if(indice == 0){
		    try {
		      if (pos != null) modelSource.getPeerUS().setDepthDoubleValue(pos[0]*coeffFreqNum);
		    }catch(Exception e){}
		}
	}
	
		/**
		 * The delay value itself is not stored; the depth is checked again against the current
		 * salvo settings.
		 */
		@Override
		public void setRetardNumerisationBalayage (double val){
				updatePositionCourante();
		}
	/**
	 * A zero length is ignored. When updatePositionCourante returns false, the depth is checked
	 * against the given length instead: a depth outside [0, longueur] is reset to longueur *
	 * coeffLongueur, e.g. 500 for a length of 1000 on cursor 0, and sound path and true depth get
	 * the same value. Only cursor 0 writes the depth to the source.
	 */
	@Override
	public void setLongueurNum(int  longueur) {
		if (longueur == 0)return;
		if (!updatePositionCourante()){
		  if (pos[0] < 0.0 || pos[0] > longueur) {
			  pos[0] = longueur*coeffLongueur;
			  pos[DIM_US_PROF_NUM_SOUNDPATH_INDX] = pos[0];
			  pos[DIM_US_PROF_NUM_TRUEDEPTH_INDX] = pos[0];
		  }

		  try {
			if(modelSource != null && modelSource.getPeerUS() != null && indice == 0) {
				modelSource.getPeerUS().setDepthDoubleValue(pos[0]);
			}
		  } catch (PropertyVetoException pve){
			new AppliException(pve).process();
		  }	
		}
	}
	/**
	 * Needs a peer source. The first call builds the dimensions and places the cursor, and later
	 * calls re-place it from the source's indices. An amplitude outside [min, max] then moves to
	 * (min + max) * coeffAmplitude, which is 0 for -100..100, and cursor 0 sends it to the source.
	 */
	@Override
	public void setAmplitudeRange(int min, int max) {
        if (modelSource == null || modelSource.getPeerUS() == null) return;
        if (!dimensionsInitialized) init();
        else initVerify();

		if(this.modelSource.getPeerUS() != null)	{
			if (pos[DIM_US_AMPLITUDE_INDX] < min || pos[DIM_US_AMPLITUDE_INDX] > max){
				pos[DIM_US_AMPLITUDE_INDX] = (min + max) * coeffAmplitude ;
			}
		    try {
          if(indice == 0) {
					   modelSource.getPeerUS().setAmplitudeDoubleValue(pos[DIM_US_AMPLITUDE_INDX]);
          }
       } catch (PropertyVetoException pve){
			      new AppliException(pve).process();
		    }	
		}
	}
	/**
	 * The cursor does not depend on the channel length.
	 */
	@Override
	public void setMaxChannelLength (int size){
	}
	/**
	 * Groups cursors per source model: <modelId>_Curseur for cursor 0, <modelId>_CurseurMesure for
	 * cursor 1.
	 */
	@Override
	public String getGroupName() {
		String groupName = modelSource.getModelId() + "_Curseur";
		if(indice == 1) groupName += "Mesure";
		return groupName;
	}
	/**
	 * Valid only after setDimensions has allocated pos.
	 */
	@Override
	public double getValue(int dim) {
		return pos[dim];
	}
	/**
	 * Returns the array itself, not a copy; writes through it skip the source updates done by
	 * doSetValue.
	 */
	public double [] getValue() {
		return pos;
	}
	/**
	 * Single-coordinate path: unlike setValue(double[]), it does not run the raw/corrected Tscan
	 * conversions.
	 */
	@Override
	public void setValue(int idim, double p) throws PropertyVetoException {
		doSetValue(idim,p);
	}

	/**
	 * Test if value is different. Change data and set sourceChangedByCursor.
	 * For associated value (X/Y for Tscan corrected), see {@link #updateAssociatedValue(int)}
	 * @return true if the value is changed
	 * 
	 * @see updateAssociatedValue
	 */
	public boolean doSetValue(int idim, double p) throws PropertyVetoException {
		double coeff = 1.0;
		SourceREx src = null;
		SourceManagerREx srcmg = (SourceManagerREx) M2k.getIhmStatic().getM2kData( ).getConfigurationDeControle().getSourceManagerR();
		int offsetDisplay  = 1; // raphale et sequence affichees a partir de 1
		boolean changed = false;
		// changed is decided against the old coordinate before any branch runs; setValue(double[])
		// uses it to choose which dimensions to convert.
		if (p != pos[idim]) changed = true;
		// For the measure cursor, doSetValue only records the coordinate and writes nothing to the
		// source.
		if (indice == 1){
			pos[idim] = p;
			return changed;
		}
		// For cursor 0 an unchanged value does nothing. Several branches below do not write pos
		// themselves; propertyChange updates it when the source reports the matching double value.
		if (pos[idim] != p)
		{
			ParametresGenerauxEx pgen;	
			switch (idim)
			{
			// A depth change sets both skip flags. When a full array is applied, the sound-path
			// and true-depth entries that come later in index order then do not send the same
			// depth again; each flag is cleared by its own case.
			case DIM_US_PROF_NUM_INDX :
				   if (p != pos[DIM_US_PROF_NUM_INDX]) {
				      // pour eviter repetition des evenements de profondeur
					  this.ignoreNextChangeSoundPath = true;
					  this.ignoreNextChangeTrueDepth = true;
				   }
				 modelSource.getPeerUS().setDepthDoubleValue(p);
				 break;
			case DIM_US_AMPLITUDE_INDX :
				// bornage par min et max amplitude
				int max = ((ParametresGenerauxEx)reglage.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId()).getParametresGeneraux()).getMaxAmplitudeValue();
				int min = ((ParametresGenerauxEx)reglage.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId()).getParametresGeneraux()).getMinAmplitudeValue();
				
				// Clamped into the salvo's amplitude bounds before reaching the source: with
				// bounds -2048 and 2047, 3000 is sent as 2047.
				if (p > max) p = max;
				if (p < min) p = min;
				 modelSource.getPeerUS().setAmplitudeDoubleValue(p);
				 break;
			// The coordinate is divided by the sequenceVrai scale, and the 1-based display offset
			// is removed. With scale 2, going from 5.0 to 7.0 gives old index floor(2.5) - 1 = 1
			// and new index floor(3.5) - 1 = 2, so sequence 2 is selected if the salvo has at
			// least three sequences. The unscaled 3.5 is sent in every case.
			case DIM_US_SEQ_INDX : 
				coeff = 1.0;
				src = modelSource.getPeerUS();
				if (reglage != null){
					if (reglage.getControle().getControleZones(0).getRafales(src.getSalvoId()).getSequenceVraiEnable()){
						coeff = reglage.getControle().getControleZones(0).getRafales(src.getSalvoId()).getSequenceVraiScale();
					}
				}	
				double newVal = p/coeff;
				// Marks the change as driven by the cursor, so propertyChange does not overwrite
				// pos with the integer id events that follow.
				srcmg.setSourcePropertyChangedByCursor(true);
				int oldSeq = ((int) Math.floor(pos[idim]/coeff))- offsetDisplay;
				int newSeq = ((int) Math.floor(newVal))- offsetDisplay;
				if (oldSeq != newSeq) {
					if (newSeq>=0 && newSeq < reglage.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId()).getSequencesLength()) {
						modelSource.getPeerUS().setSequenceId(newSeq);
					}
				}
				modelSource.getPeerUS().setSequenceDoubleValue(newVal);
				break;
			// Same 1-based mapping without scaling, bounded by the shot count of the source's
			// current sequence.
			case DIM_US_SHOT_INDX : 
				srcmg.setSourcePropertyChangedByCursor(true);
				int oldShot = ((int) Math.floor(pos[idim]))- offsetDisplay;
				int newShot = ((int) Math.floor(p))- offsetDisplay;
				if (oldShot != newShot) {
					if (newShot>=0 && newShot < reglage.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId()).getSequences(modelSource.getPeerUS().getSequenceId()).getTirsLength()) {
						modelSource.getPeerUS().setShotId(newShot);
					}
				}
				modelSource.getPeerUS().setShotDoubleValue(p);;  
				break;
			// Channels have no offset, so the valid range is 1 to nbVoiesReception inclusive, e.g.
			// 1..8 for eight reception channels. Outside it nothing is sent, neither the id nor
			// the double.
			case DIM_US_CHANNEL_INDX :
				srcmg.setSourcePropertyChangedByCursor(true);
				int oldCh = ((int) Math.floor(pos[idim]));
				int newCh = ((int) Math.floor(p));
                int nbVoiesER = reglage.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId()).getSequences(modelSource.getPeerUS().getSequenceId()).getTirs(modelSource.getPeerUS().getShotId()).getReception().getNbVoiesReception() + 1;
				if (modelSource.getPeerUS().isElementaryChannelsAvailablePostBuild(true)) {
                   nbVoiesER = reglage.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId()).getSequences(modelSource.getPeerUS().getSequenceId()).getTirs(modelSource.getPeerUS().getShotId()).getReception().getNbVoiesReception() + 1;
                }
                if (newCh >= 1 && newCh < nbVoiesER)
				{
					if (oldCh != newCh) {
						modelSource.getPeerUS().setChannelId(newCh);
					}	
					modelSource.getPeerUS().setChannelDoubleValue(p);	
				}	
				
				break;
			// FFT frequency, FFT gain and time belong to the cursor only: they are stored and
			// passed to the parent without touching the source.
			case DIM_US_FREQ_FFT_INDX :
				pos[DIM_US_FREQ_FFT_INDX] = p;
						super.setValue(idim, p);
				break;		  
			case DIM_US_GAIN_FFT_INDX :
				 pos[DIM_US_GAIN_FFT_INDX] = p;
				super.setValue(idim, p);
				break;
			case DIM_US_TIME_INDX :
				 pos[DIM_US_TIME_INDX] = p;
				 super.setValue(idim, p);
				 break;
			// Same scaling and 1-based mapping as the sequence case, bounded by the reconstruction
			// sequences of the current shot.
			case DIM_US_SEQ_REC_INDX : 
				coeff = 1.0;
				src = modelSource.getPeerUS();
				if (reglage != null){
					if (reglage.getControle().getControleZones(0).getRafales(src.getSalvoId()).getSequenceVraiEnable()){
						coeff = reglage.getControle().getControleZones(0).getRafales(src.getSalvoId()).getSequenceVraiScale();
					}
				}	
				double newValR = p/coeff;
				srcmg.setSourcePropertyChangedByCursor(true);
				int oldSeqRec = ((int) Math.floor(pos[idim]/coeff))- offsetDisplay;
				int newSeqRec = ((int) Math.floor(newValR))- offsetDisplay;
				if(newSeqRec != oldSeqRec) {					
					if (newSeqRec>=0 && newSeqRec < reglage.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId()).getSequences(modelSource.getPeerUS().getSequenceId()).getTirs(modelSource.getPeerUS().getShotId()).getReception().getReconstruction().getSequenceReconstructionsLength()) {
						modelSource.getPeerUS().setSequenceReconsId(newSeqRec); // changement container
					}
				}
				modelSource.getPeerUS().setSequenceRecDoubleValue(newValR);
				break;
			// Signal index inside the current reconstruction sequence, 1-based like shots.
			case DIM_US_SHOT_REC_INDX :
				srcmg.setSourcePropertyChangedByCursor(true);
				int oldShotRec = ((int) Math.floor(pos[idim]))- offsetDisplay;
				int newShotRec = ((int) Math.floor(p))- offsetDisplay;
				if(newShotRec != oldShotRec) {
					if (newShotRec>=0 &&  newShotRec < reglage.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId()).getSequences(modelSource.getPeerUS().getSequenceId()).getTirs(modelSource.getPeerUS().getShotId()).getReception().getReconstruction().getSequenceReconstructions(modelSource.getPeerUS().getSequenceReconsId()).getSignalsLength()) {
						modelSource.getPeerUS().setSignalId(newShotRec);  // changement container
					}
				}
				modelSource.getPeerUS().setSignalDoubleValue(p);
				break;
			// Runs only when the depth case has not just set ignoreNextChangeSoundPath; the flag
			// is cleared either way, so at most one entry is skipped.
			case DIM_US_PROF_NUM_SOUNDPATH_INDX :
				// pour eviter cycles de messages de mise a jour
				if (!this.ignoreNextChangeSoundPath) {
					if (p != pos[DIM_US_PROF_NUM_INDX]) {
					  // A sound-path value that differs from the depth also makes the true-depth
					  // entry of the same update be skipped.
					  this.ignoreNextChangeTrueDepth = true ;	
					}
						  try {
							  pgen = (ParametresGenerauxEx)reglage.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId()).getParametresGeneraux();
							  // The sound path becomes a depth by subtracting the digitization
							  // delay, or 0 when the delay is already counted: with a delay of 100
							  // points not counted, 600 gives a depth of 500.
							  double retardNumPtReal = (double)pgen.getRetardNumerisationBalayagePts();
							  if (pgen.getPriseEnCompteRetardNumBalayage())   retardNumPtReal = 0.0;
							  modelSource.getPeerUS().setDepthDoubleValue(p-retardNumPtReal);  
						  } catch (AppliException ae) {
							 ae.process();
						  }
				}
				this.ignoreNextChangeSoundPath = false;
				break;
			// Same conversion as the sound-path case, with its own skip flag.
			case DIM_US_PROF_NUM_TRUEDEPTH_INDX :
				// pour eviter cycles de messages de mise a jour
				if (!this.ignoreNextChangeTrueDepth) {
					try {
						  pgen = (ParametresGenerauxEx)reglage.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId()).getParametresGeneraux();
						  double retardNumPtReal = (double)pgen.getRetardNumerisationBalayagePts();
						  if (pgen.getPriseEnCompteRetardNumBalayage())   retardNumPtReal = 0.0;
						   modelSource.getPeerUS().setDepthDoubleValue(p-retardNumPtReal);  
						} catch (AppliException ae) {
						 ae.process();
					  }
					
				}
				this.ignoreNextChangeTrueDepth=false;
				break;
			// The raw Tscan column is counted from minX in steps of stepX: minX 10, step 0.5 and x
			// 12.3 give floor(4.6) = 4. A new column is applied only when it is at least 0 and x
			// is below maxX + step. It sets the source's Tscan X and TFM column, and the manager's
			// current column when this salvo is the current one. The double and pos are updated in
			// every case.
			case DIM_X_TSCAN : 
				src = modelSource.getPeerUS();
				
				int salvoIdTscan = src.getSalvoId();
				RafaleEx rafaleTscan = (RafaleEx)reglage.getControle().getControleZones(0).getRafales(salvoIdTscan);
				
				double stepXTframe = rafaleTscan.getParametresGeneraux().getTFMSettings().getZoneMmRawMateriau().getStepX();
				double maxXTframe = rafaleTscan.getParametresGeneraux().getTFMSettings().getZoneMmRawMateriau().getMaxX() + stepXTframe;
				double minXTframe = rafaleTscan.getParametresGeneraux().getTFMSettings().getZoneMmRawMateriau().getMinX();
				
				// Both cells are counted from minX.
				int oldTscanX = ((int) Math.floor((pos[idim]-minXTframe)/stepXTframe));
				int newTscanX = ((int) Math.floor((p-minXTframe)/stepXTframe));
				
				if(newTscanX != oldTscanX)
				{
					if(newTscanX>=0 && p <maxXTframe) {
						modelSource.getPeerUS().setTscanX(newTscanX);
						modelSource.getPeerUS().setColumnTfmId(newTscanX);
						if(rafaleTscan.getIndex() == srcmg.getCurrentSalvoId())srcmg.setCurrentColumnTfmId(newTscanX);
					}
				}
				
				modelSource.getPeerUS().setTscanXDoubleValue(p);
				pos[DIM_X_TSCAN] = p;
				super.setValue(idim, p);
				
				break;
			// Raw Y is stored and passed to the parent without writing the source;
			// updateAssociatedValue derives the corrected point from it.
			case DIM_Y_TSCAN : 
				
				
				src = modelSource.getPeerUS();
				int salvoIdTscanY = src.getSalvoId();
				RafaleEx rafaleTscanY = (RafaleEx)reglage.getControle().getControleZones(0).getRafales(salvoIdTscanY);
				
				double stepYTframe = rafaleTscanY.getParametresGeneraux().getTFMSettings().getZoneMmRawMateriau().getStepY();
				double maxYTframe = rafaleTscanY.getParametresGeneraux().getTFMSettings().getZoneMmRawMateriau().getMaxY();
				
				int oldTscanY = ((int) Math.floor(pos[idim]/stepYTframe));
				int newTscanY = ((int) Math.floor((p)/stepYTframe));
				
				pos[DIM_Y_TSCAN] = p;
				super.setValue(idim, p);
				
				break;
				
			// The corrected Tscan column is counted from minXC; a new column is applied while it
			// is at least 0 and x is below maxXC, with no extra step added.
			case DIM_X_TSCAN_CORRECTED :
				
				src = modelSource.getPeerUS();
				
				RafaleEx rafale = (RafaleEx) reglage.getControle().getControleZones(0).getRafales(src.getSalvoId());
				
				double stepXC = rafale.getParametresGeneraux().getTFMSettings().getZoneMmCorrectedMateriau().getStepX();
				double maxXC = rafale.getParametresGeneraux().getTFMSettings().getZoneMmCorrectedMateriau().getMaxX();
				double minXC = rafale.getParametresGeneraux().getTFMSettings().getZoneMmCorrectedMateriau().getMinX();
				
				int oldTscanX1 = ((int) Math.floor((pos[idim]-minXC)/stepXC));
				int newTscanX1 = ((int) Math.floor((p-minXC)/stepXC));
				
				if(newTscanX1 != oldTscanX1)
				{
					// The lower bound is cell 0.
					if(newTscanX1>= 0 && p<maxXC) {
						modelSource.getPeerUS().setTscanXCorrected(newTscanX1);
					}
				}
				
				modelSource.getPeerUS().setTscanXCorrectedDoubleValue(p);
				
				
				pos[DIM_X_TSCAN_CORRECTED] = p;
				super.setValue(idim, p);
				
				break;
			// The corrected Y index is floor(y / stepYC); it is applied when it changes, is at
			// least minYC and y is below maxYC.
			case DIM_Y_TSCAN_CORRECTED :
				
				src = modelSource.getPeerUS();
				
				RafaleEx rafale2 = (RafaleEx) reglage.getControle().getControleZones(0).getRafales(src.getSalvoId());
				
				double stepYC = rafale2.getParametresGeneraux().getTFMSettings().getZoneMmCorrectedMateriau().getStepY();
				double maxYC = rafale2.getParametresGeneraux().getTFMSettings().getZoneMmCorrectedMateriau().getMaxY();
				
				double minYC = rafale2.getParametresGeneraux().getTFMSettings().getZoneMmCorrectedMateriau().getMinY();
				
				int oldTscanY1 = ((int) Math.floor(pos[idim]/stepYC));
				int newTscanY1 = ((int) Math.floor(p/stepYC));
				
				if(oldTscanY1 != newTscanY1 && newTscanY1 >= minYC && p<maxYC) {
					modelSource.getPeerUS().setTscanYCorrected(newTscanY1);
				}
				
				modelSource.getPeerUS().setTscanYCorrectedDoubleValue(p);
				pos[DIM_Y_TSCAN_CORRECTED] = p;
				
				// on ne change que la valeur Y lors de la mise a jour associee
				changeOnlyYTFMCorrected = true; 
				// The flag set just above tells updateAssociatedValue to map back only Y; it stays
				// set until that method handles a corrected Y change.
				super.setValue(idim, p);
				
				
				break;
				
			// Profile X moves the source's raw Tscan X, and a new column is applied only when it
			// is at least 0 and x is below maxX.
			case DIM_X_TSCAN_PROFILE :
				
				src = modelSource.getPeerUS();
				double stepXTframeP = ((ParametresGenerauxEx)reglage.getControle().getControleZones(0).getRafales(src.getSalvoId()).getParametresGeneraux()).getTFMSettings().getZoneMmRawMateriau().getStepX();
				double maxXTframeP = ((ParametresGenerauxEx)reglage.getControle().getControleZones(0).getRafales(src.getSalvoId()).getParametresGeneraux()).getTFMSettings().getZoneMmRawMateriau().getMaxX();
				double minXTframeP = ((ParametresGenerauxEx)reglage.getControle().getControleZones(0).getRafales(src.getSalvoId()).getParametresGeneraux()).getTFMSettings().getZoneMmRawMateriau().getMinX();
				
				int oldTscanX2 = ((int) Math.floor(pos[idim]/stepXTframeP));
				int newTscanX2 = ((int) Math.floor((p-minXTframeP)/stepXTframeP));
				
				if(newTscanX2 != oldTscanX2 )
				{
					if(newTscanX2>=0 && p<maxXTframeP) modelSource.getPeerUS().setTscanX(newTscanX2);
				}
				
				modelSource.getPeerUS().setTscanXDoubleValue(p);
				this.pos[DIM_X_TSCAN_PROFILE] = p;
				
				super.setValue(idim, p);
				
				break;
			// Profile Y is only stored and passed to the parent.
			case DIM_Y_TSCAN_PROFILE:
				
				src = modelSource.getPeerUS();
				
				double stepYProf = ((ParametresGenerauxEx)reglage.getControle().getControleZones(0).getRafales(src.getSalvoId()).getParametresGeneraux()).getTFMSettings().getZoneMmRawMateriau().getStepY();
				double maxYProf = ((ParametresGenerauxEx)reglage.getControle().getControleZones(0).getRafales(src.getSalvoId()).getParametresGeneraux()).getTFMSettings().getZoneMmRawMateriau().getMaxY();
				
				int oldTscanY2 = ((int) Math.floor(pos[idim]/stepYProf));
				int newTscanY2 = ((int) Math.floor(p/stepYProf));
				
				pos[DIM_Y_TSCAN_PROFILE] = p;
				super.setValue(idim, p);
				
				break;
				
			// Any other index goes straight to the parent.
			default: 
				super.setValue(idim, p);
				break;
			}}
		return changed;
	}

	/**
	 * sets the data for the associated value
	 */
	private void updateAssociatedValue(int idim) throws PropertyVetoException{
			// Called only by setValue(double[]) after every doSetValue, so both coordinates of a
			// pair already hold their new values; nothing happens when the source has no corrected
			// Tscan model.
			SourceREx src = null;
		switch (idim) {
		case DIM_X_TSCAN:
		case DIM_Y_TSCAN:
			src = modelSource.getPeerUS();
			// A raw X or Y change maps the whole raw point to corrected coordinates and sends both
			// to the source.
			ModelTscanCorrected modelTscanCorrected = 
			        (ModelTscanCorrected) ((ModelSourceR) src.getModelSourceByType(30)).getModelND();
			
			if (modelTscanCorrected != null) {
			    Point2D.Double ptSrc = new Point2D.Double();
			    ptSrc.x = pos[DIM_X_TSCAN];
			    ptSrc.y = pos[DIM_Y_TSCAN];
			    Point2D ptDst = modelTscanCorrected.getPointCorrected(ptSrc);
	            modelSource.getPeerUS().setTscanXCorrectedDoubleValue(ptDst.getX());
	            modelSource.getPeerUS().setTscanYCorrectedDoubleValue(ptDst.getY());
			}
			
			break;
		case DIM_X_TSCAN_CORRECTED:
		case DIM_Y_TSCAN_CORRECTED:
		    src = modelSource.getPeerUS();
            ModelTscanCorrected modelTscanCorrrected2 = 
                    (ModelTscanCorrected) ((ModelSourceR) src.getModelSourceByType(30)).getModelND();
            
            if (modelTscanCorrrected2 != null) {
                // After a corrected Y set through doSetValue, only the depth is mapped back: the
                // corrected point gives a raw point, its X is replaced by the current raw X, and
                // that point is corrected again. So raw X is kept, and only corrected X and raw Y
                // are sent.
                try {
					//          pour profile, on n'agit que si y change
                	if (idim == DIM_Y_TSCAN_CORRECTED && changeOnlyYTFMCorrected) {
                		//    cursor TFM Profile     
                		Point2D point = modelTscanCorrrected2.getPosMMInTFMRaw(pos[DIM_X_TSCAN_CORRECTED], pos[DIM_Y_TSCAN_CORRECTED]);
                        if (point != null) {
                        	//p => y du contour
                        	((Point2D.Double) point).x = pos[DIM_X_TSCAN];
                        	Point2D ptCorrected = modelTscanCorrrected2.getPointCorrected(point);
                            modelSource.getPeerUS().setTscanXCorrectedDoubleValue(ptCorrected.getX());
                            modelSource.getPeerUS().setTscanYDoubleValue (point.getY());
                        } 
                    
                        // Cleared even when no raw point is found, so only one Y update takes this
                        // path.
                        changeOnlyYTFMCorrected = false;
                		break;
                	}
                		
                	// else if Corrected or TFM :   		
                	Point2D point = modelTscanCorrrected2.getPosMMInTFMRaw(pos[DIM_X_TSCAN_CORRECTED], pos[DIM_Y_TSCAN_CORRECTED]);
                    // Otherwise the corrected point is mapped back to raw and both raw coordinates
                    // are sent; a null result leaves the source as it was.
                    if (point != null) {
                        modelSource.getPeerUS().setTscanXDoubleValue(point.getX());
                        modelSource.getPeerUS().setTscanYDoubleValue (point.getY());
                    }    
                } catch (Exception e) {
                    // Conversion failures are printed, and the remaining dimensions are still
                    // processed.
                    e.printStackTrace();
                }
                
                
            }
			  break;
		default:
			break;
		}
	}
	
	
	/**
	 * Applique toutes les valeurs via doSetValue, puis propage les valeurs associees
	 * des dimensions modifiees par {@link #updateAssociatedValue(int)}.
	 */
	public void setValue(double[] p) throws PropertyVetoException{	
		// single call to doSetValue
	   if (valueChanged == null || valueChanged.length != p.length) {
	        valueChanged = new boolean[p.length];
	   }
		// Every coordinate is applied first, so the conversions in the second pass see the
		// complete new position and the depth skip flags act in index order.
		for (int i = 0; i < p.length; i++) {
		     valueChanged[i] = doSetValue(i,p[i]);
		}
		// single call to updateAssociatedValue
		for (int i = 0; i < p.length; i++) {
             // Only dimensions whose value changed run conversions.
             if (valueChanged[i]) {
                 updateAssociatedValue(i);
             }
        }
	}
	
	/*
	 * CURSEURS DE L'IHM REGLAGE
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String evtName = evt.getPropertyName();
		int offsetDisplayFromIndex = 1; // index messages => index display
		// pour eviter boucle d'evenements : seul le curseur 0 ecoute la source US
		if(indice == 1 ){
			 return;
		}
		SourceREx src = null;

		// 3D cursor events move the cursor through setValue, which writes back to the source;
		// failures are ignored.
		if(evtName.equals("currentAngularCursor3d")) {
			try {
				 setValue(DIM_US_SHOT_INDX,((Integer)evt.getNewValue()).intValue());
				
			 } catch (Exception e) {
				
			 }
		}
	    else if(evtName.equals("currentLinearCursor3d")) {
            try {
              double coeff = 1.0;
              src = modelSource.getPeerUS();
              if (reglage != null){
                if (reglage.getControle().getControleZones(0).getRafales(src.getSalvoId()).getSequenceVraiEnable()){
                  coeff = reglage.getControle().getControleZones(0).getRafales(src.getSalvoId()).getSequenceVraiScale();
                }
              } 
              // The linear 3D value is scaled like any other sequence coordinate before it is
              // applied.
              double val = ((Number)evt.getNewValue()).doubleValue() * coeff;
              setValue(DIM_US_SEQ_INDX,val);
           } catch (Exception e) {
           }  
	      }
		else if(evtName.equals("shotDoubleValue")) {
			// Double-value events are copied as they arrive whatever the cursor flag says, and
			// sequence values are multiplied by the sequenceVrai scale.
			pos[DIM_US_SHOT_INDX] = ((Number)evt.getNewValue()).doubleValue();
		}
		else if(evtName.equals("sequenceDoubleValue")) {
			double coeff = 1.0;
			src = modelSource.getPeerUS();
			if (reglage != null){
				if (reglage.getControle().getControleZones(0).getRafales(src.getSalvoId()).getSequenceVraiEnable()){
					coeff = reglage.getControle().getControleZones(0).getRafales(src.getSalvoId()).getSequenceVraiScale();
				}
			} 
			double d = ((Number)evt.getNewValue()).doubleValue();
			pos[DIM_US_SEQ_INDX] =  d*coeff;
		}
		else if(evtName.equals("signalDoubleValue")) {
			pos[DIM_US_SHOT_REC_INDX] = ((Number)evt.getNewValue()).doubleValue();
		}
		else if(evtName.equals("sequenceRecDoubleValue")) {
			double coeff = 1.0;
			src = modelSource.getPeerUS();
			if (reglage != null){
				if (reglage.getControle().getControleZones(0).getRafales(src.getSalvoId()).getSequenceVraiEnable()){
					coeff = reglage.getControle().getControleZones(0).getRafales(src.getSalvoId()).getSequenceVraiScale();
				}
			} 
			pos[DIM_US_SEQ_REC_INDX] = ((Number)evt.getNewValue()).doubleValue()*coeff;
		}
		else if(evtName.equals("channelDoubleValue")) {
			pos[DIM_US_CHANNEL_INDX] = ((Number)evt.getNewValue()).doubleValue();
		}
		else if(evtName.equals("amplitudeDoubleValue")) {
			pos[DIM_US_AMPLITUDE_INDX] = ((Number)evt.getNewValue()).doubleValue();
		}
		else if(evtName.equals("depthDoubleValue")) {
			// A depth event sets pos[0] and derives sound path and true depth by adding the
			// digitization delay when it is not already counted: depth 500 with a 100-point delay
			// gives 600.
			pos[0] = ((Number)evt.getNewValue()).doubleValue();
			// prise en compte du retard post numerisation
			  try {
				  ParametresGenerauxEx pgen = (ParametresGenerauxEx)reglage.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId()).getParametresGeneraux();
			
				  double retardNumPtReal = (double)pgen.getRetardNumerisationBalayagePts();
				  if (pgen.getPriseEnCompteRetardNumBalayage())   retardNumPtReal = 0.0;
				  pos[DIM_US_PROF_NUM_SOUNDPATH_INDX] = ((Number)evt.getNewValue()).doubleValue() + retardNumPtReal  ;
				  pos[DIM_US_PROF_NUM_TRUEDEPTH_INDX] = ((Number)evt.getNewValue()).doubleValue() + retardNumPtReal ;
			  } catch (AppliException ae) {
				 ae.process();
			  }
		}
		else if(evtName.equals("gainFftInitValue")) {
			// FFT and time init values are stored as shorts.
			pos[DIM_US_GAIN_FFT_INDX] = ((Number)evt.getNewValue()).shortValue();	
		}
		else if(evtName.equals("frequencyFftInitValue")) {
			short oldValue = ((Number)evt.getOldValue()).shortValue();
			short newValue = ((Number)evt.getNewValue()).shortValue();
			// The FFT frequency is taken only on the first real value, when the old value is -1
			// and the new one is not.
			if(oldValue == -1 && newValue!= -1)
				pos[DIM_US_FREQ_FFT_INDX] = ((Number)evt.getNewValue()).shortValue();	
		}
		else if(evtName.equals("timeInitValue")) {
			pos[DIM_US_TIME_INDX] = ((Number)evt.getNewValue()).shortValue();	
		}

		M2kData data = M2k.getIhmStatic().getM2kData( );
		// Without application data, the guarded events below are ignored.
		if (data == null) return;
		SourceManagerREx srcmg = (SourceManagerREx) data.getConfigurationDeControle().getSourceManagerR();

		// pour eviter de retomber dans notre saisie :
		// si on a change les proprietes (eg valeur double) via la view position, il ne faut pas utiliser les valeurs entieres venant des propertyChange
		if (srcmg != null && !srcmg.getSourcePropertyChangedByCursor()){
			// Integer ids become display coordinates: shot 3 gives 3 + 1 + 0.5 = 4.5. Signals and
			// reconstruction sequences add delta instead of 0.5, and channels add only delta.
			if(evtName.equals("shotId")) {
				pos[3] = ((Number)evt.getNewValue()).doubleValue() + offsetDisplayFromIndex +0.5;
			}
			else if(evtName.equals("sequenceId")) {
			  double coeff = 1.0;
			  src = modelSource.getPeerUS();
			  if (reglage != null){
			    if (reglage.getControle().getControleZones(0).getRafales(src.getSalvoId()).getSequenceVraiEnable()){
				coeff = reglage.getControle().getControleZones(0).getRafales(src.getSalvoId()).getSequenceVraiScale();
			      }
			  }
			  pos[2] =  (((Number)evt.getNewValue()).doubleValue()+ offsetDisplayFromIndex + 0.5)* coeff;
			}
			else if(evtName.equals("signalId")) {
				pos[DIM_US_SHOT_REC_INDX] = ((Number)evt.getNewValue()).doubleValue() + offsetDisplayFromIndex + delta;
			}
			else if(evtName.equals("sequenceReconsId")) {
				double coeff = 1.0;
				src = modelSource.getPeerUS();
				if (reglage != null){
					if (reglage.getControle().getControleZones(0).getRafales(src.getSalvoId()).getSequenceVraiEnable()){
						coeff = reglage.getControle().getControleZones(0).getRafales(src.getSalvoId()).getSequenceVraiScale(); 
					}
				} 
				pos[DIM_US_SEQ_REC_INDX] = (((Number)evt.getNewValue()).doubleValue() + delta + offsetDisplayFromIndex)*coeff;
			}
			else if(evtName.equals("channelId")) {
				pos[DIM_US_CHANNEL_INDX] = ((Number)evt.getNewValue()).doubleValue() + delta;
			}
			// Tscan cursors
			else if(evtName.equals("tscanXDoubleValue")) {
				// Tscan coordinates, like the ids, are copied only when the change did not come
				// from this cursor.
				pos[DIM_X_TSCAN] = ((Number)evt.getNewValue()).doubleValue();
			}
			else if(evtName.equals("tscanYDoubleValue")) {
				pos[DIM_Y_TSCAN] = ((Number)evt.getNewValue()).doubleValue();
			}

			// Tscan corrected cursors
			else if(evtName.equals("tscanXCorrectedDoubleValue")) {
				pos[DIM_X_TSCAN_CORRECTED] = ((Number)evt.getNewValue()).doubleValue();	
			}
			else if(evtName.equals("tscanYCorrectedDoubleValue")) {
				pos[DIM_Y_TSCAN_CORRECTED] = ((Number)evt.getNewValue()).doubleValue();	
			}
			// Profils
			else if(evtName.equals("tscanXProfileDoubleValue")) {
				pos[DIM_X_TSCAN_PROFILE] = ((Number)evt.getNewValue()).doubleValue();
			}
			else if(evtName.equals("tscanYProfileDoubleValue")) {
				pos[DIM_Y_TSCAN_PROFILE] = ((Number)evt.getNewValue()).doubleValue();
			}
		}
	}
	

	/**
	* Mise a jour de la valeur de la profondeur quand le pas d'échantillonnage ou 
	* la vitesse du son ou la longeur de numérisation ont été modifées.
	*/

	private boolean updatePositionCourante() {
		// Returns false, with pos unchanged, when settings or pos are missing or when any step
		// throws; setLongueurNum then uses its own check.
		if (reglage != null && pos != null) {
		  try {
			ParametresGenerauxEx pgen = null;
			double retardNumPt = 0.0;
			double retardNumPtReal = 0.0;
			pgen = (ParametresGenerauxEx)reglage.getControle().getControleZones(0).getRafales(modelSource.getPeerUS().getSalvoId()).getParametresGeneraux();
			double longueurNumPt = (double)pgen.getLongueurNumerisationPt();
			retardNumPtReal = (double)pgen.getRetardNumerisationBalayagePts();
			if (pgen.getPriseEnCompteRetardNumBalayage())   retardNumPt = retardNumPtReal;
			// The depth is compared in milliseconds after the frequency ratio is undone. The
			// window runs from the counted delay to that delay plus the digitization length.
			double p = pgen.convertPoint0ToMs(pos[0]);
			p = p / coeffFreqNum;
			double min = pgen.convertPoint0ToMs(retardNumPt);
			double max = pgen.convertPoint0ToMs(retardNumPt + longueurNumPt);
			if (p < min || p > max) {
		 		// Outside the window the depth moves coeffLongueur of the way through it: with a
		 		// counted delay of 100 and a length of 1000, cursor 0 gets 600. If the delay is
		 		// not counted the depth is 500, while sound path and true depth still get 600.
		 		pos[0] =  retardNumPt + longueurNumPt*coeffLongueur;
		 		pos[DIM_US_PROF_NUM_SOUNDPATH_INDX] = retardNumPtReal + longueurNumPt*coeffLongueur;
				pos[DIM_US_PROF_NUM_TRUEDEPTH_INDX] = retardNumPtReal + longueurNumPt*coeffLongueur;
		 	}
	
		 	// Cursor 0 sends the depth even when it was not moved.
		 	if(indice == 0) {
		 		modelSource.getPeerUS().setDepthDoubleValue(pos[0]);
		 	}
			
			return true;
		  }catch (Exception ae){
		  	  }
		}
		return false;

	}
	/*
	 * CHARTEGRAPHIQUE
	 */

	public void saveProperties(FormatDescription fd) {
		// The cursor format is kept per user account; with no account for the current user nothing
		// is saved, and getProperties returns null.
		UsersAccountContainer accountContainer = UsersAccountManagerEx.getUsersAccountContainer();
		UserAccount userAccount = accountContainer.getUserAccount(UsersAccountManagerEx.getCurrentUser());
		if(userAccount == null) return;
		userAccount.setFormatDescriptionCursor(fd);
	}
	public FormatDescription getProperties() {
		UsersAccountContainer accountContainer = UsersAccountManagerEx.getUsersAccountContainer();
		UserAccount userAccount = accountContainer.getUserAccount(UsersAccountManagerEx.getCurrentUser());
		if(userAccount == null) return null;
		return userAccount.getFormatDescriptionCursor();

	}


	public int getIndice() {
		return indice;
	}

	/**
	 * Changing the index does not move the listener registered by the constructor or by
	 * setReglagesUs.
	 */
	public void setIndice(int i) {
		indice = i;
	}
	/**
	 * Same array as getValue().
	 */
	public double[] getPos(){
		return pos;
	}
	
	/**
	 * null when no reference cursor has been set.
	 */
	public double[] getPosOrigine(){
		if (modelOrigine != null) return modelOrigine.getPos();
		else return null;
	}
	
	/**
	 * With no source model or peer source the label counts as visible; an indice other than 0 or 1
	 * is rejected.
	 */
	public boolean getLabelVisible() {	
		if (modelSource == null) return true;
		SourceR src = modelSource.getPeerUS(); 
		if (src == null) return true;
		if(indice == 0) return src.getCursor0LabelVisible();
		else if(indice == 1) return src.getCursor1LabelVisible();
		else throw new IllegalStateException("unexpected ModelCurseur.indice : "+indice);
	}
	
	/**
	 * Stores the flag on the peer source, and does nothing when there is none.
	 */
	public void setLabelVisible(boolean b) throws java.beans.PropertyVetoException {
		SourceR src =modelSource.getPeerUS(); 
		if (src == null) return;
		if(indice == 0)src.setCursor0LabelVisible(b);
		else if (indice == 1)src.setCursor1LabelVisible(b);
		else throw new IllegalStateException("unexpected ModelCurseur.indice : "+indice);
	}

}// ModelCurseur
