package fr.callarex.deviceinterface;

import fr.ralbetor.application.errtrace.AppliException;
import fr.callarex.multims8.MultiMs8Exception;

/**
 * Accès aux alarmes programmées dans l'appareil : seuils, durées, portes et sorties (analogiques
 * et TTL) de chaque alarme, tirs et sommes surveillés.
 */
public interface HardAlarm {

  void setBufferedMode(boolean buffered) throws AppliException;

  void initInput() throws MultiMs8Exception;

  void raz();

  void start();

  void setAnalogOutput(int numAlarm, int numSortie, int numOutput) throws AppliException;

  void setTTLOutput(int numAlarm, int numTTL, int numOutput) throws AppliException;

  void setTTLOutputDuration(int numAlarm, int duration) throws AppliException;

  void setMaxDuration(int numAlarm, int duration) throws AppliException;

  void setHighTreshold(int numAlarm, int threshold) throws AppliException;

  void setLowTreshold(int numAlarm ,int threshold) throws AppliException;

  void setLowParasitCount(int numAlarm ,int nbCount) throws AppliException;

  void setHighParasitCount(int numAlarm, int nbCount) throws AppliException;

  void setOffsetRead(int numAlarm, int offset) throws AppliException;

  void setNumGate(int numAlarm, int numGate) throws AppliException;

  void setGateOffset(int numGate, int offset) throws AppliException;

  void setAlternance(int numAlarm ,int alternance) throws AppliException;

  void setMode(int numAlarm ,int mode) throws AppliException;

  void setNbSommesInShot(int numShot, int nbSomme) throws AppliException;

  void setNbShot(int nbShot) throws AppliException;

  void setNbGate(int nbGate) throws AppliException;

  void setGateSize(int size) throws AppliException;

  void setNumSequenceForTir(int[] numSeqByTir) throws AppliException;

  void setAlarmValid(int[][] alarmValid) throws AppliException;

  void setTTLOutputByShot(int[] outputByShot) throws AppliException;

  void frequenceTirChanged() throws AppliException;

  boolean getOutputSaved();

  void setOutputSaved(boolean outputSaved) throws AppliException;

  boolean getOutputSavedEnabled();

  boolean getOutputSetEnabled();

  void setOutputValue(int numOutput, int value);

  void setModeBank(boolean b);

  void resetAll() throws AppliException;

  int getMaxShotAvailable();
}
