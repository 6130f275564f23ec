package fr.callarex.deviceinterface;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Appareil ultrasons multivoies : plages de tirs par rafale, portes, filtres FIR/IIR,
 * soustraction et débit des données.
 */
public interface UsMDevice extends MDevice {

  void addPlage(int numPlage, int[] numTirPhysique) throws AppliException;
  void removeAllPlage() throws AppliException;
  int[] getNumTirPlage(int numPlage) throws AppliException;
  int getNbPlage() throws AppliException;
  void setPorte(PorteInterface[] p, int numPlage) throws AppliException;
  void addPorte(PorteInterface p, int indiceRafale) throws AppliException;
  void removePorte(String id, int indiceRafale) throws AppliException;
  void setDebutPorte(String nom, double d, int numRafale) throws AppliException;
  void setHauteurPorte(String nom, double h, int numRafale) throws AppliException;
  void setDeltaTPorte(String nom, double h, int numRafale) throws AppliException;
  void setConditionStockagePorte(String nom, int h, int numRafale) throws AppliException;
  void setLargeurPorte(String nom, double l, int numRafale) throws AppliException;
  void setSynchroStartPorte(String nom, int sy, int numRafale) throws AppliException;
  void setSynchroEndPorte(String nom, int sy, int numRafale) throws AppliException;
  void setSynchroHautPorte(String nom, int sy, int numRafale) throws AppliException;
  void setModePorte(String nom, int m, int numRafale) throws AppliException;
  void setSaveADPorte(String nom, boolean save, int numRafale) throws AppliException;
  void setSaveAscanPorte(String nom, boolean save, int numRafale) throws AppliException;
  void setEtatPorte(String nom, boolean etat, int numRafale) throws AppliException;
  void setNbEcho(String nom, int nb, int numRafale) throws AppliException;
  int checkParam(int freqTir) throws AppliException;
  int getRafaleSizeUsb(int firstShot, int[] tabLongueurNum, PorteMS8[] tabPortes, int nbVoiesUtiles);
  boolean hasFir();
  int getHardFirFilterCoeffsQty();
  int getHardFirRAMCoeffsQty();
  boolean hasFirHard();
  void setFirCoeffs(double[] coeff) throws AppliException;
  void setFirCoeffsHard(double[] coeff) throws AppliException;
  void setFirIndiceCoeffs(int tir, int numPlage) throws AppliException;
  void setFirActif(int tir, boolean actif) throws AppliException;
  void setSoustraction(int tir, short[] signal) throws AppliException;
  void setDebitDatasMax(int debit);
  int getFrequenceNumBase();
  void setIsFiltreEnveloppe(int tir, boolean b) throws AppliException;
  boolean hasIir();
  void setCoeffIir(int[] coeffs, int indiceRafale);
  void allPlagesSet();
}
