/*
 * Binds one ultrasonic source (the peer) to the display model for one view type. The factory
 * creates the instance, attaches the peer and reads the active settings once. setDefaultModelND
 * then builds the N-dimensional model that matches the type code. setModelND swaps that model in
 * and replays the cached digitisation length, frequency, delay, amplitude range and channel size
 * into it. The model ND and its container models are kept in the main graphic bag while data is
 * published. An inner producer reacts to the first and last consumer by creating or releasing the
 * model, FFT consumers and the scrolling timer. The remaining methods hand out type-dependent
 * toolbar buttons and action delegates.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.dimension.DimensionedModel;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.dimension.MutableIntervalND;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.ndt.pluginsinterfaces.EmbeddedPlugin;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.model.ModelNdContainer;
import fr.m2m.modelextend.ModelNdEchoable;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.m2m.multi2000.modelextend.M2kUSSource;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.m2m.tools.ToolBar;
import fr.callarex.application.GroupedObject;
import fr.callarex.application.M2k;
import fr.callarex.graphic.Freezable;
import fr.callarex.graphic.GateQuadEditable;
import fr.callarex.graphic.GateQuadEditableDelegate;
import fr.callarex.graphic.GraphicEffectDelegate;
import fr.callarex.graphic.GraphicEffects;
import fr.callarex.graphic.Mirrorable;
import fr.callarex.graphic.Permutable;
import fr.callarex.m2kvisuviewer.ViewersReferencesManager;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerr.SourcemanagerrFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Every behaviour here is keyed on getType(), which holds one of the TYPE_* codes below, and on
 * peerUS, which must be set before most methods run. Values of 100 and above have no case in
 * setDefaultModelND, so the model ND stays null for them.
 */
public class ModelSourceREx extends ModelSourceR implements M2kModel, Permutable,Mirrorable, Freezable,ExportableAscii, GateQuadEditable, GraphicEffects {
   
/**
 * Resource bundle that supplies the "OL" and "OT" labels for the wave-type button built in
 * getOndeLTDelegate.
 */
private static final DresourceBundle res = DresourceBundle.getBundle(ModelSourceREx.class);

    /**
     * Last values pushed to the models by the USModel setters. setModelND reads them back and
     * replays them into each newly attached model, so they must always hold the current settings.
     */
    private transient int longueurNum;
    private transient int freqNum;
    private transient int aMin;
    private transient int aMax;
    private transient int channelSize;
    /**
     * Cached digitisation delay. Unlike the int caches above it is a double and is not transient.
     * enforceSetRetardNumerisationBalayage overwrites it with -1 to force the setter past its
     * equality test.
     */
    double retardNum;
    /**
     * Bit mask of the consumer kinds currently attached: notifyConsumerAdded ORs a mask in and
     * notifyConsumerRemoved clears it. hasConsumers is true exactly when the mask is non-zero.
     */
    private int consumersType = 0;


    /**
     * The source this model displays. It is set by createModelSourceR and cleared only by
     * destroyAll. Most methods dereference it without a null check.
     */
    private SourceREx peerUS;
    
    private boolean  typeOndeFixed=false;//le type d'onde n'est fixe qu'une fois depuis les reglages
      

    //Vrai si le lot comporte plusieurs sequences et plusieurs tirs
    private boolean selectLotEnable=true;
    
    /**
     * View type codes stored with setType and compared in the switches of this class.
     * getType(DataDimension[]) maps dimension sets back to the Vscan and Ascan codes among them.
     */
    public static final int TYPE_ASCAN = 0;
    public static final int TYPE_VSCAN_SEQUENCE = 1;
    public static final int TYPE_VSCAN_SHOT =2;
    public static final int TYPE_VSCAN_SHOT_CORRECTED =3;
    public static final int TYPE_VSCAN_CHANNEL = 4;
    public static final int TYPE_FFT  = 5;
    public static final int TYPE_VSCAN_SEQUENCE_CORRECTED  = 6;
    public static final int TYPE_VSCAN_SEQUENCE_FFT  = 7;
    public static final int TYPE_VSCAN_SHOT_FFT  = 8;
    public static final int TYPE_VSCAN_CHANNEL_FFT  = 9;
    public static final int TYPE_3D_SEQUENCE = 10;
    public static final int TYPE_SCROLLING_VSCAN  = 11;
    public static final int TYPE_VSCAN_SHOT_REC =12;
    public static final int TYPE_VSCAN_SEQUENCE_REC = 13;
    public static final int TYPE_VSCAN_SALVO_ANGULAR_CORRECTED  = 14;
    public static final int TYPE_3D_SALVO_ANGULAR = 15;
    public static final int TYPE_3D_SHOT = 16;
    public static final int TYPE_VSCAN_SALVO_LINEAR_CORRECTED  = 17;
    public static final int TYPE_3D_SALVO_LINEAR = 18;
    public static final int TYPE_ASCAN_CUMUL=19;
    public static final int TYPE_VSCAN_CHANNEL_SAUL = 20;
    public static final int TYPE_TSCAN=21;
    public static final int TYPE_ASCAN_TFM=22;
    public static final int TYPE_TSCAN_ECHO_DYN_X  = 23;
    public static final int TYPE_TSCAN_ECHO_DYN_Y  = 24;
    public static final int TYPE_TSCAN_3D  = 25; // tscan corrigé en 3D
    public static final int TYPE_TSCAN_MECA  = 26; // tscan meca 

    public static final int TYPE_ASCAN_CORRECTED_SOUNDPATH=28;
    public static final int TYPE_ASCAN_CORRECTED_TRUEDEPTH=29;
    public static final int TYPE_TSCAN_CORRECTED = 30;
    public static final int TYPE_ASCAN_TFM_CORRECTED = 31;
    public static final int TYPE_TSCAN_PROFILE = 32;
    public static final int TYPE_TSCAN_ECHO_DYN_X_ZONE  = 33;
    public static final int TYPE_TSCAN_MULTI_MODE = 34;
    public static final int TYPE_TSCAN_MULTI_MODE_ECHO_DYN_X = 35;
    public static final int TYPE_TSCAN_MULTI_MODE_ECHO_DYN_Y = 36;

    public static final int TYPE_VISIBLE_NB = 37;

    public static final int TYPE_EDITOR_PLUGIN = 100;
	public static final int TYPE_EDITOR_ALARM = 101;

	public static final int TYPE_EDITOR_ESSENTIAL_PARAMETERS = 102;
    public static final int TYPE_EDITOR_ALARM_INSTRUMENTED = 103;

    public static final int TYPE_CUSTOM = 1000;
    
    public static final int TYPE_PORTE_MULTIPIC = 1001;
    
    public static final int TYPE_CF_VECTEUR_X = 10000;
    public static final int TYPE_CF_VECTEUR_Y = 10001;
    public static final int TYPE_CF_VECTEUR_MODULE = 10002;
    public static final int TYPE_CF_LISSAJOUS = 10003;
    
    public static final int TYPE_CF_X_T = 10004;
    public static final int TYPE_CF_Y_T = 10005;
    public static final int TYPE_CF_MODULE_T = 10006;
     
    
  
    
    /**
     * Returns the peer as a SourceREx. It is null after destroyAll and before the factory has
     * attached it.
     */
    public SourceREx getPeerUS() {
      return peerUS;
    }

    /**
     * Modele d'affichage RFAU associ? ? un US.
     * @param peer L'objet US
     */
    public static ModelSourceREx createModelSourceR(SourceR peer, int type) {
     
        // The factory is expected to return this subclass; any other ModelSourceR implementation
        // fails the cast.
        ModelSourceREx modelSource = (ModelSourceREx) SourcemanagerrFactory.createModelSourceR();
        try {
            // The steps run in a fixed order. The type is set first, then the peer, because
            // setReglagesUS reads the peer's salvo id and would fail on a null peer.
            modelSource.setType(type);
            modelSource.peerUS = (SourceREx) peer;
            // Copies the peer's bounce setting into this model. No model ND exists yet, so the
            // override only stores the value and sends no event.
            modelSource.setTypeOndeRebond(modelSource.peerUS.getTypeOndeRebond());
             // Recuperation des reglages US Actifs
            ReglagesUs reg = null;
            // Active settings are available only when the application's IHM and its data are
            // loaded. Otherwise reg stays null and setReglagesUS does nothing, leaving the wave
            // type unfixed for a later call.
            if (M2k.getIhmStatic()!=null && M2k.getIhmStatic().getM2kData()!=null){
                ConfigurationDeControleEx c = (ConfigurationDeControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
                reg = c.getReglageActif();
            }

            // This is the first point at which the longitudinal wave type and selectLotEnable can
            // be fixed from the settings.
            modelSource.setReglagesUS(reg);

        } catch (PropertyVetoException e) {
            // A vetoed property change while building the model becomes an unchecked exception, so
            // the factory declares nothing.
            throw new AppliRuntimeException(e);
        }
      
      return modelSource;
    }
  
    /**
     * Fixe, une seule fois, le type d'onde longitudinal et la variable selectLotEnable
     * a partir des reglages US du lot de l'US courant.
     */
     public void setReglagesUS(ReglagesUs reg) throws PropertyVetoException{ 
     //Positionne la variable selectLotEnable en fonction de l'existance ou pas de plusieurs tirs      
     if (reg!=null && !typeOndeFixed){
         //R?cup?ration du lot
         int numRaf= peerUS.getSalvoId();
         // Path into the settings: control zone 0, then the salvo whose index is the peer's salvo
         // id. The wave type comes from sequence 0, shot 0 of that salvo, so the salvo must
         // contain at least one sequence with one shot.
         Rafale raf;
         boolean pathOrigineL=false;
         raf = reg.getControle().getControleZones(0).getRafales(numRaf);
         pathOrigineL=raf.getSequences(0).getTirs(0).getReception().getPath_origine_L();
         // Calls the superclass setter directly. This stores the flag without this class's
         // override, so no event goes to the model ND and updateCorrectedDistances is not called
         // on the peer.
         super.setTypeOndeLongitudinal(pathOrigineL);
         
         // Lot selection is disabled when the salvo has a single sequence or its first sequence
         // has a single shot. For example, 4 sequences of 1 shot give false, and 3 sequences of 8
         // shots give true.
         if (raf.getSequencesLength()==1 || raf.getSequences(0).getTirsLength()==1)
             selectLotEnable=false;
         else
             selectLotEnable=true;
         // Set only after a non-null reg was processed, so the first call with real settings wins
         // and every later call returns without effect.
         typeOndeFixed=true;
     }  
    }

 /**
  * Construit le modele ND par defaut associe au type de ce ModelSource,
  * s'il n'existe pas deja.
  */
    public void setDefaultModelND() throws AppliException{

    // The model is built once. The null check lets firstConsumerEvent and createDefaultModelND
    // call this repeatedly without replacing a model already in use.
    try {
        // Deja construit
        if (getModelND() != null) {
            return;
        }

        int type = getType();
        // Scrolling fourni par le produteur
        if (getType()== TYPE_SCROLLING_VSCAN) {
            // Scrolling views receive their model from the producer, so this type leaves the model
            // ND null here.
            return;
        }

        ModelND modelND = null;
        String[] dimensions = null;
        MutableIntervalND interval = null;
        ReglagesUs reg=null;
        if (M2k.getIhmStatic()!=null && M2k.getIhmStatic().getM2kData()!=null){
            ConfigurationDeControleEx c = (ConfigurationDeControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
            reg=c.getReglageActif();
        }

        // Amplitude bounds passed to the three-dimension Vscan and FFT models. They stay {0, 0}
        // when no active settings exist; otherwise they are the min and max amplitude of the
        // peer's salvo in zone 0.
        int[] ampl = new int[2];
        if (reg!=null){
            ParametresGenerauxEx pgEx =(ParametresGenerauxEx)reg.getControle().getControleZones(0).getRafales(peerUS.getSalvoId()).getParametresGeneraux();
            ampl[0]=pgEx.getMinAmplitudeValue();
            ampl[1]=pgEx.getMaxAmplitudeValue();
        }

        String srcSuffixe = null;
        // Suffix that makes the frequency dimension id unique per source. For a peer id "3" it
        // becomes "_3_R", giving "D_frequency_3_R".
        if (peerUS!=null) srcSuffixe = "_" + peerUS.getIdString() + "_R";
        
        // Each case picks the dimension ids and the model class for the type. Two-dimension curves
        // get an interval whose mins and maxs are all zero and two-point placeholder xs/ys arrays.
        // Grid models get either the amplitude range or only the settings.
        switch (type) {
            // Ascan and cumulative Ascan share the same depth/amplitude axes and differ only in
            // the model class built at the end of the case.
            case TYPE_ASCAN:
            case TYPE_ASCAN_CUMUL:
            dimensions = new String[] {"D_profondeurNum", "D_amplitude"};
            double[] xs = {0, 0};
            short[] ys = {0, 0};
            interval = DimensionFactory.getInstance().createIntervalND(dimensions);
            double[] min = new double[2];
            double[] max = new double[2];
            interval.setMins(min);
            interval.setMaxs(max);

                if (type == TYPE_ASCAN){
                    modelND = new ModelAscan(reg, this, dimensions, xs, ys, interval);
                }  else{
                    modelND = new ModelAscanCumul(reg, this, dimensions, xs, ys, interval);
                }
                break;

              // The FFT curve puts the per-source frequency dimension on x and the FFT gain on y.
              // It does not use the amplitude range.
              case TYPE_FFT:
              // Gain FFT en y
                dimensions = new String[] {"D_frequency" + srcSuffixe, "D_gainFft"};
                interval = DimensionFactory.getInstance().createIntervalND(dimensions);
                double[] minFft = new double[2];
                double[] maxFft = new double[2];
                interval.setMins(minFft);
                interval.setMaxs(maxFft);
                double[] xsFft = {0, 0};
                short[] ysFft = {0, 0};
                modelND = new ModelFft(reg, this, dimensions, xsFft, ysFft, interval);
                break;
                
                // Plain Vscan variants differ only in the second dimension: sequence, shot or
                // channel number. All of them are built by ModelVscan with the amplitude bounds.
                case TYPE_VSCAN_SEQUENCE:
                dimensions = new String[] {"D_profondeurNum", "D_numSequence", "D_amplitude"};
                modelND = new ModelVscan(reg, this, dimensions, ampl);
                break;
                
                case TYPE_VSCAN_SHOT:
                dimensions = new String[] {"D_profondeurNum", "D_numTir", "D_amplitude"};
                modelND = new ModelVscan(reg, this, dimensions, ampl);
                break;
                
                case TYPE_VSCAN_CHANNEL:
                case TYPE_VSCAN_CHANNEL_SAUL:
                dimensions = new String[] {"D_profondeurNum", "D_numVoie", "D_amplitude"};
                modelND = new ModelVscan(reg, this, dimensions, ampl);
                break;
                
                // When the corrected model class cannot be loaded, the catch leaves modelND null.
                // setModelND(null) is then called at the end, so the view simply has no model.
                case TYPE_VSCAN_SEQUENCE_CORRECTED:
                    dimensions = new String[] {"D_X_sequenceCorrected", "D_Y_sequenceCorrected", "D_amplitude"};
                    try{
                        modelND = new ModelVscanSeqCorrected(reg, this, dimensions);
                    } catch (NoClassDefFoundError e) {
                    // Le plugin n'est pas dans le produit
                }
                break;

                case TYPE_VSCAN_SEQUENCE_FFT:
                    dimensions = new String[] {"D_frequency" + srcSuffixe, "D_numSequence", "D_gainFft"};
                    modelND = new ModelVscanFft(reg, this, dimensions, ampl);
                    break;
                    
                case TYPE_VSCAN_SHOT_FFT:
                dimensions = new String[] {"D_frequency" + srcSuffixe, "D_numTir", "D_gainFft"};
                modelND = new ModelVscanFft(reg, this, dimensions, ampl);
                break;
                
                case TYPE_VSCAN_CHANNEL_FFT:
                dimensions = new String[] {"D_frequency" + srcSuffixe, "D_numVoie", "D_gainFft"};
                modelND = new ModelVscanFft(reg, this, dimensions, ampl);
                break;
            
                case TYPE_3D_SEQUENCE:
                dimensions = new String[] {"D_X_3D", "D_Y_3D", "D_amplitude"};
                try{
                    modelND = new ModelVscan3DSeqCorrected(reg, this, dimensions);
                } catch (NoClassDefFoundError e) {
                    // Le plugin n'est pas dans le produit
                }
                break;

                case TYPE_SCROLLING_VSCAN:
                throw new AppliRuntimeException("Erreur programmation: code mal impl\u00e9ment\u00e9.");

                case TYPE_VSCAN_SHOT_REC:
                dimensions = new String[] {"D_profondeurNum", "D_tirReconstruction", "D_amplitude"};
                modelND = new ModelVscan(reg, this, dimensions, ampl);
                break;

                case TYPE_VSCAN_SEQUENCE_REC:
                dimensions = new String[] {"D_profondeurNum", "D_sequenceReconstruction", "D_amplitude"};
                modelND = new ModelVscan(reg, this, dimensions, ampl);
                break;

                case TYPE_VSCAN_SHOT_CORRECTED:
                dimensions = new String[] {"D_X_shotCorrected", "D_Y_shotCorrected", "D_amplitude"};
                try{
                    modelND = new ModelVscanShotCorrected(reg, this, dimensions);
                } catch (NoClassDefFoundError e) {
                    // Le plugin n'est pas dans le produit
                }
                break;

                case TYPE_VSCAN_SALVO_ANGULAR_CORRECTED:
                    dimensions = new String[] {"D_X_salvoAngularCorrected", "D_Y_salvoAngularCorrected", "D_amplitude"};
                    try{
                        modelND = new ModelVscanSalvoAngularCorrected(reg, this, dimensions);
                    } catch (NoClassDefFoundError e) {
                    // Le plugin n'est pas dans le produit
                }
                break;

                case TYPE_3D_SALVO_ANGULAR:
                dimensions = new String[] {"D_X_3D", "D_Y_3D", "D_amplitude"};
                try{
                    modelND = new ModelVscan3DSalvoAngularCorrected(reg, this, dimensions);
                } catch (NoClassDefFoundError e) {
                    // Le plugin n'est pas dans le produit
                }
                break;

                case TYPE_3D_SHOT:
                dimensions = new String[] {"D_X_3D", "D_Y_3D", "D_amplitude"};
                try{
                    modelND = new ModelVscan3DShotCorrected(reg, this, dimensions);
                } catch (NoClassDefFoundError e) {
                    // Le plugin n'est pas dans le produit
                }
                break;
        
                case TYPE_VSCAN_SALVO_LINEAR_CORRECTED:
                    dimensions = new String[] {"D_X_salvoLinearCorrected", "D_Y_salvoLinearCorrected", "D_amplitude"};
                    try{
                        modelND = new ModelVscanSalvoLinearCorrected(reg, this, dimensions);
                    } catch (NoClassDefFoundError e) {
                    // Le plugin n'est pas dans le produit
                }
                break;

                case TYPE_3D_SALVO_LINEAR:
                dimensions = new String[] {"D_X_3D", "D_Y_3D", "D_amplitude"};
                try{
                    modelND = new ModelVscan3DSalvoLinearCorrected(reg, this, dimensions);
                } catch (NoClassDefFoundError e) {
                    // Le plugin n'est pas dans le produit
                }
                break;

                case TYPE_TSCAN:
                dimensions = new String[] {"D_X_Tscan", "D_Y_Tscan", "D_amplitude"};
                try{
                    modelND = new ModelTscan(reg, this, dimensions);
                } catch (NoClassDefFoundError e) {
                    // Le plugin n'est pas dans le produit
                }
                break;

                // Ascan TFM and the Y echo-dynamic curve share one ModelAscanTFM built on the
                // Tscan Y axis. The X echo-dynamic curve further down uses the X axis instead.
                case TYPE_ASCAN_TFM:
                case TYPE_TSCAN_ECHO_DYN_Y:
                dimensions = new String[] {"D_Y_Tscan", "D_amplitude"};
                xs = new double[]{0, 0};
                ys = new short[]{0, 0};
                interval = DimensionFactory.getInstance().createIntervalND(dimensions);
                min = new double[2];
                max = new double[2];
                interval.setMins(min);
                interval.setMaxs(max);
                modelND = new ModelAscanTFM(reg, this, dimensions, xs, ys, interval);
                break;

                // The multi-mode Tscan is the base model that the two multi-mode echo-dynamic
                // curves below read from.
                case TYPE_TSCAN_MULTI_MODE:
                dimensions = new String[] {"D_X_Tscan", "D_Y_Tscan", "D_amplitude"};
                try{
                    modelND = new ModelTscanMultiMode(reg, this, dimensions);
                } catch (NoClassDefFoundError e) {
                    // Le plugin n'est pas dans le produit
                }
                break;

                // The echo-dynamic curve needs the peer's multi-mode Tscan model. It first forces
                // that model source to build its model ND, which returns at once if one exists,
                // then passes the resulting ModelTscanMultiMode into the curve. This requires the
                // peer to hold a model source of type TYPE_TSCAN_MULTI_MODE.
                case TYPE_TSCAN_MULTI_MODE_ECHO_DYN_X:
                dimensions = new String[] {"D_X_Tscan", "D_Y_Tscan", "D_amplitude"};
                try{
                    dimensions = new String[] {"D_X_Tscan", "D_amplitude"};
                    xs = new double[]{0, 0};
                    ys = new short[]{0, 0};
                    interval = DimensionFactory.getInstance().createIntervalND(dimensions);
                    min = new double[2];
                    max = new double[2];
                    interval.setMins(min);
                    interval.setMaxs(max);
                    // A null result here, or a base model that is not a ModelTscanMultiMode,
                    // throws outside the NoClassDefFoundError catch.
                    ModelSourceREx modelBase = (ModelSourceREx)getPeerUS().getModelSourceByType(TYPE_TSCAN_MULTI_MODE);
                    modelBase.setDefaultModelND();
                    ModelTscanMultiMode modelTscan = (ModelTscanMultiMode) modelBase.getModelND();
                    modelND = new ModelAscanTFMMultiMode(reg, this, dimensions, xs, ys, interval, modelTscan);
                } catch (NoClassDefFoundError e) {
                    // Le plugin n'est pas dans le produit
                }
                break;

                case TYPE_TSCAN_MULTI_MODE_ECHO_DYN_Y:
                dimensions = new String[] {"D_X_Tscan", "D_Y_Tscan", "D_amplitude"};
                try{
                    dimensions = new String[] {"D_Y_Tscan", "D_amplitude"};
                    xs = new double[]{0, 0};
                    ys = new short[]{0, 0};
                    interval = DimensionFactory.getInstance().createIntervalND(dimensions);
                    min = new double[2];
                    max = new double[2];
                    interval.setMins(min);
                    interval.setMaxs(max);
                    ModelSourceREx modelBase = (ModelSourceREx)getPeerUS().getModelSourceByType(TYPE_TSCAN_MULTI_MODE);
                    modelBase.setDefaultModelND();
                    ModelTscanMultiMode modelTscan = (ModelTscanMultiMode) modelBase.getModelND();
                    modelND = new ModelAscanTFMMultiMode(reg, this, dimensions, xs, ys, interval, modelTscan);
                } catch (NoClassDefFoundError e) {
                    // Le plugin n'est pas dans le produit
                }
                break;

                // The X echo-dynamic curve reuses ModelAscanTFM on the Tscan X axis.
                case TYPE_TSCAN_ECHO_DYN_X:
                dimensions = new String[] {"D_X_Tscan", "D_amplitude"};
                xs = new double[]{0, 0};
                ys = new short[]{0, 0};
                interval = DimensionFactory.getInstance().createIntervalND(dimensions);
                min = new double[2];
                max = new double[2];
                interval.setMins(min);
                interval.setMaxs(max);
                modelND = new ModelAscanTFM(reg, this, dimensions, xs, ys, interval);
                break;

                // This zone variant uses the same X axis and placeholder interval but its own
                // model class.
                case TYPE_TSCAN_ECHO_DYN_X_ZONE:
                dimensions = new String[] {"D_X_Tscan", "D_amplitude"};
                xs = new double[]{0, 0};
                ys = new short[]{0, 0};
                interval = DimensionFactory.getInstance().createIntervalND(dimensions);
                min = new double[2];
                max = new double[2];
                interval.setMins(min);
                interval.setMaxs(max);
                modelND = new ModelEchoDynXZoneTFM(reg, this, dimensions, xs, ys, interval);
                break;

                case TYPE_TSCAN_3D:
                dimensions = new String[] {"D_X_Tscan", "D_Y_Tscan", "D_amplitude"};
                try{
                 modelND = new ModelTscan3D(reg, this, dimensions);
               } catch (NoClassDefFoundError e) {
                   // Le plugin n'est pas dans le produit
               }
                break;

                // The two corrected Ascans differ only in the depth dimension id, sound path or
                // true depth. getType(DataDimension[]) uses that id to recover the type.
                case TYPE_ASCAN_CORRECTED_SOUNDPATH:
                dimensions = new String[] {"D_profondeurNumSoundpath", "D_amplitude"};
                xs = new double[] {0, 0};
                ys = new short[] {0, 0};
                interval = DimensionFactory.getInstance().createIntervalND(dimensions);
                min = new double[2];
                max = new double[2];
                interval.setMins(min);
                interval.setMaxs(max);
                modelND = new ModelAscanCorrected(reg, this, dimensions, xs, ys, interval);
                break;

                case TYPE_ASCAN_CORRECTED_TRUEDEPTH:
                // Joue le role d'un ModelAscan par defaut
                dimensions = new String[] {"D_profondeurNumTruedepth", "D_amplitude"};
                xs = new double[] {0, 0};
                ys = new short[] {0, 0};
                interval = DimensionFactory.getInstance().createIntervalND(dimensions);
                min = new double[2];
                max = new double[2];
                interval.setMins(min);
                interval.setMaxs(max);
                modelND = new ModelAscanCorrected(reg, this, dimensions, xs, ys, interval);
                break;

                case TYPE_TSCAN_CORRECTED:
                dimensions = new String[] {"D_X_TscanCorrected", "D_Y_TscanCorrected", "D_amplitude"};
                try{
                 modelND = new ModelTscanCorrected(reg, this, dimensions);
                 } catch (NoClassDefFoundError e) {
                    // Le plugin n'est pas dans le produit
                }
                break;

                case TYPE_ASCAN_TFM_CORRECTED:
                dimensions = new String[] {"D_Y_TscanCorrected", "D_amplitude"};
                xs = new double[] {0, 0};
                ys = new short[] {0, 0};
                interval = DimensionFactory.getInstance().createIntervalND(dimensions);
                min = new double[2];
                max = new double[2];
                interval.setMins(min);
                interval.setMaxs(max);
                modelND = new ModelAscanTFMCorrected(reg, this, dimensions, xs, ys, interval);
                break;

                case TYPE_TSCAN_PROFILE:
                dimensions = new String[] {"D_X_TscanProfile", "D_Y_TscanProfile", "D_amplitude"};
                try{
                    modelND = new ModelTscanProfile(reg, this, dimensions);
                } catch (NoClassDefFoundError e) {
                   // Le plugin n'est pas dans le produit
                }
                break;

                // Unhandled codes leave modelND null, and the setModelND call below still runs
                // with null.
                default:
                // Le cas d'un type personnalise ne doit pas arrive
                // car il doit toujours y avoir une vue associee.
                
            }

            // The new model listens to the peer's property changes. setModelND removes that
            // listener from the model it replaces, so each registration has a matching removal.
            if (modelND!=null){
                if (getPeerUS()!=null)
                    getPeerUS().addPropertyChangeListener((PropertyChangeListener)modelND);
            }

            // setModelND replays the cached settings into the new model and then rejoins the
            // graphic bag.
            setModelND(modelND);

    } catch (PropertyVetoException e) {
        // Vetoes from registration or from setModelND reach the caller as a checked application
        // exception.
        throw new AppliException(e);
    }
 
}
    
    /*------------------  Acces aux datas associées DatasRef.java---------------*/
    
    /**
    * Retourne si le modele est indexe.
    */
    @Override
    public boolean isIndexed() {
      // When isIndexed is true the model implements DatasRef. Checking it first therefore
      // guarantees that the getNum* accessors below do not throw.
      if (getModelND() instanceof DatasRef) {
        return ((DatasRef) getModelND()).isIndexed();
      } else {
        return false;
    }
    }

    /**
     * Each index accessor delegates to the model ND when it implements DatasRef and throws an
     * unchecked exception otherwise, including when no model exists.
     */
    @Override
    public int getNumSalvo() {
      if (getModelND() instanceof DatasRef) {
        return ((DatasRef) getModelND()).getNumSalvo();
      } else {
          throw new RuntimeException("Erreur programmation: demande impossible si pas indexed().");
      }
    }

    @Override
    public int getNumSequence() {
      if (getModelND() instanceof DatasRef) {
        return ((DatasRef) getModelND()).getNumSequence();
      } else {
          throw new RuntimeException("Erreur programmation: demande impossible si pas indexed().");
      }
    }

    @Override
    public int getNumShot() {
      if (getModelND() instanceof DatasRef) {
        return ((DatasRef) getModelND()).getNumShot();
      } else {
          throw new RuntimeException("Erreur programmation: demande impossible si pas indexed().");
      }
    }

    @Override
    public int getNumChannel() {
      if (getModelND() instanceof DatasRef) {
        return ((DatasRef) getModelND()).getNumChannel();
      } else {
        throw new RuntimeException("Erreur programmation: demande impossible si pas indexed().");
    }
    }

    @Override
    public int getNumSequenceReconstruction() {
        if (getModelND() instanceof DatasRef) {
          return ((DatasRef) getModelND()).getNumSequenceReconstruction();
        } else {
            throw new RuntimeException("Erreur programmation: demande impossible si pas indexed().");
        }
      }

      @Override
      public int getNumSignalReconstruction() {
        if (getModelND() instanceof DatasRef) {
          return ((DatasRef) getModelND()).getNumSignalReconstruction();
        } else {
            throw new RuntimeException("Erreur programmation: demande impossible si pas indexed().");
        }
      }
    
  /*------------------  Récuperation des setter contenus dans les interfaces -------------------- */

  public int getLongueurNum(){
      return longueurNum;
    }

    /**
    * Permet de redefinir la longueur gate de l'echo ie le nmbre point
    * de l' echantillonage.<br><b>Note : </b>cette methode est contenue dans l'interface {@link USModel}
    * et elle doit etre invoquee lorsque le modelND est un ModelScan.
    */
    @Override
    public void setLongueurNum(int longueur) {
        // The setter follows the same pattern as the other USModel setters. It returns early when
        // the value is unchanged, pushes the value to every container model that is a USModel,
        // then to the model ND, and finally caches it.
        ModelND model = getModelND();
        // A ModelVscan3DCorrected model receives the length even when it is unchanged; every other
        // model skips an identical value.
        if (longueurNum == longueur && !(model instanceof ModelVscan3DCorrected)) return;

        int nbModelContainer = getModelNdContainersLength();
        ModelNdContainer modelContainer;
        ModelND containerModel;

        // Container models are updated before the main model, so echo-dynamic curves and the map
        // they belong to see the same length.
        if (nbModelContainer > 0) {
            for (int i=0; i<nbModelContainer; i++) {
                modelContainer = getModelNdContainers(i);
                containerModel = modelContainer.getModelND();

                if (containerModel instanceof USModel) {
                    ((USModel)containerModel).setLongueurNum(longueur);
                }
            }
        }

        if (model != null)
            if (model instanceof USModel) {
                ((USModel)model).setLongueurNum(longueur);
            }

            // The length is cached even when there is no model, so a model attached later by
            // setModelND still receives it.
            longueurNum = longueur;
    }

    /**
    * Definit la frequence de numerisation balayage du nombre de points (ou de l'intervalle)
    * de l' echantillonage. Cette methode est contenue dans l'interface
    * {@link USModel}
    * et elle doit etre invoquee lorsque le ModelND est un modele ModelScan.
    */
    @Override
    public void setFreqNum(int val) {
    // The equality guard is why setModelND writes -1 into the cache before replaying: otherwise
    // the replay would skip the new model.
    if (freqNum == val) return;

      int nbModelContainer = getModelNdContainersLength();
      ModelNdContainer modelContainer;
      ModelND containerModel;

      if (nbModelContainer > 0) {
        for (int i=0; i<nbModelContainer; i++) {
          modelContainer = getModelNdContainers(i);
          containerModel = modelContainer.getModelND();

          if (containerModel instanceof USModel) {
              ((USModel)containerModel).setFreqNum(val);
          }
        }
      }

      // Vscan and corrected Vscan models reload the active settings, or null when the IHM is not
      // up, before receiving the frequency.
      ModelND model = getModelND();
      if (model != null) {
          if (model instanceof ModelVscan || model instanceof ModelVscanCorrected) {
            ReglagesUs reg = null;
            if (M2k.getIhmStatic()!=null && M2k.getIhmStatic().getM2kData()!=null){
                ConfigurationDeControleEx c = (ConfigurationDeControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
                reg = c.getReglageActif();
            }
            if (model instanceof ModelVscan) ((ModelVscan) model).setReglagesUs(reg, this);
            else if (model instanceof ModelVscanCorrected) ((ModelVscanCorrected) model).setReglagesUs(reg, this);
          }
          // The frequency is pushed only when the model also implements USModel; the settings
          // refresh above applies either way.
          if (model instanceof USModel) ((USModel)model).setFreqNum(val);
        }
      freqNum = val;
    }

    /**
    * Definit le retard de la numerisation balayage pour avoir en partie gauche du balayage
    * la ligne de propagation. Cette methode est contenue dans l'interface
    * {@link USModel}
    * et elle doit etre invoquee lorsque le ModelND est un modele ModelScan.
    */
     @Override
     public void setRetardNumerisationBalayage(double val) {
    // Any value equal to the cache returns early, including the -1 that
    // enforceSetRetardNumerisationBalayage writes when it is also the value being set.
    if (retardNum == val) return;

    int nbModelContainer = getModelNdContainersLength();
      ModelNdContainer modelContainer;
      ModelND containerModel;

      if (nbModelContainer > 0) {
          for (int i=0; i<nbModelContainer; i++) {
          modelContainer = getModelNdContainers(i);
          containerModel = modelContainer.getModelND();

              if (containerModel instanceof USModel) {
                  ((USModel)containerModel).setRetardNumerisationBalayage(val);
              }
          }
      }

      ModelND model = getModelND();
      if (model != null) {
          // As in setFreqNum, Vscan-type models get the active settings before the new delay.
          if (model instanceof ModelVscan || model instanceof ModelVscanCorrected) {
            ReglagesUs reg = null;
            if (M2k.getIhmStatic()!=null && M2k.getIhmStatic().getM2kData()!=null){
                ConfigurationDeControleEx c = (ConfigurationDeControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
                reg = c.getReglageActif();
            }
            if (model instanceof ModelVscan) ((ModelVscan) model).setReglagesUs(reg, this);
            else if (model instanceof ModelVscanCorrected) ((ModelVscanCorrected) model).setReglagesUs(reg, this);
          }
          if (model instanceof USModel) ((USModel)model).setRetardNumerisationBalayage(val);
        }
    retardNum = val;
      }


  /**
   * Enforce set retard to any new value
   * @param val
   */
  public void enforceSetRetardNumerisationBalayage(double val)
  {
      // Writes -1 into the cache so the equality guard in setRetardNumerisationBalayage lets the
      // value through and it reaches the containers and the model. For example, with a cached
      // 12.5, calling this with 12.5 still propagates.
      retardNum = -1;
      setRetardNumerisationBalayage(val);
  }

  /**
  * Defini l'amplitude minimum et maximum a partir desquelles les données reçues sont affichees.
  * Cette methode est contenue dans l'interface {@link USModel}
  * et elle doit etre invoquee lorsque le modele est un modele ModelScan.
  */
  @Override
  public void setAmplitudeRange(int min, int max) {
    // Unlike the other setters, this one has no equality guard, so every call reaches all
    // containers and the model.
    int nbModelContainer = getModelNdContainersLength();
      ModelNdContainer modelContainer;
      ModelND containerModel;

      if (nbModelContainer > 0) {
        for (int i=0; i<nbModelContainer; i++) {
          modelContainer = getModelNdContainers(i);
          containerModel = modelContainer.getModelND();

            if (containerModel instanceof USModel) {
              ((USModel)containerModel).setAmplitudeRange(min, max);
            }
        }
      }

        ModelND model = getModelND();
      if (model instanceof USModel) ((USModel)model).setAmplitudeRange(min, max);

      // The bounds are cached after propagation, so setModelND can replay them into a replacement
      // model.
      aMin = min;
      aMax = max;
    }

    @Override
    public void setMaxChannelLength(int size) {
        // The channel size uses the same guard-propagate-cache sequence as the length setter.
        if (channelSize == size) return;
        
        int nbModelContainer = getModelNdContainersLength();
          ModelNdContainer modelContainer;
          ModelND containerModel;

          if (nbModelContainer > 0) {
        for (int i=0; i<nbModelContainer; i++) {
          modelContainer = getModelNdContainers(i);
          containerModel = modelContainer.getModelND();

                if (containerModel instanceof USModel) {
                    ((USModel)containerModel).setMaxChannelLength(size);
                }
            }
          }

            ModelND model = getModelND();
        if (model instanceof USModel) ((USModel)model).setMaxChannelLength(size);

        channelSize = size;
    }

  /* -----------  Implementation de la classe abstraite ModelSourceR------------- */

  /**
  * Retourne l'id de la source, suffixe de "_cumul" pour le type Ascan cumule.
  */
  @Override
  public String getModelId() {
    // The id is the peer's id string, with "_cumul" appended for the cumulative Ascan. For a peer
    // id "US1" the result is "US1_cumul".
    String modelId = null;
    if (peerUS != null) modelId = peerUS.getIdString();
    if (getType() == TYPE_ASCAN_CUMUL) modelId += "_cumul";
    return modelId;
  }

  /**
  * Implementation etendue de la publication.
  */
  protected class ModelSourceRDataSourceSupportEx extends ModelSourceRDataSourceSupport {
    /**
     * Publication support whose nbConsumers producer is the extended producer below, so consumer
     * attachment reaches this model's hooks.
     */
    protected ModelSourceRDataSourceSupportEx() {
      super();
    }

    @Override
    protected DataItemProducer createNbConsumersDataItemProducer() {
      // Publishes this model's "nbConsumers" bean property. The item name is a pattern containing
      // $ID_STRING_MODEL, so each model source appears under its own path.
      DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducerEx(ModelSourceREx.this, "nbConsumers", "/fr.callarex.sourcemanager.ModelSourceR/$ID_STRING_MODEL/*");

      // Ces flavors correspondent aux flavors de selection des beans ModelSourceR.
          itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
          // All four access flavors map to the same number item class, so consumers asking for any
          // of them get the consumer count as a number.
          itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
          itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
          itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
      return itprod;
    }
  }
  
  /**
   * Implementation etendue pour un beandataitemproducerex.
   */
     
  protected class DefaultBeanDataItemProducerEx extends DefaultBeanDataItemProducer {
      /**
       * Inner class, so the consumer hooks can reach the enclosing model's type, peer and model
       * ND.
       */
      public DefaultBeanDataItemProducerEx(Object dataSrc, String propertyName) {
      super(dataSrc, propertyName);
    }
    
    public DefaultBeanDataItemProducerEx(Object dataSrc, String propertyName, String dataItemName) {
      super(dataSrc, propertyName,dataItemName);
    }
      /**
     * - Traitement particulier selon le type de modele associe ?  la source lors d'un attachement.
     * de consumer.
     * Dans le cas des fft, les datas fft sont activees.
     * Dans le cas d'un modele Scrolling, son timer de scrolling est cree.
     *
     * @throws AppliException Erreur sur infodata.
     */
        @Override
    protected void firstConsumerEvent() throws AppliException {
      // Le modele ND peut ne pas encore exister lors de l'attachement du premier consommateur
      if (ModelSourceREx.this.getModelND() == null) {
          // Builds the model before the superclass handles the event, so the first consumer finds
          // a model ND, or a null one for unhandled types.
          ModelSourceREx.this.setDefaultModelND();
      }

      // Type-specific work runs after the superclass processing, once the consumer is attached.
      super.firstConsumerEvent();

      int type = ModelSourceREx.this.getType();
      // For the four FFT types, each first consumer raises the peer's FFT consumer count.
      // noMoreConsumerEvent lowers it for the same four types.
      if (type == TYPE_FFT || type == TYPE_VSCAN_SEQUENCE_FFT
              || type == TYPE_VSCAN_SHOT_FFT
              || type == TYPE_VSCAN_CHANNEL_FFT
        ) {
          ModelSourceREx.this.getPeerUS().addFftConsumer();
      } else if (type == TYPE_SCROLLING_VSCAN) {
        // Scrolling settings are created only when the model has no containers and the peer has no
        // settings yet, so a second first-consumer event does not start a second timer.
        int nbModelContainer = ModelSourceREx.this.getModelNdContainersLength();
        if (nbModelContainer == 0) {
            if (ModelSourceREx.this.peerUS.getScrollingSettings() == null) {
            // Scrolling settings are tied to the peer's id and stored on the peer, where
            // noMoreConsumerEvent looks for them to stop the timer.
            ScrollingSettingsEx scrollingSettings = (ScrollingSettingsEx) SourcemanagerrFactory.createScrollingSettings();
            try {
              scrollingSettings.setIdString(ModelSourceREx.this.peerUS.getIdString());
                ModelSourceREx.this.peerUS.setScrollingSettings(scrollingSettings);

                // Without IHM data the settings are attached to the peer, but the timer is not
                // started and no settings or source are set on them.
                if (M2k.getIhmStatic()!=null && M2k.getIhmStatic().getM2kData()!=null){
                    ConfigurationDeControleEx configContr = (ConfigurationDeControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
                    // -----------------------------------------------------------
                    // Ces lignes ont ete placer ici car au moment de l'affichage
                    // de la vue scrolling, il manque les reglages US actifs.
                    scrollingSettings.setReglagesUsActif(configContr.getReglageActif());
                    scrollingSettings.setSourceR(ModelSourceREx.this.peerUS);
                    // Settings and source are assigned before startTimer, so the first tick
                    // already has both.
                    scrollingSettings.startTimer();
                    // -----------------------------------------------------------
                }
            } catch (PropertyVetoException e) {
                // A veto is reported through the application's error processing and does not stop
                // the notification below.
                new AppliException(e).process();
            }
          }
        }
      }
      // The peer is told which model source gained its first consumer; this is skipped when the
      // peer is gone.
      if (ModelSourceREx.this.getPeerUS() != null) ModelSourceREx.this.getPeerUS().notifyFirstConsumerEvent(ModelSourceREx.this);
        }

    /**
     * - S'il n'y a plus de consommateur, le modele ND recoit la valeur null et la source en est notifiee.
     * - Traitement particulier dans le cas des FFT. Les datas FFT sont desactivees.
     * - Traitement particulier dans le cas d'une vue Scrolling. Le timer de scrolling est detruit.
     *
     * @throws AppliException
     */
        @Override
    protected void noMoreConsumerEvent() throws AppliException {
      try {
          // hasConsumers reads the consumersType mask, so the model is released only when
          // notifyConsumerRemoved has cleared every bit.
          if (!ModelSourceREx.this.hasConsumers()) {
              if(ModelSourceREx.this.getModelND()!=null){
                  // Dropping the model through setModelND runs the cleanup of the old model:
                  // settings released, listener removed, and Bscans or Tscans detached.
                  ModelSourceREx.this.setModelND(null);
              }
              // The peer learns which view type lost its last consumer.
              if (ModelSourceREx.this.peerUS != null ) ModelSourceREx.this.peerUS.notifyNoMoreConsumer(ModelSourceREx.this.getType());
          }
      } catch (PropertyVetoException pve) {
          throw new AppliRuntimeException(pve);
      }

        // The superclass runs after the model has been released; FFT, scrolling and channel
        // handling follow it.
        super.noMoreConsumerEvent();

        int type = ModelSourceREx.this.getType();
      if (type == TYPE_FFT || type == TYPE_VSCAN_SEQUENCE_FFT
              || type == TYPE_VSCAN_SHOT_FFT
              || type == TYPE_VSCAN_CHANNEL_FFT
        ) {
          // Balances the addFftConsumer call made for the same four types in firstConsumerEvent.
          ModelSourceREx.this.getPeerUS().removeFftConsumer();
      } else if (type == TYPE_SCROLLING_VSCAN) {
          try {
            // The timer is stopped before the settings are removed from the peer; a peer without
            // settings skips both steps.
            ScrollingSettingsEx scrollingSettingsEx = (ScrollingSettingsEx) ModelSourceREx.this.peerUS.getScrollingSettings();
            if (scrollingSettingsEx != null) {
                scrollingSettingsEx.stopTimer();
                ModelSourceREx.this.peerUS.setScrollingSettings(null);
            }
        } catch (PropertyVetoException e) {
            new AppliException(e).process();
        }
      } else if (type == TYPE_VSCAN_CHANNEL) {
        // On replace la premiere voie si present!
            if (ModelSourceREx.this.peerUS != null)
            if (ModelSourceREx.this.peerUS.isElementaryChannelsAvailablePostBuild(false)) {
              try {
                  // For the channel Vscan only, the peer is set back to channel 0 when elementary
                  // channels are available after build. Elsewhere in this class channel 0 marks
                  // the special value that getCurrentChannelStr reports.
                  ModelSourceREx.this.peerUS.setChannelId(0);
            } catch (PropertyVetoException e) {
              // A veto here is only printed, and the method ends normally.
              e.printStackTrace();
        }
      }
    }
    }
  }

  /**
   * -Gestion de la violation de propriété liée au changement de type de modele ND.
   *
   * @param modelND
   * @throws PropertyVetoException was thrown to cancel the change of selected object
   */
    @Override
    public void setModelND(ModelND modelND) throws PropertyVetoException {
      // Cleanup of the outgoing model comes first, so it stops receiving settings and peer events
      // before the replacement is installed.
      ModelND mOld = getModelND();
      if (mOld != null) {
        // Settings are released only while a peer exists. After destroyAll the old model keeps
        // whatever settings it had.
        if (mOld instanceof CurrentReglageUser && peerUS!=null){
              ((CurrentReglageUser)mOld).setReglagesUs(null,null);
        }
              if (mOld instanceof PropertyChangeListener && getPeerUS() != null) getPeerUS().removePropertyChangeListener((PropertyChangeListener) mOld);
        // 3D corrected and 3D Tscan models hold per-peer scans, which are detached here using the
        // still-attached peer.
        if (mOld instanceof ModelVscan3DCorrected) ((ModelVscan3DCorrected)mOld).removeAllBscan(getPeerUS());
            if (mOld instanceof ModelTscan3D) ((ModelTscan3D)mOld).removeAllTscan(getPeerUS());
      }
         
        // The superclass stores the model, and only after that does the replay below push the
        // cached values into it.
        super.setModelND(modelND);

        // On reinitialise c'est param?tres ? l'usage de la source
        if (modelND != null && getPeerUS() != null) {
          // Each cached value is saved, then overwritten with a sentinel that differs from it, so
          // the setter's equality guard cannot skip the new model. For example, with a cached
          // length of 512, the cache becomes -1 and setLongueurNum(512) then reaches the model.
          int lNum = longueurNum;
          longueurNum = -1;
          setLongueurNum(lNum);

          int fnum = freqNum;
          freqNum = -1;
          setFreqNum(fnum);

          double rNum = retardNum;
          retardNum = -1;
          setRetardNumerisationBalayage(rNum);

          // The amplitude cache is set to -1 and 50000 before the replay, but setAmplitudeRange
          // has no guard and writes the saved pair back directly.
          int amp = aMin;
          int amp2 = aMax;
          aMin = -1;
          aMax = 50000;
          setAmplitudeRange(amp, amp2);

          int cSize = channelSize;
          channelSize = -1;
          setMaxChannelLength(cSize);
        }

    // Vscan and cursor models get the active settings once more after the replay. The reference
    // passed is this model source, and reg is null when no IHM is loaded.
    if (modelND != null && getPeerUS() != null
     && (modelND instanceof ModelVscan || modelND instanceof ModelCurseur)) {
        ReglagesUs reg=null;
        if (M2k.getIhmStatic()!=null && M2k.getIhmStatic().getM2kData()!=null){
            ConfigurationDeControleEx c = (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
            reg=c.getReglageActif();
          }
            if (modelND instanceof ModelVscan) ((ModelVscan)modelND).setReglagesUs(reg, this);
            else if (modelND instanceof ModelCurseur) ((ModelCurseur)modelND).setReglagesUs(reg, this);
        }
        // Runs even when the new model is null, so a removed model also leaves the graphic bag.
        joinGraphicBag();
    }

  /** objets graphiques, dans le sac graphique principal, des modeles de ce modele mis sur le bus */
  private final transient ArrayList<GraphicObject> graphicObjects = new ArrayList<GraphicObject>();

  /**
   * Les vues dessinent depuis le sac graphique principal : tant que ce modele est mis a disposition
   * sur le bus, son modele ND et ceux de ses conteneurs (les courbes echodynamiques) y sont, chacun
   * dans le calque de son groupe ; ils en sortent quand ils sont remplaces ou que le modele est retire.
   */
  private synchronized void joinGraphicBag() throws PropertyVetoException {
    // Entry 0 is the model ND and entries 1..k are the container models. When no data is
    // available, n is 0 and the rejoin with empty arrays removes every object this model put in
    // the bag.
    int n = isDatasAvailable() ? 1 + getModelNdContainersLength() : 0;
    String[] names = new String[n];
    Object[] models = new Object[n];
    for (int i = 0; i < n; i++) {
      // Names are the id string alone for the main model and id "/" index for containers. With id
      // "S" and two containers this gives "S", "S/1" and "S/2".
      names[i] = getIdString() + (i == 0 ? "" : "/" + i);
      models[i] = i == 0 ? getModelND() : getModelNdContainers(i - 1).getModelND();
    }
    // Works against graphicObjects, the list of what this model already placed in the bag. The
    // method is synchronized, so concurrent calls cannot interleave on that list.
    IbGraphicBagEx.rejoin(graphicObjects, names, models);
  }

  @Override
  public void setDatasAvailable(DDataProducer prod) throws AppliException {
    // Publication happens first, so isDatasAvailable is already true when the bag is rejoined and
    // the models appear.
    super.setDatasAvailable(prod);
    try {
      joinGraphicBag();
    } catch (PropertyVetoException pve) {
      throw new AppliException(pve);
    }
  }

  @Override
  public void revokeDatas() throws AppliException {
    // Revocation comes first, so the rejoin sees no data and takes the models out of the bag.
    try {
      super.revokeDatas();
      joinGraphicBag();
    } catch (PropertyVetoException pve) {
      throw new AppliException(pve);
    }
  }

  /**
   * Cree le DataSourceSupport qui contiendra le fr.ralbetor.infobus.DataItemProducer (le producteur de donnes) associe a la sourceR associe a ce modele.
   * @return the server-side DataSourceSupport associated with this source
   */
    @Override
    protected DataSourceSupport createDataSourceSupport() {
    // Reuses an existing support object when there is one, so repeated calls do not create a
    // second producer.
    if (dataSourceSupport != null) {
      return dataSourceSupport;
    } else {
      return new ModelSourceRDataSourceSupportEx();
    }
  }

  /**
  * Retourne si le nom du groupe passe est associe a un objet groupe existant (un type groupe
  * dans l'arbre des modeles de la source).
  */
  public boolean isModelAlreadyExist(String groupName) {
    // Walks the peer's model sources backward from the last one down to index 1. It returns true
    // at the first one whose model ND is a GroupedObject with an equal group name.
    ModelSourceR[] modelsSources = peerUS.getModelSourceRs();
    for (int i=modelsSources.length-1; i>0; i--) {
      ModelND model = modelsSources[i].getModelND();
      if (model != null && model instanceof GroupedObject) {
        if (((GroupedObject) model).getGroupName().equals(groupName)) {
          return true;
        }
      }
    }
    return false;
  }
 
  // USModelREx ----------------------------------------------------------------
  
  /**
  * Retourne le symbole de valeur particuliere de la voie courante lorsque la voie 0
  * est selectionnee et que le modele n'est pas de type Voies, sinon null.
  */
  public String getCurrentChannelStr() {
    // Channel-type views report no special symbol; for other types the peer's current channel
    // decides.
    if (getType() != TYPE_VSCAN_CHANNEL && getType() != TYPE_VSCAN_CHANNEL_SAUL) {
      int currentChannelId = -1;
      if (getPeerUS() != null) {
          // The source manager is looked up from the peer. If none is registered the method
          // returns null before reading the channel.
          SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR((SourceR)peerUS);
        if (sm==null) return null;

        currentChannelId = getPeerUS().getChannelId();
        // Only channel 0 yields the manager's particular-value symbol; other channel ids fall
        // through to null.
        if (currentChannelId == 0) {
          return String.valueOf(sm.getCurrentChannelIdParticularValueSymbol());
        }
      }
    }
    return null;
  }

  /**
  * Retourne toujours null.
  */
  public String getCurrentCfStr() {
    if (getType() != TYPE_VSCAN_CHANNEL && getType() != TYPE_VSCAN_CHANNEL_SAUL) return null;


    return null;
  }

  // -----------------------------------------------------------------------------------------
  // ------------------------------------ Implementation de USModel --------------------------
    @Override
    public ModelNdEchoable getModelNdEchoable() {
        // A plain cast: a null model gives null, and a model that is not echoable throws
        // ClassCastException.
        return (ModelNdEchoable)getModelND();
    }

    @Override
    public void createDefaultModelND() throws AppliException{
           // Same as setDefaultModelND: it builds nothing when a model already exists.
           setDefaultModelND();
    }

    public String getName(){
        return getModelId();
    }

    @Override
    public boolean getScrolling(){
        return false;
    }

    @Override
    public M2kModel getAmplitudeDistanceAlternativeM2kModel() {
        // The peer chooses the alternative amplitude-distance model from this view's type.
        return getM2kSource().getAmplitudeDistanceAlternativeM2kModel(getType());
  }

    @Override
    public M2kUSSource getM2kSource(){
        return peerUS;
      }

    @Override
    public int getNumDataValue() {
        return -1;
      }

    // Graphic Effects ----------------------------------------------------------------------
    
    @Override
    public ActionListener getTransparencyDelegate() {
      // Transparency is offered only for the two salvo-corrected types, and only when the lot
      // allows selection (selectLotEnable set by setReglagesUS). The model itself then acts as the
      // listener.
      ModelND model = getModelND();
      if (model == null) return null;
      if (isTypeSalvoCorrected() && selectLotEnable) return (ActionListener)model;
      return null;
    }

    @Override
    public GraphicEffectDelegate getPeaksCorrectionDelegate() {
        return null;
    }
    
    @Override
    public GraphicEffectDelegate getSelectionSalvoGateDelegate() {
        return null;
    }
    
    @Override
    public ActionListener getBoundsCAO2DDelegate() {
        // Only the four corrected Vscan types get the 2D CAD bounds action. The source manager
        // serves as the listener and must implement ActionListener.
        if (! isTypeCorrected(getType())) return null;
        return (ActionListener)SourceManagerR.getSourceManagerR((SourceR)peerUS);
    }
    
    @Override
    public ActionListener getBallsCAO3DDelegate() {
        // The CAD 3D delegates below each ask a ModelVscan3DCorrected model for its own listener
        // and return null for any other model or none.
        ModelND modelND = getModelND();
        if (modelND == null) return null;
        if (modelND instanceof ModelVscan3DCorrected)
            return ((ModelVscan3DCorrected)modelND).getBallsCAO3DDelegate();
        return null;
    }
    
    @Override
    public ActionListener getProjectionCAO3DDelegate() {
        ModelND modelND = getModelND();
        if (modelND == null) return null;
        if (modelND instanceof ModelVscan3DCorrected)
            return ((ModelVscan3DCorrected)modelND).getProjectionCAO3DDelegate();
        return null;
    }
    
    @Override
    public ActionListener getSpheresCAO3DDelegate() {
        ModelND modelND = getModelND();
        if (modelND == null) return null;
        if (modelND instanceof ModelVscan3DCorrected)
            return ((ModelVscan3DCorrected)modelND).getSpheresCAO3DDelegate();
        return null;
    }
    
    @Override
    public ActionListener getToolsCAO3DDelegate() {
        ModelND modelND = getModelND();
        if (modelND == null) return null;
        if (modelND instanceof ModelVscan3DCorrected)
            return ((ModelVscan3DCorrected)modelND).getToolsCAO3DDelegate();
        return null;
    }
    
    @Override
    public ActionListener getDisplayProbeAtCivaPosition3DDelegate() {
            // A new listener is created on each call. It flips the peer's boolean for displaying
            // the 3D probe at a position and reads the peer at click time.
            return new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                            peerUS.setDisplay3DProbeAtPositionCiva(!peerUS.getDisplay3DProbeAtPositionCiva());
                    }
            };
    }
    
    public ActionListener getPaletteTransparenceCAO3DDelegate() {
        ModelND modelND = getModelND();
        if (modelND == null) return null;
        if (modelND instanceof ModelVscan3DCorrected)
            return ((ModelVscan3DCorrected)modelND).getPaletteTransparenceCAO3DDelegate();
        return null;
    }
    
    @Override
    public ActionListener getMappedCAO3DDelegate() {
        return null;
    }
    @Override
    public ActionListener getScrollingWidthDelegate() {
        return null;
    }
    
	@Override
	public ActionListener getTFMMultiModeCompositionDelegate() {
		// Composition control exists only for the multi-mode Tscan model.
		ModelND modelND = getModelND();
		if (modelND == null) return null;
		if (modelND instanceof ModelTscanMultiMode)
			return ((ModelTscanMultiMode)modelND).getTFMMultiModeCompositionDelegate();
		return null;
	}
    
    /**
     * Retourn le delegue pour les effets graphiques associe a ce modele.
     * @return Le delegue pour les effets graphiques.
     */
    private ActionListener getGraphicActionDelegate() {
        // Shared by the freeze and ASCII export delegates: the model ND acts as the listener when
        // it implements ActionListener.
        ModelND modelND = getModelND();
        if (modelND == null) return null;
        if (!(modelND instanceof ActionListener)) return null;
        return (ActionListener)modelND;
    }

    // ---------------------------- Primitives propres aux modeles US ----------------------------

    public static boolean isTypeCorrected(int modelSourceType) {
        // Only the four corrected Vscan types count here. The corrected Tscan and the 3D types do
        // not, which matters for the button and delegate checks that use this method.
        switch (modelSourceType) {
            case ModelSourceREx.TYPE_VSCAN_SEQUENCE_CORRECTED:
            case ModelSourceREx.TYPE_VSCAN_SHOT_CORRECTED:
            case ModelSourceREx.TYPE_VSCAN_SALVO_ANGULAR_CORRECTED:
            case ModelSourceREx.TYPE_VSCAN_SALVO_LINEAR_CORRECTED:
            return true;
        default:
          return false;
      }
    }
  
    /**
     * Full Tscan maps only. The echo-dynamic and Ascan TFM curves are excluded, so
     * getRebondDelegate offers them no mirror button.
     */
    public static boolean isTypeTscan(int modelSourceType) {
        switch (modelSourceType) {
            case ModelSourceREx.TYPE_TSCAN:
            case ModelSourceREx.TYPE_TSCAN_CORRECTED:
            case ModelSourceREx.TYPE_TSCAN_PROFILE:
            case ModelSourceREx.TYPE_TSCAN_MULTI_MODE:
            return true;
        default:
            return false;
        }
    }

    /**
     * The true-depth corrected Ascan is the only type that gets the bounce button without being
     * corrected or 3D.
     */
    public static boolean isTypeOnlyRebond(int modelSourceType) {
        switch (modelSourceType) {
            case ModelSourceREx.TYPE_ASCAN_CORRECTED_TRUEDEPTH:
            return true;
        default:
            return false;
        }
    }

    /**
     * These four 3D types are also the ones for which isMirrorAvailable returns false.
     */
    public static boolean isType3D(int modelSourceType) {
        switch (modelSourceType) {
            case ModelSourceREx.TYPE_3D_SEQUENCE:
            case ModelSourceREx.TYPE_3D_SALVO_ANGULAR:
            case ModelSourceREx.TYPE_3D_SHOT:
            case ModelSourceREx.TYPE_3D_SALVO_LINEAR:
            return true;
        default:
            return false;
        }
    }
  
  /**
   * Covers both complete-salvo corrected views, angular and linear; getTransparencyDelegate relies
   * on it.
   */
  public boolean isTypeSalvoCorrected() {
    switch (getType()) {
    case ModelSourceREx.TYPE_VSCAN_SALVO_ANGULAR_CORRECTED:
    case ModelSourceREx.TYPE_VSCAN_SALVO_LINEAR_CORRECTED:
      return true;
    default:
      return false;
    }
  }
  
  /**
   * Only these four base types report FFT support; all other types, the FFT ones included, return
   * false.
   */
  public boolean supportsFFT() {
    switch (getType()) {
    case TYPE_VSCAN_SEQUENCE:
    case TYPE_VSCAN_SHOT:
    case TYPE_ASCAN:
    case TYPE_VSCAN_CHANNEL:
      return true;
    default:
      return false;
    }
  }
  
  @Override
  public void firePropertyChange(PropertyChangeEvent evt) {
    // Listeners registered on this bean are notified first. Then each container model that listens
    // receives the same event directly, since containers are not registered as listeners.
    super.firePropertyChange(evt);

    // On previent les listeners de changements survenus sur l'objet associe au producteur de donnes.
    ModelND model = null;
    for (int i=0; i<getModelNdContainersLength(); i++) {
      model = getModelNdContainers(i).getModelND();
      if (model instanceof PropertyChangeListener)
    	  ((PropertyChangeListener)model).propertyChange(evt);
    }
  }

  /**
   * Puts back a model that setModelND(null) detached: setModelND replays the settings, and the
   * model listens to the peer again, since setModelND only removes that listener.
   */
  private void reattach(ModelND model) throws PropertyVetoException {
      // setModelND replays the cached settings and rejoins the bag; the peer listener is added
      // back separately.
      setModelND(model);
      if (model instanceof PropertyChangeListener && getPeerUS() != null) getPeerUS().addPropertyChangeListener((PropertyChangeListener) model);
  }

  public void updateModelIfReconstruction(boolean recMul, boolean postBuildMixed) throws PropertyVetoException{
      // The conversion works on the model's dimensions. With no model ND nothing changes, even if
      // the type would need to.
      if (getModelND()!=null){
          DataDimension[] dim=getModelND().getDimensions();
          for (int i=0;i<dim.length; i++){
              // With recMul, the sequence and shot Vscans switch to their reconstruction types.
              // The sequence switch is skipped when postBuildMixed is set; the shot switch has no
              // such condition.
              if (recMul){
                  if (dim[i].getId().equals("D_numSequence") && getType()==TYPE_VSCAN_SEQUENCE && !postBuildMixed){
                      ModelND model = getModelND();
                      // The model is detached before the type changes and reattached afterward.
                      // Its dimension entry is swapped while it is detached, and reattaching
                      // replays the cached settings.
                      setModelND(null);
                      // Replaces the entry in the array returned by getDimensions. Whether the
                      // model sees the change depends on whether that array is the model's own.
                      dim[i]=DimensionManager.getDimensionById("D_sequenceReconstruction");
                      setType(TYPE_VSCAN_SEQUENCE_REC);
                      reattach(model);
                  }
                  if (dim[i].getId().equals("D_numTir") && getType()==TYPE_VSCAN_SHOT){
                      ModelND model = getModelND();
                      setModelND(null);
                      dim[i]=DimensionManager.getDimensionById("D_tirReconstruction");
                      setType(TYPE_VSCAN_SHOT_REC);
                      reattach(model);
                  }
              }else{
                  // Without recMul the reconstruction types revert to the plain ones. The null
                  // checks protect against an entry that the lookup above left null.
                  if (dim[i]!=null && dim[i].getId().equals("D_sequenceReconstruction") && getType()==TYPE_VSCAN_SEQUENCE_REC){
                      ModelND model = getModelND();
                      setModelND(null);
                      dim[i]=DimensionManager.getDimensionById("D_numSequence");
                      setType(TYPE_VSCAN_SEQUENCE);
                      reattach(model);
                  }
                  if (dim[i]!=null && dim[i].getId().equals("D_tirReconstruction") && getType()==TYPE_VSCAN_SHOT_REC){
                      ModelND model = getModelND();
                      setModelND(null);
                      dim[i]=DimensionManager.getDimensionById("D_numTir");
                      setType(TYPE_VSCAN_SHOT);
                      reattach(model);
                  }
              }
          }
      }
  }



  @Override
  public void notifyConsumerAdded(int mask) {
      // Example: adding masks 1 and then 4 gives 5.
      consumersType = consumersType | mask;
  }
  
  @Override
  public void notifyConsumerRemoved(int mask) {
    try {
      // Clears only the given bits: 5 with mask 1 gives 4, and hasConsumers stays true.
      consumersType = consumersType & (~mask);
      ModelND model = getModelND();
      // A dimensioned model is disposed on every removal, even when other consumer bits remain
      // set.
      if (model != null && model instanceof DimensionedModel) {
        ((DimensionedModel)model).dispose();
      }
    } catch (AppliException e) {
        throw new AppliRuntimeException(e);
    }
  }
  
  public boolean getPrimitiveConsumerExists(int mask) {
      // True only if all bits of the mask are present. With consumersType 5, mask 4 gives true and
      // mask 6 gives false, since 4 is not 6.
      if (hasConsumers() && ((mask & consumersType) == mask)) {
        return true;
      } else {
        return false;
      }
    }

  @Override
  public boolean hasConsumers() {
      return (consumersType != 0);
    }
  
  @Override
  public ActionListener getFreezableDelegate() {
    // Freezing is offered whenever the model ND is an ActionListener, whatever the type.
    return getGraphicActionDelegate();
  }
    
  @Override
  public ActionListener getExportableAsciiDelegate() {
    // Export needs both a listed type and an action-capable model.
    if (! isExportAsciiAvailable()) return null;  
    return getGraphicActionDelegate();
  }
  
  @Override
  public String getExportOutputFileName() {
    // The name is "set_", then the core-setting key for this type and side 1, then ".txt".
    String fileName = "set_";
    fileName += ViewersReferencesManager.getKeyCoreSettingSide(getType(), 1);
    return fileName + "." + "txt";
  }
  
  @Override
  public boolean isExportAsciiAvailable() {
    int type = getType();
    // Ascan, plain and reconstruction Vscans, and every TFM/Tscan view are exportable. Corrected
    // Vscans, FFT, 3D and cumulative Ascan views are not.
    switch (type) {
    case TYPE_ASCAN:
    case TYPE_VSCAN_SEQUENCE:
    case TYPE_VSCAN_SHOT:
    case TYPE_VSCAN_CHANNEL:
    case TYPE_VSCAN_SHOT_REC:
    case TYPE_VSCAN_SEQUENCE_REC:
    case TYPE_VSCAN_CHANNEL_SAUL:
    case TYPE_TSCAN:
    case TYPE_ASCAN_TFM:
    case TYPE_TSCAN_ECHO_DYN_X:
    case TYPE_TSCAN_ECHO_DYN_Y:
    case TYPE_TSCAN_CORRECTED:
    case TYPE_ASCAN_TFM_CORRECTED:
    case TYPE_TSCAN_PROFILE:
    case TYPE_TSCAN_MULTI_MODE:
    case TYPE_TSCAN_MULTI_MODE_ECHO_DYN_X:
    case TYPE_TSCAN_MULTI_MODE_ECHO_DYN_Y:
      return true;
    default:
      return false;
    }
  }
  
  /**
   * Indique si miroir possible.
   * @return true si miroir.
   */
  @Override
  public boolean isMirrorAvailable() {
      // Every type except the four 3D views allows mirroring.
      switch (getType()) {
      case ModelSourceREx.TYPE_3D_SEQUENCE:
      case ModelSourceREx.TYPE_3D_SALVO_ANGULAR:
      case ModelSourceREx.TYPE_3D_SHOT:
      case ModelSourceREx.TYPE_3D_SALVO_LINEAR:
      return false;
    default:
        return true;
    }
  }
  
  @Override
  public void setModelNdContainers(ModelNdContainer[] modelNdContainers) throws PropertyVetoException
  {
      getModelNdContainers();
      // After the superclass stores the new containers, the rejoin adds their models to the bag
      // and removes those of the previous containers.
      super.setModelNdContainers(modelNdContainers);
      joinGraphicBag();
  }
  
   /**
    * Infers a type code from a dimension set and is used to recover a view type from stored
    * dimensions.
    */
   public static int getType(DataDimension[] dims) {
    int ln = dims.length;
    // With two dimensions, a sound-path or true-depth id selects a corrected Ascan. Any other pair
    // maps to TYPE_ASCAN, including FFT and TFM curves.
    if (ln==2) {
       for (int i=0;i<ln;i++) {
            String dimId = dims[i].getId();
            if (dimId.equals("D_profondeurNumSoundpath")) return TYPE_ASCAN_CORRECTED_SOUNDPATH;
            if (dimId.equals("D_profondeurNumTruedepth")) return TYPE_ASCAN_CORRECTED_TRUEDEPTH;
            
        }
        return TYPE_ASCAN;
    }
        
        // For three dimensions, the first recognised id sets the flags and ends the scan. That id
        // is normally the first or second entry, so the order of dims matters.
        if (ln==3) {                    
      int type = -1;
      
      boolean angular = false;
      boolean corrected = false;
      boolean postbuilt = false;
      boolean completeSalvo = false;
      boolean channels = false;
      String dimId = null;

      boolean found = false;
      // Example: {D_X_salvoLinearCorrected, D_Y_salvoLinearCorrected, D_amplitude} sets corrected
      // and completeSalvo but not angular, which selects TYPE_VSCAN_SALVO_LINEAR_CORRECTED (17).
      for (int i = 0; i < dims.length; i++) {
        dimId = dims[i].getId();
                    if (dimId.equals("D_numTir")) {
          found = true;
          angular = true;
                        break;
                    } else if (dimId.equals("D_numSequence")) {
          found = true;
                        break;
                    } else if (dimId.equals("D_X_sequenceCorrected")) {
          found = true;
          corrected = true;
          postbuilt = false;
                        break;
                    } else if (dimId.equals("D_X_salvoAngularCorrected")) {
          found = true;
          angular = true;
          corrected = true;
          completeSalvo = true;
                        break;
                    } else if (dimId.equals("D_X_shotCorrected")) {
          found = true;
          angular = true;
          corrected = true;
                        break;
                    } else if (dimId.equals("D_X_salvoLinearCorrected")) { 
          found = true;
          corrected = true;
          completeSalvo = true;
                        break;
                    } else if (dimId.equals("D_sequenceReconstruction")) {
          found = true;
          postbuilt = true;
                        break;
                    } else if (dimId.equals("D_tirReconstruction")) {
          found = true;
          angular = true;
          postbuilt = true;
                        break;
                    } else if (dimId.equals("D_numVoie")) {
          found = true;
          channels = true;
                        break;
        }
      }
      // A three-dimension set with no recognised id returns -1; 3D and Tscan dimension ids fall
      // into this case.
      if (!found) return type;

      // Channel wins over everything else. Angular (shot-based) dimensions then choose among the
      // shot types and the rest among the sequence types, checking reconstruction first, then
      // correction, then complete salvo.
      if (channels) {
        type = TYPE_VSCAN_CHANNEL;
      } else if (angular) {
        if (postbuilt) {
          type = TYPE_VSCAN_SHOT_REC;
        } else {
          if (corrected) {
            if (completeSalvo) {
              type = TYPE_VSCAN_SALVO_ANGULAR_CORRECTED;
            } else {
            type = TYPE_VSCAN_SHOT_CORRECTED;
          }
          } else {
            type = TYPE_VSCAN_SHOT;
        }
      }
      } else {
        if (postbuilt) {
          type = TYPE_VSCAN_SEQUENCE_REC;
        } else {
          if (corrected) {
            if (completeSalvo) {
              type = TYPE_VSCAN_SALVO_LINEAR_CORRECTED;
            } else {
              type = TYPE_VSCAN_SEQUENCE_CORRECTED;
            }
          } else {
            type = TYPE_VSCAN_SEQUENCE;
          }
        }
      }
      return type;
        }
        // Dimension counts other than 2 or 3 are rejected.
        throw new UnsupportedOperationException();
  }
      
  /**
   * Only the two reconstruction Vscans count as post-build.
   */
  public static boolean isPostbuild(int modelSourceType) {
        switch (modelSourceType) {
            case TYPE_VSCAN_SHOT_REC:
            case TYPE_VSCAN_SEQUENCE_REC:
            return true;
        default:
            return false;
        }
    }


    @Override
    public GateQuadEditableDelegate getGateQuadEditableDelegate()
    {
        // Any open quad dialog of the source manager is closed on every call, whatever the type,
        // before the delegate is chosen.
        SourceManagerR smr=null;
        if (peerUS!=null)
            smr=SourceManagerR.getSourceManagerR(peerUS);
        if (smr != null)
            ((SourceManagerREx)smr).closeModelQuadDialog();
        // For corrected types the manager itself is the delegate. With no peer or no manager this
        // returns null.
        if (isTypeCorrected(getType())) {
            return (GateQuadEditableDelegate)smr;
        } else {
            return null;
        }
    }

    // Bouton de choix du type d'onde en reception (L ou T)
    @Override
    public Component getOndeLTDelegate(){
        if (peerUS==null) return null;
        if (isTypeCorrected(getType()) || isType3D(getType())){
            // Four availability flags for the peer's salvo. The button is offered only for
            // corrected or 3D types when at least one flag is true. The array is captured when the
            // button is built, not re-read on click.
            final boolean bAvailable [] =peerUS.isUTPathReceptionAvailable(peerUS.getSalvoId());
            if (!bAvailable[0] && !bAvailable[1] && !bAvailable[2] && !bAvailable[3]) return null;

            
            ToolBar.ToolBarJButton button;            
            String text=null;            
            boolean select=true;
            // The label follows this model's current wave type: "OL" and selected for
            // longitudinal, "OT" and unselected otherwise.
            if (getTypeOndeLongitudinal()) {
                text=res.getString("OL");
            }else {
                text=res.getString("OT");
                select=false;
            }
            button= new ToolBar.ToolBarJButton(text); 
            Font f = button.getFont();
            int style = f.getStyle();
            // Keeps the current style and shrinks the size by 4 points; the family name passed is
            // this model's getName().
            f=new Font(getName(),style, f.getSize()-4);
            button.setFont(f);
            button.setPreferredSize(new Dimension(23,20));
            button.setMargin(new Insets(0, 0, 0, 0));
            button.setContentAreaFilled(false);
            button.setRolloverEnabled(true);
            button.setFocusPainted(false);
            button.setSelected(select);
            button.setActionId(17);
            button.setBorder(BorderFactory.createLineBorder(Color.black));
            button.addActionListener(new ActionListener(){
                @Override
                public void actionPerformed(ActionEvent e){
                    try {
                        // A click toggles only when at least one of flags 0 and 2 and at least one
                        // of flags 1 and 3 are set. Otherwise it is ignored.
                        if (!bAvailable[0] && !bAvailable[2]) return;
                        if (!bAvailable[1] && !bAvailable[3]) return;
                        // The new value is the inverse of this model's flag but is written to the
                        // peer. The label is then re-read from this model.
                        boolean ondeL=!getTypeOndeLongitudinal();
                        peerUS.setTypeOndeLongitudinal(ondeL);
                        String text = null;
                        if (getTypeOndeLongitudinal()) {
                            ((JButton)e.getSource()).setSelected(true);
                            text=res.getString("OL");
                        }else {
                            text=res.getString("OT");
                            ((JButton)e.getSource()).setSelected(false);
                        }
                        ((JButton)e.getSource()).setText(text);
                    }catch (Exception ex) {
                        new AppliException(ex).process();
                    }                       
                }
            });
            return button;
            }else{
            return null;
        }        
    }    
    
    // Generation vue 3D
    @Override
    public Component getTraject3DViewDelegate(){
        if (peerUS==null)      return null;
        if (!isType3D(getType())) return null;
        
        boolean embeded = false;
		// The button exists only for 3D types and only when the plugin support returns a non-null
		// list for the embedded plugin service.
		if (ApplicationServeur.getAppliPluginsSupport()!=null){
			GenericPlugin[] listPlugin = ApplicationServeur.getAppliPluginsSupport().getService(EmbeddedPlugin.class);
			if (listPlugin!=null) embeded = true;
		}
		
		if (!embeded) return null;
        
        // The icon is loaded through this class's loader. A missing resource yields a null URL.
        java.lang.ClassLoader cl = this.getClass().getClassLoader();
        URL externalActionIcon = null;
        externalActionIcon = cl.getResource("fr/multi2000/images/traject3D"+".gif");
        JButton button=new JButton(new ImageIcon(externalActionIcon));
        button.setMargin(new Insets(0, 0, 0, 0));
        button.setContentAreaFilled(false);
        button.setRolloverEnabled(true);
        button.setFocusPainted(false);
        button.setBorder(BorderFactory.createLineBorder(Color.black));
        button.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR((SourceR)peerUS);
					
					int numSource3D = sm.getNumSource(peerUS);
					// Flips the 3D trajectory-line permission of the viewer that the source
					// manager associates with this peer.
					sm.getViewer3d(numSource3D).setTrajet3DLineAutorized(!sm.getViewer3d(numSource3D).getTrajet3DLineAutorized());
				}catch (Exception ex) {
					new AppliException(ex).process();
				}				
			}
		});
        return button;
    }
    
    // Generation du modele ND surface 3D
    @Override
    public Component getSurface3DGenerateDelegate() {    	
        return null;
    }

    // Rebond
   @Override
   public Component getRebondDelegate(){
        if (peerUS==null) return null;
        
        // Tscan maps get the mirror-only button; every other type goes through the bounce logic
        // below.
        if (isTypeTscan(getType())) 
            return createButtonMirrorTFM();
        
        // Only corrected, 3D or true-depth Ascan views get the bounce button, and only when some
        // reception path is available.
        if (!((isTypeCorrected(getType()) || isType3D(getType())) || isTypeOnlyRebond(getType()))) return null;

        final boolean bAvailable [] =peerUS.isUTPathReceptionAvailable(peerUS.getSalvoId());
        if (!bAvailable[0] && !bAvailable[1] && !bAvailable[2] && !bAvailable[3]) return null;
        
        java.lang.ClassLoader cl = this.getClass().getClassLoader();
        URL externalActionIcon = null;
        ToolBar.ToolBarJButton button;
        boolean selected = true;

        // The icon shows the peer's state: bounce (selected), otherwise mirror or no bounce
        // (unselected).
        if (peerUS.getTypeOndeRebond()){
            externalActionIcon = cl.getResource("fr/callarex/images/rebond_18Px"+".gif");
        }else {
        	if (peerUS.getMirrorCAO()) 
            	externalActionIcon = cl.getResource("fr/callarex/images/mirror_18PX"+".gif");
        	else    	
        		externalActionIcon = cl.getResource("fr/callarex/images/norebond_18PX"+".gif");
            selected = false;
        }
        
        button= new ToolBar.ToolBarJButton(new ImageIcon(externalActionIcon));

        button.setMargin(new Insets(0, 0, 0, 0));
        button.setContentAreaFilled(false);
        button.setRolloverEnabled(true);
        button.setFocusPainted(false);
        button.setBorder(BorderFactory.createLineBorder(Color.black));
        button.setSelected(selected);
        button.setActionId(18);

        button.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e){
                try {       
                	// Mirroring is allowed per salvo by the peer's control settings. This decides
                	// whether the cycle includes a mirror step.
                	boolean mirrorEnable = ReferenceManager.getMirrorEnable(peerUS.getReglagesUs().getControle(), peerUS.getSalvoId());
                    // Mode "getTypeOndeRebond=true" contrarie au mode miroir.
                    if (peerUS.getTypeOndeRebond()){
                    	// With mirroring allowed, clicks cycle none → mirror → bounce → none; the
                    	// bounce step also clears mirror. Without it they alternate none ↔ bounce.
                    	peerUS.setTypeOndeRebond(false);
                    }
                    // Le mode miroir autorise montage rebond et montage miroir 
                    else if (mirrorEnable) {                    	
                    	// Mirror on leads to bounce on with mirror off; mirror off leads to mirror
                    	// on.
                    	if (peerUS.getMirrorCAO()) { 
                    		// miroir => rebond
                    		peerUS.setMirrorCAO(false);
                    		peerUS.setTypeOndeRebond(true);
                    	}
                    	else
                    		// rebond => miroir
                    		peerUS.setMirrorCAO(true);
                    }
                    // lot sans miroir
                    else {                              
                        // In a lot without mirroring, mirror is forced off whenever bounce is
                        // turned on.
                        peerUS.setMirrorCAO(false);
                        peerUS.setTypeOndeRebond(true);
                    }
                    // Mise a jour de l'icone du bouton
                    java.lang.ClassLoader cl = this.getClass().getClassLoader();
                    URL externalActionIcon = null;
                    // The icon and selection are recomputed from the peer after the change, by the
                    // same rule used when the button is built.
                    if (peerUS.getTypeOndeRebond()) {
                        externalActionIcon = cl.getResource("fr/callarex/images/rebond_18Px"+".gif");
                        ((JButton)e.getSource()).setSelected(true);
                    }else{
                    	if (peerUS.getMirrorCAO()) 
                    		externalActionIcon = cl.getResource("fr/callarex/images/mirror_18PX"+".gif");
                    	else
                    		externalActionIcon = cl.getResource("fr/callarex/images/norebond_18PX"+".gif");
                        ((JButton)e.getSource()).setSelected(false);
                    }
                    ((JButton)e.getSource()).setIcon(new ImageIcon(externalActionIcon));
                }catch (Exception ex) {
                    new AppliException(ex).process();
                }
            }
        });
        return button;
    }
   
   // TFM tient compte seulement du mode miroir et n'a pas de lien avec le mode rebond
   private ToolBar.ToolBarJButton createButtonMirrorTFM() {
       // The TFM button ignores the bounce setting and only toggles the peer's mirror flag.
       java.lang.ClassLoader cl = this.getClass().getClassLoader();
       URL externalActionIcon = null;
       ToolBar.ToolBarJButton button = null;
       boolean selected = true;

       // Selected with the mirror icon when mirror is on, otherwise unselected with the no-bounce
       // icon.
       if (peerUS.getMirrorCAO()) {
           externalActionIcon = cl.getResource("fr/callarex/images/mirror_18PX"+".gif");
       }
       else {
    	   externalActionIcon = cl.getResource("fr/callarex/images/norebond_18PX"+".gif");
    	   selected = false;
       }

       button= new ToolBar.ToolBarJButton(new ImageIcon(externalActionIcon));
       button.setMargin(new Insets(0, 0, 0, 0));
       button.setContentAreaFilled(false);
       button.setRolloverEnabled(true);
       button.setFocusPainted(false);
       button.setBorder(BorderFactory.createLineBorder(Color.black));
       button.setSelected(selected);
       button.setActionId(18);
       button.addActionListener(new ActionListener(){
           @Override
           public void actionPerformed(ActionEvent e){
               // Each click inverts the mirror flag, then refreshes the icon and selection from
               // the peer.
               try {   
            	   // Bascule du mode miroir
                   if (peerUS.getMirrorCAO()) 
                       peerUS.setMirrorCAO(false);
                   else    	
                       peerUS.setMirrorCAO(true);
                   
                    java.lang.ClassLoader cl = this.getClass().getClassLoader();
                    URL externalActionIcon = null;
                    if (peerUS.getMirrorCAO()) {
                        externalActionIcon = cl.getResource("fr/callarex/images/mirror_18PX"+".gif");
                        ((JButton)e.getSource()).setSelected(true);
                    }else{
                        externalActionIcon = cl.getResource("fr/callarex/images/norebond_18PX"+".gif");
                        ((JButton)e.getSource()).setSelected(false);
                    }
                    ((JButton)e.getSource()).setIcon(new ImageIcon(externalActionIcon));
               }catch (Exception ex) {
                   new AppliException(ex).process();
               }
           }
       });
       return button;
   }

    @Override
    public GraphicEffectDelegate getMultisalvosDelegate() {
         // Offered only for the cumulative Ascan when the peer integrates all salvoes. The model
         // ND must then implement GraphicEffectDelegate.
         if (getType() == TYPE_ASCAN_CUMUL && peerUS.getSourceIntegraleAllSalvoes()) {
            return (GraphicEffectDelegate)getModelND();
        } else {
            return null;
        }
    }

    @Override
    public void setTypeOndeLongitudinal(boolean ondeLongitudinal) throws PropertyVetoException {
        // After storing the flag, the model receives a "typeOndeLongitudinal" event with the new
        // value, and the peer recomputes its corrected distances. A null peer makes the last step
        // fail.
        super.setTypeOndeLongitudinal(ondeLongitudinal);
        ModelND model = getModelND();
        // The event is sent straight to the model rather than through firePropertyChange, so other
        // listeners and container models do not see it.
        if (model != null && model instanceof PropertyChangeListener) {
            ((PropertyChangeListener)model).propertyChange(new PropertyChangeEvent(this,"typeOndeLongitudinal",null,new Boolean(getTypeOndeLongitudinal())));
        }
        peerUS.updateCorrectedDistances();
    }

    @Override
    public void setTypeOndeRebond(boolean ondeRebond) throws PropertyVetoException {
        // The event sent to the model carries the peer's bounce flag, not the value just stored on
        // this model.
        super.setTypeOndeRebond(ondeRebond);
        ModelND model = getModelND();
        if (model != null && model instanceof PropertyChangeListener) {
            ((PropertyChangeListener)model).propertyChange(new PropertyChangeEvent(this,"typeOndeRebond",null,new Boolean(peerUS.getTypeOndeRebond())));
        }
    }

  @Override
  public M2kModel getAmplitudeDistanceAlternativeM2kModelScrolling() {
    return null;
  }
  
  public int getApplicationType() {
    // Sequence and linear-salvo families map to 0, shot and angular-salvo families to 1, and every
    // other type to -1.
    int applicationType = -1;
    switch (getType()) {
    case ModelSourceREx.TYPE_VSCAN_SEQUENCE:
    case ModelSourceREx.TYPE_VSCAN_SEQUENCE_CORRECTED:
    case ModelSourceREx.TYPE_VSCAN_SEQUENCE_FFT:
    case ModelSourceREx.TYPE_3D_SEQUENCE:
    case ModelSourceREx.TYPE_VSCAN_SEQUENCE_REC:
    case ModelSourceREx.TYPE_VSCAN_SALVO_LINEAR_CORRECTED:
    case ModelSourceREx.TYPE_3D_SALVO_LINEAR:
        applicationType = 0;
        break;
    case ModelSourceREx.TYPE_VSCAN_SHOT:
    case ModelSourceREx.TYPE_VSCAN_SHOT_CORRECTED:
    case ModelSourceREx.TYPE_VSCAN_SHOT_FFT:
    case ModelSourceREx.TYPE_VSCAN_SHOT_REC:
    case ModelSourceREx.TYPE_VSCAN_SALVO_ANGULAR_CORRECTED:
        case ModelSourceREx.TYPE_3D_SALVO_ANGULAR:
    case ModelSourceREx.TYPE_3D_SHOT:
        applicationType = 1;
        break;
    default:
    }
    return applicationType;
  }

  /**
   * Clears the containers and takes this model's objects out of the main graphic bag before the
   * peer is dropped, without joining it again (its cursor may already have lost its source);
   * after this, any method that dereferences peerUS fails.
   */
  public void destroyAll() throws PropertyVetoException{
      // Calls the superclass setter so the overriding version does not rejoin the bag while the
      // peer is being dropped.
      super.setModelNdContainers(null);
      synchronized (this) {
        // Rejoining with empty arrays removes every object this model had put in the bag. The lock
        // matches the one held by joinGraphicBag.
        IbGraphicBagEx.rejoin(graphicObjects, new String[0], new Object[0]);
      }
      // Cleared last, because the two steps above may still need the peer.
      peerUS=null;
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
      // The container loop has no effect on the event; only the model ND can receive it, below.
      int nbModelContainer=getModelNdContainersLength();
      ModelNdContainer modelContainer;
      ModelND containerModel;

      if (nbModelContainer>0) {
          for (int i=0; i<nbModelContainer; i++) {
              modelContainer=getModelNdContainers(i);
              containerModel=modelContainer.getModelND();
              if (containerModel instanceof USModel) {
              }
          }
      }

      ModelND model=getModelND();
      if (model != null) {
          if (model instanceof USModel) {
        }
        // The event is forwarded only to corrected Ascan and corrected Vscan models; other models
        // are not notified by this method.
        if (model instanceof ModelAscanCorrected) ((ModelAscanCorrected) model).propertyChange(evt);
        if (model instanceof ModelVscanCorrected) ((ModelVscanCorrected) model).propertyChange(evt);
      }
  }
}
