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


public class RafaleEx extends Rafale {
  
  public static final int NB_SEGEMENTS_DAC_NUM = 15;
  
  private MS8UsMDevice app;
  private int [] nbTirsParSequence;
  
  private TofdSave tofdSaveWriteProcessing;
  
  private boolean flagSendEventEnable = false;
  
  private double freqNum = 0.0;
  private static double coeffDiv = 0.0;
  
  
  private final M2mJPanel v3DReglageEditor = null;
  
  public static final int NB_SEGEMENTS_DAC_NUM_SOFT = 32;
  
  private boolean loadDacNumInProgress = false;
  static boolean loadDacNumSoftInProgress = false;
  
  private transient HashMap<Integer, IGetTraduteur3D> traducteur3dMap = new HashMap<Integer, IGetTraduteur3D>();
  
  public synchronized IGetTraduteur3D getTraduteur3d(int numPorte) {
    // One translator is created lazily per gate number and reused until resetTraducteurMap clears
    // the map.
    if ( traducteur3dMap.get(numPorte) == null ) {
      traducteur3dMap.put(numPorte, new GetTraducteur3DCEA(this));
    }
    return traducteur3dMap.get(numPorte);
  }
  
  
  
  public void resetTraducteurMap() {
    traducteur3dMap.clear();
  }
  
  private transient double tofdCalibrationPCS = -1;
  
  public enum RafaleType {
    STANDARD_MODE
    , FAST_MODE_EMET
    , FAST_MODE_RECEP
    , MIXED_MODE
    , PING_PONG
    , PBG_MODE
    , USER
    ;
    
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
     * STANDARD_MODE matches only itself; every other type matches any type except STANDARD_MODE.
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
  
  
  private static DresourceBundle res = DresourceBundle.getBundle(RafaleEx.class);
  
  @Override
  public int getNbTirsTotal() {
    Sequence [] tabS = getSequences();
    int nbSeq = getSequencesLength();
    
    int nbTir = 0;
    for (int i=0 ; i<nbSeq ; i++)
      nbTir += tabS[i].getTirsLength();
    return nbTir;
  }
  
  public int getNbTirsPhysiqueAvecMoyennageTotal() {
    Sequence [] tabS = getSequences();
    
    int nbTir = 0;
    for (int i=0 ; i<tabS.length; i++)
      nbTir += tabS[i].getTirsLength();
    // A mixed-mode converter replaces the summed count outright; averaging and channel averaging
    // then multiply that figure.
    if (getParametresGeneraux().getModeMixteConverter() != null)
      nbTir = ModeMixteTools.getNbTirReel(getParametresGeneraux().getModeMixteConverter());
    if (getParametresGeneraux().getMoyennageActif())
      nbTir *= getParametresGeneraux().getMoyennage();
    if (getParametresGeneraux().getAverageChannelEnable())
      nbTir *= getParametresGeneraux().getAverageChannelValue();
    if ((getAdaptiveProcessing() != null) && (getAdaptiveProcessing().getIsProcessRunning())
      && (app != null) && (app.isAdaptiveProcessingEnabled())
      && getParametresGeneraux().getIsReconstructionMultiple()) {
      int nbIteration = getAdaptiveProcessing().getProcessingIteration();
      // Adaptive processing multiplies the shot count by the iteration count plus two; with 3
      // iterations and 10 shots this gives 50.
      nbIteration += 2;
      nbTir *= nbIteration;
    }
    
    return nbTir;
  }
  
  
  @Override
  public int getNbSignauxTotal() {
    Sequence [] tabS = getSequences();
    // Whether reconstruction is used is decided from the first shot of the first sequence only;
    // without it there is one signal per shot. This throws if there is no sequence or shot.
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
      // The index is checked before each sequence and after each shot, so an index of 0 returns 0
      // and an index past the end returns the total.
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
  
  
  public int  getNumTirPhysique(int  numSequence, int  numTir) {
    // The physical number offsets the in-burst number by the shots of all earlier bursts of the
    // same zone.
    int numTirAbsolu = getNbTirRafalesPrecedentes();
    numTirAbsolu += getNumTirDansRafale(numSequence, numTir);
    return numTirAbsolu;
  }
  
  public int  getNumTirDansRafale(int  numSequence, int  numTir) {
    int numTirAbsolu = 0;
    Sequence [] tabS = getSequences();
    // Assumes numSequence is no more than the number of sequences; numTir is added without
    // checking it against the sequence's shot count.
    for (int i=0 ; i<numSequence ; i++)
      numTirAbsolu += tabS[i].getTirsLength();
    numTirAbsolu += numTir;
    return numTirAbsolu;
  }
  
  public int getNumSignalAbsolu(int numTirAbsolu, int numSignalDansTir) {
    int numTirAbs = 0;
    int numSignalAbs = 0;
    Sequence [] tabS = getSequences();
    int nbSeq = tabS.length;
    boolean seqFound = false;
    boolean tirFound = false;
    boolean seqRecFound = false;
    for(int i=0; i<nbSeq; i++) {
      Tir [] tabTir = tabS[i].getTirs();
      int nbTirs = tabTir.length;
      for (int tir=0; tir<nbTirs; tir++) {
        // Counts the signals of all shots before the target shot, then adds the offset within that
        // shot. A shot without reconstruction counts as one signal. An index past the last shot
        // returns the total.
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
  
  public int getNumSignalAbsolu(int numSequence, int numTir, int numSeqRec, int numSignal) {
    int numAbs = 0;
    
    Sequence [] tabS = getSequences();
    int nbSeq = tabS.length;
    boolean seqFound = false;
    boolean tirFound = false;
    boolean seqRecFound = false;
    
    for (int i=0 ; i < nbSeq ; i++) {
      // Once the target sequence is reached the flag stays set, so shot numTir is matched in that
      // sequence and never in a later one.
      if (i == numSequence) seqFound = true;
      Tir [] tabTir = tabS[i].getTirs();
      int nbTirs = tabTir.length;
      for (int tir=0; tir<nbTirs; tir++) {
        if (seqFound && tir == numTir) tirFound = true;
        if (tabTir[tir].getReception().getReconstruction() != null) {
          SequenceReconstruction [] tabSR = tabTir[tir].getReception().getReconstruction().getSequenceReconstructions();
          for (int numSR = 0; numSR < tabSR.length; numSR++) {
            if (tirFound && numSR == numSeqRec) seqRecFound = true;
            if (seqRecFound) {
              Signal [] tabSig = tabSR[numSR].getSignals();
              for (int numSig = 0; numSig < tabSig.length; numSig++) {
                // Signals before numSignal in the target reconstruction sequence are counted and
                // the method returns at numSignal; if numSignal is past its end, counting goes on
                // into the next reconstruction sequences of the same shot.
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
        // A matched shot ends the search after its own signals, so a numSeqRec or numSignal beyond
        // that shot returns the count at the end of the shot.
        if (tirFound) return numAbs;
      }
    }
    return numAbs;
  }
  
  public Double calculAngle(TirEx shot) {
    double angle = shot.getReception().getAngleDeg();
    // An angle that is NaN or outside ±360 degrees gives null instead of a value.
    if ( Double.isNaN(angle) || (angle < -360) || (angle > 360) ) {
      return null;
    }
    
    boolean cylindre= false;
    // Positions are compared with ==; the burst is taken as cylindrical as soon as any cylindrical
    // coordinate differs from its Cartesian one.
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
      
      // The probe's theta is subtracted only when both start and end angles exceed 400.
      if (valAngleDep > 400 && valAngleFin > 400)
      {
        
        double angleCapteur = getProbePositionTetaCylindrical();
        angle -= angleCapteur;
      }
    }
    return new Double(angle);
  }

  
  @Override
  public void initUsParameters(MS8UsMDevice appareil) throws AppliException {
    // The device is stored first because the steps below and getNbTirsPhysiqueAvecMoyennageTotal
    // read it.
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
    
    if(ChassisServerEx.isDeviceTypePanther(app.getType())
      && CoderFocalisation.isCoderFocalisationActive()
      ) {
      String fileName = CivaConfigurationManager.getInstance().getCivaTmpLawFileRoot(this.getIndex());
      ((PantherDevice) app).setFocalLawFile(this.getIndex(), fileName);
    }
    // Runs after every shot is initialised, since it reads each shot's reconstruction to program
    // the signal constructor.
    updateSignalConstructor(appareil);
    createAdaptiveProcessing( app );
    getParametresGeneraux().initDigitalGain();
    updateDynamicGain();
    updateDacNumSoft();
    
    ControleEx controleEx = (ControleEx)Controle.getControle(this);
    ProbeEx probe = (ProbeEx)controleEx.getRoot().getM2kData().getConfigurationDeControle().getProbe();
    app.setEqualizationDigitalGain(probe.getFirstElementMerged(getDeviceName()), probe.getGainCompensationMerged(getDeviceName()));
    
    DacNumSoftEx dns = (DacNumSoftEx)getDacNumSoft();
    if (dns != null) dns.setApp(app);
    
    if(controleEx != null) {
      if(controleEx.getSuperTofdSelected() != getTofdSelected())
        try { controleEx.setSuperTofdSelected(getTofdSelected()); }
        catch(java.beans.PropertyVetoException e) { e.printStackTrace(); }
      if(controleEx.getSuperTofdDynamicGainActive() != getTofdDynamicGainActive())
        try { controleEx.setTofdDynamicGainActive(getTofdDynamicGainActive()); }
        catch(java.beans.PropertyVetoException e) { e.printStackTrace(); }
    }
    
  }
  
  public void createTfmGate(){
    
    ParametresGenerauxEx pg = (ParametresGenerauxEx)getParametresGeneraux();
    
    if(!pg.getIsTfm()) return;
    if(pg.isTypeCalibration() ) return;
    
    ControleEx controleEx = (ControleEx)Controle.getControle(this);
    DefPortesEx defPorte = (DefPortesEx)getParametresGeneraux().getDefPortes();
    
    try {
      // A TFM burst keeps exactly one gate: one is added when there is none, and every gate but
      // the first is removed when there are more.
      if(defPorte.getPortesLength()==0) {
        controleEx.addGate(getIndex(), -1, -1);
      }
      else if(defPorte.getPortesLength()>1 ) {
        // Removal goes by increasing index while the count shrinks, so with three gates removing
        // index 1 leaves index 2 out of range.
        for(int i = 1 ; i < defPorte.getPortesLength() ; i++) {
          controleEx.removeGate(getIndex(), i);
        }
      }
      pg.updateGateTFM();
    }
    catch(Exception e ) {
      e.printStackTrace();
    }
    
  }
  
  public void updateSignalConstructor(MS8UsMDevice appareil) throws AppliException{
    int nbSeq = getSequencesLength();
    Sequence [] tabS = getSequences();
    int nbSignaux;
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
            // Shot numbers passed to the constructor are absolute over the zone, starting after
            // the shots of earlier bursts.
            sc.setNbReconstruction(numTirAbsolu, nbSignaux);
            // Sized from getNbSignaux; if the sequence reconstructions hold more signals than
            // that, the writes below overflow the arrays.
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
                
                sc.setNbLoisForSignal(numTirAbsolu, numSignalDansTir, sig.getLoisLength());
                sc.setNbVoiesReconstruction(numTirAbsolu, numSignalDansTir, sig.getNbVoiesReconstruction());
                sc.setPastillesReconstruction(numTirAbsolu, numSignalDansTir, sig.getPastillesReconstructions());
                sc.setDeltaGainNumerique(numTirAbsolu, numSignalDansTir, sig.getGainNumerique());
                sc.setDeltaRetard(numTirAbsolu, numSignalDansTir, sig.getDeltaTofTrim());
                ordre[numSignalDansTir] = sig.getOrdreReconstruction();
                flux[numSignalDansTir] = sig.getIndexFlux();
                double [] gain = sig.getDacNumeriqueGains();
                double [] prof = sig.getDacNumeriqueProfs();
                // A signal with no digital DAC gets one point of gain 1.0 at depth 60; any given
                // prof array is used as is.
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
      sc.updateReconstruction();
      
      M2k m2k = (M2k)ApplicationServeur.getApplication();
      // The charge icon is refreshed only when no US setting is in progress.
      if(!ReglagesUsEx.reglageEncours){
        int chargeLevel = m2k.getMaxChargeLevel();
        m2k.updateIcon(chargeLevel);
      }
    }
  }
  
  
  public int getNbTirRafalesPrecedentes() {
    int nb = 0;
    ControleZone c = ControleZone.getControleZone(this);
    
    // Only bursts listed before this one count; the comparison is by identity, so an equal but
    // distinct burst is not a stop point.
    for(int i=0;i<c.getRafalesLength() ; i++) {
      if(c.getRafales(i)==this) break;
      nb += c.getRafales(i).getNbTirsTotal();
    }
    
    return nb;
  }
  
  public int getNbShotAbsoluRafalesPrecedentes() {
    int nb = 0;
    ControleZone c = ControleZone.getControleZone(this);
    
    for(int i=0;i<c.getRafalesLength() ; i++) {
      if(c.getRafales(i)==this) break;
      nb += c.getRafales(i).getNbSignauxTotal();
    }
    return nb;
  }
  
  public void updateIndiceMechanicalElectronicScanning(int indexPlanControle, Controle controle) throws PropertyVetoException {
    
    // A positive index is already set and is left alone; only zero or a negative value is
    // recomputed.
    if(getIndiceMechanicalElectronicScanning() > 0) return; 
    
    if(indexPlanControle < 0) {
      int indice = controle.getIndiceMechanicalReferenceLigne();
      int nbPointsSpace = 0;
      for (int s = 0; s < getSequencesLength(); s++) {
        Sequence sequence = getSequences(s);
        for(int t = 0 ; t < sequence.getTirsLength() ; t++) {
          Tir tir = sequence.getTirs(t);
          float[] x = tir.getReception().getPathXs();
          // When the path does not start from L, the no-rebound T path replaces it, and the same
          // choice is made again when the points are gathered below so the count matches the fill.
          if( !tir.getReception().getPath_origine_L() ) x = tir.getReception().getPathXSansRebond_Ts();
          if( x != null ) {
            nbPointsSpace += x.length;
          }
        }
      }
      // The plane is fitted only when there are more than two path points in total; with fewer,
      // the reference-line index is used as is.
      if (nbPointsSpace > 2) {
        
        // Rows are filled in sequence then shot order; y and z are indexed by x's length, so they
        // must be at least as long as x.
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
        if( planeDef != null ) {
          double N_x = planeDef[0];
          double N_y = planeDef[1];
          double N_z = planeDef[2];
          double normelN = Math.sqrt(N_x * N_x + N_y * N_y + N_z * N_z);
          // A norm within ±0.01 counts as degenerate: the normal is zeroed, so both dot products
          // stay below 0.09 and the reference-line index from the controle is kept.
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
          // Index 1 is chosen when the normal is closer to the Y axis than to X and at least 0.09
          // along it; for a normal (0.1, 0.99, 0.1), ps = 0.99 beats ps2 = 0.1, so the index is 1.
          if (ps > ps2 && Math.abs(ps) > 0.09 && ps <1.01) {
            indice = 1;
          }
          else if ( ps2 > 0.09
            && ps2 <1.01) {
            indice = 2;
          }
        }
      }
      indexPlanControle = indice;
      
    }
    setIndiceMechanicalElectronicScanning(indexPlanControle);
    
  }
  
}
