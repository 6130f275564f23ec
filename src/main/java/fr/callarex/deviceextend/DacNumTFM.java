package fr.callarex.deviceextend;

import fr.m2m.maths.Zone2D;
import fr.callarex.deviceinterface.TFMSettings;

import java.util.HashMap;

/**
 * DAC numérique appliquée aux images TFM d'une rafale : un gain (dB) fonction de la profondeur,
 * commun à toutes les colonnes de l'image ou donné colonne par colonne, interpolé linéairement
 * entre les points de la courbe et ajouté au gain numérique de l'appareil.
 */
public class DacNumTFM {

  /** amplitude maximale d'un point d'image */
  public static final int AMPLITUDE_MAX = Short.MAX_VALUE;

  private final MS8UsMDeviceEx device;
  private final HashMap<Integer, SalvoDac> dacs = new HashMap<Integer, SalvoDac>();

  private static class SalvoDac {
    boolean actif;
    double[] profs;
    double[] gains;
    double[][] profsParColonne;
    double[][] gainsParColonne;
    boolean commune = true;
    TFMSettings settings;
  }

  public DacNumTFM(MS8UsMDeviceEx device) {
    this.device = device;
  }

  private SalvoDac get(int numSalvo) {
    SalvoDac d = dacs.get(Integer.valueOf(numSalvo));
    if (d == null) {
      d = new SalvoDac();
      dacs.put(Integer.valueOf(numSalvo), d);
    }
    return d;
  }

  public void setActif(int numSalvo, boolean actif) {
    get(numSalvo).actif = actif;
  }

  /**
   * Courbe de la rafale : profondeurs (mm) et gains (dB) communs, ou par colonne de l'image quand
   * commune est faux ; settings donne la zone de l'image.
   */
  public void setValues(int numSalvo, double[] profs, double[] gains, double[][] profsParColonne,
      double[][] gainsParColonne, boolean commune, TFMSettings settings) {
    SalvoDac d = get(numSalvo);
    d.profs = profs;
    d.gains = gains;
    d.profsParColonne = profsParColonne;
    d.gainsParColonne = gainsParColonne;
    d.commune = commune;
    d.settings = settings;
  }

  /**
   * Applique à l'image (lignes à la suite, image[ligne * largeur + colonne]) le coefficient
   * linéaire coeff du gain numérique et, si withDac et la DAC de la rafale est active, le gain
   * de la DAC à la profondeur de chaque ligne ; limite chaque point à AMPLITUDE_MAX.
   */
  public void computeImageForSalvo(int numSalvo, int[] image, double coeff, boolean withDac) {
    apply(numSalvo, image, coeff, withDac, false);
  }

  /** opération inverse de computeImageForSalvo (retire les gains), sans limitation */
  public void computeImageInverseForSalvo(int numSalvo, int[] image, double coeff, boolean withDac) {
    apply(numSalvo, image, coeff, withDac, true);
  }

  private void apply(int numSalvo, int[] image, double coeff, boolean withDac, boolean inverse) {
    SalvoDac d = dacs.get(Integer.valueOf(numSalvo));
    boolean dacOn = withDac && d != null && d.actif;
    int width = 1;
    int height = image.length;
    Zone2D zone = null;
    if (dacOn && d.settings != null && d.settings.getTfmParametresMateriau() != null) {
      width = Math.max(1, d.settings.getTfmParametresMateriau().getTFMWidthPt());
      height = image.length / width;
      zone = d.settings.getZoneMmRawMateriau();
    }
    for (int ligne = 0; ligne < height; ligne++) {
      double depth = zone != null ? zone.getMinY() + ligne * zone.getStepY() : ligne;
      for (int col = 0; col < width; col++) {
        int idx = ligne * width + col;
        if (idx >= image.length) {
          return;
        }
        double g = coeff;
        if (dacOn) {
          double[] p = d.commune || d.profsParColonne == null ? d.profs : d.profsParColonne[col];
          double[] gn = d.commune || d.gainsParColonne == null ? d.gains : d.gainsParColonne[col];
          g *= MS8UsMDeviceEx.computeCoeffGainNumerique(interpolate(p, gn, depth));
        }
        double v = inverse ? image[idx] / g : image[idx] * g;
        if (!inverse) {
          v = Math.max(-AMPLITUDE_MAX, Math.min(AMPLITUDE_MAX, v));
        }
        image[idx] = (int) Math.round(v);
      }
    }
  }

  /** gain (dB) de la courbe à la profondeur x, constant hors des points extrêmes */
  static double interpolate(double[] profs, double[] gains, double x) {
    if (profs == null || gains == null || profs.length == 0) {
      return 0.0;
    }
    int n = Math.min(profs.length, gains.length);
    if (x <= profs[0]) {
      return gains[0];
    }
    for (int i = 1; i < n; i++) {
      if (x <= profs[i]) {
        double dx = profs[i] - profs[i - 1];
        return dx == 0 ? gains[i] : gains[i - 1] + (gains[i] - gains[i - 1]) * (x - profs[i - 1]) / dx;
      }
    }
    return gains[n - 1];
  }

  public MS8UsMDeviceEx getDevice() {
    return device;
  }
}
