package fr.callarex.deviceinterface;

import fr.m2m.maths.Zone2D;
import fr.m2m.maths.Zone2DEx;

/**
 * Paramètres de calcul d'une image TFM (focalisation en tous points) d'une rafale, en lecture :
 * zones du couplant et du matériau, paramètres des milieux, modes ATFM, multimode, APWI.
 */
public interface TFMSettings {

  double getCoefficientNormalisation();

  float getAngleYDeg();

  boolean isMultiMode();

  boolean isATFM();

  boolean isAPWI();

  boolean isAPWIThickness();

  double getDelay();

  Zone2D getZoneMmRawCouplant();

  Zone2DEx getZoneMmCorrectedCouplant();

  Zone2D getZoneMmRawMateriau();

  Zone2DEx getZoneMmCorrectedMateriau();

  int[] getCenterElementsPerColumn();

  /** xcentre, ycentre, zcentre du matériau */
  double[] getPosCenterMateriau();

  boolean isOrientationQuelconque();

  /** angles de rotation (X, Y, Z) de la zone du matériau dans l'image */
  double[] getRotationZoneMateriau();

  double[] getPosCenterCouplant();

  ITFMSettingsParametresAdapt getTfmParametresAdapt();

  ITFMSettingsParametresMulti getTfmParametresMulti();

  ITFMSettingsParametresMilieu getTfmParametresCouplant();

  ITFMSettingsParametresMilieu getTfmParametresMateriau();

  ITFMSettingsParametresGeneraux getTfmParametresGeneraux();

  boolean isEnvelope();

  int getWindowWidth();

  int getProbeElementsCount();

  APWISettings getAPWISettings();

  /** null quand le mode APWI épaisseur n'est pas actif */
  APWIThicknessSettings getAPWIThicknessSettings();

  /** coefficient de normalisation de la capture, indépendant des poids */
  double getCoeffNormalisationCapture();

  /** null quand le mode TFM corrosion n'est pas actif */
  TFMCorrosionSettings getTFMCorrosionSettings();
}
