/*
 * Extends Rafale with the runtime behaviour of one salvo. It walks the Sequence, Tir, Reception
 * tree (and, under multiple reconstruction, Reconstruction, SequenceReconstruction and Signal) to
 * count shots and signals and to turn local indices into absolute ones. It also pushes
 * reconstruction, hardware DAC, software DAC and TFM DAC settings to the acquisition device.
 * initUsParameters stores the device, and the programming, point-editing and loading methods read
 * it afterwards, so that call comes first. Editing methods change the curves stored in the tree
 * and then call programmerDacNumerique or programmerDacNumeriqueSoft to send them, while loading
 * sets the in-progress flags so programming waits until a file is fully applied.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.maths.MathAlgo;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Loi;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.SignalConstructor;
import fr.callarex.panther.coderfoc.CoderFocalisation;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.tofdsave.TofdSave;

import java.awt.Color;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.DacNumSoft;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.TrajetSonde;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.ndt.sequencer.sequencerimpl.ChassisManagerImplMulti2000Chassis;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import javax.swing.JOptionPane;
import fr.pelnenia.piece.pieceextend.PieceEx;
import fr.ralbetor.application.errtrace.AppliError;
import fr.m2m.multi2000.configurationdecontrole.ModeMixteConverter;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.application.VueDynamique;
import fr.callarex.configurationdecontroleextend.GetTrajet3DCEA;
import fr.callarex.configurationdecontroleextend.IGetTrajet3D;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.probe.Probe;
import fr.callarex.probe.ProbePart;
import fr.callarex.systemconfig.SystemConfig;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;
import fr.callarex.tofdsave.TofdsaveFactory;
import fr.callarex.tofdsaveextend.TofdSaveEx;
import java.awt.Container;
import java.util.Vector;
import fr.m2m.javax.swing.MJOptionPane;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.multi2000.configurationdecontrole.DacNumeriqueZones;
import fr.callarex.dacnumeriquesave.CourbeDac;
import fr.callarex.dacnumeriquesave.DacNumeriqueSave;
import fr.callarex.dacnumeriquesave.DacnumeriquesaveFactory;
import fr.callarex.dacnumeriquesoftsave.DacNumeriqueSoftSave;
import fr.callarex.dacnumeriquesoftsave.DacnumeriquesoftsaveFactory;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.m2m.multi2000.configurationdecontrole.DacTFM;
import fr.callarex.dacnumeriquezones.ZoneTcgCalib;
import fr.callarex.dactfmsave.DacTFMSave;
import fr.callarex.dactfmsave.DactfmsaveFactory;
import fr.m2m.multi2000.adaptiveprocessing.AdaptiveprocessingFactory;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingEx;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingTools;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.callarex.deviceextend.MS8UsMDevice_1_0Ex;
import fr.callarex.deviceinterface.TFMSettingsSetter;
import fr.callarex.deviceinterface.UsMDevice;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.m2m.maths.Range;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.ShotBuildGroup;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceinterface.ETFMMode;
import fr.callarex.deviceinterface.ParamDef;
import fr.callarex.m2kvisuviewer.ParametresGEditor;
import java.util.ArrayList;


/**
 * Most traversals here go Sequence → Tir → Reception, and under multiple reconstruction continue
 * into Reconstruction → SequenceReconstruction → Signal. Many methods read the layout of the first
 * shot of the first sequence as a template for the whole salvo, so they need at least one sequence
 * holding at least one shot.
 */
public class RafaleEx extends Rafale {
  
  public static final int NB_SEGEMENTS_DAC_NUM = 15;
  
  /**
   * Device that receives all hardware programming. It stays null until initUsParameters runs.
   * programmerDacNumerique checks it for null, but the point-editing, synchro and load methods
   * dereference it directly.
   */
  private MS8UsMDevice app;
  /**
   * Cached per-sequence shot counts, rebuilt in place by getNbTirsParSequence whenever the
   * sequence count changes.
   */
  private int [] nbTirsParSequence;
  
	/*
	* Sauvegarde à l'écriture du paramétrage TOFD
	*/
  private TofdSave tofdSaveWriteProcessing;
  
    // Flag d'interdiction d'envoi de message pour les evenements de classe
    // manager
  private boolean flagSendEventEnable = false;
  
  /**
   * Digitizing frequency last read from the DAC settings by programmerDacNumerique, before the
   * ratio below is derived from it.
   */
  private double freqNum = 0.0;
  /**
   * Ratio of the DAC frequency to the device base frequency, set by programmerDacNumerique and
   * used as a divisor by the static getDacNumeriqueHard. Because the field is static, the salvo
   * programmed most recently sets it for every instance, and it stays 0.0 until some salvo has
   * been programmed.
   */
  private static double coeffDiv = 0.0;
  
  
  private final M2mJPanel v3DReglageEditor = null;
  
  public static final int NB_SEGEMENTS_DAC_NUM_SOFT = 32;
  
  /**
   * True while loadDacNumerique copies curves from a file. programmerDacNumerique returns at once
   * while it is set, so the device is programmed only once, after every curve is in place.
   */
  private boolean loadDacNumInProgress = false;
  /**
   * Software DAC counterpart of loadDacNumInProgress. It is static and package-visible, so a load
   * in one salvo also blocks programmerDacNumeriqueSoft in every other salvo until it is cleared.
   */
  static boolean loadDacNumSoftInProgress = false;
  
  /**
   * One 3D translator per gate number, created lazily. The map is transient, so it starts empty
   * again after deserialisation.
   */
  private transient HashMap<Integer, IGetTraduteur3D> traducteur3dMap = new HashMap<Integer, IGetTraduteur3D>();
  
  /**
   * Synchronized so that two threads asking for the same gate number get the same instance rather
   * than two separate GetTraducteur3DCEA objects. Each translator is built around this salvo.
   */
  public synchronized IGetTraduteur3D getTraduteur3d(int numPorte) {
    if ( traducteur3dMap.get(numPorte) == null ) {
      traducteur3dMap.put(numPorte, new GetTraducteur3DCEA(this));
    }
    return traducteur3dMap.get(numPorte);
  }
  
  
  
  /**
   * After clearing, the next getTraduteur3d call for any gate builds a fresh translator, so state
   * held by the old translators is dropped.
   */
  public void resetTraducteurMap() {
    traducteur3dMap.clear();
  }
  
  /**
   * TOFD calibration coefficient; -1 is the "not determined" value returned until
   * setTofdCalibrationPCS is called. It is transient and therefore not persisted with the salvo.
   */
  private transient double tofdCalibrationPCS = -1;
  
  /**
   * Salvo kinds derived by getRafaleType from the mode-mixte converter and the reconstruction
   * flags. Each kind also provides a display colour and a localized label.
   */
  public enum RafaleType {
    STANDARD_MODE
    , FAST_MODE_EMET
    , FAST_MODE_RECEP
    , MIXED_MODE
    , PING_PONG
    , PBG_MODE
    , USER
    ;
    
    /**
     * Fixed RGB colour per kind; a new Color is built on each call. The default branch throws only
     * if a constant is added without a matching case.
     */
    public Color getColor() {
      switch (this) {
      case STANDARD_MODE: return new Color(253, 145, 46);
      case FAST_MODE_EMET: return new Color(84, 179, 205);
      case FAST_MODE_RECEP: return new Color(125, 125, 125);
      case PING_PONG: return new Color(105, 194, 17);
      case MIXED_MODE: return new Color(202, 52, 54);
      case PBG_MODE: return new Color(174, 70, 174);
      case USER: return new Color(226, 101, 31);
      default:
        throw new RuntimeException("Unknown type : " + this);
      }
    }
    
    /**
     * Labels come from the class resource bundle under one key per kind, so adding a constant
     * needs both a case here and a bundle entry.
     */
    public String getLabel() {
      
      switch (this) {
      case STANDARD_MODE: return res.getString("standard_mode");
      case FAST_MODE_EMET: return res.getString("fast_mode_emet");
      case FAST_MODE_RECEP: return res.getString("fast_mode_recep");
      case PING_PONG: return res.getString("ping_pong");
      case MIXED_MODE: return res.getString("mixed_mode");
      case PBG_MODE: return res.getString("pbg_mode");
      case USER: return res.getString("user");
      default:
        throw new RuntimeException("Unknown type : " + this);
      }
    }
    
    /**
     * STANDARD_MODE is compatible only with itself, and every other kind is compatible with every
     * kind except STANDARD_MODE. For example FAST_MODE_EMET with PING_PONG gives true, while
     * MIXED_MODE with STANDARD_MODE gives false in either direction.
     */
    public boolean isCompatible(RafaleType type) {
      switch (this) {
      case STANDARD_MODE: if (type != STANDARD_MODE) return false; return true;
      case FAST_MODE_EMET:
      case FAST_MODE_RECEP:
      case PING_PONG:
      case MIXED_MODE:
      case PBG_MODE:
      case USER: if (type == STANDARD_MODE) return false; return true;
      default:
        return false;
      }
    }
  }
  
  
  /**
   * Bundle shared by the enum labels, the dialog titles and messages, and the file chooser titles.
   */
  private static DresourceBundle res = DresourceBundle.getBundle(RafaleEx.class);
  
  /**
   * Sums the shot counts of the first getSequencesLength() sequences. It does not take averaging
   * or mixed mode into account; getNbTirsPhysiqueAvecMoyennageTotal does that.
   */
  @Override
  public int getNbTirsTotal() {
    Sequence [] tabS = getSequences();
    int nbSeq = getSequencesLength();
    
    int nbTir = 0;
    for (int i=0 ; i<nbSeq ; i++)
      nbTir += tabS[i].getTirsLength();
    return nbTir;
  }
  
  /**
   * Physical shot count. It starts from the summed shots, then multiplies by averaging, then by
   * channel averaging, then by the adaptive iteration count plus two. Example: two sequences of 8
   * shots give 16; averaging 4 gives 64; channel averaging 2 gives 128; three adaptive iterations
   * multiply by 5, giving 640.
   */
  public int getNbTirsPhysiqueAvecMoyennageTotal() {
    Sequence [] tabS = getSequences();
    
    int nbTir = 0;
    for (int i=0 ; i<tabS.length; i++)
      nbTir += tabS[i].getTirsLength();
    // With a mode-mixte converter the real shot count replaces the summed count instead of being
    // added to it, and the multipliers below then apply to that value.
    if (getParametresGeneraux().getModeMixteConverter() != null)
      nbTir = ModeMixteTools.getNbTirReel(getParametresGeneraux().getModeMixteConverter());
    if (getParametresGeneraux().getMoyennageActif())
      nbTir *= getParametresGeneraux().getMoyennage();
    if (getParametresGeneraux().getAverageChannelEnable())
      nbTir *= getParametresGeneraux().getAverageChannelValue();
    // The adaptive factor applies only when adaptive processing exists and is running, the device
    // is set and enabled for it, and the salvo uses multiple reconstruction.
    if ((getAdaptiveProcessing() != null) && (getAdaptiveProcessing().getIsProcessRunning())
      && (app != null) && (app.isAdaptiveProcessingEnabled())
      && getParametresGeneraux().getIsReconstructionMultiple()) {
      int nbIteration = getAdaptiveProcessing().getProcessingIteration();
      nbIteration += 2;
      nbTir *= nbIteration;
    }
    
    return nbTir;
  }
  
  
  /**
   * Without reconstruction every shot yields one signal, so the shot count is returned. Otherwise
   * it sums the signals of every SequenceReconstruction of every shot.
   */
  @Override
  public int getNbSignauxTotal() {
    Sequence [] tabS = getSequences();
    // Only the first shot decides whether reconstruction is present for the whole salvo, so the
    // loop below expects every shot to have one.
    if (tabS[0].getTirs(0).getReception().getReconstruction() == null)
      return getNbTirsTotal();
    
    int nbSignaux = 0;
    for (int i=0 ; i<tabS.length; i++) {
      Tir [] tabTir = tabS[i].getTirs();
      for (int numTir= 0; numTir<tabTir.length; numTir++) {
        SequenceReconstruction [] tabSR =
          tabTir[numTir].getReception().getReconstruction().getSequenceReconstructions();
        for (int numSR=0; numSR<tabSR.length; numSR++) {
          nbSignaux +=tabSR[numSR].getSignalsLength();
        }
      }
    }
    return nbSignaux;
  }
  
  /**
   * Counts the signals produced by the shots that come before the given absolute shot in this
   * salvo. Example: shots carrying 3, 2 and 4 signals with index 2 accumulate 3, then 5, and
   * return 5. Index 0 returns 0.
   */
  @Override
  public int getNbSignauxAvant(int  numTirAbsoluDansRafale) {
    Sequence [] tabS = getSequences();
    int nbSignaux = 0;
    int numTirCour = 0;
    if (tabS[0].getTirs(0).getReception().getReconstruction() == null)
      return numTirAbsoluDansRafale;
    
    int nbSeq = tabS.length;
    
    for (int i=0 ; i<nbSeq; i++) {
      Tir [] tabTir = tabS[i].getTirs();
      int nbTirs = tabTir.length;
      // Checked again at each sequence start so that index 0 exits before any signal is counted.
      if (numTirCour ==  numTirAbsoluDansRafale )
        break;
      
      for (int tir= 0; tir<nbTirs; tir++) {
        SequenceReconstruction [] tabSR =
          tabTir[tir].getReception().getReconstruction().getSequenceReconstructions();
        for (int numSR=0; numSR<tabSR.length; numSR++) {
          nbSignaux += tabSR[numSR].getSignalsLength();
        }
        
        numTirCour++;
        if (numTirCour ==  numTirAbsoluDansRafale )
          return nbSignaux;
        
      }
    }
    return nbSignaux;
  }
  
  
  /**
   * Absolute shot number across the control zone: shots of the salvos listed before this one plus
   * the shot's position inside this salvo.
   */
  public int  getNumTirPhysique(int  numSequence, int  numTir) {
    int numTirAbsolu = getNbTirRafalesPrecedentes();
    numTirAbsolu += getNumTirDansRafale(numSequence, numTir);
    return numTirAbsolu;
  }
  
  /**
   * Adds the shot counts of the sequences before numSequence, then numTir. Example: sequences of 4
   * and 4 shots with (1, 2) give 6. Neither index is range-checked.
   */
  public int  getNumTirDansRafale(int  numSequence, int  numTir) {
    int numTirAbsolu = 0;
    Sequence [] tabS = getSequences();
    for (int i=0 ; i<numSequence ; i++)
      numTirAbsolu += tabS[i].getTirsLength();
    numTirAbsolu += numTir;
    return numTirAbsolu;
  }
  
  /**
   * Walks the shots in order, adding each shot's signal count (one when it has no reconstruction)
   * until it reaches numTirAbsolu, then adds numSignalDansTir. Example: shots with 3 and 2 signals
   * and arguments (1, 1) give 3 + 1 = 4. An index past the last shot returns the total signal
   * count without the offset.
   */
  public int getNumSignalAbsolu(int numTirAbsolu, int numSignalDansTir) {
    int numTirAbs = 0;
    int numSignalAbs = 0;
    Sequence [] tabS = getSequences();
    int nbSeq = tabS.length;
    boolean tirFound = false;
    for(int i=0; i<nbSeq; i++) {
      Tir [] tabTir = tabS[i].getTirs();
      int nbTirs = tabTir.length;
      for (int tir=0; tir<nbTirs; tir++) {
        // The test runs before the current shot's signals are added, so only the shots before the
        // target are counted.
        if(numTirAbs == numTirAbsolu)  {
          tirFound = true;
        }
        
        if(tirFound)  {
          numSignalAbs += numSignalDansTir;
          return numSignalAbs;
        }
        if (tabTir[tir].getReception().getReconstruction() != null) {
          SequenceReconstruction [] tabSR =
            tabTir[tir].getReception().getReconstruction().getSequenceReconstructions();
          for (int numSR=0; numSR< tabSR.length; numSR++) {
            numSignalAbs += tabSR[numSR].getSignalsLength();
          }
        } else numSignalAbs++;
        numTirAbs++;
      }
    }
    return numSignalAbs;
  }
  
  /**
   * Absolute signal number for a (sequence, shot, reconstruction sequence, signal) address. The
   * flags latch in order, each depending on the previous one. Example: a first shot whose
   * reconstruction sequences hold 3 and 4 signals, addressed as (0, 0, 1, 2), adds 3 for
   * reconstruction sequence 0, steps over signals 0 and 1 to reach 5, and returns 5.
   */
  public int getNumSignalAbsolu(int numSequence, int numTir, int numSeqRec, int numSignal) {
    int numAbs = 0;
    
    Sequence [] tabS = getSequences();
    int nbSeq = tabS.length;
    boolean seqFound = false;
    boolean tirFound = false;
    boolean seqRecFound = false;
    
    for (int i=0 ; i < nbSeq ; i++) {
      if (i == numSequence) seqFound = true;
      Tir [] tabTir = tabS[i].getTirs();
      int nbTirs = tabTir.length;
      for (int tir=0; tir<nbTirs; tir++) {
        if (seqFound && tir == numTir) tirFound = true;
        if (tabTir[tir].getReception().getReconstruction() != null) {
          SequenceReconstruction [] tabSR = tabTir[tir].getReception().getReconstruction().getSequenceReconstructions();
          for (int numSR = 0; numSR < tabSR.length; numSR++) {
            // seqRecFound stays set, so if numSignal is not reached in that reconstruction
            // sequence, counting continues in the following ones of the same shot.
            if (tirFound && numSR == numSeqRec) seqRecFound = true;
            if (seqRecFound) {
              Signal [] tabSig = tabSR[numSR].getSignals();
              for (int numSig = 0; numSig < tabSig.length; numSig++) {
                if (numSig >= numSignal) return numAbs;
                numAbs++;
              }
            } else {
              numAbs += tabSR[numSR].getSignalsLength();
            }
          }
        } else {
          numAbs++;
        }
        if (tirFound) return numAbs;
      }
    }
    return numAbs;
  }
  
  /**
   * Returns the reception angle in degrees, or null when it is NaN or outside [-360, 360]. In the
   * cylindrical case the probe theta is subtracted, for example 45 with theta 10 gives 35.
   */
  public Double calculAngle(TirEx shot) {
    double angle = shot.getReception().getAngleDeg();
    if ( Double.isNaN(angle) || (angle < -360) || (angle > 360) ) {
      return null;
    }
    
    boolean cylindre= false;
    // The probe is taken as cylindrical unless its cylindrical R, theta and Y positions equal its
    // X, Y and Z exactly, using float equality.
    if (getProbePositionRCylindrical() == getProbePositionX()
      && getProbePositionTetaCylindrical() == getProbePositionY()
      && getProbePositionYCylindrical() == getProbePositionZ()
      )
      cylindre= false;
    else
      cylindre = true;
    
    if (cylindre)
    {
      double valAngleDep = getParametresGeneraux().getAngleStartDefinitionMS();
      double valAngleFin = getParametresGeneraux().getAngleEndDefinitionMS();
      
      // The probe-theta correction applies only when both MS angle definitions are above 400;
      // otherwise the raw reception angle is kept.
      if (valAngleDep > 400 && valAngleFin > 400)
      {
        
        double angleCapteur = getProbePositionTetaCylindrical();
        angle -= angleCapteur;
      }
    }
    return new Double(angle);
  }

  
  /**
   * The order matters. The device is stored first, because every later step sends settings through
   * it. Then come per-shot initialisation tagged with the salvo index, the optional Panther focal
   * law file, the signal constructor, adaptive processing, digital gain, dynamic gain, creation of
   * the software DAC, equalisation gain and finally the TOFD flags copied into the ControleEx.
   */
  @Override
  public void initUsParameters(MS8UsMDevice appareil) throws AppliException {
    app = appareil;
    getParametresGeneraux().initUsParameters();
    
    int nbSeq = getSequencesLength();
    Sequence [] tabS = getSequences();
    for (int i=0; i<nbSeq; i++) {
      Tir tir[] = tabS[i].getTirs();
      for (int j=0; j<tir.length; j++) {
        tir[j].initUsParameters(appareil, this.getIndex());
      }
    }
    
    // A Panther device with focal law coding active gets a law file path per salvo index from the
    // configuration manager.
    if(ChassisServerEx.isDeviceTypePanther(app.getType())
      && CoderFocalisation.isCoderFocalisationActive()
      ) {
      String fileName = CivaConfigurationManager.getInstance().getCivaTmpLawFileRoot(this.getIndex());
      ((PantherDevice) app).setFocalLawFile(this.getIndex(), fileName);
    }
    updateSignalConstructor(appareil);
    createAdaptiveProcessing( app );
    getParametresGeneraux().initDigitalGain();
    updateDynamicGain();
    updateDacNumSoft();
    
    ControleEx controleEx = (ControleEx)Controle.getControle(this);
    ProbeEx probe = (ProbeEx)controleEx.getRoot().getM2kData().getConfigurationDeControle().getProbe();
    // The equalisation gain uses the probe's merged first element and gain compensation for this
    // salvo's device name.
    app.setEqualizationDigitalGain(probe.getFirstElementMerged(getDeviceName()), probe.getGainCompensationMerged(getDeviceName()));
    
    DacNumSoftEx dns = (DacNumSoftEx)getDacNumSoft();
    if (dns != null) dns.setApp(app);
    
    // TOFD selection and dynamic-gain state are copied to the controle only when they differ.
    // Vetoes are printed and the remaining steps still run.
    if(controleEx != null) {
      if(controleEx.getSuperTofdSelected() != getTofdSelected())
        try { controleEx.setSuperTofdSelected(getTofdSelected()); }
        catch(java.beans.PropertyVetoException e) { e.printStackTrace(); }
      if(controleEx.getSuperTofdDynamicGainActive() != getTofdDynamicGainActive())
        try { controleEx.setTofdDynamicGainActive(getTofdDynamicGainActive()); }
        catch(java.beans.PropertyVetoException e) { e.printStackTrace(); }
    }
    
  }
  
  /**
   * In TFM mode, outside calibration, this keeps exactly one gate: it adds one when there are none
   * and removes the extra ones when there are several, then lets the general parameters realign
   * it. Any exception is printed and not rethrown.
   */
  public void createTfmGate(){
    
    ParametresGenerauxEx pg = getParametresGeneraux();
    
    if(!pg.getIsTfm()) return;
    if(pg.isTypeCalibration() ) return;
    
    ControleEx controleEx = (ControleEx)Controle.getControle(this);
    DefPortesEx defPorte = (DefPortesEx)getParametresGeneraux().getDefPortes();
    
    try {
      // The -1 arguments are passed to addGate unchanged.
      if(defPorte.getPortesLength()==0) {
        controleEx.addGate(getIndex(), -1, -1);
      }
      else if(defPorte.getPortesLength()>1 ) {
        // Removal goes by decreasing index, so the indices still to remove are not shifted by
        // earlier removals.
        for(int i = defPorte.getPortesLength() - 1 ; i >= 1 ; i--) {
          controleEx.removeGate(getIndex(), i);
        }
      }
      // Runs after the gate count is fixed, including when a single gate already existed.
      pg.updateGateTFM();
    }
    catch(Exception e ) {
      e.printStackTrace();
    }
    
  }
  
  /**
   * Sends the reconstruction layout of every shot to the device's signal constructor for this
   * salvo. Shot numbers are absolute, starting after the shots of the preceding salvos. Nothing is
   * sent when the device has no constructor for this salvo index.
   */
  public void updateSignalConstructor(MS8UsMDevice appareil) throws AppliException{
    int nbSeq = getSequencesLength();
    Sequence [] tabS = getSequences();
    int nbSignaux;
    // Keyed by salvo index, so each salvo owns a separate constructor on the device.
    SignalConstructor sc = appareil.getSignalConstructor(this.getIndex());
    if (sc != null)
    {
      int numTirAbsolu = 0;
      numTirAbsolu += getNbTirRafalesPrecedentes();
      for (int i=0; i<nbSeq; i++)
      {
        Tir [] tabTir = tabS[i].getTirs();
        for (int j=0; j<tabTir.length; j++)
        {
          Reconstruction reconstruction = tabTir[j].getReception().getReconstruction();
          if (reconstruction != null)
          {
            nbSignaux = reconstruction.getNbSignaux();
            sc.setNbReconstruction(numTirAbsolu, nbSignaux);
            // Sized from getNbSignaux(), while numSignalDansTir below runs across all
            // reconstruction sequences of the shot, so that count must equal the total number of
            // signals in the shot.
            int [] ordre = new int[nbSignaux];
            int [] flux = new int[nbSignaux];
            SequenceReconstruction [] tabSR = reconstruction.getSequenceReconstructions();
            int numSignalDansTir = 0;
            for (int k=0; k<tabSR.length; k++)
            {
              Signal [] tabSignal = tabSR[k].getSignals();
              for (int l=0; l<tabSignal.length; l++)
              {
                Signal sig = tabSignal[l];
                
                // Per-signal settings are addressed by absolute shot and by signal position within
                // the shot, counted across reconstruction sequences.
                sc.setNbLoisForSignal(numTirAbsolu, numSignalDansTir, sig.getLoisLength());
                sc.setNbVoiesReconstruction(numTirAbsolu, numSignalDansTir, sig.getNbVoiesReconstruction());
                sc.setPastillesReconstruction(numTirAbsolu, numSignalDansTir, sig.getPastillesReconstructions());
                sc.setDeltaGainNumerique(numTirAbsolu, numSignalDansTir, sig.getGainNumerique());
                sc.setDeltaRetard(numTirAbsolu, numSignalDansTir, sig.getDeltaTofTrim());
                ordre[numSignalDansTir] = sig.getOrdreReconstruction();
                flux[numSignalDansTir] = sig.getIndexFlux();
                double [] gain = sig.getDacNumeriqueGains();
                double [] prof = sig.getDacNumeriqueProfs();
                // A signal without a DAC curve receives a single point with gain 1.0 and depth 60.
                if (gain == null) {
                  gain = new double [] {1.0};
                  prof = new double [] {60};
                }
                sc.setDacNumerique(numTirAbsolu, numSignalDansTir, gain, prof);
                Loi[] tabLoi = sig.getLois();
                for(int numLoi=0; numLoi<tabLoi.length; numLoi++)
                {
                  sc.setIntervalLoi(numTirAbsolu, numSignalDansTir, numLoi, tabLoi[numLoi].getDebut(), tabLoi[numLoi].getFin());
                  sc.setRetardsLoi(numTirAbsolu, numSignalDansTir, numLoi, tabLoi[numLoi].getRetardReconstructions());
                }
                
                numSignalDansTir++;
              }
            }
            sc.setOrdreFlux(numTirAbsolu, ordre, flux);
          }
          else sc.setNbReconstruction(numTirAbsolu, 0);
          numTirAbsolu++;
        }
      }
      // Committed once, after every shot has been described.
      sc.updateReconstruction();
      
      M2k m2k = (M2k)ApplicationServeur.getApplication();
      // The charge icon is refreshed only when no settings adjustment is in progress.
      if(!ReglagesUsEx.reglageEncours){
        int chargeLevel = m2k.getMaxChargeLevel();
        m2k.updateIcon(chargeLevel);
      }
    }
  }
  
  
  /**
   * Adds up the shots of the salvos listed before this one in its ControleZone, matching the salvo
   * by identity. If this salvo were missing from the list, the result would be the total of all
   * salvos.
   */
  public int getNbTirRafalesPrecedentes() {
    int nb = 0;
    ControleZone c = ControleZone.getControleZone(this);
    
    for(int i=0;i<c.getRafalesLength() ; i++) {
      if(c.getRafales(i)==this) break;
      nb += c.getRafales(i).getNbTirsTotal();
    }
    
    return nb;
  }
  
  /**
   * Same walk as getNbTirRafalesPrecedentes, but counting signals, so reconstructed signals are
   * included.
   */
  public int getNbShotAbsoluRafalesPrecedentes() {
    int nb = 0;
    ControleZone c = ControleZone.getControleZone(this);
    
    for(int i=0;i<c.getRafalesLength() ; i++) {
      if(c.getRafales(i)==this) break;
      nb += c.getRafales(i).getNbSignauxTotal();
    }
    return nb;
  }
  
  /**
   * Chooses the mechanical/electronic scanning index for this salvo. If one is already set (above
   * 0), nothing changes. A negative indexPlanControle asks for the index to be deduced from the
   * geometry of the probe paths; a non-negative value is stored as given.
   */
  public void updateIndiceMechanicalElectronicScanning(int indexPlanControle, Controle controle) throws PropertyVetoException {
    
    // Positive values are kept, so the deduction below runs only once per salvo.
    if(getIndiceMechanicalElectronicScanning() > 0) return; 
    
    // Starts from the controle's mechanical reference line, which is kept unless the fitted plane
    // clearly favours Y or X.
    if(indexPlanControle < 0) {
      int indice = controle.getIndiceMechanicalReferenceLigne();
      int nbPointsSpace = 0;
      for (int s = 0; s < getSequencesLength(); s++) {
        Sequence sequence = getSequences(s);
        for(int t = 0 ; t < sequence.getTirsLength() ; t++) {
          Tir tir = sequence.getTirs(t);
          float[] x = tir.getReception().getPathXs();
          // When the path origin is not L, the T path without rebound is used, both for counting
          // here and for collecting coordinates below.
          if( !tir.getReception().getPath_origine_L() ) x = tir.getReception().getPathXSansRebond_Ts();
          if( x != null ) {
            nbPointsSpace += x.length;
          }
        }
      }
      // At least three points are needed for the plane fit; with fewer, the controle's reference
      // index is used.
      if (nbPointsSpace > 2) {
        
        double[][] pointsNew = new double[nbPointsSpace][];
        int numPoint = 0;
        for (int s = 0; s < getSequencesLength(); s++) {
          Sequence sequence = getSequences(s);
          for(int t = 0 ; t < sequence.getTirsLength() ; t++) {
            Tir tir = sequence.getTirs(t);
            float[] x = tir.getReception().getPathXs();
            float[] y = tir.getReception().getPathYs();
            float[] z = tir.getReception().getPathZs();
            if( ! tir.getReception().getPath_origine_L() ) {
              x = tir.getReception().getPathXSansRebond_Ts();
              y = tir.getReception().getPathYSansRebond_Ts();
              z = tir.getReception().getPathZSansRebond_Ts();
            }
            if( x != null ) {
              for( int i = 0; i < x.length; i++ ) {
                pointsNew[numPoint] = new double[3];
                pointsNew[numPoint][0] = x[i];
                pointsNew[numPoint][1] = y[i];
                pointsNew[numPoint][2] = z[i];
                numPoint++;
              }
            }
          }
        }
        
        // The scanning plane is deduced from the normal of the plane fitted through the path points
        double[] planeDef = MathAlgo.orthDistRegressionPlane(pointsNew, null);
        // The normal is normalised. Example: a normal of (0, 1, 0) gives a Y dot of 1 and an X dot
        // of 0, so index 1. (0.6, 0, 0.8) gives Y 0 and X 0.6, so index 2. (0, 0, 1) matches
        // neither, so the reference index stays.
        if( planeDef != null ) {
          double N_x = planeDef[0];
          double N_y = planeDef[1];
          double N_z = planeDef[2];
          double normelN = Math.sqrt(N_x * N_x + N_y * N_y + N_z * N_z);
          // A norm between -0.01 and 0.01 is treated as degenerate and the normal is zeroed, which
          // leaves the reference index in place.
          if (!(normelN < -0.01) && !(normelN > 0.01)) {
            N_x = 0;
            N_y = 0;
            N_z= 0;
          }else{
            N_x /= normelN;
            N_y /= normelN;
            N_z /= normelN;
          }
          
          double Y_x = 0;
          double Y_y = 1;
          double Y_z = 0;
          double ps = Math.abs(Y_x * N_x + Y_y * N_y + Y_z * N_z);
          double X_x = 1;
          double X_y = 0;
          double X_z = 0;
          double ps2 = Math.abs(X_x * N_x + X_y * N_y + X_z * N_z);
          // The 1.01 upper bound leaves room for rounding on a unit normal, whose dot product with
          // an axis can slightly exceed 1.
          if (ps > ps2 && Math.abs(ps) > 0.09 && ps <1.01) {
            indice = 1;
          }
          else if ( ps2 > 0.09
            && ps2 <1.01) {
            indice = 2;
          }
        }
      }
      // Reached only for negative input, so a caller's explicit index is never replaced.
      indexPlanControle = indice;
      
    }
    setIndiceMechanicalElectronicScanning(indexPlanControle);
    
  }
  

	/**
	 * Returns four flags. Index 0 covers the PathL* arrays, 1 the PathT* arrays, 2 the
	 * PathL*Rebonds arrays and 3 the PathT*Rebonds arrays of each shot's TrajetSonde. A flag stays
	 * true only if, for every shot, its four arrays are non-null and NaN-free, and its time array
	 * has at least two points with different first and last times. One bad shot clears the flag
	 * for the whole salvo.
	 */
	public boolean[] isUTPathAvailable()
	{
		boolean[] b = new boolean[4];
		b[0] = true;
		b[1] = true;
		b[2] = true;
		b[3] = true;
		ParametresGenerauxEx pgen = getParametresGeneraux();

		// Settings type 2 and calibration salvos report no usable path at all.
		if(pgen.getTypeReglage() == 2 || pgen.isTypeCalibration())
		{
			b[0] = false;
			b[1] = false;
			b[2] = false;
			b[3] = false;
		}
		else
		{
			Reception reception = null;
			TrajetSonde trajet= null;
			double[] f = null;
			int ln = 0;
			// Every shot must have a TrajetSonde; there is no null check before it is read.
			for (int i = 0; i < getSequencesLength(); i++)
				for (int j = 0; j < getSequences(i).getTirsLength(); j++)
				{
					reception = getSequences(i).getTirs(j).getReception();
					trajet = reception.getTrajetSonde();
					f = trajet.getPathLXs();
					if(f == null)
						b[0] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[0] = false;
					}
					f = trajet.getPathLYs();
					if(f == null)
						b[0] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[0] = false;
					}
					f = trajet.getPathLZs();
					if(f == null)
						b[0] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[0] = false;
					}
					f = trajet.getPathLTs();
					if(f == null)
						b[0] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[0] = false;
						ln = f.length;
						// A time array with fewer than two points, or whose first and last times
						// coincide within Float.MIN_VALUE, describes no usable span.
						if(ln < 2)
							b[0] = false;
						else if(Math.abs(f[ln - 1] - f[0]) < Float.MIN_VALUE)
							b[0] = false;
					}
					f = trajet.getPathTXs();
					if(f == null)
						b[1] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[1] = false;
					}
					f = trajet.getPathTYs();
					if(f == null)
						b[1] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[1] = false;
					}
					f = trajet.getPathTZs();
					if(f == null)
						b[1] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[1] = false;
					}
					f = trajet.getPathTTs();
					if(f == null)
						b[1] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[1] = false;
						ln = f.length;
						if(ln < 2)
							b[1] = false;
						else if(Math.abs(f[ln - 1] - f[0]) < Float.MIN_VALUE)
							b[1] = false;
					}
					f = trajet.getPathLXRebonds();
					if(f == null)
						b[2] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[2] = false;
					}
					f = trajet.getPathLYRebonds();
					if(f == null)
						b[2] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[2] = false;
					}
					f = trajet.getPathLZRebonds();
					if(f == null)
						b[2] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[2] = false;
					}
					f = trajet.getPathLTRebonds();
					if(f == null)
						b[2] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[2] = false;
						ln = f.length;
						if(ln < 2)
							b[2] = false;
						else if(Math.abs(f[ln - 1] - f[0]) < Float.MIN_VALUE)
							b[2] = false;
					}
					f = trajet.getPathTXRebonds();
					if(f == null)
						b[3] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[3] = false;
					}
					f = trajet.getPathTYRebonds();
					if(f == null)
						b[3] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[3] = false;
					}
					f = trajet.getPathTZRebonds();
					if(f == null)
						b[3] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[3] = false;
					}
					f = trajet.getPathTTRebonds();
					if(f == null)
						b[3] = false;
					else
					{
						for(int k = 0; k< f.length; k++)
							if(Double.isNaN(f[k]))
								b[3] = false;
						ln = f.length;
						if(ln < 2)
							b[3] = false;
						else if(Math.abs(f[ln - 1] - f[0]) < Float.MIN_VALUE)
							b[3] = false;
					}
				}
		}
		return b;
	}

	/**
	 * Returns the x, y, z and t rows of the selected wave (L or T, with or without rebound) for
	 * one shot, or null when that path family is not available across the salvo.
	 */
	public double[][] getRayPath(boolean ondeL, boolean avecRebond, int numSeq,int numTir)
	{
		double[][] rayPath = null;
		// Availability is recomputed on every call, which walks every shot of the salvo.
		boolean[] tabRayPathOk = isUTPathAvailable();
		TrajetSonde trajet = getSequences(numSeq).getTirs(numTir).
			getReception().getTrajetSonde();
		if(ondeL)
		{
			if(avecRebond)
			{
				if(tabRayPathOk[2])
				{
					rayPath = new double[4][];
					rayPath[0] = trajet.getPathLXRebonds();
					rayPath[1] = trajet.getPathLYRebonds();
					rayPath[2] = trajet.getPathLZRebonds();
					rayPath[3] = trajet.getPathLTRebonds();
				}
			}
			else if (tabRayPathOk[0])
			{
				rayPath = new double[4][];
				rayPath[0] = trajet.getPathLXs();
				rayPath[1] = trajet.getPathLYs();
				rayPath[2] = trajet.getPathLZs();
				rayPath[3] = trajet.getPathLTs();
			}
		}
		else
		{
			if(avecRebond)
			{
				if(tabRayPathOk[3])
				{
					rayPath = new double[4][];
					rayPath[0] = trajet.getPathTXRebonds();
					rayPath[1] = trajet.getPathTYRebonds();
					rayPath[2] = trajet.getPathTZRebonds();
					rayPath[3] = trajet.getPathTTRebonds();
				}
			}
			else if (tabRayPathOk[1])
			{
				rayPath = new double[4][];
				rayPath[0] = trajet.getPathTXs();
				rayPath[1] = trajet.getPathTYs();
				rayPath[2] = trajet.getPathTZs();
				rayPath[3] = trajet.getPathTTs();
			}
		}
		return rayPath;
	}
	
	/**
	 * Interpolates linearly in time along the path. Example: t = [0, 10, 20], x = [0, 5, 15] and a
	 * time of 15 falls in the segment [10, 20] with ratio 0.5, giving x = 10. Times beyond either
	 * end are extrapolated from the first or last segment.
	 */
	public double[] getPositionPoint(double[][] rayPath, double timeOfFlight)
	{
		// rayPath rows: 0 = x, 1 = y, 2 = z, 3 = t
		double[] pos = null;
		// Brackets are strict, so a time equal to an interior node time matches no bracket and the
		// result is null. A path with a single point also returns null.
		for(int i=1;i<rayPath[0].length;i++)
		{	
			if((rayPath[3][i-1]<timeOfFlight && rayPath[3][i]>timeOfFlight) || (i==rayPath[0].length-1 && rayPath[3][i]<timeOfFlight) || (i==1 && rayPath[3][i-1]>timeOfFlight))
			{
				pos = new double[3];
				double deltaT = rayPath[3][i] - rayPath[3][i-1];
				double deltaTInterne = timeOfFlight - rayPath[3][i-1];
				double ratio = deltaTInterne/deltaT;
				pos[0] = rayPath[0][i-1] + (rayPath[0][i] - rayPath[0][i-1])*ratio;
				pos[1] = rayPath[1][i-1] + (rayPath[1][i] - rayPath[1][i-1])*ratio;
				pos[2] = rayPath[2][i-1] + (rayPath[2][i] - rayPath[2][i-1])*ratio;
				break;
			}
		}
		return pos;
	}
	
	/**
	 * Rewrites the DAC depth profile of each signal of the first shot's reconstruction from gates
	 * 0 and 1. Example: gate 0 starting at 10 with width 5 and gate 1 starting at 30 with width 8
	 * give [10, 5, 15, 8, 1]. Only those five entries are written, so with more gates the later
	 * entries keep their values.
	 */
	public void coherenceDacNumerique() throws AppliException
	{
		Porte[] tabP = getParametresGeneraux().getDefPortes().getPortes();
		if(tabP == null)
			return;
		// Only the first shot's reconstruction is visited. Without reconstruction nothing is done.
		Reconstruction rec = getSequences(0).getTirs(0).getReception().getReconstruction();
		if(rec == null)
			return;
		SequenceReconstruction[] tabS=rec.getSequenceReconstructions();
		boolean update = false;
		for(int i =0;i<tabS.length;i++)
		{
			Signal[] tabSig = tabS[i].getSignals();
			for(int numSignal =0;numSignal<tabSig.length;numSignal++)
			{
				double[] prof = tabSig[numSignal].getDacNumeriqueProfs();
				if(prof == null)
					return;
				// The profile is rewritten only when its length is twice the gate count plus one.
				// It always reads gates 0 and 1, so it applies only when at least two gates are defined.
				if(tabP.length >= 2 && prof.length == tabP.length*2+1)
				{
					prof[0] = tabP[0].getDebuts(0);
					prof[1] = tabP[0].getLargeurs(0);
					prof[2] = tabP[1].getDebuts(0) - (tabP[0].getDebuts(0)+tabP[0].getLargeurs(0));
					prof[3] = tabP[1].getLargeurs(0);
					prof[4] = 1;
					update = true;
				}
			}
		}
		// The signal constructor is refreshed only when at least one profile changed. A signal
		// with no profile ends the method earlier, skipping this refresh.
		if(update)
			updateSignalConstructor(app);
	}
	
	/**
	 * Returns the cached array refreshed with current counts, or null when there are no sequences.
	 * Callers share the same array, so later calls overwrite the values they hold.
	 */
	public int[] getNbTirsParSequence()
	{
		int ln = getSequencesLength();
		if(ln < 1)
			nbTirsParSequence = null;
		else
		{
			// A new array is allocated only when the sequence count changed.
			if(nbTirsParSequence == null || nbTirsParSequence.length != ln)
				nbTirsParSequence = new int [ln];
			for(int i=0;i<ln;i++)
			{
				nbTirsParSequence[i] = getSequences(i).getTirsLength();
			}
	
		}
		return nbTirsParSequence;
	}
	
	/**
	 * Stores the value, notifies the general parameters' listeners unless a bulk load or copy is
	 * running, and always reapplies the dynamic gain because it depends on TOFD selection.
	 */
	@Override
	public void setTofdSelected(boolean b) throws PropertyVetoException
	{
		super.setTofdSelected(b);
	
		// flagSendEventEnable is true during xmlEvent and setEqualTo, which suppresses this
		// notification while values are loaded or copied.
		if (flagSendEventEnable == false)
		{
			ParametresGenerauxEx pgen = getParametresGeneraux();
			if (pgen != null)
			{
				boolean state = b;
				// The old value passed is the negation of the new one, so listeners always see a
				// change.
				pgen.firePropertyChange("tofdSelected", !state, state);
			}
		}
		// Runs even when the notification is suppressed.
		updateDynamicGain();
	}

	/*
	 * Crée le DacNumSoft s'il n'existe pas encore.
	 */
	private void updateDacNumSoft()
	{
		DacNumSoft d = getDacNumSoft();
		if(d == null)
		{
			d = new DacNumSoftEx();
			try
			{
				setDacNumSoft(d);
			}
			catch (PropertyVetoException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Sends the TOFD automatic-gain state of this salvo to the chassis manager, keyed by salvo
	 * index. Nothing is sent in M2k.isRelecture mode or when there is no chassis manager.
	 */
	private void updateDynamicGain()
	{
		// In M2k.isRelecture mode no chassis is driven, so the method returns at once.
		if(M2k.isRelecture)
			return;

		ChassisEx ch = (ChassisEx)M2k.getIhmStatic().getChassis();
		ChassisManagerImplMulti2000Chassis chassisManager = ch.getChassisManager();
		if(chassisManager == null)
			return;
		// Automatic gain is enabled only when TOFD is selected and dynamic gain is active; target
		// amplitude and default gain are sent either way.
		chassisManager.setAutoGainEnabled(getIndex(), getTofdSelected() && this.getTofdDynamicGainActive());
		chassisManager.setAutoGainTargetAmplitude(getIndex(), this.getTofdDynamicGainTargetAmplitude());
		chassisManager.setAutoGainDefaultGain(getIndex(), this.getTofdDynamicGainDefault());
		
	}
	
	/**
	 * Like the other TOFD setters, this one passes null as the old value so listeners are always
	 * notified.
	 */
	@Override
	public void setTofdProbesSpacing(double d) throws PropertyVetoException
	{
		super.setTofdProbesSpacing(d);
	
		if (flagSendEventEnable == false)
		{
			ParametresGenerauxEx pgen = getParametresGeneraux();
			if (pgen != null)
			{
				// Listeners on the general parameters see the change under the "tofdProbesSpacing"
				// property name.
				pgen.firePropertyChange("tofdProbesSpacing", null, new Double(d));
			}
		}
	}
	
	@Override
	public void setTofdTofw(double d) throws PropertyVetoException
	{
		super.setTofdTofw(d);
		if (flagSendEventEnable == false)
		{
			ParametresGenerauxEx pgen = getParametresGeneraux();
			if (pgen != null)
			{
				pgen.firePropertyChange("tofdTofw", null, new Double(d));
			}
		}
	}
	
	@Override
	public void setTofdDelay(double d) throws PropertyVetoException
	{
		super.setTofdDelay(d);
	
		if (flagSendEventEnable == false)
		{
			ParametresGenerauxEx pgen = getParametresGeneraux();
			if (pgen != null)
			{
				pgen.firePropertyChange("tofdDelay", null, new Double(d));
			}
		}
	}
	
	/*
	 * Mesure moyenne du temps de vol de la porte demandée, sur 30 mesures.
	 * Affiche un message et relance l'exception si la mesure est impossible.
	 */
	public double getGateTimeOfFlight(int gateId) throws AppliException
	{
		// Each error code selects the title and message of the dialog shown in the catch block.
		// ERR_NO_ERROR means no check has failed yet.
		final int ERR_NO_ERROR = 0;
		final int ERR_MISSING_GATE = 1;
		final int ERR_INADEQUATE_SETTING_MODE = 2;
		final int ERR_INADEQUATE_DETECTION_MODE_ECHOMAX = 3;
		final int ERR_INADEQUATE_DETECTION_MODE_FIRSTECHO = 4;
		final int ERR_MEASURE_IS_PARTICULAR_VALUE = 5;

		int errorCode = ERR_NO_ERROR;
		double time = 0.0;
		String additionnalLine = null;
		int calibrationId = -1;
		// Each failed check sets errorCode and throws, which jumps to the catch that shows the
		// matching dialog and rethrows.
		try
		{
			Controle c = Controle.getControle(this);
			calibrationId = c.getCalibration();
			DefPortes defPortes = getParametresGeneraux().getDefPortes();
			/*
			 * Vérification de l'existence de la porte demandée.
			 */
			if((defPortes == null)||(defPortes.getPortesLength() - 1 < gateId))
			{
				// gateId must be a valid gate index. Example: with 2 gates, gateId 2 gives 1 < 2
				// and is reported missing.
				errorCode = ERR_MISSING_GATE;
				throw new AppliException();
			}
			/*
			 * Calibrage 2 : Vérification de l'existence des deux portes nécessaires
			 */
			if ( (calibrationId==2) && ((defPortes==null) || (defPortes.getPortesLength() < 2)) )
			{
				// Calibration 2 measures with two gates, so fewer than two is reported as a
				// missing gate whatever gateId is.
				errorCode = ERR_MISSING_GATE;
				throw new AppliException();
			}

			// Une porte réglée par tir n'est pas acceptée
			PorteEx porte = (PorteEx)defPortes.getPortes(gateId);
			// A gate set per shot has no single position to measure, so it is refused.
			if(porte.isSetByShot() == true)
			{
				errorCode = ERR_INADEQUATE_SETTING_MODE;
				throw new AppliException();
			}
			// The accepted detection modes depend on the calibration id: 8, 0 or 12 for
			// calibration 0; 9, 1 or 13 for calibration 1; for calibration 2, the first set for
			// gate 1 and the second set for gate 0.
			int detectionMode = porte.getMode();
			// Any calibration id other than 0, 1 or 2 throws IllegalStateException, which is not
			// caught by the AppliException handler.
			switch(calibrationId)
			{
				case 0:
				{
					// Il faut essayer d'avoir de l'écho max en absolu
					if ((detectionMode != 8) && (detectionMode != 0) && (detectionMode != 12))
					{
						errorCode = ERR_INADEQUATE_DETECTION_MODE_ECHOMAX;
						throw new AppliException();
					}
				}
				break;
				case 1:
				{
					//Dans ce cas là il faut essayer d'avoir le premier écho en absolu
					if ((detectionMode != 9) && (detectionMode != 1) && (detectionMode != 13))
					{
						errorCode = ERR_INADEQUATE_DETECTION_MODE_FIRSTECHO;
						throw new AppliException();
					}
				}
				break;
				case 2:
				{
					// Under calibration 2 only gates 0 and 1 have their mode checked; any other
					// gateId passes.
					if ( gateId == 0 )
					{
						//Dans ce cas là il faut essayer d'avoir le premier écho en absolu
						if ((detectionMode != 9) && (detectionMode != 1) && (detectionMode != 13))
						{
							errorCode = ERR_INADEQUATE_DETECTION_MODE_FIRSTECHO;
							throw new AppliException();
						}
					}
					else if ( gateId == 1 )
					{
						// Il faut essayer d'avoir de l'écho max en absolu
						if ((detectionMode != 8) && (detectionMode != 0) && (detectionMode != 12))
						{
							errorCode = ERR_INADEQUATE_DETECTION_MODE_ECHOMAX;
							throw new AppliException();
						}
					}
				}
				break;
				default:
				{
					throw new IllegalStateException("unexpected calibrationId ! : " + calibrationId);
				}
			}
			
			ConfigurationDeControle cdc = ConfigurationDeControle.getConfigurationDeControle(this);
			SourceREx sourceR = ((SourceManagerREx)cdc.getSourceManagerR()).getCurrentSourceObject();
			// Measures on the signal of the current source, identified by its absolute signal id.
			int shotId = sourceR.getSignalAbsoluId();
			double times = 0.0;
			int nbMeasures = 30;

			// Each of the 30 readings is converted from points to milliseconds before it is
			// summed. Example: thirty readings of 12.0 ms average to 12.0 ms.
			for(int i = 0; i < nbMeasures; i++)
			{
				time = porte.getDistanceCourNews(shotId , 0);
				//Si la mesure renvoyée est une valeur particulière, elle n'est pas exploitable
				if(GatesDll.isDistanceParticularValue(time) == true)
				{
					// The text for the particular value is added as an extra line under the dialog
					// message.
					additionnalLine = GatesDll.getParticularValueStr((short)time);
					errorCode = ERR_MEASURE_IS_PARTICULAR_VALUE;
					throw new AppliException();
				}
				else
				{
					// Converted one reading at a time, so every reading uses the current
					// conversion.
					time = this.getParametresGeneraux().convertPointToMs(time);
				}
				times +=time;
			}
			// Only reached when all readings succeeded, so the average always divides by the full
			// count of 30.
			time = (times/nbMeasures);
		}
		catch(AppliException e)
		{
			// Shows a single-button dialog, then rethrows the same exception so the caller knows
			// the measure failed.
			Object[] options = {res.getString("ok")};
			int msgLevel = JOptionPane.INFORMATION_MESSAGE;
			String msgKey = null;
			String titleKey = null;

			// If an AppliException came from a called method while errorCode was still
			// ERR_NO_ERROR, the default branch throws IllegalStateException instead of showing a
			// dialog.
			switch (errorCode)
			{
				case ERR_MISSING_GATE:
				{
					if (calibrationId == 0)
					{
						msgKey = "tofdGateMissingEchoMaxAbsMsg";
					}
					else if (calibrationId == 1)
					{
						msgKey = "tofdGateMissingFirstEchoAbsMsg";
					}
					else if (calibrationId == 2)
					{
						msgKey = "tofdGateMissingFirstEchoBackwallEchoAbsMsg";
					}
					else
					{
						throw new IllegalStateException("unexpected calibrationId ! : " + calibrationId);
					}
					titleKey = "tofdGateMissingTitle";
				}
				break;
				case ERR_INADEQUATE_SETTING_MODE:
				{
					msgKey = "tofdGateInadequateSettingModeMsg";
					titleKey = "tofdGateInadequateSettingModeTitle";
				}
				break;
				case ERR_INADEQUATE_DETECTION_MODE_ECHOMAX:
				{
					msgKey = "tofdGateInadequateDetectionModeEchoMaxAbsMsg";
					titleKey = "tofdGateInadequateDetectionModeTitle";
				}
				break;
				case ERR_INADEQUATE_DETECTION_MODE_FIRSTECHO:
				{
					msgKey = "tofdGateInadequateDetectionModeFirstEchoAbsMsg";
					titleKey = "tofdGateInadequateDetectionModeTitle";
				}
				break;
				case ERR_MEASURE_IS_PARTICULAR_VALUE:
				{
					msgKey = "tofdGateMeasureParticularValueMsg";
					titleKey = "tofdGateMeasureParticularValueTitle";
					msgLevel = JOptionPane.WARNING_MESSAGE;
				}
				break;
				default:
				{
					// Replaces the original exception with an IllegalStateException for any
					// unmapped code.
					throw new IllegalStateException("unexpected errorCode ! : " + errorCode);
				}
			}

			String msg = res.getString(msgKey);
			if (additionnalLine != null)
			{
				msg += "\n" + additionnalLine;
			}

			DJOptionPane.showOptionDialog(
				ApplicationServeur.getApplication().getMainComponent(),
					msg,
					res.getString(titleKey),
					JOptionPane.YES_NO_OPTION,
					msgLevel,
					null,
					options,
					options[0]);

			// The caller receives the original exception after the user has seen the message.
			throw e;
		}
		return time;
	}

	/**
	 * The parent class handles the event first. flagSendEventEnable is then raised so that the
	 * setters used below do not re-fire property changes, and the finally block lowers it even
	 * when a veto or application error occurs.
	 */
	@Override
	public void xmlEvent(XmlEvent xev)
	{
		try
		{
			// Runs before the flag is raised, so whatever the parent sets still notifies
			// listeners.
			super.xmlEvent(xev);
			flagSendEventEnable = true;
			switch (xev.getId())
			{
				case 1 :
				{
					// The event 1 branch cleans the ray paths, disables the true-scale sequence
					// when its scale is zero, and may rename the device, before handling settings
					// type 6.
					verifyPath();
					// getSequenceVraiScale returns an absolute value, so only an exact zero
					// disables the sequence.
					if(getSequenceVraiScale() == 0.0)
					setSequenceVraiEnable(false);
					// Passing false renames the device only when a single device is present.
					updateNameApp(false);
					/*
					* En type de réglage 6, la première porte enregistre le TFM et non l'AD.
					*/
					if(getParametresGeneraux().getTypeReglage() == 6)
					{
						// Reads gate 0 directly, so settings type 6 requires at least one defined
						// gate.
						Porte porte = getParametresGeneraux().getDefPortes().getPortes()[0];
						if (!porte.getSaveTfm())
						{
							porte.setSaveTfm(true);
						}
						if (porte.getSaveAD())
						{
							porte.setSaveAD(false);
						}
					}
					break;
				}
				case 2 :
				{
					// The event 2 branch snapshots the TOFD settings, then zeroes them only when
					// TOFD is not selected.
					if(!this.getTofdSelected())
					{
						// The snapshot is taken before zeroing, so the event 3 branch can restore
						// the values exactly.
						tofdSaveWriteProcessing = this.getTofdSettings();

						// Time of flight width is saved but not zeroed here; the event 3 branch
						// restores it along with the rest.
						this.setTofdPieceThickness(0.0D);
						this.setTofdProbesSpacing(0.0D);
						this.setTofdDelay(0.0D);

						this.setTofdDynamicGainActive(false);
						this.setTofdDynamicGainDefault(0.0D);
					}

					break;
				}

				case 3 :
				{
					// The event 3 branch restores from the last snapshot whenever one exists. The
					// snapshot is not cleared, so a later event 3 restores the same values again.
					if(tofdSaveWriteProcessing != null)
					{
						this.setTofdPieceThickness(tofdSaveWriteProcessing.getPieceThickness());
						this.setTofdProbesSpacing(tofdSaveWriteProcessing.getProbesSpacing());
						// The setters are called while flagSendEventEnable is raised, so they
						// store values without firing property changes.
						this.setTofdTofw(tofdSaveWriteProcessing.getTofw());
						this.setTofdDelay(tofdSaveWriteProcessing.getTofdDelay());

						this.setTofdDynamicGainActive(tofdSaveWriteProcessing.getTofdDynamicGainActive());
						this.setTofdDynamicGainTargetAmplitude(tofdSaveWriteProcessing.getTofdDynamicGainTargetAmplitude());
						this.setTofdDynamicGainDefault(tofdSaveWriteProcessing.getTofdDynamicGainDefault());
					}

					break;
				}
			}

		}
		catch (AppliException ae)
		{
			// Errors are processed here rather than propagated, so reading continues with the next
			// XML event.
			ae.process();
		}
		catch (PropertyVetoException pve)
		{
			new AppliException(pve).process();
		}
		finally
		{
			// Always lowered, so later user edits fire their property changes normally.
			flagSendEventEnable = false;
		}
	}

    /**
     * Procédure de contrôle des trajets. Evite que certains rayons ne soient
     * invalides (NAN ou nombre de points de trajets < 2)
     */
    public void verifyPath() throws PropertyVetoException, AppliError {

        // Without a probe frame there are no paths to check, and the salvo is left untouched.
        if (getRepereSonde() == null)
            return;

        // Each flag covers one of the four path families for the whole salvo. If any shot loses
        // that family, it is cleared in every shot during phase 2.
        boolean removeAll_L = false;
        boolean removeAll_L_R = false;

        boolean removeAll_T = false;
        boolean removeAll_T_R = false;

        /* phase 1 : Detection des origines invalides */
        for (int i = 0; i < getSequencesLength(); i++)
            for (int j = 0; j < getSequences(i).getTirsLength(); j++) {
                Tir tir = getSequences(i).getTirs(j);
                Reception r = tir.getReception();
                /* si reception non nulle */
                if (r != null) {
                    TrajetSonde trajetSonde = r.getTrajetSonde();
                    double[] x, y, z, t;
                    Vector<Boolean> supprime;

                    x = trajetSonde.getPathLXs();
                    y = trajetSonde.getPathLYs();
                    z = trajetSonde.getPathLZs();
                    t = trajetSonde.getPathLTs();

                    // One entry per point, true when any of its x, y, z or t values is NaN.
                    supprime = new Vector<Boolean>();

                    // A missing coordinate array marks the whole family for removal, even if the
                    // other arrays are present.
                    if ((x == null) || (y == null) || (z == null)
                        || (t == null))
                        removeAll_L = true;
                    else {
                        for (int k = 0; k < x.length; k++) {
                            if (Double.isNaN(x[k]) || Double.isNaN(y[k])
                                || Double.isNaN(z[k]) || Double.isNaN(t[k]))
                                supprime.add(true);
                            else
                                supprime.add(false);
                        }
                        // Removed from the end backwards so that earlier indices stay valid.
                        // Example: times [0, NaN, 2] lose index 1 and keep two points, which is
                        // enough.
                        for (int k = supprime.size() - 1; k >= 0; k--) {
                            if (supprime.get(k)) {
                                trajetSonde.removePathLXs(k);
                                trajetSonde.removePathLYs(k);
                                trajetSonde.removePathLZs(k);
                                trajetSonde.removePathLTs(k);
                            }
                        }
                        // Fewer than two remaining points cannot describe a path, so the family is
                        // marked for removal.
                        if (trajetSonde.getPathLXsLength() < 2)
                            removeAll_L = true;
                    }

                    x = trajetSonde.getPathTXs();
                    y = trajetSonde.getPathTYs();
                    z = trajetSonde.getPathTZs();
                    t = trajetSonde.getPathTTs();
                    supprime = new Vector<Boolean>();
                    if ((x == null) || (y == null) || (z == null)
                        || (t == null))
                        removeAll_T = true;
                    else {
                        for (int k = 0; k < x.length; k++) {
                            if (Double.isNaN(x[k]) || Double.isNaN(y[k])
                                || Double.isNaN(z[k]) || Double.isNaN(t[k]))
                                supprime.add(true);
                            else
                                supprime.add(false);
                        }
                        for (int k = supprime.size() - 1; k >= 0; k--) {
                            if (supprime.get(k)) {
                                trajetSonde.removePathTXs(k);
                                trajetSonde.removePathTYs(k);
                                trajetSonde.removePathTZs(k);
                                trajetSonde.removePathTTs(k);
                            }
                        }
                        if (trajetSonde.getPathTXsLength() < 2)
                            removeAll_T = true;
                    }

                    x = trajetSonde.getPathLXRebonds();
                    y = trajetSonde.getPathLYRebonds();
                    z = trajetSonde.getPathLZRebonds();
                    t = trajetSonde.getPathLTRebonds();
                    supprime = new Vector<Boolean>();

                    if ((x == null) || (y == null) || (z == null)
                        || (t == null))
                        removeAll_L_R = true;
                    else {
                        for (int k = 0; k < x.length; k++) {
                            if (Double.isNaN(x[k]) || Double.isNaN(y[k])
                                || Double.isNaN(z[k]) || Double.isNaN(t[k]))
                                supprime.add(true);
                            else
                                supprime.add(false);
                        }
                        for (int k = supprime.size() - 1; k >= 0; k--) {
                            if (supprime.get(k)) {
                                trajetSonde.removePathLXRebonds(k);
                                trajetSonde.removePathLYRebonds(k);
                                trajetSonde.removePathLZRebonds(k);
                                trajetSonde.removePathLTRebonds(k);
                            }
                        }
                        if (trajetSonde.getPathLXRebondsLength() < 2)
                            removeAll_L_R = true;
                    }

                    x = trajetSonde.getPathTXRebonds();
                    y = trajetSonde.getPathTYRebonds();
                    z = trajetSonde.getPathTZRebonds();
                    t = trajetSonde.getPathTTRebonds();
                    supprime = new Vector<Boolean>();
                    if ((x == null) || (y == null) || (z == null)
                        || (t == null))
                        removeAll_T_R = true;
                    else {
                        for (int k = 0; k < x.length; k++) {
                            if (Double.isNaN(x[k]) || Double.isNaN(y[k])
                                || Double.isNaN(z[k]) || Double.isNaN(t[k]))
                                supprime.add(true);
                            else
                                supprime.add(false);
                        }
                        for (int k = supprime.size() - 1; k >= 0; k--) {
                            if (supprime.get(k)) {
                                trajetSonde.removePathTXRebonds(k);
                                trajetSonde.removePathTYRebonds(k);
                                trajetSonde.removePathTZRebonds(k);
                                trajetSonde.removePathTTRebonds(k);
                            }
                        }
                        if (trajetSonde.getPathTXRebondsLength() < 2)
                            removeAll_T_R = true;
                    }
                }
            }

        /* phase 2 : application des resultats sur les parcours correspondants */
        for (int i = 0; i < getSequencesLength(); i++)
            for (int j = 0; j < getSequences(i).getTirsLength(); j++) {
                Tir tir = getSequences(i).getTirs(j);
                Reception r = tir.getReception();
                if (r != null) {
                    // Applied to every shot, so a family survives only if it is valid in all shots
                    // of the salvo.
                    if (removeAll_L) {
                        r.getTrajetSonde().setPathLXs(null);
                        r.getTrajetSonde().setPathLYs(null);
                        r.getTrajetSonde().setPathLZs(null);
                        r.getTrajetSonde().setPathLTs(null);

                    }
                    if (removeAll_T) {
                        r.getTrajetSonde().setPathTXs(null);
                        r.getTrajetSonde().setPathTYs(null);
                        r.getTrajetSonde().setPathTZs(null);
                        r.getTrajetSonde().setPathTTs(null);
                    }
                    if (removeAll_L_R) {
                        r.getTrajetSonde().setPathLXRebonds(null);
                        r.getTrajetSonde().setPathLYRebonds(null);
                        r.getTrajetSonde().setPathLZRebonds(null);
                        r.getTrajetSonde().setPathLTRebonds(null);
                    }
                    if (removeAll_T_R) {
                        r.getTrajetSonde().setPathTXRebonds(null);
                        r.getTrajetSonde().setPathTYRebonds(null);
                        r.getTrajetSonde().setPathTZRebonds(null);
                        r.getTrajetSonde().setPathTTRebonds(null);
                    }
                    /* les deux paths L sont null */
                    if (r.getPath_origine_L()) {
                        if (removeAll_L && removeAll_L_R)
                            r.setPath_origine_L(false);
                    }
                    /* les deux paths T sont null */
                    else {
                        if (removeAll_T && removeAll_T_R)
                            r.setPath_origine_L(true);
                    }
                }
            }

    }

    /**
     * Gives this salvo the chassis default device name when its current name has no active serial.
     * This happens only when there is a single device or forceNameMultiDevice is true, and never
     * in M2k.isRelecture mode. Vetoes are rethrown as AppliException.
     */
    public void updateNameApp(boolean forceNameMultiDevice)
        throws AppliException {
        M2kIhm ihm = M2k.getIhmStatic();
        try {

            // Without an IHM, or while replaying, names are left as read.
            if ((ihm != null) && (!M2k.isRelecture)) {
                ChassisEx ch = (ChassisEx) ihm.getChassis();
                String name = this.getDeviceName();
                SystemConfig cfg = M2k.getSystemConfig();
                // A negative serial means the name matches no active device.
                if (ch.getActiveSerialFromName(M2k.getSystemConfig(), name) < 0) {
                    if ((ch.getAbstractUsMDevicesLength() == 1)
                        || forceNameMultiDevice) {
                        String nameDefault = ch.getNameDefaultApp(cfg);
                        this.setDeviceName(nameDefault);

                        // Mets à jour le Nom de la sonde liée
                        Probe probe = ConfigurationDeControle
                            .getConfigurationDeControle(this).getProbe();
                        // The probe part with this salvo's index, if present, is renamed too, so
                        // it stays linked to the same device.
                        if (probe.getProbePartsLength() > this.getIndex()) {
                            ProbePart pp = probe.getProbeParts(this.getIndex());
                            pp.setDeviceName(nameDefault);
                        }
                    }
                }
            }
        } catch (PropertyVetoException pve) {
            throw new AppliException(pve);
        }
    }

    /**
     * Builds a new TofdSaveEx holding a copy of the current TOFD values; xmlEvent uses it as a
     * snapshot to restore later.
     */
    public TofdSave getTofdSettings() throws PropertyVetoException {
        TofdSaveEx tofdSave = (TofdSaveEx) TofdsaveFactory.createTofdSave();

        tofdSave.setCalibration(getCalibration());
        tofdSave.setPieceThickness(getTofdPieceThickness());
        tofdSave.setProbesSpacing(getTofdProbesSpacing());
        tofdSave.setTofw(getTofdTofw());
        tofdSave.setTofdDelay(getTofdDelay());
        tofdSave.setTofdDynamicGainActive(getTofdDynamicGainActive());
        tofdSave.setTofdDynamicGainTargetAmplitude(getTofdDynamicGainTargetAmplitude());
        tofdSave.setTofdDynamicGainDefault(getTofdDynamicGainDefault());

        return tofdSave;
    }

    /**
     * A name is provided only for TOFD salvos; null lets callers fall back to their own unit
     * label.
     */
    public String getLocalizedNameMillimeter() {
        if (getTofdSelected())
            return "mmTOFD";
        return null;
    }

    public String getLocalizedNameInch() {
        if (this.getTofdSelected())
            return "inTOFD";
        return null;
    }

    public float getPositionXinRP() throws AppliException {
        return getProbePositionX();
    }

    /**
     * Returns the cylindrical Y position when the CEA option is available and the part is a
     * cylinder, and the plain probe Y otherwise.
     */
    public float getPositionYinRP(boolean hasTrajSecondaire)
        throws AppliException {
        if (!(M2k.isOptionNoCeaDefined())) {
            PieceEx csPiece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
            if (csPiece != null && csPiece.getCylindre() != null)
                return getProbePositionYCylindrical();
        }
        if (!(M2k.isOptionNoCeaDefined())) {
            PieceEx csPiece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
            if (csPiece != null && csPiece.getCylindre() != null)
                return getProbePositionYCylindrical();
        }
        if (!(M2k.isOptionNoCeaDefined())) {
            PieceEx csPiece = VueDynamique.getModelUs().getChampsonsEx().getPiece();
            if (csPiece != null && csPiece.getCylindre() != null)
                return getProbePositionYCylindrical();
        }
        return (getProbePositionY());
    }

    /**
     * Delegates to the dynamic view, passing -1 unchanged.
     */
    public void applyNewReglage() throws Exception {
        VueDynamique.appliquerUpdateLoisPressed(-1);
    }

    @Override
    public float getProbePositionZ() {
        float z = super.getProbePositionZ();
        return z;
    }

    /**
     * Spécifique CEA
     */
    public Object getV3DTrajets(int numRaf, boolean acquisition,
        boolean loadIfNecessary) throws Exception {

        // The computation is delegated to the shared GetTrajet3DCEA instance, with this salvo as
        // input.
        IGetTrajet3D t = GetTrajet3DCEA.getInstance();
        return t.getV3DTrajets(this, numRaf, acquisition, loadIfNecessary);
    }

    public void removeControlV3DModelReglage() {

    }

    /**
     * Finds the active ReglagesUs by identity, defaulting to index 0. When there are several
     * salvos or several settings and this salvo's temporary file is not the one loaded, it loads
     * it first, then returns the view's editor.
     */
    public Container getV3DReglageEdition() {

        if (v3DReglageEditor != null)
            return v3DReglageEditor;

        ReglagesUs reglageActif = null;
        ReglagesUs[] regs = null;
        ConfigurationDeControleEx con = (ConfigurationDeControleEx) ConfigurationDeControle
            .getConfigurationDeControle(this);
        reglageActif = con.getReglageActif();
        regs = con.getReglagesUs();
        // The index stays 0 when the active settings object is not in the list.
        int indiceReglage = 0;
        for (int j = 0; j < regs.length; j++) {
            if (regs[j] == reglageActif) {
                indiceReglage = j;
                break;
            }
        }
        int nbRaf = regs[indiceReglage].getControle().getControleZones(0)
            .getRafalesLength();
        // With one salvo and one settings object, the loaded file is already the right one and is
        // not reloaded.
        if (nbRaf > 1 || regs.length > 1) {
            int indiceActuel = CivaConfigurationManager.getInstance()
                .getNumRafCsCharger();
            // Reloading is skipped when the file for this salvo index is already loaded.
            if (indiceActuel != this.getIndex()) {
                CivaConfigurationManager.getInstance().chargerFichierCsTmp(
                    indiceReglage, this.getIndex(), false);
            }
        }
        // The editor is fetched after any reload, so it shows this salvo.
        Container c = VueDynamique.getV3DReglageEdition();
        return c;
    }

	//indique si l'opération effectuée est une mise e égal
    private boolean setEqualEnCours = false;

    /**
     * Converter kept for callers through getRafaleConverterCour; getRafaleType does not read it.
     */
    ModeMixteConverter mmcCourant;

    /**
     * Copie l'objet en désactivant l'affichage des messages pendant la
     * copie.
     */
    @Override
    public void setEqualTo(Object objclone) {

        // Table messages and TOFD property events stay off for the whole copy and are turned back
        // on at the end.
        TableModelManagerEx.displayMessage = false;
        flagSendEventEnable = true;

        // setOffsetDisplayAscan reads this flag to skip shifting path times while values are
        // copied.
        setEqualEnCours = true;

        super.setEqualTo(objclone);
        setEqualEnCours = false;

        // The unit converters are rebuilt after the copy, while the general parameters know a copy
        // is running. The finally block clears that state even if rebuilding fails.
        getParametresGeneraux().setSetEqualToEncours(true);
        try {
            getParametresGeneraux().updateParcoursSonoreUnitsConverters();
            getParametresGeneraux().updateDistanceCorrigeeUnitsConverters();
        } finally {
            getParametresGeneraux().setSetEqualToEncours(false);
        }

        // Events go back on only after the converters are consistent again.
        flagSendEventEnable = false;

        TableModelManagerEx.displayMessage = true;
    }

    /**
     * 
     * Rend vrai si des sommes cumulées doivent être disponibles. Les sommes
     * cumulées ne sont pas calculées s'il n'existe pas de portes.
     * 
     */
    public boolean isCumulSumsAvailable() {
        // Cumulative sums need at least one gate that saves an A-scan; without gate definitions
        // there are none.
        DefPortes defPortes = this.getParametresGeneraux().getDefPortes();
        if (defPortes == null)
            return false;

        // Returns true at the first gate that saves an A-scan.
        for (int i = 0; i < defPortes.getPortesLength(); i++) {
            if (defPortes.getPortes(i).getSaveAscan())
                return true;
        }
        return false;

    }

    /**
     * The hardware DAC is reprogrammed right after toggling, without reset, so existing curves are
     * kept.
     */
    public void setDacNumActif(boolean b) throws PropertyVetoException,
        AppliException {
        this.getParametresGeneraux().getDac().setDacNumActif(b);
        this.programmerDacNumerique(false);
    }

    /**
     * Sets both the active flag and the state of the software DAC before reprogramming. Nothing
     * happens when no software DAC exists.
     */
    public void setDacNumSoftActif(boolean b) throws PropertyVetoException,
        AppliException {
        if (this.getDacNumSoft() == null)
            return;
        this.getDacNumSoft().setDacNumSoftActif(b);
        this.getDacNumSoft().setDacNumSoftEtat(b);
        this.programmerDacNumeriqueSoft();

    }

    /**
     * Changes DAC synchronisation with data download paused, restarting it in the finally block
     * only if it was running. Application errors are processed here and not rethrown.
     */
    public void setDacNumSynchro(boolean b) throws PropertyVetoException,
        AppliException {

        boolean isStarted = false;
        isStarted = DataDownloadAdapter.getInstance().isStarted();
        try {

            // Download is stopped so that the device is not reprogrammed while it streams.
            if (isStarted)
                DataDownloadAdapter.getInstance().stop();

            boolean old = this.getParametresGeneraux().getDac()
                .getDacNumSynchro();
            this.getParametresGeneraux().getDac().setDacNumSynchro(b);

            double debut, fin;

            // The window is initialised only on the transition from off to on.
            if (b && b != old) {
                debut = getSequences(0).getTirs(0).getReception()
                    .getDacNumeriqueDebut();
                fin = getSequences(0).getTirs(0).getReception()
                    .getDacNumeriqueFin();
                double longueurNum = getParametresGeneraux()
                    .getLongueurNumerisation();
                // Only the first shot's window is checked. An empty window, or one reaching past
                // the digitization length, is replaced for the whole salvo.
                if ((debut == fin) || (fin > longueurNum)
                    || (debut > longueurNum)) {
                    // Example: delay 5 and length 100 give a window from 15 to 55, that is 10 %
                    // and 50 % of the length after the delay.
                    DacNumParam param = new DacNumParam();
                    debut = getParametresGeneraux().getRetardNumerisation()
                        + longueurNum * 0.1;
                    param.setIndexGlobal(this);
                    setDacNumSynchroDebut(param, debut);

                    fin = getParametresGeneraux().getRetardNumerisation()
                        + longueurNum * 0.5;
                    setDacNumSynchroFin(param, fin);
                }
            }

            // The device then recomputes its descriptor and the synchro start gate is realigned,
            // in that order.
            programmerDacNumerique(false);
            app.requestComputeDesc();
            ((DefPortesEx) getParametresGeneraux().getDefPortes()).updateSycnhroStartGate(false);
        } catch (AppliException ae) {
            ae.process();
        } finally {
            // Restart errors are processed separately so that they do not mask the earlier
            // outcome.
            try {
                if (isStarted)
                    DataDownloadAdapter.getInstance().start();
            } catch (AppliException ae) {
                ae.process();
            }
        }

    }

    /**
     * Turning common mode on copies the given column's curve to the other columns before the flag
     * is set. Vetoes are rethrown unchecked.
     */
    public void setDacNumTfmCommon(boolean b, int numColonne) {

        try {

            // Copied first so that when common mode takes effect, every column already holds the
            // chosen curve.
            if (b) {
                // copie de la courbe de la colonne sur les autres
                ((DacTFMEx) this.getTFMParam().getDacTFM())
                    .copyCurve(numColonne);
            }
            this.getTFMParam().getDacTFM().setCommune(b);
        } catch (PropertyVetoException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Turning common mode on copies the chosen curve to every target. Under multiple
     * reconstruction the source is a signal; otherwise it is a shot's reception. The DAC is then
     * reprogrammed while download is paused.
     */
    public void setDacNumCommon(boolean b, int numSequence, int numTir,
        int numSequenceRec, int numSignalRec) throws PropertyVetoException,
        AppliException {
        boolean isStarted = false;
        isStarted = DataDownloadAdapter.getInstance().isStarted();
        try {

            if (isStarted)
                DataDownloadAdapter.getInstance().stop();

            this.getParametresGeneraux().getDac().setDacNumCommon(b);
            // Turning common mode off copies nothing; each target keeps its current curve.
            if (b) {
                // copie de la courbe source sur les autres
                boolean recMul = this.getParametresGeneraux()
                    .getIsReconstructionMultiple();
                if (recMul) {
                    this.copyAllDacNumRecMul(numSequence, numTir,
                        numSequenceRec, numSignalRec);
                } else {
                    this.copyAllDacNum(numSequence, numTir);
                }
            }
            this.programmerDacNumerique(false);
        } catch (AppliException ae) {
            ae.process();
        } finally {
            try {
                if (isStarted)
                    DataDownloadAdapter.getInstance().start();
            } catch (AppliException ae) {
                ae.process();
            }
        }

    }

    /**
     * Copies sync start, threshold, gains and depths from the source reception to every shot, the
     * source included. The sync end is not part of the copy.
     */
    private void copyAllDacNum(int numSequence, int numTir)
        throws PropertyVetoException {

        Reception recepSource = this.getSequences(numSequence).getTirs(numTir)
            .getReception();
        Reception recepDest;
        Sequence[] tabSequence = this.getSequences();
        Tir tabTir[];
        double[] gains;
        double[] profs;

        for (Sequence seq : tabSequence) {
            tabTir = seq.getTirs();
            for (Tir tir : tabTir) {
                recepDest = tir.getReception();
                // The receptions must already hold curves, because the lengths and arrays are read
                // from the source.
                recepDest.setDacNumeriqueDebut(recepSource
                    .getDacNumeriqueDebut());
                recepDest.setDacNumeriqueSeuil(recepSource
                    .getDacNumeriqueSeuil());
                // Each destination gets its own new arrays, so editing one shot's curve later does
                // not alter another's through a shared array.
                gains = new double[recepSource.getDacNumeriqueGainsLength()];
                System.arraycopy(recepSource.getDacNumeriqueGains(),
                    0,
                    gains,
                    0,
                    gains.length);
                recepDest.setDacNumeriqueGains(gains);
                profs = new double[recepSource.getDacNumeriqueProfsLength()];
                System.arraycopy(recepSource.getDacNumeriqueProfs(),
                    0,
                    profs,
                    0,
                    profs.length);
                recepDest.setDacNumeriqueProfs(profs);
            }
        }

    }

    /**
     * Same copy as copyAllDacNum, applied to every signal of every reconstruction sequence of
     * every shot. Every shot must have a reconstruction.
     */
    private void copyAllDacNumRecMul(int numSequence, int numTir,
        int numSequenceRec, int numSignalRec) throws PropertyVetoException {

        // The source signal is addressed by sequence, shot, reconstruction sequence and signal
        // number.
        Signal signalSource = this.getSequences(numSequence).getTirs(numTir)
            .getReception().getReconstruction()
            .getSequenceReconstructions(numSequenceRec).getSignals(numSignalRec);

        Sequence[] tabSequence = this.getSequences();

        for (Sequence seq : tabSequence) {

            Tir tabTir[] = seq.getTirs();
            for (Tir tir : tabTir) {

                // A shot without reconstruction would stop the loop, so multiple reconstruction is
                // assumed throughout the salvo.
                SequenceReconstruction[] tabSeqRec = tir.getReception()
                    .getReconstruction().getSequenceReconstructions();
                for (SequenceReconstruction seqRec : tabSeqRec) {

                    Signal[] tabSignal = seqRec.getSignals();
                    for (Signal signalDest : tabSignal) {

                        signalDest.setDacNumeriqueDebut(signalSource
                            .getDacNumeriqueDebut());
                        signalDest.setDacNumeriqueSeuil(signalSource
                            .getDacNumeriqueSeuil());
                        double[] gains = new double[signalSource
                            .getDacNumeriqueGainsLength()];
                        System.arraycopy(signalSource.getDacNumeriqueGains(),
                            0,
                            gains,
                            0,
                            gains.length);
                        signalDest.setDacNumeriqueGains(gains);
                        double[] profs = new double[signalSource
                            .getDacNumeriqueProfsLength()];
                        System.arraycopy(signalSource.getDacNumeriqueProfs(),
                            0,
                            profs,
                            0,
                            profs.length);
                        signalDest.setDacNumeriqueProfs(profs);
                    }
                }
            }
        }
    }

    /**
     * Courbe 2D : temps et valeurs des points.
     */
    static class Courbe2D {

        /**
         * Parallel arrays: point i is (time[i], value[i]).
         */
        double[] time;
        double[] value;

        public Courbe2D(int nbrPoints) {
            time = new double[nbrPoints];
            value = new double[nbrPoints];
        }

        /**
         * Keeps the given arrays as they are, so the curve and the caller share them.
         */
        public Courbe2D(double[] ivalue, double[] itime) {
            time = itime;
            value = ivalue;
        }

    }

  /**
   * construit la courbe envoyee au DAC numerique hardware ; si addLastPoint est vrai,
   * un point supplementaire est calcule a partir des derniers points de la courbe
   * @param gain
   * @param prof
   * @param addLastPoint
   * @return la courbe a programmer
   */
  public static Courbe2D getDacNumeriqueHard(double[] gain, double[] prof, boolean addLastPoint){
    // A null or empty gain array, or addLastPoint false, returns the input wrapped unchanged.
    // Otherwise one point is added. Example with coeffDiv 1: gains [10, 6] and depths [100, 200]
    // give a delta of 6 / 319 ≈ 0.019, raised to 0.1, and the result [10, 6, 10] with times [100,
    // 200, 0.11].
    if (gain != null && addLastPoint) {
      int len = gain.length;
      if (len > 0) {
        int nbrDstPoints = len + 1;
        int idxSrcRef = len - 1;
        int idxDstIns = nbrDstPoints - 1;
        int idxSrcEnd = -1;
        int idxDstEnd = -1;
        // When the last depth is at least 29490.3, the original last point is moved to the end and
        // the new point goes just before it. The delta is then based on the previous-to-last gain.
        if (prof[idxSrcRef] >= 29490.3) {
          if (--idxSrcRef < 0)
            idxSrcRef = 0;
          idxSrcEnd = len - 1;
          if (idxSrcEnd < 0)
            idxSrcEnd = 0;
          idxDstEnd = nbrDstPoints - 1;
          idxDstIns = nbrDstPoints - 2;
        }
        Courbe2D courbe = new Courbe2D(nbrDstPoints);
        courbe.value = new double[nbrDstPoints];
        courbe.time = new double[nbrDstPoints];
        for (int i = 0; i < len; i++) {
          courbe.value[i] = gain[i];
          courbe.time[i] = prof[i];
        }
        // Keeps the original last point as the final point.
        if (idxDstEnd != -1) {
          courbe.value[idxDstEnd] = gain[idxSrcEnd];
          courbe.time[idxDstEnd] = prof[idxSrcEnd];
        }
        // The same 319 factor as getCurrentMaxDacNumPente, scaled by coeffDiv, so coeffDiv must be
        // set before this runs.
        double deltaTime = Math.abs(gain[idxSrcRef] - 0.0);
        deltaTime /= 319.0 * coeffDiv;
        if (deltaTime < 0.1)
          deltaTime = 0.1;
        if (idxSrcEnd < 0)
          idxSrcEnd = 0;
        // The new point takes the gain at idxSrcEnd: gain[0] normally, or the last gain when the
        // last depth reached the threshold.
        courbe.value[idxDstIns] = gain[idxSrcEnd];
        courbe.time[idxDstIns] = deltaTime + 0.01 / coeffDiv;
        return courbe;
      }
    }
    // Also reached for a null gain array, giving a curve with null arrays.
    return new Courbe2D(gain, prof);
  }


  /**
   * pour pouvoir trouver le nombre de segment dans l'utilitaire DAC Num hardware
   * @return le nombre de segments
   */
  public int getDacNumeriqueSegmentCount(){

		// 15 points for devices that are not Panther and 31 for Panther. Used as the maximum curve
		// size when adding points and when truncating loaded curves.
		if(!ChassisServerEx.isDeviceTypePanther(app.getType()))
			return (64/4-1);
		return (128/4-1);

	}

  /**
   * pour pouvoir programmer les Dac Numeriques
   * @param reset
   * @throws PropertyVetoException
   * @throws AppliException
   */
  public void programmerDacNumerique(boolean reset) throws PropertyVetoException, AppliException{
    // Skipped while a DAC file is being loaded or before the device is known, so a load triggers a
    // single programming pass at its end.
    if (!loadDacNumInProgress && app != null) {
    DacEx dac = (DacEx) getParametresGeneraux().getDac();
    freqNum = dac.getFreq();
    // Updates the static ratio read by getDacNumeriqueHard, so it must be computed before any
    // curve is built below.
    coeffDiv = freqNum/ app.getFrequenceNumBase();
    boolean  dacActif              = dac.getDacNumActif();
    boolean  dacAuto               = dac.getDacNumeriqueAuto().getDacNumeriqueActive();
    boolean  testActif             = dac.getTestDacNumeriqueActive();
    // The auto-DAC constant-gain case disables the extra point added by getDacNumeriqueHard.
    boolean  computeLastPoint      = computeLastPointCurveDacNum();

    getParametresGeneraux().getPriseEnCompteRetardNumBalayage();

    // The test flag is read above and cleared here, so it affects only this programming pass.
    dac.setTestDacNumeriqueActive(false);
	// An automatic DAC counts as active even when the manual DAC is off.
	dacActif |= dacAuto;
    if (app != null) {
      boolean modePaquet = app.getModePaquetEnable();
      // Outside packet mode, devices that are not Panther get their parameters bracketed between
      // startSendParam and stopSendParam.
      if (!modePaquet && !ChassisServerEx.isDeviceTypePanther(app.getType())) this.app.startSendParam();
		    // Under multiple reconstruction the first shot's reconstruction is the template. Every
		    // signal is sent under one shot number with a running DAC id.
		    if (getParametresGeneraux().getIsReconstructionMultiple() ==  true) {
          SequenceReconstruction[] tabS = getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions();
          // The DAC id counts signals across all reconstruction sequences, so the device addresses
          // them in traversal order.
          int idDac      = 0;
		      int nbSeq      = tabS.length;
          double[] gain  = null;
          double[] prof  = null;
					boolean synchro = getParametresGeneraux().getDac().getDacNumSynchro();
          boolean memo = false;
          double[] gainMemo = null;
          double[] profMemo = null;

          // One absolute number, the first shot of this salvo, is used for every signal of the
          // salvo.
          int numTir = getNbTirRafalesPrecedentes();

          for (int numSeq = 0; numSeq < nbSeq; numSeq++) {
            Signal[] tabSignal = tabS[numSeq].getSignals();
			      int nbSignal = tabSignal.length;
            for (int numSignal = 0; numSignal < nbSignal; numSignal++, idDac++) {

              // A signal needs a curve when the DAC is active and it has none, or when a reset is
              // requested.
              if ((dacActif && tabSignal[numSignal].getDacNumeriqueGainsLength() == 0) || reset == true) {
                // In test mode without reset, an empty curve turns the automatic DAC off and
                // deactivates the DAC for this signal and every later one.
                if (testActif == true && reset == false) {
                  dac.getDacNumeriqueAuto().setDacNumeriqueActive(false);
                  dacActif = false;
                }
                else {
                  // In common mode, once one curve has been remembered, later signals needing a
                  // curve get a copy of it.
                  if (memo == true) {
                    gain = java.util.Arrays.copyOf(gainMemo,gainMemo.length);
                    prof = java.util.Arrays.copyOf(profMemo,profMemo.length);
                  }
                  else {
                    // Default curve, for example with length 2000: depths [500, 500, 32767] and
                    // gains [10, 0, 0].
                    gain = new double[3];
                    prof = new double[3];
                    prof[0] = getParametresGeneraux().getLongueurNumerisation()/4.0;
                    prof[1] = getParametresGeneraux().getLongueurNumerisation()/4.0;
                    prof[2] = 32767.0;
                    gain[0] = 10.0;
                  }
                  tabSignal[numSignal].setDacNumeriqueGains(gain);
                  tabSignal[numSignal].setDacNumeriqueProfs(prof);
                }
              }
              // Read back from the signal, so a default just assigned is the one programmed.
              gain = tabSignal[numSignal].getDacNumeriqueGains();
              prof = tabSignal[numSignal].getDacNumeriqueProfs();
              // An inactive DAC is programmed as a flat two-point curve with zero gains.
              // Synchronisation is turned off for this signal and all later ones.
              if (dacActif == false) {
                gain = new double[2];
                prof = new double[2];
                prof[0] = 10.0;
                prof[1] = 655.0;
                synchro = false;
              }
              else {
                // In common mode the first active curve met is remembered as the template.
                if (dac.getDacNumCommon() == true) {
                  if (memo == false) {
                    memo = true;
                    gainMemo = java.util.Arrays.copyOf(gain,gain.length);
                    profMemo = java.util.Arrays.copyOf(prof,prof.length);
                  }
                }
              }



              // An infinite threshold is replaced by 30 % amplitude, converted to memory units,
              // and stored back on the signal.
              double seuil = tabSignal[numSignal].getDacNumeriqueSeuil();
              if (Double.isInfinite(seuil)) {
                seuil = getParametresGeneraux().convertAmplitudePercentToMem(30.0);
                tabSignal[numSignal].setDacNumeriqueSeuil(seuil);
              }
              // The sync window and threshold are sent before the curve for each DAC id.
              app.setSynchroDacNumerique(numTir,idDac,tabSignal[numSignal].getDacNumeriqueDebut(),tabSignal[numSignal].getDacNumeriqueFin(),seuil, synchro);
              app.setDacNumeriqueSynchroEmission(numTir, dacAuto);

              // The curve sent is the hardware form, possibly with the extra point added.
              Courbe2D courbe = getDacNumeriqueHard(gain, prof, computeLastPoint);
              app.setDacNumerique(numTir, idDac, courbe.value, courbe.time);
            }
          }
      }
		else{
			// Without multiple reconstruction each shot has its own absolute number and uses DAC
			// id 0.
			Sequence[] tabS = getSequences();
      double[] gain = null;
      double[] prof = null;
      boolean synchro = getParametresGeneraux().getDac().getDacNumSynchro();
      boolean memo = false;
      double[] gainMemo = null;
      double[] profMemo = null;
      // Starts after the shots of the preceding salvos and advances with every shot.
      int numTirAbs = getNbTirRafalesPrecedentes();

      for (int numSeq = 0; numSeq < tabS.length; numSeq++) {
        Tir[] tabTir = tabS[numSeq].getTirs();
        for (int numTir = 0; numTir < tabTir.length; numTir++, numTirAbs++) {
          // Same initialisation rules as the multiple reconstruction branch, but applied to each
          // shot's reception.
          if ((dacActif && tabTir[numTir].getReception().getDacNumeriqueGainsLength() == 0) || reset == true) {
            if (testActif == true && reset == false) {
              dac.getDacNumeriqueAuto().setDacNumeriqueActive(false);
              dacActif = false;
            }
            else {
              if (memo == true) {
                gain = java.util.Arrays.copyOf(gainMemo,gainMemo.length);
                prof = java.util.Arrays.copyOf(profMemo,profMemo.length);
              }
              else {
                gain = new double[3];
                prof = new double[3];
                prof[0] = getParametresGeneraux().getLongueurNumerisation()/4.0;
                prof[1] = getParametresGeneraux().getLongueurNumerisation()/4.0;
                prof[2] = 32767.0;
                gain[0] = 10.0;
              }
              tabTir[numTir].getReception().setDacNumeriqueGains(gain);
              tabTir[numTir].getReception().setDacNumeriqueProfs(prof);
              }

          }
          gain = tabTir[numTir].getReception().getDacNumeriqueGains();
          prof = tabTir[numTir].getReception().getDacNumeriqueProfs();

          // The flat curve here ends at depth 32767, while the multiple reconstruction branch uses
          // 655.0.
          if (dacActif == false) {
            gain = new double[2];
            prof = new double[2];
            prof[0] = 10.0;
            prof[1] = 32767.0;
            synchro = false;
          }
          else {
            if (dac.getDacNumCommon() == true) {
              if (memo == false) {
                memo = true;
                gainMemo = java.util.Arrays.copyOf(gain,gain.length);
                profMemo = java.util.Arrays.copyOf(prof,prof.length);
              }
            }
          }



					// In this branch a NaN threshold is replaced by the 30 % default.
					double seuil = tabTir[numTir].getReception().getDacNumeriqueSeuil();
					if (Double.isNaN(seuil)) {
						seuil = getParametresGeneraux().convertAmplitudePercentToMem(30.0);
						tabTir[numTir].getReception().setDacNumeriqueSeuil(seuil);
					}

          app.setSynchroDacNumerique(numTirAbs, 0, tabTir[numTir].getReception().getDacNumeriqueDebut(), tabTir[numTir].getReception().getDacNumeriqueFin(), seuil, synchro);
          app.setDacNumeriqueSynchroEmission(numTirAbs, dacAuto);
          // The per-shot active flag is sent only in this branch.
          app.setDacNumeriqueActif(numTirAbs, dacActif);
          Courbe2D courbe = getDacNumeriqueHard(gain, prof, computeLastPoint);
          app.setDacNumerique(numTirAbs, 0, courbe.value, courbe.time);
        }
      }
			}

      // Closes the parameter batch opened above. Outside packet mode, Panther devices are switched
      // to buffered mode 4 instead.
      if (modePaquet == false) {
        if (!ChassisServerEx.isDeviceTypePanther(app.getType())) this.app.stopSendParam();
        else ((PantherDevice)this.app).getPantherSettings().getModule().setModeBuffered(4);
      }

    }
    }
  }

  /**
   * pour programmer les dacs numeriques software
   *
   * @throws PropertyVetoException
   * @throws AppliException
   */
  public void programmerDacNumeriqueSoft() throws PropertyVetoException, AppliException{
	  // While a software DAC file is loading, programming is deferred until the load finishes.
	  if(loadDacNumSoftInProgress== true) return;
		DacNumSoftEx dacSoft = ((DacNumSoftEx)getDacNumSoft());
		// Common mode sends one gain-after value for every target; unit mode sends each target's
		// own value.
		if(dacSoft.getDacNumSoftCommon())
			programmerDacNumeriqueSoftCommon();
		else
			programmerDacNumeriqueSoftUnitaire();
	}

  /**
	 * tout les Dac soft auront le même gain.
	 * @throws AppliException
	 * @throws PropertyVetoException
	 */
	private void programmerDacNumeriqueSoftCommon() throws PropertyVetoException, AppliException {
		DacNumSoftEx dacSoft = ((DacNumSoftEx)getDacNumSoft());
		// The active state is applied globally first, then per shot below.
		boolean dacSoftActif = dacSoft.getDacNumSoftActif();
		dacSoft.setDacNumSoftEtat(dacSoftActif);
		int numPorteSynchro = dacSoft.getDacNumSoftPorteSynchro();
		String porteId = null;
		// The synchro gate id is looked up only when the DAC is active and the stored gate index
		// exists; otherwise null is sent.
		if(numPorteSynchro < getParametresGeneraux().getDefPortes().getPortesLength() && dacSoftActif)
			porteId = getParametresGeneraux().getDefPortes().getPortes(numPorteSynchro).getId();
		float gainApres = dacSoft.getDacNumSoftGainApres();
		int numSignalInSalvo = 0; // commence a zero pour chaque salvos
		// Absolute shot numbers start after the shots of the preceding salvos.
		int numShotAbsolut = getNbTirRafalesPrecedentes();

		// Under multiple reconstruction every signal is programmed under the first shot's number.
		// The signal index runs across reconstruction sequences.
		if(getParametresGeneraux().getIsReconstructionMultiple()==true ){
			SequenceReconstruction[] tabS = getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions();

		    int nbSeq      = tabS.length;
		    double[] gain = null;
			  double[] prof = null;
			  // State, gain-after and gate are sent once for that single shot number.
			  dacSoft.setDacNumSoftEtat(numShotAbsolut, dacSoftActif);
			  if(dacSoftActif == true){
				  dacSoft.setDacNumSoftGainApres(numShotAbsolut, gainApres);
				  dacSoft.setDacNumSoftPorteSynchro(numShotAbsolut, porteId);

          for (int numSeq = 0; numSeq < nbSeq; numSeq++) {
            Signal[] tabSignal  = tabS[numSeq].getSignals();
		        int nbSignal = tabSignal.length;
            for (int numSignal = 0; numSignal < nbSignal; numSignal++ ) {
              gain = tabSignal[numSignal].getDacNumeriqueSoftGains();
          	  prof = tabSignal[numSignal].getDacNumeriqueSoftProfs();
              // A signal missing gains or depths gets the default two-point curve, which is stored
              // before it is sent.
              if (gain == null || prof == null){
              	tabSignal[numSignal].setDacNumeriqueSoftGains(createDacNumeriqueSoftDefautGain());
              	tabSignal[numSignal].setDacNumeriqueSoftProfs(createDacNumeriqueSoftDefautProf());
              	gain = tabSignal[numSignal].getDacNumeriqueSoftGains();
            		prof = tabSignal[numSignal].getDacNumeriqueSoftProfs();
            	}

              // The common gain-after value is also written into each signal, so switching to unit
              // mode starts from it.
              tabSignal[numSignal].setDacNumeriqueSoftGainApres(gainApres);
          		dacSoft.programmerDac(numShotAbsolut,numSignalInSalvo,prof, gain) ;
          		numSignalInSalvo++;
            }
          }
		    }
		}
		else{

			// In the per-shot branch both counters advance for every shot, active or not, so
			// numbering stays aligned with the shot list.
			Sequence[] tabS = getSequences();
        	double[] gain = null;
        	double[] prof = null;

		    int nbSeq      = tabS.length;
			  for (int numSeq = 0; numSeq < nbSeq; numSeq++) {
	            Tir[] tabTir = tabS[numSeq].getTirs();
	            int nbTir = tabTir.length;
	            for (int numTir = 0; numTir < nbTir; numTir++) {
					// The state is sent for every shot; curves and gate only when active.
					dacSoft.setDacNumSoftEtat(numShotAbsolut, dacSoftActif);
					if(dacSoftActif == true){
						dacSoft.setDacNumSoftGainApres(numShotAbsolut, gainApres);
						dacSoft.setDacNumSoftPorteSynchro(numShotAbsolut, porteId);
						gain = tabTir[numTir].getReception().getDacNumeriqueSoftGains();
			          		prof = tabTir[numTir].getReception().getDacNumeriqueSoftProfs();
				        if (gain == null || prof == null){
				          			tabTir[numTir].getReception().setDacNumeriqueSoftGains(createDacNumeriqueSoftDefautGain());
				          			tabTir[numTir].getReception().setDacNumeriqueSoftProfs(createDacNumeriqueSoftDefautProf());
				          			gain = tabTir[numTir].getReception().getDacNumeriqueSoftGains();
				          			prof = tabTir[numTir].getReception().getDacNumeriqueSoftProfs();
				          		}

					    dacSoft.programmerDac(numShotAbsolut,numSignalInSalvo,prof, gain) ;
					    tabTir[numTir].getReception().setDacNumeriqueSoftGainApres(gainApres);
					}
					// Incremented outside the active test, so an inactive DAC still uses up the
					// shot's number.
					numShotAbsolut++;
					numSignalInSalvo++;
	            }
	          }
		}
	}

	/**
	 * tout les Dac soft auront des gains différents si on modifie chaque dac .
	 * @throws AppliException
	 * @throws PropertyVetoException
	 */
	private void programmerDacNumeriqueSoftUnitaire() throws PropertyVetoException, AppliException {
		DacNumSoftEx dacSoft = ((DacNumSoftEx)getDacNumSoft());
		boolean dacSoftActif = dacSoft.getDacNumSoftActif();
		// Same flow as the common variant, except that each target's own gain-after value is sent.
		dacSoft.setDacNumSoftEtat(dacSoftActif);
		int numPorteSynchro = dacSoft.getDacNumSoftPorteSynchro();
		String porteId = null;
		if(numPorteSynchro < getParametresGeneraux().getDefPortes().getPortesLength() && dacSoftActif)
			porteId = getParametresGeneraux().getDefPortes().getPortes(numPorteSynchro).getId();
		int numSignalInSalvo = 0; // commence a zero pour chaque salvos
		// Absolute numbering starts after the preceding salvos, as in the common variant.
		int numShotAbsolut = getNbTirRafalesPrecedentes();

		if(getParametresGeneraux().getIsReconstructionMultiple()==true ){
			SequenceReconstruction[] tabS = getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions();

		    int nbSeq      = tabS.length;
		    double[] gain = null;
			  double[] prof = null;
			  dacSoft.setDacNumSoftEtat(numShotAbsolut, dacSoftActif);
			  if(dacSoftActif == true){
				  dacSoft.setDacNumSoftPorteSynchro(numShotAbsolut, porteId);

          for (int numSeq = 0; numSeq < nbSeq; numSeq++) {
            Signal[] tabSignal  = tabS[numSeq].getSignals();
		        int nbSignal = tabSignal.length;
            for (int numSignal = 0; numSignal < nbSignal; numSignal++ ) {
              gain = tabSignal[numSignal].getDacNumeriqueSoftGains();
          	  prof = tabSignal[numSignal].getDacNumeriqueSoftProfs();
              if (gain == null || prof == null){
              	tabSignal[numSignal].setDacNumeriqueSoftGains(createDacNumeriqueSoftDefautGain());
              	tabSignal[numSignal].setDacNumeriqueSoftProfs(createDacNumeriqueSoftDefautProf());
              	gain = tabSignal[numSignal].getDacNumeriqueSoftGains();
            		prof = tabSignal[numSignal].getDacNumeriqueSoftProfs();
            	}
            // Every signal sends its own value under the same absolute shot number.
            dacSoft.setDacNumSoftGainApres(numShotAbsolut, tabSignal[numSignal].getDacNumeriqueSoftGainApres());

            	dacSoft.programmerDac(numShotAbsolut,numSignalInSalvo,prof, gain) ;
          		numSignalInSalvo++;
            }
          }
        }

		}
		else{
			Sequence[] tabS = getSequences();
	        double[] gain = null;
	        double[] prof = null;

		    int nbSeq      = tabS.length;
			 for (int numSeq = 0; numSeq < nbSeq; numSeq++) {
	            Tir[] tabTir = tabS[numSeq].getTirs();
	            int nbTir = tabTir.length;
	            for (int numTir = 0; numTir < nbTir; numTir++) {
					dacSoft.setDacNumSoftEtat(numShotAbsolut, dacSoftActif);
					if(dacSoftActif == true){
						dacSoft.setDacNumSoftPorteSynchro(numShotAbsolut, porteId);
						gain = tabTir[numTir].getReception().getDacNumeriqueSoftGains();
			          		prof = tabTir[numTir].getReception().getDacNumeriqueSoftProfs();
				          	if (gain == null || prof == null){
				          			tabTir[numTir].getReception().setDacNumeriqueSoftGains(createDacNumeriqueSoftDefautGain());
				          			tabTir[numTir].getReception().setDacNumeriqueSoftProfs(createDacNumeriqueSoftDefautProf());
				          			gain = tabTir[numTir].getReception().getDacNumeriqueSoftGains();
				          			prof = tabTir[numTir].getReception().getDacNumeriqueSoftProfs();
				          		}
						    // Each shot sends the gain-after value stored on its own reception.
						    dacSoft.setDacNumSoftGainApres(numShotAbsolut, tabTir[numTir].getReception().getDacNumeriqueSoftGainApres());
						    dacSoft.programmerDac(numShotAbsolut,numSignalInSalvo,prof, gain) ;
					}
					// Counters advance even when the DAC is inactive.
					numShotAbsolut++;
					numSignalInSalvo++;
	            }
	          }
		}
	}

	/**
	 * Does nothing without TFM parameters or a TFM DAC; otherwise the TFM DAC programs itself.
	 */
	public void programmerDacTFM(){
	  if(getTFMParam()==null || getTFMParam().getDacTFM() == null) return;
		((DacTFMEx)getTFMParam().getDacTFM()).programmerDac();
	}

	/**
	 * creer un gain par defaut au dac numerique soft
	 * @return gain
	 */
	private double[] createDacNumeriqueSoftDefautGain() {
		// Two-point default gain curve: 0 then 2.0.
		double[] gain = new double[2];
  		gain[0] = 0;
  		gain[1] = 2.0;
  		return gain;
	}

	/**
	 * creer une profondeur par defaut au dac numerique soft
	 * @return prof
	 */
	private double[] createDacNumeriqueSoftDefautProf() {
  	// Default depths: 0 and one sixth of the digitization length, for example 100 for a length of
  	// 600.
  	double[] prof = new double[2];
  	prof[0] = 0;
  	prof[1] = getParametresGeneraux().getLongueurNumerisation()/6.0;
  	return prof;
	}

	/**
	 * Methode qui permet d'ajouter un point sur le DAC
	 * @param pos
	 * @param prof
	 * @param gain
	 * @param newProf
	 * @param newGain
	 */
	private void addPointDacNumeriqueSoft(int pos, double[] prof, double[] gain, double[] newProf, double[] newGain){

	    // The points before pos are copied unchanged into the arrays one slot larger.
	    System.arraycopy(gain, 0, newGain, 0, pos);
	    System.arraycopy(prof, 0, newProf, 0, pos);
	    // Inserting at or past the end repeats the last gain one depth unit further.
	    if(pos>=gain.length) {
	    	newGain[pos] = newGain[pos - 1];
	    	newProf[pos] = newProf[pos - 1] +1;
	    	return;
	    }

	    // The points from pos onwards shift up one slot to make room for the new point.
	    System.arraycopy(gain, pos, newGain, pos + 1, gain.length - pos);
	    System.arraycopy(prof, pos, newProf, pos + 1, prof.length - pos);
	    // At pos 0 the new point sits at depth 0 with the gain of the following point. At pos 1 it
	    // takes half of depth 1 and the mean of gains 0 and 1. Otherwise it takes midpoints.
	    // Example: gains [0, 2, 4], depths [0, 100, 300] and pos 2 give [0, 2, 3, 4] and [0, 100,
	    // 200, 300].
	    if(pos ==0) {
	    	newProf[pos] = 0;
	    	newGain[pos] = newGain[pos + 1];
	    }
	    else
	    if(pos ==1) {
	    	newProf[pos] = prof[pos]/2.0;
	    	newGain[pos] = (gain[pos-1]+gain[pos])/2.0;
	    }
	    else {
	    	newProf[pos] = (prof[pos] +prof[pos-1])/2.0;
	    	newGain[pos] = (gain[pos-1]+gain[pos])/2.0;
	    }
	    // The new depth then goes through the controle's depth rule for software DAC points.
	    ControleEx.setSoftNumericalDacDepth(newProf[pos], pos, newProf);
	}

	/**
	 * Ajoute un point au DAC num&eacute;rique soft.
	 * 
	 * @param param
	 *            param&egrave;tres du DAC num&eacute;rique.
	 * @param pos
	 *            indice du point de r&eacute;f&eacute;rence.
	 */
	public void addPointDacNumeriqueSoft(DacNumParam param, int pos) throws PropertyVetoException, AppliException{
		// The 32-point limit is checked on the first targeted signal or shot. The warning dialog
		// is skipped when remote control is connected.
		if(!hasNextPointNumSoft(param))
		{
			if(!M2k.isRemoteControlConnected())
			{
				MJOptionPane.showMessageDialog(null, DacEx.res.getString("Nb_max_segment"), DacEx.res.getString("Dac"), 2);
			}
			return;
		}
		
		// Points are added only while the software DAC is active.
		if (!this.getDacNumSoft().getDacNumSoftActif())
			return;
		double[] gain = null;
		double[] prof = null;
		if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
		{
			
			// Under multiple reconstruction the targets are the signals of the reconstruction of
			// param's first shot, within its reconstruction sequence and signal ranges.
			SequenceReconstruction[] tabS = this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction().getSequenceReconstructions();
		  for (int numSeq = param.numSeqRecDeb; numSeq < param.numSeqRecFin; numSeq++) {
				Signal[] tabSignal = tabS[numSeq].getSignals();
			  for (int numSignal = param.numSignalDeb; numSignal < param.numSignalFin; numSignal++) {

					gain = tabSignal[numSignal].getDacNumeriqueSoftGains();
					prof = tabSignal[numSignal].getDacNumeriqueSoftProfs();		
										
					// Sized from the gain length, so gains and depths must have the same length.
					double newGain[] = new double[gain.length + 1];
					double newProf[] = new double[gain.length + 1];
					
					addPointDacNumeriqueSoft(pos, prof, gain, newProf, newGain);

					tabSignal[numSignal].setDacNumeriqueSoftGains(newGain);
					tabSignal[numSignal].setDacNumeriqueSoftProfs(newProf);
				}
			}
		} 
		else 
		{
			Sequence[] tabS = this.getSequences();
		  // Otherwise each shot in the sequence and shot ranges is edited. The loop variable holds
		  // a shot index.
		  for (int numSeq = param.numSeqDeb; numSeq < param.numSeqFin; numSeq++) 
		  {
				Tir[] tabTir = tabS[numSeq].getTirs();
			  for (int numSignal = param.numShotDeb; numSignal < param.numShotFin; numSignal++) {

					gain = tabTir[numSignal].getReception().getDacNumeriqueSoftGains();
					prof = tabTir[numSignal].getReception().getDacNumeriqueSoftProfs();		
										
					double newGain[] = new double[gain.length + 1];
					double newProf[] = new double[gain.length + 1];
					
					addPointDacNumeriqueSoft(pos, prof, gain, newProf, newGain);

					tabTir[numSignal].getReception().setDacNumeriqueSoftGains(newGain);
					tabTir[numSignal].getReception().setDacNumeriqueSoftProfs(newProf);
				}
			}
		}
	
		// Reprogrammed once, after every target has been edited.
		this.programmerDacNumeriqueSoft();
	}
	
	
	/**
	 * Ajoute un point au DAC num&eacute;rique.
	 * 
	 * @param param
	 *            param&egrave;tres du DAC num&eacute;rique.
	 * @param pos
	 *            indice du point de r&eacute;f&eacute;rence.
	 */
	
	public void addPointDacNumerique(DacNumParam param, int pos) throws PropertyVetoException, AppliException{
		
		// The limit is the device segment count from getDacNumeriqueSegmentCount, checked on the
		// first target.
		if(!hasNextPoint(param))
		{
			if(!M2k.isRemoteControlConnected())
			{
				MJOptionPane.showMessageDialog(null, DacEx.res.getString("Nb_max_segment"), DacEx.res.getString("Dac"), 2);
			}
			return;
		}
		
		
		if (!this.getParametresGeneraux().getDac().getDacNumActif())
			return;
		
		// Outside packet mode, the edits and the reprogramming below are sent as one batch.
		boolean modePaquet = app.getModePaquetEnable();
		if (!modePaquet)
		   app.startSendParam();
		if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
		{
			
			// Only the first targeted shot's reconstruction supplies the reconstruction sequences
			// and signals that are edited.
			SequenceReconstruction[] tabS = this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction().getSequenceReconstructions();
			int nbSeq = tabS.length;
			double[] gain = null;
			double[] prof = null;
			for (int numSeq = param.numSeqRecDeb; numSeq < param.numSeqRecFin; numSeq++) {
				Signal[] tabSignal = tabS[numSeq].getSignals();
				for (int numSignal = param.numSignalDeb; numSignal < param.numSignalFin; numSignal++) {

					gain = tabSignal[numSignal].getDacNumeriqueGains();
					prof = tabSignal[numSignal].getDacNumeriqueProfs();
					int nbGain = gain.length;
					double newGain[] = new double[nbGain + 1];
					double newProf[] = new double[nbGain + 1];

					// pos is clamped to the last point. The clamped value carries over to the
					// following targets.
					if (pos > nbGain - 1)
						pos = nbGain - 1;

					// le segment d'indice pos est scind\u00e9 en deux
					int id = 0;
					// Depths are per segment: splitting segment pos halves its depth into two.
					// Example: gains [10, 20, 0], depths [100, 100, 32767] and pos 1 give [10, 15,
					// 20, 0] and [100, 50, 50, 32767]. The first half's gain is the midpoint from
					// the previous gain, or from 0 at pos 0.
					for (int i = 0; i < nbGain; i++) {
						newGain[id] = gain[i];
						newProf[id] = prof[i];
						if (i == pos) {
							// Before the last point, the segment is split in half.
							if (i < nbGain - 1) {
								double oldGain = 0;
								if (i > 0)
									oldGain = gain[i - 1];
								newGain[id] = oldGain + (gain[i] - oldGain) / 2.0;
								newGain[id + 1] = gain[i];
								newProf[id + 1] = prof[i] / 2.0;
								newProf[id] = prof[i] / 2.0;
								id++;
							} else {
								// At the last point, a point with gain 0 and depth 1 is inserted
								// before it. Example: pos 2 above gives [10, 20, 0, 0] and [100,
								// 100, 1, 32767].
								newGain[id + 1] = gain[i];
								newGain[id] = 0;
								newProf[id + 1] = prof[i];
								newProf[id] = 1;
								id++;
							}
						}
						id++;
					}

					tabSignal[numSignal].setDacNumeriqueGains(newGain);
					tabSignal[numSignal].setDacNumeriqueProfs(newProf);
				}
			}
		} 
		else 
		{
			Sequence[] tabS = this.getSequences();
			int nbSeq = tabS.length;
			double[] gain = null;
			double[] prof = null;
			// In this branch each shot's reception is edited, using the same splitting rule.
			for (int numSeq = param.numSeqDeb; numSeq < param.numSeqFin; numSeq++) 
			{
				
				Tir[] tabTir = tabS[numSeq].getTirs();
				for (int numSignal = param.numShotDeb; numSignal < param.numShotFin; numSignal++) 
				{

					gain = tabTir[numSignal].getReception().getDacNumeriqueGains();
					prof = tabTir[numSignal].getReception().getDacNumeriqueProfs();
					int nbGain = gain.length;
					
					if (pos > nbGain - 1)
						pos = nbGain - 1;					
					
					double newGain[] = new double[nbGain + 1];
					double newProf[] = new double[nbGain + 1];

					// le segment d'indice pos est scind\u00e9 en deux
					int id = 0;
					for (int i = 0; i < nbGain; i++) {
						newGain[id] = gain[i];
						newProf[id] = prof[i];
						if (i == pos) {
							if (i < nbGain - 1) {
								double oldGain = 0;
								if (i > 0)
									oldGain = gain[i - 1];
								newGain[id] = oldGain + (gain[i] - oldGain) / 2.0;
								newGain[id + 1] = gain[i];
								newProf[id + 1] = prof[i] / 2.0;
								newProf[id] = prof[i] / 2.0;
								id++;
							} else {
								newGain[id + 1] = gain[i];
								newGain[id] = 0;
								newProf[id + 1] = prof[i];
								newProf[id] = 1;
								id++;
							}
						}
						id++;
					}

					tabTir[numSignal].getReception().setDacNumeriqueGains(newGain);
					tabTir[numSignal].getReception().setDacNumeriqueProfs(newProf);
				}
			}
		}
		// The device is reprogrammed before the batch is closed.
		this.programmerDacNumerique(false);
		if (!modePaquet)
		   app.stopSendParam();
	}

	private void removePointDacNumeriqueSoft(int [] pos, double[] prof, double[] gain, double[] newProf, double[] newGain)
	{
		int k = 0;
		for (int i = 0; i < gain.length; i++) 
		{
			boolean copy = true;
			for (int j = 0; j < pos.length; j++) 
			{
				if (i == pos[j])
				{
					copy = false;
					break;
				}
			}
			if( copy) 
			{
				newProf[k] = prof[i];
				newGain[k] = gain[i];
				k++;
				// Copying stops once the destination is full, so extra surviving points are
				// dropped.
				if( k >= newGain.length)
					return;
			}
		}
	}
	
	private int nbRemovePointDacNumeriqueSoft(int [] pos, int lngSource)
	{
		// Returns the new length, or 0 when fewer than two points would remain. Example: 5 points
		// with 2 removed give 3; 3 points with 2 removed give 0 and the curve is left as is.
		// Indices are counted as given, without checking duplicates.
		if( (lngSource - pos.length) < 2)
		{
			return 0;
		}
		else
			return lngSource - pos.length;
	}
	
	
	/**
	 * Enl&egrave;ve des points du DAC num&eacute;rique soft.
	 * 
	 * @param param
	 *            param&egrave;tres du DAC num&eacute;rique.
	 * @param pt
	 *            indices des points &agrave; enlever.
	 */
	
	public void removePointDacNumeriqueSoft(DacNumParam param, int[] pt) throws AppliException, PropertyVetoException {
		// Points are removed only while the software DAC is active.
		if (!this.getDacNumSoft().getDacNumSoftActif())
			return;

		if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
		{
			double[] gain = null;
			double[] prof = null;
			SequenceReconstruction[] tabS = this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction().getSequenceReconstructions();
		  for (int numSeq = param.numSeqRecDeb; numSeq < param.numSeqRecFin; numSeq++) 
		  {
				Signal[] tabSignal = tabS[numSeq].getSignals();
			  for (int numSignal = param.numSignalDeb; numSignal < param.numSignalFin; numSignal++) 
			  {

					gain = tabSignal[numSignal].getDacNumeriqueSoftGains();
					prof = tabSignal[numSignal].getDacNumeriqueSoftProfs();


					// A target left with fewer than two points keeps its curve unchanged.
					int lng = nbRemovePointDacNumeriqueSoft(pt, gain.length);
					if( lng > 0)
					{
						double newGain[] = new double[lng];
						double newProf[] = new double[lng];
						
						
						removePointDacNumeriqueSoft( pt, prof, gain, newProf, newGain);
						tabSignal[numSignal].setDacNumeriqueSoftGains(newGain);
						tabSignal[numSignal].setDacNumeriqueSoftProfs(newProf);

					}
				}
			}
		}
		else
		{
			double[] gain = null;
			double[] prof = null;
			Sequence[] tabS = this.getSequences();
			for (int numSeq = param.numSeqDeb; numSeq < param.numSeqFin; numSeq++) 
			{
				Tir[] tabTir = tabS[numSeq].getTirs();
				for (int numShot = param.numShotDeb; numShot < param.numShotFin; numShot++) 
				{

					gain = tabTir[numShot].getReception().getDacNumeriqueSoftGains();
					prof = tabTir[numShot].getReception().getDacNumeriqueSoftProfs();
					
					int lng = nbRemovePointDacNumeriqueSoft(pt, gain.length);
					if( lng > 0)
					{
						double newGain[] = new double[lng];
						double newProf[] = new double[lng];
					
						removePointDacNumeriqueSoft( pt, prof, gain, newProf, newGain);

						tabTir[numShot].getReception().setDacNumeriqueSoftGains(newGain);
						tabTir[numShot].getReception().setDacNumeriqueSoftProfs(newProf);
					}
				}
			}
		}
		// Reprogrammed once, after every target has been edited.
		this.programmerDacNumeriqueSoft();
	}

	/**
	 * Enl&egrave;ve des points du DAC num&eacute;rique.
	 * 
	 * @param param
	 *            param&egrave;tres du DAC num&eacute;rique.
	 * @param pt
	 *            indices des points &agrave; enlever.
	 */

	public void removePointDacNumerique(DacNumParam param, int[] pt) throws AppliException, PropertyVetoException {
		// Removal is refused while the hardware DAC is inactive.
		if (!this.getParametresGeneraux().getDac().getDacNumActif())
			return;
		
	    boolean modePaquet = app.getModePaquetEnable();
	    if (!modePaquet)
		   app.startSendParam();
		if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
		{

			SequenceReconstruction[] tabS = this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction().getSequenceReconstructions();
			double[] gain = null;
			double[] prof = null;
			int nbPt = pt.length;
			for (int numSeq = param.numSeqRecDeb; numSeq < param.numSeqRecFin; numSeq++) 
			{
				Signal[] tabSignal = tabS[numSeq].getSignals();

				for (int numSignal = param.numSignalDeb; numSignal < param.numSignalFin; numSignal++) 
				{

					gain = tabSignal[numSignal].getDacNumeriqueGains();
					
					prof = tabSignal[numSignal].getDacNumeriqueProfs();
					int nbGain = gain.length;
					// If fewer than two points would remain, the index list is cut from its front
					// to keep only the last indices. Example: 4 points with 3 indices keeps the
					// last 2 indices and removes 2 points. The shortened list carries over to the
					// following targets.
					if( nbGain - pt.length < 2)
					{
						//On recherche le bon nombre de points
						int nbPointToRemove = 1;
						while(nbGain - (pt.length - nbPointToRemove) < 2) nbPointToRemove++;
						// (pt.length - nbPointToRemove) est le nombre d'indices conserv\u00e9s \u00e0 enlever
						int[] tmp = new int[pt.length - nbPointToRemove];
						// The retained indices are the trailing ones of the original list.
						System.arraycopy(pt, pt.length - tmp.length, tmp, 0, tmp.length);
						pt = tmp;
						nbPt = pt.length;
					}
			
					double newGain[] = new double[nbGain - pt.length];
					double newProf[] = new double[nbGain - pt.length];
					
					int id = 0;
					// The depth of a removed segment is added to the next segment, so later points
					// keep their positions. Example: gains [10, 20, 30, 0], depths [100, 50, 50,
					// 32767], removing 1, give [10, 30, 0] and [100, 100, 32767].
					for (int i = 0; i < nbGain; i++) {
						boolean keep = true;
						for (int j = 0; j < nbPt; j++) 
						{
							if (pt[j] == i)
								keep = false;
						}
						// The added depth goes into the array read from the target before it is
						// replaced.
						if (keep) {
							newGain[id] = gain[i];
							newProf[id] = prof[i];
							id++;
						} else if (i < nbGain - 1)
							prof[i + 1] += prof[i];
					}
					tabSignal[numSignal].setDacNumeriqueGains(newGain);
					tabSignal[numSignal].setDacNumeriqueProfs(newProf);

				}
			}
			
		} 
		else 
		{
			Sequence[] tabS = this.getSequences();
			double[] gain = null;
			double[] prof = null;
			int nbPt = pt.length;
			for (int numSeq = param.numSeqDeb; numSeq < param.numSeqFin; numSeq++) 
			{
				Tir[] tabTir = tabS[numSeq].getTirs();
				for (int numShot = param.numShotDeb; numShot < param.numShotFin; numShot++) 
				{

					gain = tabTir[numShot].getReception().getDacNumeriqueGains();
					prof = tabTir[numShot].getReception().getDacNumeriqueProfs();
					int nbGain = gain.length;
					
					// Same shortening rule as the multiple reconstruction branch, applied to each
					// shot.
					if( nbGain - pt.length < 2)
					{
						//On recherche le bon nombre de points
						int nbPointToRemove = 1;
						while(nbGain - (pt.length - nbPointToRemove) < 2) nbPointToRemove++;
						// (pt.length - nbPointToRemove) est le nombre d'indices conserv\u00e9s \u00e0 enlever
						int[] tmp = new int[pt.length - nbPointToRemove];
						System.arraycopy(pt, pt.length - tmp.length, tmp, 0, tmp.length);
						pt = tmp;
						nbPt = pt.length;
					}
					
					
					double newGain[] = new double[nbGain - pt.length];
					double newProf[] = new double[nbGain - pt.length];
					
					int id = 0;
					for (int i = 0; i < nbGain; i++) 
					{
						boolean keep = true;
						for (int j = 0; j < nbPt; j++) 
						{
							if (pt[j] == i)
								keep = false;
						}
						if (keep) 
						{
							newGain[id] = gain[i];
							newProf[id] = prof[i];
							id++;
						} 
						else if (i < nbGain - 1) 
						{
							// Removing the last point adds its depth nowhere.
							prof[i + 1] += prof[i];
						}
					}

					tabTir[numShot].getReception().setDacNumeriqueGains(newGain);
					tabTir[numShot].getReception().setDacNumeriqueProfs(newProf);
					
				}
			}
		}
		
		this.programmerDacNumerique(false);	
		if( !modePaquet)
	    	app.stopSendParam();
	
	}

	/**
	 * Fixe le d&eacute;but de synchronisation du DAC num&eacute;rique.
	 * 
	 * @param param
	 *            param&egrave;tres du DAC num&eacute;rique.
	 * @param debut
	 *            d&eacute;but de synchronisation du DAC num&eacute;rique.
	 */

	public void setDacNumSynchroDebut(DacNumParam param, double debut) throws PropertyVetoException {

		// Under multiple reconstruction only the reconstruction of param's first shot is edited,
		// across its reconstruction sequence and signal ranges.
		if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
		{
			Reconstruction rec = this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction();
			SequenceReconstruction[] tabSeq = rec.getSequenceReconstructions();
			for (int numSeq = param.numSeqRecDeb; numSeq < param.numSeqRecFin; numSeq++) 
			{
				Signal[] tabSig = tabSeq[numSeq].getSignals();
				for (int numSig = param.numSignalDeb; numSig < param.numSignalFin; numSig++) 
				{
					tabSig[numSig].setDacNumeriqueDebut(debut);
				}
			}

		} 
		else 
		{
			Sequence[] tabSeq = this.getSequences();
			for (int numSeq = param.numSeqDeb; numSeq < param.numSeqFin; numSeq++) 
			{
				Tir[] tabTir = tabSeq[numSeq].getTirs();
				for (int numShot = param.numShotDeb; numShot < param.numShotFin; numShot++) 
				{
					// Without multiple reconstruction the start is set on each shot in the
					// sequence and shot ranges.
					tabTir[numShot].getReception().setDacNumeriqueDebut(debut);
				}
			}
		}
	}

	/**
	 * Fixe la fin de synchronisation du DAC num&eacute;rique.
	 * 
	 * @param param
	 *            param&egrave;tres du DAC num&eacute;rique.
	 * @param fin
	 *            fin de synchronisation du DAC num&eacute;rique.
	 */
	public void setDacNumSynchroFin(DacNumParam param, double fin) throws PropertyVetoException {

		// Same targeting as setDacNumSynchroDebut, applied to the sync end.
		if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
		{
			Reconstruction rec = this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction();
			SequenceReconstruction[] tabSeq = rec.getSequenceReconstructions();
			for (int numSeq = param.numSeqRecDeb; numSeq < param.numSeqRecFin; numSeq++) 
			{
				Signal[] tabSig = tabSeq[numSeq].getSignals();
				for (int numSig = param.numSignalDeb; numSig < param.numSignalFin; numSig++) 
				{
					tabSig[numSig].setDacNumeriqueFin(fin);
				}
			}

		} 
		else 
		{
			Sequence[] tabSeq = this.getSequences();
			for (int numSeq = param.numSeqDeb; numSeq < param.numSeqFin; numSeq++) 
			{
				Tir[] tabTir = tabSeq[numSeq].getTirs();
				for (int numShot = param.numShotDeb; numShot < param.numShotFin; numShot++) 
				{
					tabTir[numShot].getReception().setDacNumeriqueFin(fin);
				}
			}
		}
	}
	
	
	/**
	 * Fixe le seuil de synchronisation du DAC num&eacute;rique.
	 * 
	 * @param param
	 *            param&egrave;tres du DAC num&eacute;rique.
	 * @param seuil
	 *            seuil de synchronisation des s&eacute;quences de DAC num&eacute;rique.
	 */
	public void setDacNumSynchroSeuil(DacNumParam param, int seuil) throws PropertyVetoException {
		// Only thresholds strictly between these bounds are stored. A value outside, or equal to
		// either bound, is ignored without error.
		final int seuilMin = -0x8000;
		final int seuilMax = 0x7FFF;
		
		if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
		{
			Reconstruction rec = this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction();
			SequenceReconstruction[] tabSeq = rec.getSequenceReconstructions();
			for (int numSeq = param.numSeqRecDeb; numSeq < param.numSeqRecFin; numSeq++) {
				Signal[] tabSig = tabSeq[numSeq].getSignals();
				for (int numSig = param.numSignalDeb; numSig < param.numSignalFin; numSig++) {
					// The test is repeated for each target, but its result is the same for all of
					// them.
					if(( seuil > seuilMin) && (seuil < seuilMax))
						tabSig[numSig].setDacNumeriqueSeuil(seuil);
				}
			}

		} else 
		{
			Sequence[] tabSeq = this.getSequences();
			for (int numSeq = param.numSeqDeb; numSeq < param.numSeqFin; numSeq++) 
			{
				Tir[] tabTir = tabSeq[numSeq].getTirs();
				for (int numTir = param.numShotDeb; numTir < param.numShotFin; numTir++) 
				{
					if(( seuil > seuilMin) && (seuil < seuilMax))
					tabTir[numTir].getReception().setDacNumeriqueSeuil(seuil);
				}
			}
		}
	}

	/**
	 * Reads the first targeted signal, or the first targeted shot's reception.
	 */
	public int getDacNumNbPoint(DacNumParam param)
	{
		int nbPoints = 0;
		Reception recep =  this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();
			if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
			{
				nbPoints = recep.getReconstruction().getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb).getDacNumeriqueGainsLength();
			}
			else
				nbPoints = recep.getDacNumeriqueGainsLength();
		return nbPoints;
	}

	/**
	 * Software DAC counterpart of getDacNumNbPoint, using the same first target.
	 */
	public int getDacNumSoftNbPoint(DacNumParam param)
	{
		int nbPoints = 0;
		Reception recep =  this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();
			if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
			{
				nbPoints = recep.getReconstruction().getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb).getDacNumeriqueSoftGainsLength();
			}
			else
				nbPoints = recep.getDacNumeriqueSoftGainsLength();
		return nbPoints;
	}

	/**
	 * Depths are read from the first target only, as the reference for checks.
	 */
	public double[] getDacNumDepths(DacNumParam param)
	{
		Reception recep =  this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();
			if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
			{
				return recep.getReconstruction().getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb).getDacNumeriqueProfs();
			}
			else
				return recep.getDacNumeriqueProfs();
	}

	/**
	 * Software DAC depths from the first target.
	 */
	public double[] getDacNumSoftDepths(DacNumParam param)
	{
		Reception recep =  this.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();
			if (this.getParametresGeneraux().getIsReconstructionMultiple()) 
			{
				return recep.getReconstruction().getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb).getDacNumeriqueSoftProfs();
			}
			else
				return recep.getDacNumeriqueSoftProfs();
	}

	/**
	 * Validates a new depth profile against the current gains, the slope limit and the
	 * digitization step. Example: at 100 MHz the step 1E06 / frequency is 0.01. If a check fails,
	 * the current depths are restored and false is returned; otherwise every target receives the
	 * new depths.
	 */
	public boolean	setDacNumDepths(DacNumParam param, double[] newDepth)
	throws PropertyVetoException
	{
		double	[] depths	;
		double	[] gains	;
		double	depthCheck	;
			
		depths	=	getDacNumDepths(param);
		gains	=	getDacNumGains(param);
		// Backup used to undo changes made to the depth array during the checks.
		double	[] oldDepth	=	new double[depths.length];
		System.arraycopy(depths, 0, oldDepth, 0, depths.length);
		
		// Digitization step derived from the real digitizing frequency.
		double	pasNum		=	1E06 / getParametresGeneraux().getFrequenceNumReelle();
		
		depthCheck		=	newDepth[0];
		// Only the interior points are checked one by one, each with the depth accumulated so far.
		for (int	i = 1; i < newDepth.length - 1; i++)
		{
			boolean depthOk = ControleEx.setNumericalDacDepth(depthCheck, i, newDepth, gains, getCurrentMaxDacNumPente(),pasNum);
			depthCheck		+=	newDepth[i];
			if (!depthOk)
			{
				// Restores the backed-up values into the depth array.
				System.arraycopy(oldDepth, 0, depths, 0, depths.length);
				return false;
			}
		}

		// The whole profile is then checked once more before it is applied.
		boolean isOk=ControleEx.setNumericalDacDepths(newDepth, depths, gains, getCurrentMaxDacNumPente());
		if (isOk)
		{
			for (int numSeq = param.numSeqDeb ; numSeq < param.numSeqFin; numSeq++)
			{
				for (int	numShot = param.numShotDeb; numShot < param.numShotFin; numShot++)
				{
					Reception	recep	=	getSequences(numSeq).getTirs(numShot).getReception();
					if (getParametresGeneraux().getIsReconstructionMultiple())					
					{
						for (int	numSeqRec = param.numSeqRecDeb; numSeqRec < param.numSeqRecFin; numSeqRec++)
						{
						    for (int	numSignal = param.numSignalDeb; numSignal < param.numSignalFin; numSignal++)
						    {
								// Each target receives the same newDepth array object.
								recep.getReconstruction().getSequenceReconstructions(numSeqRec).getSignals(numSignal).setDacNumeriqueProfs(newDepth);	
						    }
						}	    			
					}
					else
						recep.setDacNumeriqueProfs(newDepth);
				}
			}
		}

		return isOk;
	}

	/**
	 * Gains of the first target, used as the reference for checks.
	 */
	public double[] getDacNumGains(DacNumParam param)
	{
		double	[] gains	=	null;

		Reception	recep	=	getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();
		if (getParametresGeneraux().getIsReconstructionMultiple())
			gains	=	recep.getReconstruction().getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb).getDacNumeriqueGains();
		else
			gains	= recep.getDacNumeriqueGains();
		return gains;
	}
	
	/**
	 * Gain Avant
	 */
	public double[] getDacNumSoftGains(DacNumParam param)
	{
		double	[] gains	=	null;

		Reception	recep	=	getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();
		if (getParametresGeneraux().getIsReconstructionMultiple())
			gains	=	recep.getReconstruction().getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb).getDacNumeriqueSoftGains();
		else
			gains	= recep.getDacNumeriqueSoftGains();
		return gains;
	}

	/**
	 * Returns one gain-after value per signal of the first shot's reconstruction, or per shot, in
	 * traversal order. In common mode it returns an empty array, since there is one shared value.
	 */
	public float	[]	getDacNumSoftGainsApres(DacNumParam param)
	{
		DacNumSoftEx	d	=	(DacNumSoftEx) getDacNumSoft();
		// Common mode has no per-target gain-after.
		if (d.getDacNumSoftCommon())		return new float[0];
		
		int				nbSignal ;
		Signal		[]	tabSignal;
		float		[]	gain;
		
		// Under multiple reconstruction the first shot's reconstruction defines the list of
		// signals.
		if (getParametresGeneraux().getIsReconstructionMultiple())
		{
			SequenceReconstruction	[]	tabS	= getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions();
			int nbSeq = tabS.length;
			int tabLen	=	0;
			for (int	numSeq = 0 ; numSeq < nbSeq; numSeq++)
			{
				tabSignal	=	tabS[numSeq].getSignals();
				tabLen		+=	tabSignal.length;
			}		
			int	idx			=	0 ;
			gain			=	new float[tabLen];
			for (int	numSeq = 0; numSeq < nbSeq; numSeq++)
			{
				tabSignal	=	tabS[numSeq].getSignals();
				nbSignal	=	tabSignal.length;
				for (int	numSignal = 0; numSignal < nbSignal; numSignal++)
				{
					gain[idx++]	=	tabSignal[numSignal].getDacNumeriqueSoftGainApres();
				}
			}
		}
		else
		{
			int		numSeq, numTir, nbSeq, nbTir;

			Sequence[]	tabS		=	getSequences();
			nbSeq	=	tabS.length;
			int tabLen	=	0;
			for (numSeq = 0 ; numSeq < nbSeq; numSeq++)
			{
				Tir	[]	tabTir	=	tabS[numSeq].getTirs();
				tabLen += tabTir.length;
			}
			int idx	=	0 ;
			gain		=	new float[tabLen];
			for (numSeq = 0 ; numSeq < nbSeq; numSeq++)
			{
				Tir	[]		tabTir	=	tabS[numSeq].getTirs();
				nbTir	=	tabTir.length;
				for (numTir = 0 ; numTir < nbTir; numTir++)
				{
					gain[idx++]	=	tabTir[numTir].getReception().getDacNumeriqueSoftGainApres();
				}
			}
		}
		
		return gain;
	}

	/**
	 * Length of getDacNumSoftGainsApres, so 0 in common mode.
	 */
	public int getDacNumSoftNbGainAfter(DacNumParam param)
	{	
			float	[]	modelGain	=	getDacNumSoftGainsApres(param);
			return modelGain.length;
	}
	
	/**
	 * Gain Apres
	 */
	public boolean setDacNumSoftGainsApres(DacNumParam param, float[] gains)
	{
		DacNumSoftEx	d	=	(DacNumSoftEx) getDacNumSoft();
		// Refused in common mode, where there is a single shared value.
		if (d.getDacNumSoftCommon())		return false;
		int nbGain		=	getDacNumSoftNbGainAfter(param);
		// The array must match the target count exactly, in the order of getDacNumSoftGainsApres.
		if (nbGain != gains.length)		return false;
		
		if (getParametresGeneraux().getIsReconstructionMultiple())
		{
			SequenceReconstruction	[]	tabS	= getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions();
			int nbSeq	=	tabS.length;

			int	idx	=	0 ;
			for (int	numSeq = 0; numSeq < nbSeq; numSeq++)
			{
				Signal		[]	tabSignal	=	tabS[numSeq].getSignals();
				int nbSignal	=	tabSignal.length;
				int		numSignal;
				numSignal = 0;
				while (numSignal < nbSignal)
				{
					try
					{
					    // On a veto it returns false, and values assigned before that stay in
					    // place.
					    tabSignal[numSignal].setDacNumeriqueSoftGainApres(gains[idx++]);
					    numSignal++;
					} 
					catch(PropertyVetoException e)
					{return false;}
				}
			}			
		}
		else
		{
			int		numSeq, numTir;
			Sequence[]	tabS		=	getSequences();

			int	nbSeq;
			nbSeq = tabS.length;
			int idx;
			idx = 0;
			for (numSeq = 0 ; numSeq < nbSeq; numSeq++)
			{
				Tir	 []		tabTir	=	tabS[numSeq].getTirs();
				int	nbTir	=	tabTir.length;
				numTir = 0;
				while (numTir < nbTir)
				{
					try
					{
					    tabTir[numTir].getReception().setDacNumeriqueSoftGainApres(gains[idx++]);
					    numTir++;
					}
					catch(PropertyVetoException e)
					{return false;}
				}
			}
		}
		return true;
	}	

	/**
	 * Accepts new gains only when each interior gain already satisfies the slope check at 1 % of
	 * the digitization step. Any value the check would adjust rejects the whole set.
	 */
	public boolean	setDacNumGains(DacNumParam param, double[] newGains)
	throws PropertyVetoException
	{
		double	[] depths	;
		double	[] gains	;

		depths	=	getDacNumDepths(param);
		gains	=	getDacNumGains(param);

		double	pasNum			=	1E06 / getParametresGeneraux().getFrequenceNumReelle();
		// The check runs against the current depths and gains of the first target.
		for (int	i = 1; i < newGains.length - 1; i++)
		{
			double	gainok	=	ControleEx.checkNumericalDacGain(newGains[i], i + 1, depths, gains, getCurrentMaxDacNumPente(), 0.01 * pasNum);
			if (gainok != newGains[i])
				return false;
		}

		// The whole set is checked once more before it is written to every target.
		boolean isOk = ControleEx.setNumericalDacGains(newGains, depths, gains, getCurrentMaxDacNumPente());
		if (isOk)
		{
			for (int numSeq = param.numSeqDeb ; numSeq < param.numSeqFin; numSeq++)
			{
				for (int	numShot = param.numShotDeb; numShot < param.numShotFin; numShot++)
				{
					Reception	recep	=	getSequences(numSeq).getTirs(numShot).getReception();
					if (getParametresGeneraux().getIsReconstructionMultiple())					
					{
						for (int	numSeqRec = param.numSeqRecDeb; numSeqRec < param.numSeqRecFin; numSeqRec++)
						{
						    for (int	numSignal = param.numSignalDeb; numSignal < param.numSignalFin; numSignal++)
						    {
								recep.getReconstruction().getSequenceReconstructions(numSeqRec).getSignals(numSignal).setDacNumeriqueGains(newGains);
						    }
						}	    			
					}
					else
						recep.setDacNumeriqueGains(newGains);
				}
			}
		}

		return isOk;
	}

	/**
	 * Validates gains and depths together. With adaptAvailable, gains are replaced by their
	 * checked values and depth failures are tolerated; otherwise the first mismatch returns false.
	 */
	public boolean setDacNumCurve(DacNumParam param, double[] newDepth, double[] newGains, boolean adaptAvailable)
	throws PropertyVetoException
	{
		double	pasNum			=	1E06 / getParametresGeneraux().getFrequenceNumReelle();
		double	depthCheck;

		depthCheck			=	newDepth[0];
		// Loops over interior points only, accumulating depth as it goes.
		for (int	i = 1; i < newGains.length - 1; i++)
		{
			double	gainok	=	ControleEx.checkNumericalDacGain(newGains[i], i + 1, newDepth, newGains, getCurrentMaxDacNumPente(), 0.01 * pasNum);
			// In adapt mode the checked gain replaces the requested one, and later points are
			// checked against it.
			if (adaptAvailable)
				newGains[i]	=	gainok ;
			else if (gainok != newGains[i])
				return false;


			boolean depthOk = ControleEx.setNumericalDacDepth(depthCheck, i, newDepth, newGains, this.getCurrentMaxDacNumPente(),pasNum);
			depthCheck		+=	newDepth[i];
			if (!adaptAvailable && !depthOk)
				return false;
		}

		// The final check uses the new depths and new gains, not the stored ones.
		boolean isOk = ControleEx.setNumericalDacGains(newGains, newDepth, newGains, getCurrentMaxDacNumPente());
		if (isOk)
		{
			for (int numSeq = param.numSeqDeb ; numSeq < param.numSeqFin;	numSeq++)
			{
				for (int numShot = param.numShotDeb; numShot < param.numShotFin; numShot++)
				{
					Reception	recep	=	getSequences(numSeq).getTirs(numShot).getReception();
					if (getParametresGeneraux().getIsReconstructionMultiple())					
					{
						for (int	numSeqRec = param.numSeqRecDeb; numSeqRec < param.numSeqRecFin; numSeqRec++)
						{
						    for (int	numSignal = param.numSignalDeb; numSignal < param.numSignalFin; numSignal++)
						    {
								// Each target gets its own copies, so later edits to one target do
								// not affect another.
								recep.getReconstruction().getSequenceReconstructions(numSeqRec).getSignals(numSignal).setDacNumeriqueGains(newGains.clone());	
								recep.getReconstruction().getSequenceReconstructions(numSeqRec).getSignals(numSignal).setDacNumeriqueProfs(newDepth.clone());	
						    }
						}	    			
					}
					else
					{
						recep.setDacNumeriqueGains(newGains.clone());
						recep.setDacNumeriqueProfs(newDepth.clone());
					}
				}
			}
			// The accepted arrays are stored back in param so the caller sees any adapted gains.
			param.gain	=	newGains;
			param.prof	=	newDepth;
		}
		else
		{
			System.out.println("Gain ko");
		}
		return isOk;
	}

	/**
	 * Example: real frequency equal to the base frequency gives 319. The device must be set,
	 * because getAppareil is dereferenced.
	 */
	public double getCurrentMaxDacNumPente()
	{
	   // maximum slope scaled by the ratio of the real to the base sampling frequency
	   double coeff = getParametresGeneraux().getFrequenceNumReelle() / getAppareil().getFrequenceNumBase();
	   return 319.0 * coeff;
	}

	/**
	 * Returns -1 when a path is given and the DAC is inactive. Otherwise returns 0, including when
	 * the dialog is cancelled or the write fails, since write errors are processed here.
	 */
	public	int	saveDacNumerique(String	xmlFileFullPath, int numSequence, int numShot, int	numSeqRec, int numSignal)
	throws PropertyVetoException
	{
		// DacNumeriqueSave
		DacNumeriqueSave dns = DacnumeriquesaveFactory.createDacNumeriqueSave();

		// The file is always marked as manual, which loadDacNumerique requires.
		dns.setIsDacManuelle(true);
		boolean common = getParametresGeneraux().getDac().getDacNumCommon();
		dns.setIsDacGlobale(common);

		dns.setIsSynchro(getParametresGeneraux().getDac().getDacNumSynchro());
		// When the path is null the save goes ahead even with the DAC inactive, through the
		// dialog.
		if (xmlFileFullPath != null && !getParametresGeneraux().getDac().getDacNumActif())	return -1;

		dns.setNbSequencesConfig(1);

		dns.setProfondeurCalibs(null);
		
		DacNumeriqueZones zone = getParametresGeneraux().getDac().getDacNumeriqueZones();
		if (zone.getZoneTcgCalibsLength()>0)
			dns.setZoneTcgCalibs(zone.getZoneTcgCalibs());

		// Common mode writes a single curve taken from the given signal or shot.
		if (common)
		{
			CourbeDac handler = DacnumeriquesaveFactory.createCourbeDac();

			double[] profs;

			double[] gains;
			double inhib;
			double seuil;

			if(getParametresGeneraux().getIsReconstructionMultiple())
			{
				Signal signal = getSequences(numSequence).getTirs(numShot).getReception().getReconstruction().getSequenceReconstructions(numSeqRec).getSignals(numSignal);
				profs = signal.getDacNumeriqueProfs();
				gains = signal.getDacNumeriqueGains();
				inhib = signal.getDacNumeriqueDebut();
				seuil = signal.getDacNumeriqueSeuil();
			}
			else
			{
				Reception recep = getSequences(numSequence).getTirs(numShot).getReception();
				profs = recep.getDacNumeriqueProfs();
				gains = recep.getDacNumeriqueGains();
				inhib = recep.getDacNumeriqueDebut();
				seuil = recep.getDacNumeriqueSeuil();
			}

			handler.setDacNumeriqueGains(gains);
			handler.setDacNumeriqueProfs(profs);
			handler.setSynchroInhib(inhib);
			handler.setSynchroSeuil(seuil);

			dns.addCourbeDacs(handler);	
		}
		else
		{
			// Otherwise one curve per signal, or per shot, in traversal order, which is the order
			// loadDacNumerique reads back.
			boolean recMul=getParametresGeneraux().getIsReconstructionMultiple();
			
			Sequence[] tabS = getSequences();

			for (Sequence seq  :tabS) 
			{
				
				Tir[]					tabtir	=	seq.getTirs();
				
				for (Tir tir  :tabtir) 
				{
				
					if(recMul)
					{
						SequenceReconstruction[] tabSeqRec		=	tir.getReception().getReconstruction().getSequenceReconstructions();
						for (SequenceReconstruction seqRec  :tabSeqRec) 
						{
							Signal[]				tabSignal			= seqRec.getSignals();
							for (Signal signal  :tabSignal) 
							{
								
								double[] profs = signal.getDacNumeriqueProfs();
								double[] gains = signal.getDacNumeriqueGains();
								
				                double inhib=signal.getDacNumeriqueDebut();
								double seuil=signal.getDacNumeriqueSeuil();

								CourbeDac handler = DacnumeriquesaveFactory.createCourbeDac();
		
											handler.setDacNumeriqueGains(gains);
											handler.setDacNumeriqueProfs(profs);
											handler.setSynchroInhib(inhib);
											handler.setSynchroSeuil(seuil);
											
											dns.addCourbeDacs(handler);	
							}	
						}
					}
					else
					{
						Reception				recep		=	tir.getReception();
	
						double[] profs = recep.getDacNumeriqueProfs();
						double[] gains = recep.getDacNumeriqueGains();
						
		                double inhib=recep.getDacNumeriqueDebut();
						double seuil=recep.getDacNumeriqueSeuil();
	
						CourbeDac handler = DacnumeriquesaveFactory.createCourbeDac();
	
									handler.setDacNumeriqueGains(gains);
									handler.setDacNumeriqueProfs(profs);
									handler.setSynchroInhib(inhib);
									handler.setSynchroSeuil(seuil);
									
									dns.addCourbeDacs(handler);	
					}
				}	
				
			}		
		}

		// The scan gain and digital gain are saved alongside the curves.
		dns.setGainBalayage		(getParametresGeneraux().getGainBalayage());
		dns.setGainDigital		(getParametresGeneraux().getGainNumerique());

		XmlClassLoader classLoader=new XmlClassLoader();
	    
	    M2k m = (M2k)ApplicationServeur.getApplication();
	    String dataDir;
	    DFile file;
	    boolean save = true;
	    // With no path, the default directories are created if missing and the user picks a file,
	    // which gets the xml extension added.
	    if (xmlFileFullPath==null)
	    {
			dataDir	=	m.getDataDir()	+	"/desk";
			file	=	new DFile(dataDir);
			if (!file.exists())	file.mkdir();
			dataDir	+=	"/tcgdigital";
			file	=	new DFile(dataDir);
			if (!file.exists())	file.mkdir();
		    
		    String title=res.getString("writeTitle");
		    xmlFileFullPath=DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m", title, null, null, null,title,false);
			// A cancelled dialog writes nothing.
			if (xmlFileFullPath==null)			return 0;
	    	xmlFileFullPath=DFile.addExtension(xmlFileFullPath,"xml");
			file   = new DFile(xmlFileFullPath);
		    if (file.exists())
		    {
				String msg=res.getString("writeFileExistsMsg")+" :\n"+xmlFileFullPath+"\n"+res.getString("replace")+" ? ";
				int    ok=MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(), msg, title, 2);
				// Choice 0 confirms replacing an existing file.
				if (ok==0)		save=true;
				else					save=false;
			}
		}

	    if (save)
		{
			try
	    	{
				XmlWriter writer=new XmlWriter(classLoader);
			    classLoader.parseDtd(DacnumeriquesaveFactory.getDtdPublicId(), DacnumeriquesaveFactory.getDtdName());
	    		writer.setWriteDefaultValues(false);

				writer.write		(dns,xmlFileFullPath);
	    	}
	    	catch (AppliException ae)
	    	{
				ae.process();
	    	}
		}
	    
		// Also returned after a processed write error, so callers cannot tell success from failure
		// by this value.
		return 0;
	}	

	/**
	 * Save gain Avant
	 */
	public	int	saveDacNumeriqueSoft(String xmlFileFullPath, int numSequence, int numShot, int	numSeqRec, int numSignal)
	throws PropertyVetoException
	{
		// DacNumeriqueSoftSave
		DacNumeriqueSoftSave dns = DacnumeriquesoftsaveFactory.createDacNumeriqueSoftSave();		
		fr.callarex.dacnumeriquesoftsave.CourbeDac 	handler 	= DacnumeriquesoftsaveFactory.createCourbeDac();
		handler = DacnumeriquesoftsaveFactory.createCourbeDac();

		// Returns -1 when a path is given and the software DAC is inactive.
		if (xmlFileFullPath != null && !getDacNumSoft().getDacNumSoftActif())	return -1;

		double[] gains;
		double[] profs;
		
		if(getParametresGeneraux().getIsReconstructionMultiple())
		{
			Signal signal = getSequences(numSequence).getTirs(numShot).getReception().getReconstruction().getSequenceReconstructions(numSeqRec).getSignals(numSignal);
			gains = signal.getDacNumeriqueSoftGains();
			profs = signal.getDacNumeriqueSoftProfs();
			signal.getDacNumeriqueSoftDebut();
			signal.getDacNumeriqueSoftSeuil();
		}
		else
		{
			Reception recep = getSequences(numSequence).getTirs(numShot).getReception();
			profs = recep.getDacNumeriqueSoftProfs();
			gains = recep.getDacNumeriqueSoftGains();
			recep.getDacNumeriqueSoftDebut();
			recep.getDacNumeriqueSoftSeuil();
		}
		
		ControleEx peer = (ControleEx)Controle.getControle(this);
			
		// Enabled state, gain-after and synchro gate come from the controle's current values, not
		// from the salvo.
		dns.setIsEnabled(peer.getCurrentDacNumSoftEtat());
		dns.setGainApres(peer.getCurrentDacNumSoftGainApres());
		dns.setNumPorte(peer.getCurrentDacNumSoftPorteSynchro());
	    
		handler.setDacNumeriqueGains(gains);
		handler.setDacNumeriqueProfs(profs);
	    
	    dns.addCourbeDacs(handler);

		XmlClassLoader classLoader=new XmlClassLoader();
	    
	    M2k m = (M2k)ApplicationServeur.getApplication();
	    String dataDir;
	    DFile file;
	    boolean save = true;
	    
	    if (xmlFileFullPath==null)
	    {
			dataDir	=	m.getDataDir()	+	"/desk";
			file	=	new DFile(dataDir);
			if (!file.exists())	file.mkdir();
			// Software DAC files use their own default directory.
			dataDir	+=	"/tcggate";
			file	=	new DFile(dataDir);
			if (!file.exists())	file.mkdir();
		    
		    String title=res.getString("writeTitle1");
		    xmlFileFullPath=DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m", title, null, null, null,title,false);
			if (xmlFileFullPath==null)			return 0;
	    	xmlFileFullPath=DFile.addExtension(xmlFileFullPath,"xml");
			file   = new DFile(xmlFileFullPath);
		    if (file.exists())
		    {
				String msg=res.getString("writeFileExistsMsg")+" :\n"+xmlFileFullPath+"\n"+res.getString("replace")+" ? ";
				int    ok=MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(), msg, title, 2);
				if (ok==0)		save=true;
				else						save=false;
			}
		}

	    if (save)
		{
	    	try
	    	{
				XmlWriter writer=new XmlWriter(classLoader);
			    classLoader.parseDtd(DacnumeriquesoftsaveFactory.getDtdPublicId(), DacnumeriquesoftsaveFactory.getDtdName());
	    		writer.setWriteDefaultValues(false);

				writer.write		(dns,xmlFileFullPath);
	    	}
	    	catch (AppliException ae)
	    	{
				ae.process();
	    	}
		}
	    
		return 0;
	}		


  /**
   * Saves the whole TFM DAC: state, common flag, curves, colour, per-column curves and calibration
   * zones. Returns -1 only when a path is given and the DAC is inactive.
   */
  public int saveDacTFM(String xmlFileFullPath) throws PropertyVetoException {
    DacTFMSave dns = DactfmsaveFactory.createDacTFMSave();
    DacTFM dacSrc = getTFMParam().getDacTFM();
    // With no path the save proceeds even when the DAC is inactive.
    if (xmlFileFullPath != null && !dacSrc.getActif()) {
      return -1;
    }

    dns.setIsActif(dacSrc.getActif());
    dns.setIsCommune(dacSrc.getCommune());
    dns.setTabGains(dacSrc.getTabGains());
    dns.setTabProfs(dacSrc.getTabProfs());
    dns.setColor(dacSrc.getColorRGB());
    dns.setTabGainParColonnes(dacSrc.getTabGainParColonnes());
    dns.setTabProfParColonnes(dacSrc.getTabProfParColonnes());
    if (getTFMParam().getDacNumeriqueZones() != null) {
      dns.setZoneTcgCalibs(getTFMParam().getDacNumeriqueZones().getZoneTcgCalibs());
    }

    XmlClassLoader classLoader = new XmlClassLoader();
    M2k m = (M2k) ApplicationServeur.getApplication();
    boolean save = true;

    if (xmlFileFullPath == null) {
      // Création des répertoires par défaut s'ils n'existent pas
      String dataDir = m.getDataDir() + "/desk";
      DFile file = new DFile(dataDir);
      if (!file.exists()) {
        file.mkdir();
      }
      dataDir += "/tcgtfm";
      file = new DFile(dataDir);
      if (!file.exists()) {
        file.mkdir();
      }
      String title = res.getString("writeTitle2");
      xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(
          dataDir, "xml", "m2m", title, null, null, null, title, false);

      if (xmlFileFullPath == null) {
        return 0;
      }
      xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
      // Test existence fichier
      file = new DFile(xmlFileFullPath);
      if (file.exists()) {
        String msg = res.getString("writeFileExistsMsg") + " :\n" +
            xmlFileFullPath + "\n" + res.getString("replace") + " ? ";
        int ok = MJOptionPane.showConfirmDialog(
            ApplicationServeur.getApplication().getMainComponent(),
            msg, title, JOptionPane.OK_CANCEL_OPTION);
        // Only YES_OPTION confirms replacing an existing file.
        if (ok == JOptionPane.YES_OPTION) {
          save = true;
        }
        else {
          save = false;
        }
      }
    }

    if (save) {
      try {
        XmlWriter writer = new XmlWriter(classLoader);
        classLoader.
            parseDtd(DactfmsaveFactory.getDtdPublicId(),
                     DactfmsaveFactory.getDtdName());
        writer.setWriteDefaultValues(false);
        writer.write(dns, xmlFileFullPath);
      }
      catch (AppliException ae) {
        ae.process();
      }

    }
    return 0;
  }

  /**
   * Lets the user pick a DAC file, asking again when the file is missing, then loads it.
   * Incompatibility is reported in a dialog and other errors are processed.
   */
  public void loadDacNumerique(int numSequenceSpec, int numShotSpec, int
                               numSeqRecSpec, int numSignalSpec) {
    DFile file = null;
    String title = res.getString("readTitle");
    M2k m = (M2k) ApplicationServeur.getApplication();
    String dataDir = m.getDataDir() + "/desk";
    file = new DFile(dataDir);
    if (!file.exists()) {
      file.mkdir();
    }
    dataDir += "/tcgdigital";
    file = new DFile(dataDir);
    if (!file.exists()) {
      file.mkdir();
    }
    // The loop ends when a file exists, the dialog is cancelled, or the user chooses to stop.
    boolean continuer = true;
    while (continuer) {
      continuer = false;
      String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(
          dataDir, "xml", "m2m", title, null, null, null, title, false);
      if (xmlFileFullPath == null) {
        return;
      }
      xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
      // Test existence fichier
      file = new DFile(xmlFileFullPath);
      if (!file.exists()) {
        Object[] options = {
            res.getString("ok"), res.getString("cancel")};
        String msg = res.getString("readFileNotFoundMsg") + " : " +
            xmlFileFullPath;
        int answer = DJOptionPane.showOptionDialog(
            ApplicationServeur.getApplication().getMainComponent(),
            msg, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,
            null, options, options[0]);
        // si option deux, on retente.
        if (answer != JOptionPane.YES_OPTION) {
          continuer = true;
        }
        else {
          return;
        }
      }
    }

    // file holds the last path checked, which exists when this point is reached.
    LoadDacNumeriqueResult loadResult = loadDacNumerique(file, numSequenceSpec, numShotSpec, numSeqRecSpec,
        numSignalSpec);
    // Incompatibility is reported here, while the load method itself only returns a result.
    if (loadResult.getResultType() == LoadDacNumeriqueResultType.INCOMPATIBLE) {
         MJOptionPane.showMessageDialog(null, res.getString("nonCompatible"),
                                        title, JOptionPane.ERROR_MESSAGE);
    }
    else if (loadResult.getResultType() == LoadDacNumeriqueResultType.EXCEPTION) {
        Exception e = loadResult.getException();
        if (!(e instanceof AppliException)) {
            e = new AppliException(e);
         }
            ((AppliException) e).process();
    }
  }

  /**
   * Software DAC counterpart of the interactive loader, with its own default directory and title.
   */
  public void loadDacNumeriqueSoft() {
    DFile file = null;
    String title = res.getString("readTitle1");
    M2k m = (M2k) ApplicationServeur.getApplication();
    String dataDir = m.getDataDir() + "/desk";
    file = new DFile(dataDir);
    if (!file.exists()) {
      file.mkdir();
    }
    dataDir += "/tcggate";
    file = new DFile(dataDir);
    if (!file.exists()) {
      file.mkdir();
    }
    boolean continuer = true;
    while (continuer) {
      continuer = false;
      String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(
          dataDir, "xml", "m2m", title, null, null, null, title, false);
      if (xmlFileFullPath == null) {
        return;
      }
      xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
      // Test existence fichier
      file = new DFile(xmlFileFullPath);
      if (!file.exists()) {
        Object[] options = {
            res.getString("ok"), res.getString("cancel")};
        String msg = res.getString("readFileNotFoundMsg") + " : " +
            xmlFileFullPath;
        int answer = DJOptionPane.showOptionDialog(
            ApplicationServeur.getApplication().getMainComponent(),
            msg, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,
            null, options, options[0]);
        // si option deux, on retente.
        if (answer != JOptionPane.YES_OPTION) {
          continuer = true;
        }
        else {
          return;
        }
      }
    }


    // The chosen file is applied through the result-returning overload.
    LoadDacNumeriqueResult loadResult = loadDacNumeriqueSoft(file);
    if (loadResult.getResultType() == LoadDacNumeriqueResultType.INCOMPATIBLE) {
         MJOptionPane.showMessageDialog(null, res.getString("nonCompatible"),
                                        title, JOptionPane.ERROR_MESSAGE);
    }
    else if (loadResult.getResultType() == LoadDacNumeriqueResultType.EXCEPTION) {
          Exception e = loadResult.getException();
          if (!(e instanceof AppliException)) {
            e = new AppliException(e);
          }
          ((AppliException) e).process();
    }
  }

  /**
   * TFM counterpart of the interactive loader.
   */
  public void loadDacTFM() {
    DFile file = null;
    String title = res.getString("readTitle2");
    M2k m = (M2k) ApplicationServeur.getApplication();
    String dataDir = m.getDataDir() + "/desk";
    file = new DFile(dataDir);
    if (!file.exists()) {
      file.mkdir();
    }
    dataDir += "/tcgtfm";
    file = new DFile(dataDir);
    if (!file.exists()) {
      file.mkdir();
    }
    boolean continuer = true;
    while (continuer) {
      continuer = false;
      String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(
          dataDir, "xml", "m2m", title, null, null, null, title, false);
      if (xmlFileFullPath == null) {
        return;
      }
      xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
      // Test existence fichier
      file = new DFile(xmlFileFullPath);
      if (!file.exists()) {
        Object[] options = {
            res.getString("ok"), res.getString("cancel")};
        String msg = res.getString("readFileNotFoundMsg") + " : " +
            xmlFileFullPath;
        int answer = DJOptionPane.showOptionDialog(
            ApplicationServeur.getApplication().getMainComponent(),
            msg, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,
            null, options, options[0]);
        // si option deux, on retente.
        if (answer != JOptionPane.YES_OPTION) {
          continuer = true;
        }
        else {
          return;
        }
      }
    }

    // The chosen file is applied through the result-returning overload.
    LoadDacNumeriqueResult loadResult = loadDacTFM(file);
    if (loadResult.getResultType() == LoadDacNumeriqueResultType.INCOMPATIBLE) {
         MJOptionPane.showMessageDialog(null, res.getString("nonCompatible"),
                                        title, JOptionPane.ERROR_MESSAGE);
    }
    else if (loadResult.getResultType() == LoadDacNumeriqueResultType.EXCEPTION) {
        Exception e = loadResult.getException();
        if (!(e instanceof AppliException)) {
            e = new AppliException(e);
         }
         ((AppliException) e).process();
    }
  }

  /**
   * Outcome of a load; the exception is set only for EXCEPTION results.
   */
  public static class LoadDacNumeriqueResult {

    /**
     * Stored as given, wrapped in AppliException only when processed.
     */
    private final Exception exception;
    private final LoadDacNumeriqueResultType resultType;

    public LoadDacNumeriqueResult(LoadDacNumeriqueResultType resultType, Exception exception) {
        this.exception = exception;
        this.resultType = resultType;
    }

    public Exception getException() {
        return exception;
    }

    public LoadDacNumeriqueResultType getResultType() {
        return resultType;
    }
  }

  /**
   * INCOMPATIBLE means the file does not match the current salvo setup. EXCEPTION means reading or
   * applying failed.
   */
  public static enum LoadDacNumeriqueResultType {
    INCOMPATIBLE, EXCEPTION, OK;
  }

  /**
   * Wraps the name in a DFile and delegates.
   */
  public LoadDacNumeriqueResult loadDacNumerique(String fileName, int numSequenceSpec, int
                                 numShotSpec, int numSeqRecSpec, int numSignalSpec)  {
       DFile file = new DFile(fileName);
       return loadDacNumerique(file, numSequenceSpec, numShotSpec, numSeqRecSpec, numSignalSpec);
  }

  /**
   * Wraps the name in a DFile and delegates.
   */
  public LoadDacNumeriqueResult loadDacNumeriqueSoft(String fileName)  {
        DFile file = new DFile(fileName);
        return loadDacNumeriqueSoft(file);
  }

  /**
   * Wraps the name in a DFile and delegates.
   */
  public LoadDacNumeriqueResult    loadDacTFM(String fileName) {
        DFile file = new DFile(fileName);
        return loadDacTFM(file);
  }

  /**
   * Applies a saved DAC file. It is compatible only if it is manual and either global while common
   * mode is on, or per-curve while common mode is off with one curve per signal. Example: two
   * sequences of four shots without reconstruction need 8 curves.
   */
  public LoadDacNumeriqueResult    loadDacNumerique(DFile file, int numSequenceSpec, int numShotSpec, int
                                   numSeqRecSpec, int numSignalSpec)  {

    LoadDacNumeriqueResult output = null;
    XmlReader xmlReader = new XmlReader(new XmlClassLoader());
    boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
    try {
      // Raised before any change so that setters triggering programming do nothing until the end.
      loadDacNumInProgress = true;
      if (isStarted) {
        DataDownloadAdapter.getInstance().stop();
      }
      DacNumeriqueSave dns = (DacNumeriqueSave) xmlReader.read(file.toURL());
      boolean regOk = true;

      // A file not marked manual is refused.
      if (!dns.getIsDacManuelle()) {
        regOk = false;
      }
      // Ajout zone gate
      ZoneTcgCalib[] zone = dns.getZoneTcgCalibs();
      // Calibration zones are applied before the compatibility check, so they are set even when
      // the load is then refused.
      if (dns.getZoneTcgCalibsLength() > 0) {
        getParametresGeneraux().getDac().getDacNumeriqueZones().setZoneTcgCalibs(zone);
      }

      // A per-curve file needs common mode off and as many curves as getNbSignauxTotal reports.
      if (!dns.getIsDacGlobale()) {
        if (getParametresGeneraux().getDac().getDacNumCommon()) {
          regOk = false;
        }
        int nbDac = dns.getCourbeDacsLength();
        int nbSignaux = getNbSignauxTotal();
        if (nbDac != nbSignaux) {
          regOk = false;
        }
      }
      else {
        if (!getParametresGeneraux().getDac().getDacNumCommon()) {
          regOk = false;
        }
      }

      // An incompatible file changes no curve.
      if (!regOk) {
        output = new LoadDacNumeriqueResult(LoadDacNumeriqueResultType.INCOMPATIBLE, null);
      }
      else {

        // Opens a parameter batch, closed in the finally block.
        app.startSendParam();
        // In common mode this first curve is used for every target; otherwise it is replaced for
        // each target.
        CourbeDac courbe = dns.getCourbeDacs(0);
        boolean recMul = getParametresGeneraux().getIsReconstructionMultiple();
        Sequence[] tabSeq = getSequences();
        ControleEx peer = (ControleEx) Controle.getControle(this);
        peer.setCurrentDacNumEtat(true);
        peer.firePropertyChange("currentDacNumEtat", null, Boolean.TRUE);
        peer.setCurrentDacNumSynchro(dns.getIsSynchro());
        boolean common = getParametresGeneraux().getDac().getDacNumCommon();
        // Runs through the file's curves in the same traversal order saveDacNumerique writes them.
        int numDacGlobal = 0;
        for (int numSeq = 0; numSeq < tabSeq.length; numSeq++) {
          Tir[] tabTir = tabSeq[numSeq].getTirs();
          for (int numTir = 0; numTir < tabTir.length; numTir++) {
            if (recMul) {
              SequenceReconstruction[] tabSeqRec = tabTir[numTir].
                  getReception().getReconstruction().getSequenceReconstructions();
              for (int numSeqRec = 0; numSeqRec < tabSeqRec.length; numSeqRec++) {
                Signal[] tabSignal = tabSeqRec[numSeqRec].getSignals();
                for (int numSignal = 0; numSignal < tabSignal.length; numSignal++) {
                  if (!common) {
                    courbe = dns.getCourbeDacs(numDacGlobal);
                    numDacGlobal++;
                  }
                  tabSignal[numSignal].setDacNumeriqueDebut(courbe.
                      getSynchroInhib());
                  tabSignal[numSignal].setDacNumeriqueSeuil(courbe.
                      getSynchroSeuil());

              // Under multiple reconstruction, a curve longer than the device segment count is
              // cut. Example: a 20-point curve on a device other than Panther keeps its first 15
              // points.
              if (courbe.getDacNumeriqueGainsLength() > getDacNumeriqueSegmentCount())  {
                  double[] newGains = new double[getDacNumeriqueSegmentCount()];
                  double[] newProfs = new double[getDacNumeriqueSegmentCount()];
                  for (int i = 0; i< getDacNumeriqueSegmentCount(); i++) {
                      newGains[i] = courbe.getDacNumeriqueGains(i);
                      newProfs[i] = courbe.getDacNumeriqueProfs(i);
                  }
                  tabSignal[numSignal].setDacNumeriqueGains(newGains);
                  tabSignal[numSignal].setDacNumeriqueProfs(newProfs);
              } else {
                  tabSignal[numSignal].setDacNumeriqueGains(courbe.
                      getDacNumeriqueGains());
                  tabSignal[numSignal].setDacNumeriqueProfs(courbe.
                      getDacNumeriqueProfs());
              }

                }
              }
            }
            else {
              if (!common) {
                courbe = dns.getCourbeDacs(numDacGlobal);
                numDacGlobal++;
              }

              tabTir[numTir].getReception().setDacNumeriqueDebut(courbe.
                  getSynchroInhib());
              tabTir[numTir].getReception().setDacNumeriqueSeuil(courbe.
                  getSynchroSeuil());
              tabTir[numTir].getReception().setDacNumeriqueGains(courbe.
                  getDacNumeriqueGains());
              tabTir[numTir].getReception().setDacNumeriqueProfs(courbe.
                  getDacNumeriqueProfs());

            }
          }
        }

        // Charge Gain balayage
        double gainBalayage = dns.getGainBalayage();
        // A zero scan gain in the file leaves the current scan gain unchanged.
        if (gainBalayage != 0) {
            getParametresGeneraux().setGainBalayage(gainBalayage);
        }

        getParametresGeneraux().setGainNumerique(dns.getGainDigital());
        // Lowered before programming so that the call below actually programs the device.
        loadDacNumInProgress = false;
        programmerDacNumerique(false);
        output = new LoadDacNumeriqueResult(LoadDacNumeriqueResultType.OK,
        null);
      }
    }
    catch (Exception ae) {
         // Any failure becomes an EXCEPTION result instead of propagating.
         output  = new LoadDacNumeriqueResult(LoadDacNumeriqueResultType.EXCEPTION, ae);
    }
    finally {
      // Closes the batch, clears the flag and restarts download even after a failure. A restart
      // error replaces the result.
      try {
        app.stopSendParam();
        loadDacNumInProgress = false;
        if (isStarted) {
          DataDownloadAdapter.getInstance().start();
        }
      }
      catch (AppliException ae) {
         output  = new LoadDacNumeriqueResult(LoadDacNumeriqueResultType.EXCEPTION, ae);
      }
    }
    return output;
  }

  /**
   * Applies a software DAC file without any compatibility check. The controle receives the file's
   * state, gain-after and gate, and the curve is pushed through the current edition table.
   */
  public LoadDacNumeriqueResult loadDacNumeriqueSoft(DFile file) {
    LoadDacNumeriqueResult output = null;
    XmlReader xmlReader = new XmlReader(new XmlClassLoader());
    boolean isStarted = DataDownloadAdapter.getInstance().isStarted();

    try {
      if (isStarted) {
        DataDownloadAdapter.getInstance().stop();
      }
      // Raised so that programming waits until the table holds the new curve.
      loadDacNumSoftInProgress = true;
      DacNumeriqueSoftSave dns = (DacNumeriqueSoftSave) xmlReader.read(file.
          toURL());

      fr.callarex.dacnumeriquesoftsave.CourbeDac courbe = dns.getCourbeDacs(0);
      getParametresGeneraux().getIsReconstructionMultiple();
      getSequences();
      ControleEx peer = (ControleEx) Controle.getControle(this);
      // The -1 arguments are passed unchanged.
      peer.doSetCurrentDacNumSoftEtat(dns.getIsEnabled(), -1);
      peer.doSetCurrentDacNumSoftGainApres(-1, dns.getGainApres());
      peer.doSetCurrentDacNumSoftPorteSynchro(dns.getNumPorte(), -1);

      // Fired with a null old value so listeners react even if the state did not change.
      peer.firePropertyChange("currentDacNumSoftEtat", null, Boolean.TRUE);
      // pour forcer l'évènement
      peer.firePropertyChange("currentDacNumSoftGainApres", null, Float.
                              valueOf(Float.MIN_VALUE));

      // The curve is applied through the edition table, so whatever targeting the table uses
      // decides which signals or shots receive it.
      TableModelEditionDacNumSoft tm = (TableModelEditionDacNumSoft) peer.getCurrentTableModelEditionDacNumSoft();
      DacNumParam param = new DacNumParam();
      param.gain = courbe.getDacNumeriqueGains();
      param.prof = courbe.getDacNumeriqueProfs();
      tm.setDacNumSoftDepths(-1, param);
      tm.setDacNumSoftGains(-1, param);

      // Cleared before programming so the call below is not skipped. The finally block clears it
      // again on failure.
      loadDacNumSoftInProgress = false;
      programmerDacNumeriqueSoft();
      tm.fireTableStructureChanged();
      output = new LoadDacNumeriqueResult(LoadDacNumeriqueResultType.OK, null);

    }
    catch (Exception ae) {
      output = new LoadDacNumeriqueResult(LoadDacNumeriqueResultType.EXCEPTION, ae);
    }
    finally {
      loadDacNumSoftInProgress = false;
      try {
        if (isStarted) {
          DataDownloadAdapter.getInstance().start();
        }
      }
      catch (AppliException ae) {
        output = new LoadDacNumeriqueResult(LoadDacNumeriqueResultType.EXCEPTION, ae);
      }
    }
    return output;
  }

	/**
	 * Applies a TFM DAC file. It is refused when its column count differs from the zone width in
	 * points; otherwise every field is copied, the device is programmed and listeners are
	 * notified.
	 */
	public LoadDacNumeriqueResult loadDacTFM(DFile file) {

	    
	    LoadDacNumeriqueResult output = null;
	    
		XmlReader xmlReader = new XmlReader(new XmlClassLoader());
		try {
			DacTFMSave dns = (DacTFMSave)xmlReader.read(file.toURL());
			ControleEx peer = (ControleEx) Controle.getControle(this);
			DacTFM dacDest = getTFMParam().getDacTFM();
		
			// The per-column curves must match the current zone width.
			if (dns.getTabGainParColonnes().length != getTFMParam().getZoneWidthPt()) {
			    return new LoadDacNumeriqueResult(LoadDacNumeriqueResultType.INCOMPATIBLE, null);			   
			}					

			ControleEx.TableModelEditionDacTFM tm = (ControleEx.TableModelEditionDacTFM)peer.getCurrentTableModelEditionDacTFM();
			
			dacDest.setActif(dns.getIsActif());
			dacDest.setCommune(dns.getIsCommune());
			dacDest.setTabGains(dns.getTabGains());
			dacDest.setTabProfs(dns.getTabProfs());
			dacDest.setNbPoint(dns.getTabProfsLength());
			dacDest.setColorRGB(dns.getColor());
			dacDest.setTabGainParColonnes(dns.getTabGainParColonnes());
			dacDest.setTabProfParColonnes(dns.getTabProfParColonnes());

			// Calibration zones are created if missing before the file's zones are set.
			if (getTFMParam().getDacNumeriqueZones() == null) {
				getTFMParam().setDacNumeriqueZones(ConfigurationdecontroleFactory.createDacNumeriqueZones());
			}
			getTFMParam().getDacNumeriqueZones().setZoneTcgCalibs(dns.getZoneTcgCalibs());
			
			// Programmed before the table and listeners are refreshed.
			programmerDacTFM();

			tm.fireTableStructureChanged();

			peer.firePropertyChange("currentDacTFMCommune", null, dns.getIsCommune());
			peer.firePropertyChange("currentDacTFMActif", null, dns.getIsActif());
			peer.firePropertyChange("currentDacTFMColor", null, dns.getColor());
			
			output = new LoadDacNumeriqueResult(LoadDacNumeriqueResultType.OK, null);
		}
		catch (Exception ae){
			output = new LoadDacNumeriqueResult(LoadDacNumeriqueResultType.EXCEPTION, ae);
		}
		
		return output;
	}
	
	/**
	 * Negative stored scales read as positive, so xmlEvent disables the sequence only when the
	 * scale is exactly zero.
	 */
	@Override
	public double getSequenceVraiScale() {
		return Math.abs(super.getSequenceVraiScale());
	}

	/**
	 * Chassis index of this salvo's device, found by name. An unknown name maps to 0, and errors
	 * are processed and also give 0.
	 */
	public int getIndiceAppareil() {
	    
	    try {
	        SystemConfig cfg = M2k.getSystemConfig();
	        int index = ((ChassisEx)(M2k.getIhmStatic().getChassis())).getIndexFromName(cfg, getDeviceName());
	        
	        // Negative means the name was not found.
	        if (index < 0) {
	            index = 0;
	        }
	        return index;
	                
	    } catch (AppliException ae) {
	        ae.process();
	        
	        return 0;
	    }
	}

	/**
	 * Null until initUsParameters has run.
	 */
	public MS8UsMDevice getAppareil() {
		return app;
	}

	
	public void applyDacNumeriqueSoft(DacNumParam param, boolean applySynchro) throws AppliException, PropertyVetoException {
	}
	
	/*
	 * Applique les gains et profs du DACNumerique
	 * uniquement sur les emplacements en cours pas sur tout la source
	 */
	public void applyDacNumerique(DacNumParam param, boolean applySynchro) throws AppliException, PropertyVetoException {

		// Copies the curve, and optionally the sync start and threshold, into the targets. The
		// device is not programmed here; programmerDacNumerique does that.
		double debut = param.debut; 
		double seuil = param.seuil; 
		double[] gain = param.gain; 
		double[] prof = param.prof;

		if (getParametresGeneraux().getIsReconstructionMultiple()) {
			SequenceReconstruction[] tabS = getSequences(param.numSeqDeb).getTirs(param.numShotDeb)
					.getReception().getReconstruction().getSequenceReconstructions();
			// Bounded both by param's range and by the real counts, so a range larger than the
			// layout is cut instead of failing.
			for (int numSeq = param.numSeqRecDeb; numSeq < param.numSeqRecFin && numSeq < tabS.length; numSeq++) {
				Signal[] tabSignal = tabS[numSeq].getSignals();
				for (int numSignal = param.numSignalDeb; numSignal < param.numSignalFin && numSignal < tabSignal.length; numSignal++) {
					// Each target gets its own copy of the curve.
					double[] gainLocal = new double[gain.length];
					double[] profLocal = new double[prof.length];

					System.arraycopy(gain, 0, gainLocal, 0, gain.length);
					System.arraycopy(prof, 0, profLocal, 0, prof.length);

					tabSignal[numSignal].setDacNumeriqueGains(gainLocal);
					tabSignal[numSignal].setDacNumeriqueProfs(profLocal);

					// Sync values are applied only on request, so gain-only edits leave them
					// unchanged.
					if (applySynchro) {
						tabSignal[numSignal].setDacNumeriqueDebut(debut);
						tabSignal[numSignal].setDacNumeriqueSeuil(seuil);
					}
				}
			}
		} else {
			Sequence[] tabS = getSequences();
			for (int numSeq = param.numSeqDeb; numSeq < param.numSeqFin && numSeq < tabS.length; numSeq++) {
				Tir[] tabTir = tabS[numSeq].getTirs();
				for (int numTir = param.numShotDeb; numTir < param.numShotFin && numTir < tabTir.length; numTir++) {
	
					double[] gainLocal = new double[gain.length];
					double[] profLocal = new double[prof.length];
	
					System.arraycopy(gain, 0, gainLocal, 0, gain.length);
					System.arraycopy(prof, 0, profLocal, 0, prof.length);
	
					tabTir[numTir].getReception().setDacNumeriqueGains(gainLocal);
					tabTir[numTir].getReception().setDacNumeriqueProfs(profLocal);
							
					if (applySynchro) {
						tabTir[numTir].getReception().setDacNumeriqueDebut(debut);
						tabTir[numTir].getReception().setDacNumeriqueSeuil(seuil);
					}
				}
			}
		}
	}

	/**
	 * Addresses a block of targets with half-open ranges [Deb, Fin) over sequences, shots,
	 * reconstruction sequences, signals and TFM columns, plus the curve data. -1 means unset.
	 */
	public static class DacNumParam {
	    public double seuil;
	    public double debut;
	    public double[] gain;
	    public double[] prof;
	    public double profUnique;
        public int profIndexUnique = -1;
        public double gainUnique;
        public int gainIndexUnique = -1;
	    /**
	     * Sequence range; the shot range below applies inside each sequence.
	     */
	    public int numSeqDeb = -1;
	    public int numSeqFin = -1;
	    public int numShotDeb = -1;
	    public int numShotFin = -1;
	    public int numSeqRecDeb = -1;
	    public int numSeqRecFin = -1;
	    public int numSignalDeb = -1;
	    public int numSignalFin = -1;
	    public int numTfmColDeb = -1;
	    public int numTfmColFin = -1;
	    

	    /**
	     * Sets ranges covering the salvo, taken from its first elements. Example: three sequences
	     * of five shots give sequences [0, 3) and shots [0, 5). Without reconstruction the
	     * reconstruction sequence and signal ranges are empty.
	     */
	    public void setIndexGlobal(Rafale raf) {
	        numSeqDeb = 0;
	        numSeqFin = raf.getSequencesLength();
	        numShotDeb = 0;
	        // Uses the first sequence's shot count for every sequence.
	        numShotFin = raf.getSequences(0).getTirsLength();
	        numSeqRecDeb = 0;
	        numSignalDeb = 0;
	        
	        Reconstruction rec = raf.getSequences(0).getTirs(0).getReception().getReconstruction();
	        
	        // Reconstruction sequences come from the first shot, and signals from its first
	        // reconstruction sequence.
	        if (rec != null) {
	            numSeqRecFin = rec.getSequenceReconstructionsLength();
	            numSignalFin = rec.getSequenceReconstructions(0).getSignalsLength();
	        } else {
	            numSeqRecFin = 0;
	            numSignalFin = 0;
	        }
	        
	        // TFM columns are set only when TFM parameters exist; otherwise they stay -1.
	        if(raf.getTFMParam() != null) {
	        	numTfmColDeb = 0;
	        	numTfmColFin = raf.getTFMParam().getZoneWidthPt();
	        }
	    }
	}

    
    /**
     * Builds the parameter for the source currently selected in the source manager.
     */
    public DacNumParam getDacNumParam(SourceManagerR sm, boolean synchroParam) {
        SourceREx currentSource = (SourceREx) sm.getSourceRs(sm.getCurrentSource());

        return getCurrentDacNumParam(currentSource, synchroParam);
    }


    public DacNumParam getDacTfmParam(SourceManagerR sm, boolean synchroParam) {
        SourceR currentSource = sm.getSourceRs(sm.getCurrentSource());

        return getCurrentDacTfmParam(currentSource, synchroParam);
    }

        
    
    public DacNumParam getDacNumSoftParam(SourceManagerR sm, boolean synchroParam) {
        SourceR currentSource = sm.getSourceRs(sm.getCurrentSource());

        return getCurrentDacNumSoftParam(currentSource, synchroParam);
    }

    /**
     * Targets a single signal or shot from the source, unless common mode applies, in which case
     * it targets the whole salvo. Returns null when the first target has no gains.
     */
    public DacNumParam getCurrentDacNumParam(SourceREx source, boolean synchroParam) {
       DacNumParam param = new DacNumParam();

       boolean common = getParametresGeneraux().getDac().getDacNumCommon();

        // For synchro edits the synchro type decides instead: type 0 is treated as common.
        if (synchroParam) {
            if (getParametresGeneraux().getDac().getDacNumTypeSynchro() == 0) {
                common = true;
            } else {
                common = false;
            }
        }

       // A null source also falls back to the whole salvo.
       if ( ! common && source != null) {
               param.numSeqDeb = source.getSequenceId();
               param.numSeqFin = param.numSeqDeb + 1;
               param.numShotDeb = source.getShotInSequenceId();
               param.numShotFin = param.numShotDeb + 1;
               param.numSeqRecDeb = source.getSequenceReconsId();
               param.numSeqRecFin = param.numSeqRecDeb + 1;
               param.numSignalDeb = source.getSignalId();
               param.numSignalFin = param.numSignalDeb + 1;
       } else {
           param.setIndexGlobal(this);
       }
       
       if (getParametresGeneraux().getIsReconstructionMultiple()) {
           Signal signal =
                 getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction()
                       .getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb);
           
           // Null tells callers that no curve exists yet.
           if (signal.getDacNumeriqueGains() == null) return null;

           param.debut = signal.getDacNumeriqueDebut();
           param.seuil = signal.getDacNumeriqueSeuil();
           param.gain = signal.getDacNumeriqueGains();
           param.prof = signal.getDacNumeriqueProfs();
       } else {
           Reception recep = getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();

           if (recep.getDacNumeriqueGains() == null) return null;

           param.debut = recep.getDacNumeriqueDebut();
           param.seuil = recep.getDacNumeriqueSeuil();
           param.gain = recep.getDacNumeriqueGains();
           param.prof = recep.getDacNumeriqueProfs();
       }
       
       return param;
    }

    
    /**
     * The TFM DAC targets a single column unless it is common or no source is given.
     */
    public DacNumParam getCurrentDacTfmParam(SourceR source, boolean synchroParam) {
       DacNumParam param = new DacNumParam();
       boolean common = getTFMParam().getDacTFM().getCommune();
       
       if ( ! common && source != null) {    
	       param.numTfmColDeb = source.getColumnTfmId();
	       param.numTfmColFin = param.numTfmColDeb + 1;
       } else {
           param.setIndexGlobal(this);
       }
       
       return param;
    }    


    /**
     * Always targets the whole salvo and reads the curve of the first target.
     */
    public DacNumParam getCurrentDacNumSoftParam(SourceR source, boolean synchroParam){
        DacNumParam param = new DacNumParam();

        ((DacNumSoftEx)getDacNumSoft()).getDacNumSoftCommon();
        
        // Global targeting means the first sequence, shot and signal supply the values below.
        param.setIndexGlobal(this);
        
        if (getParametresGeneraux().getIsReconstructionMultiple()) {
            Signal signal =
                  getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction()
                        .getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb);

            
            param.debut = signal.getDacNumeriqueSoftDebut();
            param.seuil = signal.getDacNumeriqueSoftSeuil();
            param.gain = signal.getDacNumeriqueSoftGains();
            param.prof = signal.getDacNumeriqueSoftProfs();
        } else {
            Reception recep = getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();

            param.debut = recep.getDacNumeriqueSoftDebut();
            param.seuil = recep.getDacNumeriqueSoftSeuil();
            param.gain = recep.getDacNumeriqueSoftGains();
            param.prof = recep.getDacNumeriqueSoftProfs();
        }       
        
        return param;
    }



    /**
     * True when the first target has a curve with fewer points than the device allows. Example: on
     * a device other than Panther, 14 points gives true and 15 gives false.
     */
    public boolean hasNextPoint(DacNumParam param) {
        boolean isAllow = false;

        if (getParametresGeneraux().getIsReconstructionMultiple()) {
            Signal signal = getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction()
                    .getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb);

            if (signal.getDacNumeriqueGains() == null) {
                return isAllow;
            }

                // The limit comes from getDacNumeriqueSegmentCount, so the device must be set.
                if (signal.getDacNumeriqueGainsLength() < getDacNumeriqueSegmentCount()) {
                    isAllow = true;
                }
            
        } else { 
            Reception recep = getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();
            if (recep.getDacNumeriqueGains() == null) {
                return isAllow;
            }
            
            if (recep.getDacNumeriqueGainsLength() < getDacNumeriqueSegmentCount()) {
                isAllow = true;
            }            
        }
        return isAllow;
    } 

    
    
    /**
     * Same test for the software DAC, with a fixed limit of 32 points.
     */
    public boolean hasNextPointNumSoft(DacNumParam param) {
        boolean isAllow = false;

        if (getParametresGeneraux().getIsReconstructionMultiple()) {
            Signal signal = getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction()
                    .getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb);

            if (signal.getDacNumeriqueSoftGains() == null) {
                return isAllow;
            }

                if (signal.getDacNumeriqueSoftGainsLength() < 32) {
                    isAllow = true;
                }
            
        } else { 
            Reception recep = getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();
            if (recep.getDacNumeriqueSoftGains() == null) {
                return isAllow;
            }
            
            if (recep.getDacNumeriqueSoftGainsLength() < 32) {
                isAllow = true;
            }            
        }
        return isAllow;
    } 

    
    /**
     * Checks whether every emission and reception channel of the salvo fits the named device.
     * Example: with an aperture of 64, channel 64 passes and channel 65 fails.
     */
    public boolean checkIfPossibleOnDevice(String deviceName) throws AppliException{
        boolean isOk = true;
        SystemConfig cfg = M2k.getSystemConfig();
        ChassisEx ch = (ChassisEx)(M2k.getIhmStatic().getChassis());
        int index = ch.getIndexFromName(cfg, deviceName);
        UsMDevice device = (ch.getAbstractUsMDevices(index));
        
        // The device's "ouvertureCapteur" parameter gives the highest allowed channel.
        int ouvertureMax = (Integer)device.getParam("ouvertureCapteur");
        
        Sequence[] tabSequence = getSequences();
        
        for (Sequence seq : tabSequence) {
            Tir[] tabTir = seq.getTirs(); 
            
            for (Tir tir : tabTir) {
                int tabVoies[] = tir.getEmission().getVoieEmissions();
                
                for (int voie : tabVoies) {
                    // Returns false at the first channel that exceeds the limit.
                    if(voie > ouvertureMax){
                        isOk = false;
                        return isOk;
                    }
                }
                
                tabVoies = tir.getReception().getVoieReceptions();
                
                for (int voie : tabVoies) {
                    if(voie > ouvertureMax){
                        isOk = false;
                        return isOk;
                    }
                }
            }
        }
        return isOk;
        
        
    }

    /**
     * The extra hardware DAC point is omitted only when the automatic DAC is active with constant
     * gain on depth. If reading the settings fails, it is kept.
     */
    public boolean computeLastPointCurveDacNum() {
        boolean compute = true;
        
        try {
            boolean isDacNumAuto =  getParametresGeneraux().getDac().getDacNumeriqueAuto().getDacNumeriqueActive();
            boolean isConstantGain =  getParametresGeneraux().getDac().getDacNumeriqueAuto().getDacNumAutoConstantGainOnDepth();
            
            if (isDacNumAuto && isConstantGain) {
                compute = false;
            }

        } catch (Exception e) {
            compute = true;
        }
        return compute; 
    }


    
    /**
     * The software DAC has no condition for omitting the extra point.
     */
    public boolean computeLastPointCurveDacNumSoft() {
        

        return true; 
    }



	
	
	/****************************************************************************************
	* 
	* traitement des conséquence sur les opérations si on modifie le gain de tofd
	* 
	***************************************************************************************/
    @Override
	public void setTofdDynamicGainTargetAmplitude(double d) throws PropertyVetoException
	{
		// Stores the value, then resends the automatic gain settings to the chassis.
		super.setTofdDynamicGainTargetAmplitude(d);
		
		updateDynamicGain();
	}

    /**
     * Stores the value, then resends the automatic gain settings to the chassis.
     */
    @Override
	public void setTofdDynamicGainDefault(double d) throws PropertyVetoException
	{
		super.setTofdDynamicGainDefault(d);
		
		updateDynamicGain();
	}

    /**
     * Stores the value, then resends the automatic gain settings to the chassis.
     */
    @Override
	public void setTofdDynamicGainActive(boolean b) throws PropertyVetoException
	{
		super.setTofdDynamicGainActive(b);
		
		updateDynamicGain();
	}

	/**
	 * Returns null when sequenceNumber is not below the sequence count.
	 */
	public Integer getReceptionChannelCount(int sequenceNumber, int shotNumber) {
		final Integer receptionChannelCount;
		// Only an index below the count is read; the shot index is handled by the sequence.
		final SequenceEx sequence = getSequencesLength() > sequenceNumber ? (SequenceEx) getSequences(sequenceNumber) : null;
		if (sequence != null) {
			receptionChannelCount = sequence.getReceptionChannelCount(shotNumber);
		} else {
			receptionChannelCount = null;
		}
		return receptionChannelCount;
	}



	/**
	 * Adaptive processing is handled only when the device enables it and the salvo uses multiple
	 * reconstruction.
	 */
	private void createAdaptiveProcessing(MS8UsMDevice device) {
		boolean isRM = false;
		if (getParametresGeneraux()!=null && getParametresGeneraux().getIsReconstructionMultiple()){
			isRM = true;
		}
		
		ControleEx peer = (ControleEx)Controle.getControle(this);
		int nbRaf = peer.getControleZones(0).getRafalesLength();
		
		// Without both conditions, any existing adaptive processing is left as it is.
		if (device.isAdaptiveProcessingEnabled() && isRM) {
			
			try {
				try {
					// A shot frequency of zero is replaced by 1000 before adaptive processing is
					// set up. Errors here are printed and setup continues.
					if (((MS8UsMDevice_1_0Ex)device).getFrequenceTir(getIndex())==0) {
						((MS8UsMDevice_1_0Ex)device).setFrequenceTir(getIndex(), 1000);
					}
				} catch (AppliException e) {
					e.printStackTrace();
				}
				
				// Compatibility is checked on the first salvo of the first zone; an incompatible
				// one removes adaptive processing.
				if (! AdaptiveProcessingTools.checkSalvoCompatible(peer.getControleZones(0).getRafales(0))){
					setAdaptiveProcessing(null);
				} else {
					if (getAdaptiveProcessing()==null) {
						// A new instance is created only when the zone has fewer than two salvos;
						// an existing one is updated instead.
						if (nbRaf < 2) {
							setAdaptiveProcessing(AdaptiveprocessingFactory.createAdaptiveProcessing());
							((AdaptiveProcessingEx)getAdaptiveProcessing()).onCreate(device);
						}
					} else {
						((AdaptiveProcessingEx)getAdaptiveProcessing()).onUpdate(device);
					}
				}
			} catch (PropertyVetoException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * When the A-scan display offset changes, all path times are shifted by the difference and the
	 * sound path and corrected distance converters are refreshed. Example: from 2.0 to 5.0, every
	 * path time drops by 3.0.
	 */
	@Override
	public void setOffsetDisplayAscan(float f) throws PropertyVetoException {
		// Read before the update so the difference can be computed.
		final float oldVal = super.getOffsetDisplayAscan();
		super.setOffsetDisplayAscan(f);
		
		//MaJ du trajet sonore
		if (getParametresGeneraux() != null && ! setEqualEnCours && ! M2k.reglageEncours) {
			// Skipped during setEqualTo and during M2k.reglageEncours, so copied or adjusted
			// values are not shifted again.
			updateTrajet(f - oldVal, true);

			//MAJ du parcours sonore dans les paramètres généraux
			getParametresGeneraux().updateParcoursSonoreUnitsConverters();

			//MAJ de la distance corrigée en profondeur
			getParametresGeneraux().updateDistanceCorrigeeUnitsConverters();

		}		
		
	}
	


	/**
	 * Subtracts f in place from the TFM time of flight table, when TFM is used, and from the four
	 * reception time arrays of every shot.
	 */
	public void updateTrajet(float f, boolean updateView) throws PropertyVetoException {

		//MaJ du trajet sonore utilisé en TFM
		if (this.isTFM()) {
			TFMSettingsSetter s = this.getParametresGeneraux().getTFMSettings();
			double[] tof = s.getTfmParametresMateriau().getV_tof();
			if (tof != null) {
				for (int k=0;k<tof.length;k++) {
					double newT = tof[k] - f;
					tof[k] = newT;
				}				
			}
		}
		
		// Each time array that exists is shifted; missing arrays are skipped.
		for (int i = 0;i<this.getSequencesLength();i++){
			for (int j = 0;j<this.getSequences(i).getTirsLength();j++){
				Reception r = this.getSequences(i).getTirs(j).getReception();
				float[] ts = r.getPathTs();
				if (ts != null) {
				    for (int k=0;k<ts.length;k++) {
				    	float newT = ts[k] - f;
				    	ts[k] = newT;
				    }
				}
				ts = r.getPathTAvecRebond_Ls();
				if (ts != null) {
				    for (int k=0;k<ts.length;k++) {
				    	float newT = ts[k] - f;
				    	ts[k] = newT;
				    }
				}
				ts = r.getPathTSansRebond_Ts();
				if (ts != null) {				
				    for (int k=0;k<ts.length;k++) {
				    	float newT = ts[k] - f;
				    	ts[k] = newT;
				    }
				}
				ts = r.getPathTAvecRebond_Ts();
				if (ts != null) {				
				    for (int k=0;k<ts.length;k++) {
				    	float newT = ts[k] - f;
				    	ts[k] = newT;
				    }
				}
			}
		}
	}
	
	/**
	 * An absent position array reads as 0 for any index.
	 */
	@Override
	public double getPosSequencesXs(int indx0){
		
		if(getPosSequencesXs()==null){
			return 0.;
		}
		else{
			return super.getPosSequencesXs(indx0);
		}
	}
	
	/**
	 * An absent position array reads as 0 for any index.
	 */
	@Override
	public double getPosSequencesYs(int indx0){
		
		if(getPosSequencesYs()==null){
			return 0.;
		}
		else{
			return super.getPosSequencesYs(indx0);
		}
	}


	/**
	 * retourne l'ensemble des intervalles d'acquisition de la rafale
	 * 
	 * @return range
	 */
	public Range getRangeFullEmission() {
		// The result is the union of each shot's emission range.
		Range range = new Range();
		for (Sequence seq : this.getSequences()) {
			for (Tir tir : seq.getTirs()) {
				range.add(((TirEx) tir).getRangeEmission());
			}
		}
		return range;
	}

	/**
	 * retourne l'ensemble des intervalles d'acquisition de la rafale
	 * 
	 * @return range
	 */
	public Range getRangeFullReception() {
		// The result is the union of each shot's reception range.
		Range range = new Range();
		for (Sequence seq : this.getSequences()) {
			for (Tir tir : seq.getTirs()) {
				range.add(((TirEx) tir).getRangeReception());
			}
		}
		return range;
	}

	
	/**
	 * Renvoi si la rafale est en un mode
	 * @return
	 */
	public RafaleType getRafaleType() {
		
		// Uses the converter stored in the general parameters, not mmcCourant.
		return 	getRafaleType(this.getParametresGeneraux().getModeMixteConverter());
		
	}
	
	
	/**
	 * Renvoie si la rafale est en un mode
	 * @param mmc
	 * @return
	 */
	public RafaleType getRafaleType(ModeMixteConverter mmc) {
		// Without a converter the type depends on reconstruction: parallel multiple reconstruction
		// gives FAST_MODE_RECEP, sequential gives FAST_MODE_EMET, and none gives STANDARD_MODE.
		if (mmc == null) {
			if (getParametresGeneraux().getIsReconstructionMultiple()) {
				if (getParametresGeneraux().getIsReconstructionParallele())
					return RafaleType.FAST_MODE_RECEP;
				else
					return RafaleType.FAST_MODE_EMET;
			} else {
				return RafaleType.STANDARD_MODE;
			}
		}
		else {
			// With a converter the priority is real mixed mode, then PBG, then ping-pong, and USER
			// for anything else.
			if (mmc.getIsRealModeMixte()) {
				return RafaleType.MIXED_MODE;
			} 
			else if (mmc.getIsModePBG()) {
				return RafaleType.PBG_MODE;
			}
			if (mmc.getIsPingPong()) {
				return RafaleType.PING_PONG;
			}
			else
				return RafaleType.USER;

		}
		
		
	}
	
	public ModeMixteConverter getRafaleConverterCour() {
		return mmcCourant;
	}
	
	public void setRafaleConverterCour(ModeMixteConverter mmc) {
		mmcCourant = mmc;
	}
	
	


	/**
	 * retourne le nombrer de voie différentes en réception
	 * @return
	 */
	public int getOuvertureTotaleRecep() {
		// Span of the reception channels, holes included. Example: channels 1 and 5 give 5.
		int pMin = Integer.MAX_VALUE;
		int pMax = Integer.MIN_VALUE;
		for (Sequence seq : this.getSequences()) {
			
			for (Tir tir : seq.getTirs()) {
				int[] voiesrecep = tir.getReception().getVoieReceptions();
				for(int voie : voiesrecep) {
					if(voie > pMax) pMax = voie;	
					if(voie < pMin) pMin = voie;
				}
				
			}
			
		}
		
		
		
		// Highest minus lowest channel, plus one.
		return ((pMax - pMin)+1);
	}
	
	/**
	 * Retourne le nombre de voies maximum de tous acquisition
	 * @return
	 */
	public int getNbvoiesMaxEmission() {
		// Stays Integer.MIN_VALUE if the salvo has no shots.
		int nbMax = Integer.MIN_VALUE;
		for (Sequence seq : this.getSequences()) {
			
			for (Tir tir : seq.getTirs()) {
				int nbVoies = tir.getEmission().getVoieEmissionsLength();
				if(nbVoies > nbMax) nbMax = nbVoies;	
				
				
			}
			
		}
		
		return nbMax;
	}
	
	/**
	 * retourne la plus petite pastille
	 * @return
	 */
	public int getPastilleMinRecep() {
		// Lowest reception channel over all shots.
		int pMin = Integer.MAX_VALUE;
		for (Sequence seq : this.getSequences()) {
			
			for (Tir tir : seq.getTirs()) {
				int[] voiesrecep = tir.getReception().getVoieReceptions();
				for(int voie : voiesrecep) {
					if(voie < pMin) pMin = voie;
				}
				
			}
			
		}
		
		return pMin;
	}

	/**
	 * retourne la plus grande pastille
	 * @return
	 */
	public int getPastilleMaxRecep() {
		// Highest reception channel over all shots.
		int pMax = Integer.MIN_VALUE;
		for (Sequence seq : this.getSequences()) {
			
			for (Tir tir : seq.getTirs()) {
				int[] voiesrecep = tir.getReception().getVoieReceptions();
				for(int voie : voiesrecep) {
					if(voie > pMax) pMax = voie;
				}
				
			}
			
		}
		
		return pMax;
	}

	
	
	/**
	 * retourne le pas possible
	 */
	public int computePasSequence() {
		
		// With a single sequence the step is 1.
		if (getSequencesLength() == 1) {
			return 1;
		}
		
		// The two sentinels let the loop record the first sequence's value, then the second's, and
		// stop.
		int p1 = -1;
		int p2 = -2;
		for (Sequence seq : this.getSequences()) {
			if (p2 == -1) {
				p2 = fr.m2m.java.lang.Math.min(seq.getTirs(0).getReception().getVoieReceptions());
				break;
			}
			if (p1 == -1) {
				p1 = fr.m2m.java.lang.Math.min(seq.getTirs(0).getReception().getVoieReceptions());
				p2 = -1;

			}

		}

		
		// Difference between the lowest reception channels of the first shots of sequences 0 and
		// 1. Example: channels starting at 1 and 9 give 8.
		return p2 - p1;
	}

	
	



	/**
	 * dit si une liste de tir est realisable en parallèle par rafpport au poids
	 * de l'appareil
	 * 
	 * @param listShotAbsolut
	 *            la liste de tirs
	 * @param device
	 *            l'appareil
	 * @return vrai si c'est ok.
	 */
	public boolean validOuvertureParallel(ArrayList<Integer> listShotAbsolut, MS8UsMDeviceEx device) {
		// je premet que la liste est correcte
		int indexList = 0;
		// Shots are numbered across the salvo, and the list is expected in ascending order.
		int numShotAbsolut = 0;

		// The first index is read before the loop, so the list must not be empty.
		int nextIndexToFind = listShotAbsolut.get(indexList);
		ArrayList<Integer> listVoiesUsed = new ArrayList<Integer>();

		// Collects the distinct emission channels of the listed shots, and stops once the last
		// listed shot is reached.
		l1: for (Sequence seq : getSequences()) {
			for (Tir tir : seq.getTirs()) {
				// on vas chercher le prohcain tir
				if (numShotAbsolut == nextIndexToFind) {
					// quel sont les voies utilisées ?
					int[] voiesEm = tir.getEmission().getVoieEmissions();
					for (int val : voiesEm) {
						boolean add = true;
						for (int valUsed : listVoiesUsed) {

							if (val == valUsed) {
								add = false;
								break;
							}

						}

						if (add) {
							listVoiesUsed.add(val);
						}
						
						
					}

					indexList++;
					
					if (indexList == listShotAbsolut.size()) {
						break l1;
					}
					nextIndexToFind = listShotAbsolut.get(indexList);
					
				}

				numShotAbsolut++;
			}
		}
					
					//et maintenant je regarde le poids
					int nbVoiesApp = device.getNbVoies();
					// Example: shots using channels {1, 2} and {2, 3} need 3 distinct channels, so
					// a device with 2 channels gives false.
					if (nbVoiesApp < listVoiesUsed.size()) {
						return false;
					}
					
					
					
					return true;
				}
	
	
	
	/**
	 * Dit si une suite de tir permet un mode paralléèle
	 * 
	 * @param listShotAbsolut
	 *            une liste de tir absolue
	 * @return vrai si il n'y a pas deux fois la même voie parmis tous les tirs
	 */
	public boolean validShotParallel(ArrayList<Integer> listShotAbsolut) {
		// je premet que la liste est correcte
		int indexList = 0;
		// Same ascending walk as validOuvertureParallel, but any repeated channel fails.
		int numShotAbsolut = 0;

		int nextIndexToFind = listShotAbsolut.get(indexList);
		ArrayList<Integer> listVoiesUsed = new ArrayList<Integer>();

		for (Sequence seq : getSequences()) {
			for (Tir tir : seq.getTirs()) {
				// on vas chercher le prohcain tir
				if (numShotAbsolut == nextIndexToFind) {
					// quel sont les voies utilisées ?
					int[] voiesEm = tir.getEmission().getVoieEmissions();
					for (int val : voiesEm) {
						for (int valUsed : listVoiesUsed) {

							// Example: {1, 2} then {2} gives false, while {1, 2} then {3} gives
							// true. A channel repeated within one shot also fails.
							if (val == valUsed) {
								return false;
							}

						}

						listVoiesUsed.add(val);
					}

					indexList++;
					if (indexList == listShotAbsolut.size()) {
						return true;
					}
					nextIndexToFind = listShotAbsolut.get(indexList);

				}

				numShotAbsolut++;
			}
		}

		// Reached only when the list names shots past the end of the salvo.
		return false;
	}

	/**
	 * defini le coeff de calibration
	 * @param pcs le nouveau coeff de calibration en pcs
	 */
	public void setTofdCalibrationPCS(double pcs) {
		// Stored as given, including -1 to mean undetermined.
		this.tofdCalibrationPCS = pcs;
	}

		
	/**
	 * recupere la calibration du tofd
	 * @return lle coeff de calibration TOFD or -1 si indetermine. 
	 */
	public double getTofdCalibrationPCS() {
		// -1 until setTofdCalibrationPCS is called.
		return this.tofdCalibrationPCS;
	}


	// Big L
	//////////
	
	/**
	 * recupere le nombre de bigle ! 0 si pas de Bigle.
	 * @return
	 */
	public int getBigleNb() {
		// 0 when bigL is not available, which also makes getNbShotInBigle return 0.
		if (getBigleAvailable() == false)		
			return 0;
		
		// Example: start 0, stop 10 and step 2.5 give 4 steps, rounded, plus one, so 5 values.
		double val = (getBigleStop() - getBigleStart()) / getBigleStep();
		
		// Rounding absorbs floating point error in the division.
		val = Math.round(val) + 1;
		
		return (int) val;
	}

	/**
	 * recupere la voleur de BigL
	 * @param bigleIndex
	 * @return
	 */
	public float getBigleValue(int bigleIndex) {
		// Example: start 0, step 2.5 and index 2 give 5.0.
		float val = getBigleStart() + bigleIndex * getBigleStep();
		return val;
	}
	
	/**
	 * recupere l'index pour une valeur de BigL
	 * @param bigleValue
	 * @return
	 */
	public int getBigleIndex(float bigleValue) {
		// Inverse of getBigleValue, rounded to the nearest index. Example: 7.0 gives round(2.8) =
		// 3.
		int index = Math.round((bigleValue - getBigleStart()  ) / getBigleStep());
		return index;
	}
	
	/**
	 * le nombre de tir associe a une bigle.
	 * 
	 * @return le nombre de shot dans une bigle, 0 si il n'y a pas de bigle.
	 */
	public int getNbShotInBigle() {
		// Without bigL the shot count per bigL is 0, which the index methods guard against.
		if (getBigleNb() == 0)
			return 0;

		// Example: 20 shots in the first sequence with 5 bigL values give 4; any remainder is
		// dropped by integer division.
		int nbTirSeq = getSequences(0).getTirsLength();
		return nbTirSeq / getBigleNb();
	}

	
	
	
	// Big S
	//////////
	/**
	 * recupere le nombre de Skew ! 0 si pas de Skew.
	 * @return
	 */
	public int getSkewNb() {
		// 0 when skew is not available.
		if (getSkewAvailable() == false)		
			return 0;
		
		
		// Same formula as getBigleNb: steps rounded, plus one.
		double val = (getSkewStop() - getSkewStart()) / getSkewStep();
		
		val = Math.round(val) + 1;
		
		return (int) val;
	}
	
	
	/**
	 * recupere la voleur de Skew
	 * @param skewIndex
	 * @return
	 */
	public float getSkewValue(int skewIndex) {
		// Start plus index times step.
		float val = getSkewStart() + skewIndex * getSkewStep();
		return val;
	}
	
	/**
	 * recupere l'index pour une valeur de skew
	 * @param skewValue
	 * @return
	 */
	public int getSkewIndex(float skewValue) {
		// Nearest skew index, rounded.
		int index = Math.round((skewValue - getSkewStart()  ) / getSkewStep());
		return index;
	}
	
	/** le nombre de tir associe a un skew.
	 * 
	 * @return le nombre de shot dans un Skew, 0 si il n'y a pas de Skew.
	 */
	public int getNbShotInSkew() {
		// Shots of the first sequence divided by the skew count.
		if (getSkewNb() == 0)
			return 0;

		int nbTirSeq = getSequences(0).getTirsLength();
		return nbTirSeq / getSkewNb();
	}

//	************* Stuff pour bigL et SkewL****************
	
	
	/**
	 * Recoi l'index du shot dans la serie, l'index de la bigl et l'indexDu skew, et le transforme en index de tir dans la sequence.
	 * @param shotInSerie
	 * @param idSkew
	 * @param idBigle
	 * @return
	 */
	public int getShotInSequence(final int shotInSerie, final int idSkew, final  int idBigle) {
		
		// bigL takes priority over skew. Example: 4 shots per bigL, shot 1 in series and bigL
		// index 2 give 9.
		if (getBigleNb() != 0) {
			int nbShotInternal = getNbShotInBigle();
			return	shotInSerie + idBigle * nbShotInternal;
		}
		else  if (getSkewNb() == 0)
				return shotInSerie;
		else  {
			int nbShotInternal =getNbShotInSkew();
			return shotInSerie + idSkew * nbShotInternal;
		}
	}
	
		
	
	
	
	/**
	 * Recoi l'index du shot dans la sequence et retourn le shot dans la serie de shot, valeur afficher dans le widget de TirChooser;
	 * @param shotInSequence
	 * @return l'index du shot dans la serie
	 */
	public int getShotInSerie(int shotInSequence) {
		
		// Negative inputs pass through unchanged.
		if (shotInSequence < 0)  return shotInSequence;
			
		
		int shotInSerie = shotInSequence;
		// Inverse of getShotInSequence by modulo. Example: 9 with 4 shots per bigL gives 1.
		if (getBigleNb() != 0) {
			int nbShotInternal = getNbShotInBigle();
			 shotInSerie = shotInSequence % nbShotInternal;
			return shotInSerie;
		}
		else  if (getSkewNb() == 0)
				return shotInSerie;
		else {
			int nbShotInternal =getNbShotInSkew();
			shotInSerie = shotInSequence % nbShotInternal;
			return shotInSerie;
		}
	}

	/**
	 * Recoi l'index du shot dans la sequence et retourn l'indexBigl i.e: son numero de rangee.
	 * 
	 * @param shotInSequence
	 * @return indexBigl
	 * 
	 */
	public int getIndexBigle(int shotInSequence) {
		
		if (shotInSequence < 0)
			return shotInSequence;
		
		int indexSerie = 0;

		if (getBigleNb() != 0) {
			// Example: shot 9 with 4 shots per bigL gives row 2.
			indexSerie = shotInSequence / getNbShotInBigle();
		}
		
		return indexSerie;
	}


	/**
	 * Recoi l'index du shot dans la sequence et retourn l'index du skew i.e: son numero de rangee.
	 * 
	 * @param shotInSequence
	 * @return index du skew
	 * 
	 */
	public int getIndexSkew(int shotInSequence) {
		
		if (shotInSequence < 0)
			return shotInSequence;
		
		int indexSerie = 0;

		if (getSkewNb() != 0) {
			// Skew counterpart of getIndexBigle, using integer division by the shots per skew.
			indexSerie = shotInSequence / getNbShotInSkew();
		}
		
		return indexSerie;
	}

	
	
	/**
	 * retourne le nombre de shot d'une serie
	 * @param numSeq
	 * @return
	 */
	public int getNbShotBySerie(int numSeq) {
		
		// The whole sequence is one series unless bigL or skew splits it.
		int nb = getSequences(numSeq).getTirsLength();
		
		
		if (getBigleAvailable()) {
			nb = getNbShotInBigle();
		}

		// Checked after bigL, so skew wins when both are available.
		if (getSkewAvailable()) {
			nb = getNbShotInSkew();
		}
		
		
		return nb;
	}

		
	/**
	 * meth a appele quand la liste des tirs a ete changee.
	 * @param oldNbTirsAvant
	 * @param newNbTirsAvant
	 */
	public void updateShotBuildGroup(int oldNbTirsAvant, int newNbTirsAvant) {
		// Shifts every absolute shot index of every build group by the change in preceding shots.
		// Example: 10 shots before becoming 14 adds 4.
		if (getShotBuildGroups() == null)
			return;
		int delta = newNbTirsAvant - oldNbTirsAvant;
		for (ShotBuildGroup sbg : getShotBuildGroups() ) {
			int[] listShot =  sbg.getListShotBuildAbs();
			for (int i = 0; i< listShot.length; i++) {
				// Modified in place in the array returned by the group.
				listShot[i] = listShot[i] + delta;
				
			}
		}
	}
	

	
	/**
	 * Retourne le mode {@link ETFMMode} utiliser par la rafale
	 */
	public int getTfmMode() {
		// Ordinal of ETFMMode, as stored in the general parameters.
		return getParametresGeneraux().getTfmMode();
	}


	/**
	 * Dit si la rafale utilise le mode TFM.
	 * 
	 */
	public boolean isTFM() {
		// Both disabled and corrosion surface modes count as not TFM.
		int tfmMode = getTfmMode();
		if (tfmMode == ETFMMode.TFM_CORROSION_SURFACE.ordinal()) {
			return false;
		}
		return getTfmMode() != ETFMMode.TFM_DISABLED.ordinal() ;
	}


	
	@Override
	public ParametresGenerauxEx getParametresGeneraux(){
		// The general parameters are expected to be a ParametresGenerauxEx instance; another type
		// would fail this cast.
		return (ParametresGenerauxEx)super.getParametresGeneraux();
	}

	@Override
	public void setParametresGeneraux(ParametresGeneraux p) throws PropertyVetoException {
		super.setParametresGeneraux(p);
		// raccroches a l'arbre (lus, copies ou crees), les parametres generaux completent leurs
		// convertisseurs de parcours sonore (vitesse, TOFD), sautes tant qu'ils n'y etaient pas
		if(p != null) getParametresGeneraux().updateParcoursSonoreUnitsConverters();
	}
	

	

	/**
	 * Recupere le type de view ideal pour l'editeur de Rafale
	 * @return
	 */
	public ParametresGEditor.ViewType getViewTypeDefault() {
		// Chooses the editor view: TFM salvos get ViewTFM. Otherwise it depends on whether there
		// is one sequence or several, and whether any ray path family is available. Example: one
		// sequence with a direct L path gives ViewShotCorrected.
		ParametresGeneraux pg = this.getParametresGeneraux();
		boolean tfm = pg.getIsTfm();
		
		ParametresGEditor.ViewType type = ParametresGEditor.ViewType.ViewTFM;
		boolean hasUTPath = false;
		boolean[] pathAvailables = isUTPathAvailable();
		
		for (int i = 0; i < pathAvailables.length; i++) {
			if (pathAvailables[i]) {
				hasUTPath = true;
			}
		}
		
		
		// Path availability is computed even for TFM salvos, which ignore it.
		if (tfm == false) {
			
			if (getSequencesLength() == 1) {
				if (hasUTPath) {
					type = ParametresGEditor.ViewType.ViewShotCorrected;
				}
				else
					type = ParametresGEditor.ViewType.ViewShotBasic;
			}
			else {
				if (hasUTPath) {
					type =  ParametresGEditor.ViewType.ViewSequenceCorrected;
				}
				else {
					type =ParametresGEditor.ViewType.ViewSequenceBasic;
				}

			}
		}
		
		return type;
	}
	
	/**
	 * Verifie et corige si besoin le gain numerique de la rafale pour ne pas dépasser les caractéristiques de l'appareil.
	 * @param gain la nouvelle valeur de gain
	 * @param gainGeneral flag a vrai si angagement d'un nouveau gain général a faux si angagemetn du gain au niveau d'un ttir ou d un signal
	 * @return le gain appliquable
	 */
	public double checkGainNumerique(double gain, boolean gainGeneral) {
		// Gain limits are enforced only for Panther devices; on other devices the gain is returned
		// unchanged.
		if (getAppareil() instanceof PantherDevice) {
			PantherDevice device = (PantherDevice)getAppareil();
			ParamDef pDef =  device.getGainNumUnitDef();
			// Negative gains are raised to 0.
			if (gain < 0) gain = 0;

			// A per-shot or per-signal gain is capped so that, added to the salvo gain, it stays
			// within the device maximum. Example: maximum 40 and salvo gain 30 cap a shot gain of
			// 15 at 10.
			if (gainGeneral == false) {
				double gainSalvo = getParametresGeneraux().getGainNumerique();
				
				double gainTotal = gain + gainSalvo;
				if (gainTotal > pDef.maxValue) {
					gain = pDef.maxValue - gainSalvo;
				}
			}
			else {
				// For a general gain, the cap uses the largest per-shot gain, or per-signal gain
				// under multiple reconstruction.
				double gainTirMax = 0;
				
				if (getParametresGeneraux().getIsReconstructionMultiple() == false) {
					for (Sequence seq : this.getSequences()) {

						for (Tir tir : seq.getTirs()) {
							double gainLocal = tir.getReception().getGainNumerique();
							if (gainLocal > gainTirMax) {
								gainTirMax = gainLocal;
							}

						}

					}					
				}
				else {
					for (Sequence seq : this.getSequences()) {

						for (Tir tir : seq.getTirs()) {
							SequenceReconstruction[] tabSeq =  tir.getReception().getReconstruction().getSequenceReconstructions();
							for (SequenceReconstruction seqRec : tabSeq) {
								for (Signal signal : seqRec.getSignals()) {
									double gainLocal = signal.getGainNumerique();
									if (gainLocal > gainTirMax) {
										gainTirMax = gainLocal;
									}
								}

							}
						}

					}					

				}
								
				// Example: maximum 40 and a largest shot gain of 12 cap a general gain of 35 at
				// 28.
				double gainTotal = gain + gainTirMax;
				if (gainTotal > pDef.maxValue) {
					gain = pDef.maxValue - gainTirMax;
				}
				
			}
			
			
		}
		
		return gain;
	}
}
