package fr.callarex.panther.settings;

import java.util.ArrayList;

/**
 * Consignes de construction d'un tir construit par plusieurs constructeurs : une consigne par
 * signal reconstruit, chacune avec les consignes de ses portes calculées par le matériel.
 */
public class ShotMultiBuildConsign {

  /** consigne d'une porte calculée par le matériel */
  public static class GateConsign {
    private boolean actif;
    private double debut;
    private double largeur;
    private double seuil;
    private double deltaPic;
    private int nbPics;
    private int mode;

    public boolean getActif() {
      return actif;
    }

    public void setActif(boolean actif) {
      this.actif = actif;
    }

    public double getDebut() {
      return debut;
    }

    public void setDebut(double debut) {
      this.debut = debut;
    }

    public double getLargeur() {
      return largeur;
    }

    public void setLargeur(double largeur) {
      this.largeur = largeur;
    }

    public double getSeuil() {
      return seuil;
    }

    public void setSeuil(double seuil) {
      this.seuil = seuil;
    }

    public double getDeltaPic() {
      return deltaPic;
    }

    public void setDeltaPic(double deltaPic) {
      this.deltaPic = deltaPic;
    }

    public int getNbPics() {
      return nbPics;
    }

    public void setNbPics(int nbPics) {
      this.nbPics = nbPics;
    }

    public int getMode() {
      return mode;
    }

    public void setMode(int mode) {
      this.mode = mode;
    }
  }

  /** consignes des portes d'un signal */
  public static class SignalBuildConsign implements IShotReceptionSetting {
    private final GateConsign[] gates;

    public SignalBuildConsign(int nbGates) {
      gates = new GateConsign[nbGates];
      for (int i = 0; i < nbGates; i++) {
        gates[i] = new GateConsign();
      }
    }

    public int getNbGates() {
      return gates.length;
    }

    public GateConsign getGateConsign(int numGate) {
      return gates[numGate];
    }
  }

  private final ArrayList<SignalBuildConsign> signals = new ArrayList<SignalBuildConsign>();
  private final int nbGates;

  public ShotMultiBuildConsign(int nbSignaux, int nbGates) {
    this.nbGates = nbGates;
    setNbSignaux(nbSignaux);
  }

  public int getNbSignaux() {
    return signals.size();
  }

  /** garde les consignes des signaux déjà présents */
  public void setNbSignaux(int nbSignaux) {
    while (signals.size() > nbSignaux) {
      signals.remove(signals.size() - 1);
    }
    while (signals.size() < nbSignaux) {
      signals.add(new SignalBuildConsign(nbGates));
    }
  }

  public SignalBuildConsign getSignalBuildConsign(int numSignal) {
    return signals.get(numSignal);
  }
}
