/*
 * Holds the parameters for computing a TFM image and exposes them through the TFMSettings getters
 * and TFMSettingsSetter setters. Top-level flags select the processing variants (ATFM, multimode,
 * APWI, APWI thickness, TFM corrosion), and the APWI, APWI-thickness and corrosion sub-settings
 * are handed out only while their flag is set. Two TfmParametresMilieuLocal instances, one for the
 * coupling medium and one for the material, carry the zones and the per-signal arrays; setting
 * weights on either medium recomputes the normalisation coefficient shared by the outer object.
 * setDefault builds a complete synthetic configuration: it sets the material zone before reading
 * the grid size from it, clears both media, and then refills the material arrays.
 */
package fr.callarex.deviceinterface;

import fr.m2m.maths.Zone2D;
import fr.m2m.maths.Zone2DEx;
import fr.callarex.tfm.TfmParametresAdapt;
import fr.callarex.tfm.TfmParametresGeneraux;
import fr.callarex.tfm.TfmParametresMilieu;
import fr.callarex.tfm.TfmParametresMulti;

import java.util.Arrays;

/**
 * Classe des paramètres de calcul de l'image.
 */
public class TFMSettingsBase implements TFMSettings, TFMSettingsSetter {
  private boolean isATFM;
  private boolean isMultiMode;
  private float angleY;
  private double delay;
  /**
   * No setter of the outer class writes this; it is set by setV_weights of either medium as the
   * inverse of the weight sum, and stays 0.0 until weights are first given.
   */
  private double coeffNorm = 0.0;
  private double[] posCenterMateriau; // xcentre, ycentre, zcentre
  private double[] rotationZoneMateriau; // angles pour tourner materiau dans l'image TFM (X, Y et Z)
  private boolean orientationQuelconque = false;

  private double[] posCenterCouplant; // xcentre, ycentre, zcentre

  /**
   * Marked transient, so Java serialization leaves it out; setDefault fills it with one zero per
   * material grid column.
   */
  private transient int[] centerElementsPerColumn;

  private boolean isAPWI;

  /**
   * Created once and kept for the object's lifetime, but getAPWISettings returns it only while
   * isAPWI is true.
   */
  private final APWISettingsLocal settignsAPWI = new APWISettingsLocal();

  private boolean isAPWIThickness;

  /**
   * Null until setIsAPWIThickness is first called, which creates it whatever flag value is passed.
   */
  private APWIThicknessSettingsLocal settingsAPWIThickness;

  private boolean isTFMCorrosion;

  /**
   * Null until setIsTFMCorrosion(true) is called; calling with false never creates it.
   */
  private TFMCorrosionSettingsLocal settingsTFMCorrosion;

  /**
   * Independent of coeffNorm: it starts at 1.0 and changes only through
   * setCoeffNormalisationCapture, never through the weights.
   */
  private double coeffNormalisationCapture = 1.0;

  @Override
  public double getCoefficientNormalisation() {
    return coeffNorm;
  }

  @Override
  public float getAngleYDeg() {
    return angleY;
  }

  public void setAngleYDeg(float angle) {
    angleY = angle;
  }

  @Override
  public boolean isMultiMode() {
    return isMultiMode;
  }

  public void setIsMultiMode(boolean multi) {
    isMultiMode = multi;
  }

  @Override
  public boolean isATFM() {
    return isATFM;
  }

  public void setIsATFM(boolean atfm) {
    isATFM = atfm;
  }

  @Override
  public boolean isAPWI() {
    return isAPWI;
  }

  public void setIsAPWI(boolean apwi) {
    isAPWI = apwi;
  }

  @Override
  public boolean isAPWIThickness() {
    return isAPWIThickness;
  }

  /**
   * The settings object is created on the first call even when the flag is false, so it is ready
   * if the flag is turned on later; an existing object is kept, not reset.
   */
  public void setIsAPWIThickness(boolean isAPWIThickness) {
    this.isAPWIThickness = isAPWIThickness;
    if (settingsAPWIThickness == null) {
      settingsAPWIThickness = new APWIThicknessSettingsLocal();
    }
  }

  @Override
  public double getDelay() {
    return delay;
  }

  /**
   * Acts only when the value differs from the stored delay, so passing the current delay leaves
   * the delay arrays untouched even if they hold other values. On a change, every entry of the
   * coupling and material delay arrays is overwritten with the new delay after a cast to float, so
   * a delay of 0.1 is stored as the float nearest 0.1 widened back to double. A medium whose delay
   * array is null is skipped.
   */
  @Override
  public void setDelay(double delay) {
    if (delay != this.delay) {
      this.delay = delay;

      // la valeur de délai est reportée dans les tableaux de délais du couplant et du materiau
      if (couplant.getV_delays() != null) {
        Arrays.fill(couplant.getV_delays(), (float) delay);
      }
      if (materiau.getV_delays() != null) {
        Arrays.fill(materiau.getV_delays(), (float) delay);
      }
    }
  }

  /**
   * The zone accessors delegate to the two media; the raw material zone is the one the material's
   * getTFMWidthPt and getTFMHeightPt read.
   */
  @Override
  public Zone2D getZoneMmRawCouplant() {
    return couplant.getZoneMmRaw();
  }

  public void setZoneMmRawCouplant(Zone2D zone) {
    couplant.setZoneMmRaw(zone);
  }

  @Override
  public Zone2DEx getZoneMmCorrectedCouplant() {
    return couplant.getZoneMmCorrected();
  }

  public void setZoneMmCorrectedCouplant(Zone2DEx zone) {
    couplant.setZoneMmCorrected(zone);
  }

  @Override
  public Zone2D getZoneMmRawMateriau() {
    return materiau.getZoneMmRaw();
  }

  public void setZoneMmRawMateriau(Zone2D zone) {
    materiau.setZoneMmRaw(zone);
  }

  @Override
  public Zone2DEx getZoneMmCorrectedMateriau() {
    return materiau.getZoneMmCorrected();
  }

  public void setZoneMmCorrectedMateriau(Zone2DEx zone) {
    materiau.setZoneMmCorrected(zone);
  }

  /**
   * Returns the stored array itself, so writes by the caller change this settings object.
   */
  @Override
  public int[] getCenterElementsPerColumn() {
    return centerElementsPerColumn;
  }

  public void setCenterElementsPerColumn(int[] centerElementsPerColumn) {
    this.centerElementsPerColumn = centerElementsPerColumn;
  }

  /**
   * Returned by reference; the matching setter is setCenterPositionMateriau.
   */
  @Override
  public double[] getPosCenterMateriau() {
    return posCenterMateriau;
  }
  
  @Override
  public boolean isOrientationQuelconque() {	  
	  return orientationQuelconque;
  }
  
  public void setOrientationQuelconque(boolean orientation) {
	  orientationQuelconque = orientation;
  }

  @Override
  public double[] getRotationZoneMateriau() {
    return rotationZoneMateriau;
  }

  public void setRotationZoneMateriau(double[] rot) {
    this.rotationZoneMateriau = rot;
  }

  public void setCenterPositionMateriau(double[] pos) {
    this.posCenterMateriau = pos;
  }

  @Override
  public double[] getPosCenterCouplant() {
    return posCenterCouplant;
  }

  public void setCenterPositionCouplant(double[] pos) {
    this.posCenterCouplant = pos;
  }

  /**
   * Builds a 0 to 50 by 0 to 50 zone with step 1, which gives 51 by 51 grid points, and delegates
   * with 4 emitters and 4 receivers.
   */
  public TFMSettingsBase setDefault() {
    Zone2D zone = new Zone2D();
    zone.setMinX(0);
    zone.setMinY(0);
    zone.setMaxX(50);
    zone.setMaxY(50);
    zone.setStepX(1);
    zone.setStepY(1);
    return setDefault(4, 4, zone);
  }

  /**
   * Grids is set to twice the emitter count, e.g. 8 for 4 emitters.
   */
  public TFMSettingsBase setDefault(int emitters, int receivers, Zone2D zone) {
    materiau.setGrids(emitters * 2);

    // Must run before any getTFMWidthPt or getTFMHeightPt call below, since both divide by the raw
    // zone's step and read its bounds.
    setZoneMmRawMateriau(zone); // zone du materiau

    setEnvelope(false);
    setWindowWidth(1);
    multi.setComposition(0x0000);
    setProbeElementsCount(64);
    pGen.setFrequency(125);

    // #################################################
    // ###### remplissage des tableaux de delais #######
    // #################################################
    final int signals = emitters * receivers;

    // on vide tous les tableaux
    clearTab();

    // One entry per emitter-receiver pair, 16 for 4 by 4; the column array has one slot per
    // material grid column, 51 for the default zone.
    int[] v_weights = new int[signals];
    int[] v_emitters = new int[signals];
    int[] v_receivers = new int[signals];
    int[] v_contributors = new int[signals];
    int[] v_elementsPerCol = new int[materiau.getTFMWidthPt()];

    // The time-of-flight array holds an emitter part followed by a receiver part, each sized grid
    // points times element count; for a 51 by 51 grid with 4 emitters and 4 receivers that is
    // 10404 + 10404 = 20808 values.
    int sizeEm = materiau.getTFMHeightPt() * materiau.getTFMWidthPt() * emitters; // taille max matrice de delai par emetteur
    int sizeRe = materiau.getTFMHeightPt() * materiau.getTFMWidthPt() * receivers; // taille max matrice de delai par recepteur

    double[] tof = new double[sizeEm + sizeRe]; // matrice delais compressée
    float deltaT = 0;
    double[] delays = new double[signals];
    double v1 = 2.0;
    double v2 = 8.0;
    // Offset step spread over the grid height; for 51 rows it is 6 / 51, about 0.1176.
    double cx = (v2 - v1) / materiau.getTFMHeightPt();

    // Each value is 2 plus the current offset, and the offset grows by cx at index 0 and then
    // whenever the index is a multiple of width times 64. With width 51 that is every 3264
    // entries: index 0 gets 2, indices 1 to 3264 get 2 + cx, and after 7 raises the last entries
    // get about 2.82. deltaT is a float, so each compound addition is rounded to float.
    for (int i = 0; i < tof.length; i++) {
      tof[i] = 2 + deltaT;
      if (i % (materiau.getTFMWidthPt() * 64) == 0)
        deltaT += cx;
    }

    for (int i = 0; i < v_weights.length; i++) {
      v_weights[i] = 1;
    }
    // Signals are ordered emitter-major: signal i pairs emitter i / receivers with receiver i %
    // receivers, so with 4 receivers signal 5 is emitter 1, receiver 1.
    for (int i = 0; i < v_emitters.length; i++) {
      v_emitters[i] = i / receivers;
    }
    for (int i = 0; i < v_receivers.length; i++) {
      v_receivers[i] = i % receivers;
    }
    // Each signal's contributor index equals its receiver index.
    for (int i = 0; i < v_contributors.length; i++) {
      v_contributors[i] = i % receivers;
    }

    // A new int array already holds zeros, so this loop leaves the values unchanged.
    for (int i = 0; i < v_elementsPerCol.length; i++) {
      v_elementsPerCol[i] = 0;
    }

    // A single-entry array holding -1 is shared by reference between the material and the coupling
    // medium, so a write into one's array is seen by the other.
    int len = 1;
    int[] v_bounds_per_column = new int[len];
    Arrays.fill(v_bounds_per_column, -1);
    materiau.setV_bounds_per_column(v_bounds_per_column);
    couplant.setV_bounds_per_column(v_bounds_per_column);

    materiau.setV_tof(tof);
    // The new delay array is all zeros. setDelay(0.0) then stores a zero delay and, only if the
    // previous delay was non-zero, refills the arrays with zeros; the coupling delay array is null
    // after clearTab, so only the material one can be filled.
    materiau.setV_delays(delays);
    setDelay(0.0);
    // With 16 weights of 1 the coefficient becomes 1 / 16 = 0.0625.
    materiau.setV_weights(v_weights); // Provoque le calcul du coeff de normalisation
    materiau.setV_emitters(v_emitters);
    materiau.setV_receivers(v_receivers);
    materiau.setV_contributors(v_contributors);
    // Stored on the outer object, not on a medium.
    setCenterElementsPerColumn(v_elementsPerCol);

    return this;
  }

  /**
   * Nulls every per-signal and geometry array of both media, including the element positions v_xp
   * and v_zp, which setDefault does not refill. The adapted time-of-flight arrays are left as they
   * were.
   */
  private void clearTab() {
    materiau.setV_xp(null);
    materiau.setV_zp(null);
    materiau.setV_tof(null);
    materiau.setV_delays(null);
    materiau.setV_weights(null);
    materiau.setV_emitters(null);
    materiau.setV_receivers(null);
    materiau.setV_contributors(null);
    materiau.setV_bounds_per_column(null);

    couplant.setV_bounds_per_column(null);
    couplant.setV_contributors(null);
    couplant.setV_receivers(null);
    couplant.setV_emitters(null);
    couplant.setV_weights(null);
    couplant.setV_delays(null);
    couplant.setV_tof(null);
    couplant.setV_zp(null);
    couplant.setV_xp(null);
  }

  /**
   * Concerne le post-traitement de l'enveloppe.
   */
  boolean envelope;
  @Deprecated
  int windowWidth;
  @Deprecated
  int probeElementsCount;
  /**
   * Tfm parametres adapt.
   */
  TfmParametresAdapt atfm = new TfmParametresAdapt() {
    // Each accessor of this anonymous subclass reads or writes the inherited field of the same
    // name, with no checks; arrays such as v_xe and v_ze are kept by reference.
    @Override
    public int getOrder() {
      return order;
    }

    @Override
    public void setOrder(int order) {
      this.order = order;
    }

    @Override
    public int getRange() {
      return range;
    }

    @Override
    public void setRange(int range) {
      this.range = range;
    }

    @Override
    public double getTilt() {
      return tilt;
    }

    @Override
    public void setTilt(double tilt) {
      this.tilt = tilt;
    }

    @Override
    public double getThreshold() {
      return threshold;
    }

    @Override
    public void setThreshold(double threshold) {
      this.threshold = threshold;
    }

    @Override
    public double getGainNumCouplant() {
      return gainNumCouplant;
    }

    @Override
    public void setGainNumCouplant(double gainNum) {
      gainNumCouplant = gainNum;
    }

    @Override
    public double[] getV_xe() {
      return v_xe;
    }

    @Override
    public void setV_xe(double[] v_xe) {
      this.v_xe = v_xe;
    }

    @Override
    public double[] getV_ze() {
      return v_ze;
    }

    @Override
    public void setV_ze(double[] v_ze) {
      this.v_ze = v_ze;
    }
  };
  /**
   * Paramètres multimode.
   */
  TfmParametresMulti multi = new TfmParametresMulti() {
    // Plain pass-through to the inherited fields; setDefault writes composition 0 and nothing else
    // here.
    @Override
    public int getComposition() {
      return composition;
    }

    @Override
    public void setComposition(int composition) {
      this.composition = composition;
    }

    @Override
    public int[] getMode_flags() {
      return mode_flags;
    }

    @Override
    public void setMode_flags(int[] mode_flags) {
      this.mode_flags = mode_flags;
    }

    // Returns the two-dimensional array itself, not a copy.
    @Override
    public double[][] getTofMode() {
      return tofMode;
    }

    @Override
    public void setTofMode(double[][] tof_mode) {
      this.tofMode = tof_mode;
    }
  };
  /**
   * Paramètres génériques.
   */
  TfmParametresGeneraux pGen = new TfmParametresGeneraux() {
    // The stored selection is recomputed from the outer envelope flag on every read: 0 when the
    // envelope is off, 2 when on. A value given to setSelection is therefore replaced the next
    // time getSelection runs.
    @Override
    public int getSelection() {
      // 0 sans enveloppe, 2 avec enveloppe
      if (!TFMSettingsBase.this.isEnvelope())
        selection = 0;
      else
        selection = 2;
      return selection;
    }

    @Override
    public void setSelection(int selection) {
      this.selection = selection;
    }

    @Override
    public double getFrequency() {
      return frequency;
    }

    // setDefault writes a frequency of 125 through this setter.
    @Override
    public void setFrequency(double frequency) {
      this.frequency = frequency;
    }
  };

  /**
   * Accesseur materiau d'inspection.
   */
  TfmParametresMilieuLocal materiau = new TfmParametresMilieuLocal();

  /**
   * Accesseur couplant.
   */
  TfmParametresMilieuLocal couplant = new TfmParametresMilieuLocal();

  /**
   * The sub-parameter getters return the live objects, so setters called through them change this
   * settings object directly.
   */
  @Override
  public ITFMSettingsParametresAdapt getTfmParametresAdapt() {
    return atfm;
  }

  @Override
  public ITFMSettingsParametresMulti getTfmParametresMulti() {
    return multi;
  }

  @Override
  public ITFMSettingsParametresMilieu getTfmParametresCouplant() {
    return couplant;
  }

  @Override
  public ITFMSettingsParametresMilieu getTfmParametresMateriau() {
    return materiau;
  }

  @Override
  public ITFMSettingsParametresGeneraux getTfmParametresGeneraux() {
    return pGen;
  }

  /**
   * Besides its own getter, this flag decides the value pGen.getSelection reports.
   */
  @Override
  public boolean isEnvelope() {
    return envelope;
  }

  @Override
  public void setEnvelope(boolean envelope) {
    this.envelope = envelope;
  }

  /**
   * Concerne le post-traitement de l'enveloppe.
   *
   * @return the window width
   */
  @Override
  @Deprecated
  public int getWindowWidth() {
    return windowWidth;
  }

  /**
   * Set the window width.
   *
   * @param windowWidth the new window width
   */
  @Deprecated
  public void setWindowWidth(int windowWidth) {
    this.windowWidth = windowWidth;
  }

  @Override
  @Deprecated
  public int getProbeElementsCount() {
    return probeElementsCount;
  }

  @Deprecated
  public void setProbeElementsCount(int probeElementsCount) {
    this.probeElementsCount = probeElementsCount;
  }

  /**
   * Returns null while the APWI flag is off, even though the settings object exists.
   */
  @Override
  public APWISettingsLocal getAPWISettings() {
    return isAPWI ? settignsAPWI : null;
  }

  /**
   * Plain holder of APWI parameters: each getter returns its field as last set, arrays are kept by
   * reference, and every field starts at zero or null.
   */
  public static class APWISettingsLocal implements APWISettings {
    protected int profileOrder;
    protected int profileRange;
    protected int tofIteration;
    protected double profileThreshold;
    protected int tfmMaterialNbCol;
    protected int tfmMaterialNbRow;
    protected int pwiMaterialNbAngles;
    protected int pwiTransducerNbElem;
    protected double materialTransducerX;
    protected double materialTransducerPitch;
    protected double materialTransducerZ;
    protected double[] pwiMaterialAngles;
    protected double[] pwiMaterialxp;
    protected double[] pwiMaterialzp;
    protected double couplingSpeed;
    protected double materialSpeed;

    @Override
    public int getProfileOrder() {
      return profileOrder;
    }

    public void setProfileOrder(int profileOrder) {
      this.profileOrder = profileOrder;
    }

    @Override
    public int getProfileRange() {
      return profileRange;
    }

    public void setProfileRange(int profileRange) {
      this.profileRange = profileRange;
    }

    @Override
    public int getTofIteration() {
      return tofIteration;
    }

    public void setTofIteration(int tofIteration) {
      this.tofIteration = tofIteration;
    }

    @Override
    public double getProfileThreshold() {
      return profileThreshold;
    }

    public void setProfileThreshold(double profileThreshold) {
      this.profileThreshold = profileThreshold;
    }

    @Override
    public int getTfmMaterialNbCol() {
      return tfmMaterialNbCol;
    }

    public void setTfmMaterialNbCol(int tfmMaterialNbCol) {
      this.tfmMaterialNbCol = tfmMaterialNbCol;
    }

    @Override
    public int getTfmMaterialNbRow() {
      return tfmMaterialNbRow;
    }

    public void setTfmMaterialNbRow(int tfmMaterialNbRow) {
      this.tfmMaterialNbRow = tfmMaterialNbRow;
    }

    @Override
    public int getPwiMaterialNbAngles() {
      return pwiMaterialNbAngles;
    }

    public void setPwiMaterialNbAngles(int pwiMaterialNbAngles) {
      this.pwiMaterialNbAngles = pwiMaterialNbAngles;
    }

    @Override
    public int getPwiTransducerNbElem() {
      return pwiTransducerNbElem;
    }

    public void setPwiTransducerNbElem(int pwiTransducerNbElem) {
      this.pwiTransducerNbElem = pwiTransducerNbElem;
    }

    @Override
    public double getMaterialTransducerX() {
      return materialTransducerX;
    }

    public void setMaterialTransducerX(double materialTransducerX) {
      this.materialTransducerX = materialTransducerX;
    }

    @Override
    public double getMaterialTransducerPitch() {
      return materialTransducerPitch;
    }

    public void setMaterialTransducerPitch(double materialTransducerPitch) {
      this.materialTransducerPitch = materialTransducerPitch;
    }

    @Override
    public double getMaterialTransducerZ() {
      return materialTransducerZ;
    }

    public void setMaterialTransducerZ(double materialTransducerZ) {
      this.materialTransducerZ = materialTransducerZ;
    }

    @Override
    public double[] getPwiMaterialAngles() {
      return pwiMaterialAngles;
    }

    public void setPwiMaterialAngles(double[] pwiMaterialAngles) {
      this.pwiMaterialAngles = pwiMaterialAngles;
    }

    @Override
    public double[] getPwiMaterialxp() {
      return pwiMaterialxp;
    }

    public void setPwiMaterialxp(double[] pwiMaterialxp) {
      this.pwiMaterialxp = pwiMaterialxp;
    }

    @Override
    public double[] getPwiMaterialzp() {
      return pwiMaterialzp;
    }

    public void setPwiMaterialzp(double[] pwiMaterialzp) {
      this.pwiMaterialzp = pwiMaterialzp;
    }

    @Override
    public double getCouplingSpeed() {
      return couplingSpeed;
    }

    public void setCouplingSpeed(double couplingSpeed) {
      this.couplingSpeed = couplingSpeed;
    }

    @Override
    public double getMaterialSpeed() {
      return materialSpeed;
    }

    public void setMaterialSpeed(double materialSpeed) {
      this.materialSpeed = materialSpeed;
    }
  }

  /**
   * Null while the flag is off, and also when the flag is on but setIsAPWIThickness has never been
   * called.
   */
  @Override
  public APWIThicknessSettings getAPWIThicknessSettings() {
    return isAPWIThickness ? settingsAPWIThickness : null;
  }

  /**
   * Null while the corrosion flag is off; once created, the object survives the flag being turned
   * off and on again.
   */
  @Override
  public TFMCorrosionSettings getTFMCorrosionSettings() {
    return isTFMCorrosion ? settingsTFMCorrosion : null;
  }

  public void setIsTFMCorrosion(boolean tfmCorrosion) {
    isTFMCorrosion = tfmCorrosion;
    if (tfmCorrosion && settingsTFMCorrosion == null) settingsTFMCorrosion = new TFMCorrosionSettingsLocal();
  }

  /**
   * Keeps per-shot time-of-flight offsets together with the thickness range over which they fade
   * to zero, plus the shot and receive-channel counts.
   */
  public static class APWIThicknessSettingsLocal implements APWIThicknessSettings {

    private double[] offsetsTof;
    private double[] thicknessOffsets;
    private int nbShot;
    private int nbChannel;

    /**
     * Output buffer of getNearestOffsets, reused across calls and reallocated only when the offset
     * count changes.
     */
    private double[] offsetsCour;

    public APWIThicknessSettingsLocal() {
    }

    @Override
    public double[] getOffsetsTof() {
      return offsetsTof;
    }

    @Override
    public void setOffsetsTof(double[] offsetsTof) {
      this.offsetsTof = offsetsTof;
    }

    @Override
    public double[] getThicknessOffsets() {
      return thicknessOffsets;
    }

    @Override
    public void setThicknessOffsets(double[] ticknessOffsets) {
      this.thicknessOffsets = ticknessOffsets;
    }

    @Override
    public double[] getNearestOffsets(double thickness) {
      // thicknessOffsets must hold at least [min, max] with max > min, and offsetsTof must be set
      // before this is called. The result array is allocated once, reused, and returned on every
      // call, so callers must copy it if they need to keep it. It is allocated again whenever the
      // length of offsetsTof changes.
      double min = thicknessOffsets[0];
      double max = thicknessOffsets[1];
      int nbTir = offsetsTof.length;

      if (offsetsCour == null || offsetsCour.length != nbTir) offsetsCour = new double[nbTir];

      // The bounds are tested before interpolating: a thickness at or above max yields all zeros,
      // one at or below min yields a full copy of offsetsTof.
      if (thickness >= max) {
        Arrays.fill(offsetsCour, 0);
        return offsetsCour;
      }
      if (thickness <= min) {
        System.arraycopy(offsetsTof, 0, offsetsCour, 0, nbTir);
        return offsetsCour;
      }

      // interpolation linéaire entre les offsets complets (min) et nuls (max)
      for (int i = 0; i < nbTir; i++) {
        // The scale factor falls linearly from 1 at min to 0 at max; with min 2, max 10 and
        // thickness 6 it is (10 - 6) / 8 = 0.5, so each offset is halved.
        offsetsCour[i] = (max - thickness) / (max - min) * offsetsTof[i];
      }
      return offsetsCour;
    }

    @Override
    public void setNbShot(int nbShot) {
      this.nbShot = nbShot;
    }

    @Override
    public int getNbShot() {
      return nbShot;
    }

    /**
     * The receive-channel count is stored as given; nothing here checks it against the offset
     * arrays.
     */
    @Override
    public void setNbChannelsRecep(int nbChannel) {
      this.nbChannel = nbChannel;
    }

    @Override
    public int getNbChannelsRecep() {
      return nbChannel;
    }

  }

  /**
   * Holds water-path and probe parameters together with a table of time-of-flight rows, one per
   * computed PWI angle. Water speed starts at 1300, water height at 10 and probe pitch at 1.0; the
   * other fields are zero or null until set.
   */
  public static class TFMCorrosionSettingsLocal implements TFMCorrosionSettings {

    private int indiceSalvoSurface;
    private double vitesseEau = 1300;
    private double hauteurEau = 10;
    private double[] probePosX;
    private double probePitch = 1.0;
    private double angleInit;
    private double[] anglesComputePWI;
    private double[] anglesBalayagePWI;
    /**
     * Row k is meant to match anglesComputePWI[k]; getNearestTofAngle relies on that pairing.
     */
    private double[][] tofPWI;

    public TFMCorrosionSettingsLocal() {
      // Nothing to do
    }

    @Override
    public void setIndiceSalvoSurface(int indiceSalvo) {
      indiceSalvoSurface = indiceSalvo;
    }

    @Override
    public int getIndiceSalvoSurface() {
      return indiceSalvoSurface;
    }

    @Override
    public double getVitesseEau() {
      return vitesseEau;
    }

    @Override
    public void setVitesseEau(double vitesse) {
      this.vitesseEau = vitesse;
    }

    @Override
    public double getHauteurEau() {
      return hauteurEau;
    }

    @Override
    public void setHauteurEau(double hauteur) {
      this.hauteurEau = hauteur;
    }

    @Override
    public void setProbeElementXPos(double[] probePosX) {
      this.probePosX = probePosX;
    }

    @Override
    public double[] getProbeElementXPos() {
      return probePosX;
    }

    @Override
    public void setProbePitch(double pitch) {
      this.probePitch = pitch;
    }

    @Override
    public double getProbePitch() {
      return probePitch;
    }

    @Override
    public double getAngleProbeInit() {
      return angleInit;
    }

    @Override
    public void setAngleProbeInit(double angle) {
      angleInit = angle;
    }

    @Override
    public void setAnglesComputePWI(double[] angle) {
      anglesComputePWI = angle;
    }

    @Override
    public double[] getAnglesComputePWI() {
      return anglesComputePWI;
    }

    @Override
    public void setAnglesBalayagePWI(double[] angle) {
      anglesBalayagePWI = angle;
    }

    @Override
    public double[] getAnglesBalayagePWI() {
      return anglesBalayagePWI;
    }

    @Override
    public void setTofByAngles(double[][] tof) {
      tofPWI = tof;
    }

    @Override
    public double[] getTofAngle(int indexAngle) {
      // Returns the row itself, not a copy; an index outside the table throws
      // ArrayIndexOutOfBoundsException.
      return tofPWI[indexAngle];
    }

    @Override
    public double[] getNearestTofAngle(double angle) {
      // Starts at the largest double, so the first angle always counts as an improvement.
      double deltaMin = Double.MAX_VALUE;
      int nbAngles = anglesComputePWI.length;

      // parcours tant que l'écart à l'angle demandé diminue
      int index = 0;
      // Stops at the first angle whose distance is not smaller than the best so far, so the result
      // is the closest angle only when the distances fall and then rise, as with a sorted angle
      // list. A tie also stops the scan and keeps the earlier angle.
      for (index = 0; index < nbAngles; index++) {
        double delta = Math.abs(anglesComputePWI[index] - angle);
        if (delta < deltaMin) {
          deltaMin = delta;
        } else {
          break;
        }
      }

      // If the scan stopped at index k, the closest angle was k - 1; if it ran to the end, index
      // equals nbAngles and stepping back gives the last angle. Example: angles -10, 0, 10 with a
      // request of 3 give distances 13, 3, 7, the scan stops at 2 and row 1 is returned. With no
      // angles, index stays 0 and row 0 is read.
      if (index > 0) {
        index--;
      }

      return tofPWI[index];
    }

  }

  /**
   * Only this setter changes the capture coefficient; setDefault leaves it as it is.
   */
  public void setCoeffNormalisationCapture(double coeff) {
    this.coeffNormalisationCapture = coeff;
  }

  @Override
  public double getCoeffNormalisationCapture() {
    return coeffNormalisationCapture;
  }

  /**
   * Inner rather than static, so each instance is bound to its outer settings object and its
   * setV_weights writes that object's coeffNorm. Adds the raw and corrected zones to the fields
   * inherited from TfmParametresMilieu.
   */
  private class TfmParametresMilieuLocal extends TfmParametresMilieu {
    Zone2D zoneControleRaw;
    Zone2DEx zoneControleCorrected;

    public Zone2D getZoneMmRaw() {
      return zoneControleRaw;
    }

    public void setZoneMmRaw(Zone2D zone) {
      this.zoneControleRaw = zone;
    }

    public Zone2DEx getZoneMmCorrected() {
      return zoneControleCorrected;
    }

    public void setZoneMmCorrected(Zone2DEx zone) {
      this.zoneControleCorrected = zone;
    }

    @Override
    public int getGrids() {
      return grids;
    }

    /**
     * Counts the contributor array instead of returning the value given to setContributors; it is
     * 0 when the array is null.
     */
    @Override
    public int getContributors() {
      if (v_contributors != null) {
        return v_contributors.length;
      }
      return 0;
    }

    @Override
    public double getSpeed() {
      return speed;
    }

    @Override
    public int[] getV_weights() {
      return v_weights;
    }

    @Override
    public int[] getV_emitters() {
      return v_emitters;
    }

    @Override
    public int[] getV_receivers() {
      return v_receivers;
    }

    @Override
    public int[] getV_contributors() {
      return v_contributors;
    }

    @Override
    public double[] getV_xp() {
      return v_xp;
    }

    @Override
    public double[] getV_zp() {
      return v_zp;
    }

    @Override
    public double[] getV_tof() {
      return v_tof;
    }

    /**
     * Retourne le tableau des temps de vol du milieu adaptés.
     *
     * @return le tableau des temps de vol adaptés
     */
    @Override
    public double[] getV_tof_adapt() {
      return v_tof_adapt;
    }

    /**
     * Retourne le tableau des temps de vol du milieu adaptés sous forme de flottants.
     *
     * @return le tableau des temps de vol adaptés en flottants
     */
    @Override
    public float[] getV_tof_adapt_float() {
      return v_tof_adapt_float;
    }

    @Override
    public double[] getV_delays() {
      return v_delays;
    }

    @Override
    public void setGrids(int grids) {
      this.grids = grids;
    }

    @Override
    public void setContributors(int contributors) {
      this.contributors = contributors;
    }

    @Override
    public void setSpeed(double speed) {
      this.speed = speed;
    }

    @Override
    public void setV_emitters(int[] v_emitters) {
      this.v_emitters = v_emitters;
    }

    @Override
    public void setV_receivers(int[] v_receivers) {
      this.v_receivers = v_receivers;
    }

    @Override
    public void setV_contributors(int[] v_contributors) {
      this.v_contributors = v_contributors;
    }

    @Override
    public void setV_xp(double[] v_xp) {
      this.v_xp = v_xp;
    }

    @Override
    public void setV_zp(double[] v_zp) {
      this.v_zp = v_zp;
    }

    @Override
    public void setV_tof(double[] v_tof) {
      this.v_tof = v_tof;
    }

    /**
     * Définit le tableau des temps de vol adaptés du milieu.
     *
     * @param v_tof_adapt the vector of time of flight
     */
    @Override
    public synchronized void setV_tof_adapt(double[] v_tof_adapt) {
      this.v_tof_adapt = v_tof_adapt;
    }

    /**
     * Définit le tableau des temps de vol adaptés sous forme de flottants.
     *
     * @param v_tof_adapt_float the vector of time of flight
     */
    @Override
    public synchronized void setV_tof_adapt_float(float[] v_tof_adapt_float) {
      this.v_tof_adapt_float = v_tof_adapt_float;
    }

    @Override
    public void setV_delays(double[] v_delays) {
      this.v_delays = v_delays;
    }

    /**
     * A null array leaves coeffNorm as it was, and a zero sum gives 1.0 instead of a division by
     * zero. The sum is an int, so weights 1, 1, 2 give 1 / 4 = 0.25.
     */
    @Override
    public void setV_weights(int[] weights) {
      v_weights = weights;
      // coefficient de normalisation = inverse de la somme des poids
      if (v_weights != null) {
        int nb = 0;
        for (int i = 0; i < v_weights.length; i++) {
          nb += v_weights[i];
        }
        if (nb != 0) {
          TFMSettingsBase.this.coeffNorm = 1.0 / nb;
        } else {
          TFMSettingsBase.this.coeffNorm = 1.0;
        }
      }
    }

    /**
     * Builds a new float copy on each call, so writes into the result do not reach v_tof; a null
     * v_tof makes the length read throw NullPointerException.
     */
    @Override
    public float[] getV_tofFloat() {
      float[] f = new float[v_tof.length];
      for (int i = 0; i < v_tof.length; i++) {
        f[i] = (float) v_tof[i];
      }
      return f;
    }

    /**
     * Replaces v_tof with a fresh double array, so later writes into the float array passed in are
     * not seen.
     */
    @Override
    public void setV_tofFloat(float[] tof) {
      double[] d = new double[tof.length];
      for (int i = 0; i < tof.length; i++) {
        d[i] = tof[i];
      }
      this.v_tof = d;
    }

    /**
     * Same copy-on-read conversion as getV_tofFloat, applied to the delay array.
     */
    @Override
    public float[] getV_delaysFloat() {
      float[] f = new float[v_delays.length];
      for (int i = 0; i < v_delays.length; i++) {
        f[i] = (float) v_delays[i];
      }
      return f;
    }

    /**
     * Same copy-on-write conversion as setV_tofFloat; the new array replaces v_delays, so
     * setDelay's fill then applies to this copy.
     */
    @Override
    public void setV_delaysFloat(float[] v_delays) {
      double[] d = new double[v_delays.length];
      for (int i = 0; i < v_delays.length; i++) {
        d[i] = v_delays[i];
      }
      this.v_delays = d;
    }

    /**
     * Point count is (max - min) / step + 1 rounded to the nearest integer: 0 to 50 in steps of 1
     * gives 51, in steps of 0.5 gives 101. The raw zone must be set first.
     */
    @Override
    public int getTFMWidthPt() {
      return (int) Math.round((zoneControleRaw.getMaxX() - zoneControleRaw.getMinX()) / zoneControleRaw.getStepX() + 1);
    }

    @Override
    public int getTFMHeightPt() {
      // Same count along Y; setDefault uses it for the size of the time-of-flight array and the
      // offset step.
      return (int) Math.round((zoneControleRaw.getMaxY() - zoneControleRaw.getMinY()) / zoneControleRaw.getStepY() + 1);
    }

    @Override
    public void setV_bounds_per_column(int[] t) {
      // Stored by reference; setDefault passes one array to both media, so they share it.
      v_bounds_per_column = t;
    }

    @Override
    public int[] getV_bounds_per_column() {
      return v_bounds_per_column;
    }

    @Override
    public double getWaterHeight() {
      return waterHeight;
    }

    @Override
    public void setWaterHeight(double waterHeight) {
      this.waterHeight = waterHeight;
    }
  }

}
