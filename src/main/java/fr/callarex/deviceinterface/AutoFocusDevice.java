package fr.callarex.deviceinterface;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Autofocalisation calculée par l'appareil, tir par tir : porte de recherche de l'écho, mode,
 * itérations et données renvoyées (lois de retard, temps de vol, amplitudes).
 */
public interface AutoFocusDevice {

  void init() throws AppliException;

  void setActif(int numTir,boolean actif) throws AppliException;

  void setModeEcho(int numTir,int mode) throws AppliException;

  void setParamPorte(int numTir,float deb,float fin,float seuil) throws AppliException;

  void setNombreIteration(int numTir, int nbIteration) throws AppliException;

  void setModeFastProcess(int numTir,boolean modeFast) throws AppliException;

  void setModeExclusion(int numTir, boolean modeExclusion) throws AppliException;

  void setCountChannels(int numTir, int count) throws AppliException;

  void setModeAuto(int numTir, boolean modeAuto) throws AppliException;

  void setModeAutoPositioning(int numTir,boolean autoPositioning);

  void setParamPorteAuto(int numTir, float largeur, int seuil) throws AppliException;

  void setParamDataDelayLaw(int numTir, boolean available) throws AppliException;

  void setParamDataTOF(int numTir, boolean available) throws AppliException;

  void setParamDataAmp(int numTir, boolean available) throws AppliException;

  void setParamDataGate(int numTir, boolean available) throws AppliException;

  void setModeResetLaws(int numTir, boolean modeResetLaws) throws AppliException;

  void setModeResetValues(int numTir, int countToReset) throws AppliException;

  void setModeAbsolu(int numTir,boolean abs) throws AppliException;
}
