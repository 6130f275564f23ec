package fr.callarex.panther.settings;

/**
 * Réglages d'un tir du Panther dans l'intervalle des tirs programmés.
 */
public class ShotIntervalSetting {

  private final IShotReceptionSetting receptionSetting;

  public ShotIntervalSetting(IShotReceptionSetting receptionSetting) {
    this.receptionSetting = receptionSetting;
  }

  public IShotReceptionSetting getReceptionSetting() {
    return receptionSetting;
  }
}
