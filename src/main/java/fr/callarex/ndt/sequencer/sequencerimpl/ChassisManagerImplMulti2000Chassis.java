package fr.callarex.ndt.sequencer.sequencerimpl;

import fr.m2m.meca.transformer.TransformerND;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.CoderTransformationDelegate;
import fr.m2m.multi2000.sequencer.IGateTreatment;

import java.util.HashMap;

/**
 * Gestionnaire de l'acquisition d'un châssis Multi2000 : codeurs ouverts par le CMR, états des
 * codeurs et pas de l'acquisition, gain automatique (TOFD) par rafale, traitement des portes.
 */
public class ChassisManagerImplMulti2000Chassis implements CoderTransformationDelegate {

  /** nombre des modes de porte calculés par le logiciel (0 à 11) */
  private static final int NB_GATE_MODES_SOFT = 12;
  /** nombre des modes de porte calculés par le matériel, numérotés à la suite (12 à 15) */
  private static final int NB_GATE_MODES_HARD = 4;
  private static final String[] GATE_MODES_SOFT = new String[NB_GATE_MODES_SOFT];
  private static final String[] GATE_MODES_HARD = new String[NB_GATE_MODES_HARD];

  static {
    for (int i = 0; i < NB_GATE_MODES_SOFT; i++) {
      GATE_MODES_SOFT[i] = "Mode " + i;
    }
    for (int i = 0; i < NB_GATE_MODES_HARD; i++) {
      GATE_MODES_HARD[i] = "Mode HW " + (NB_GATE_MODES_SOFT + i);
    }
  }

  /** noms des modes de porte calculés par le logiciel ; leur nombre borne ces modes */
  public static String[] getGateModeDescription() {
    return GATE_MODES_SOFT.clone();
  }

  /** noms de tous les modes de porte, logiciels puis matériels */
  public static String[] getAllGateModeDescription() {
    String[] all = new String[GATE_MODES_SOFT.length + GATE_MODES_HARD.length];
    System.arraycopy(GATE_MODES_SOFT, 0, all, 0, GATE_MODES_SOFT.length);
    System.arraycopy(GATE_MODES_HARD, 0, all, GATE_MODES_SOFT.length, GATE_MODES_HARD.length);
    return all;
  }

  private long[] coders;
  private boolean[] codersStates;
  private boolean[] t1DataKeptStates;
  private TransformerND timeTransformer;
  private TransformerND mecaTransformer;
  private double step;
  private boolean acquiLimiter;
  private int encoderPrimTraj;
  private int encoderSecTraj;
  private IGateTreatment gateTreatment;
  private final HashMap<Integer, AutoGain> autoGains = new HashMap<Integer, AutoGain>();

  /** gain automatique d'une rafale */
  public static class AutoGain {
    public boolean enabled;
    public double targetAmplitude;
    public double defaultGain;
  }

  public ChassisManagerImplMulti2000Chassis() {
  }

  /** handles CMR des codeurs du châssis, null sans CMR */
  public void setCoders(long[] coders) {
    this.coders = coders;
  }

  public long[] getCoders() {
    return coders;
  }

  public void setCodersStates(boolean[] states) {
    codersStates = states;
  }

  public boolean[] getCodersStates() {
    return codersStates;
  }

  public void setT1DataKeptStates(boolean[] states) {
    t1DataKeptStates = states;
  }

  public boolean[] getT1DataKeptStates() {
    return t1DataKeptStates;
  }

  /** transformation des axes temps, null quand aucun axe n'est un temps */
  public void setTimeTransformer(TransformerND transformer) {
    timeTransformer = transformer;
  }

  public TransformerND getTimeTransformer() {
    return timeTransformer;
  }

  /** transformation des axes mécaniques, null quand aucun axe n'est mécanique */
  public void setMecaTransformer(TransformerND transformer) {
    mecaTransformer = transformer;
  }

  public TransformerND getMecaTransformer() {
    return mecaTransformer;
  }

  public void setStep(double step) {
    this.step = step;
  }

  public double getStep() {
    return step;
  }

  public void setAcquiLimiter(boolean b) {
    acquiLimiter = b;
  }

  public boolean getAcquiLimiter() {
    return acquiLimiter;
  }

  public void setEncoderPrimTraj(int encoder) {
    encoderPrimTraj = encoder;
  }

  public int getEncoderPrimTraj() {
    return encoderPrimTraj;
  }

  public void setEncoderSecTraj(int encoder) {
    encoderSecTraj = encoder;
  }

  public int getEncoderSecTraj() {
    return encoderSecTraj;
  }

  private AutoGain autoGain(int numRafale) {
    AutoGain g = autoGains.get(Integer.valueOf(numRafale));
    if (g == null) {
      g = new AutoGain();
      autoGains.put(Integer.valueOf(numRafale), g);
    }
    return g;
  }

  public void setAutoGainEnabled(int numRafale, boolean enabled) {
    autoGain(numRafale).enabled = enabled;
  }

  public void setAutoGainTargetAmplitude(int numRafale, double amplitude) {
    autoGain(numRafale).targetAmplitude = amplitude;
  }

  public void setAutoGainDefaultGain(int numRafale, double gain) {
    autoGain(numRafale).defaultGain = gain;
  }

  /** gain automatique de la rafale, null s'il n'a jamais été réglé */
  public AutoGain getAutoGain(int numRafale) {
    return autoGains.get(Integer.valueOf(numRafale));
  }

  /** traitement des portes de l'acquisition : celui du moteur d'acquisition, sauf s'il est remplacé */
  public IGateTreatment getGateTreatment() {
    return gateTreatment != null ? gateTreatment : AcquisitionEngine.getInstance().getGateTreatment();
  }

  public void setGateTreatment(IGateTreatment treatment) {
    gateTreatment = treatment;
  }
}
