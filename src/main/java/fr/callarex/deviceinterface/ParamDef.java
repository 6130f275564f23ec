package fr.callarex.deviceinterface;

/**
 * Définition d'un paramètre de l'appareil dans son unité : bornes de la valeur physique et
 * codage binaire dans le matériel (valeur = code * scale + offset).
 */
public class ParamDef {

  /** valeur physique minimale */
  public double minValue;
  /** valeur physique maximale */
  public double maxValue;
  /** pas d'un code binaire, dans l'unité du paramètre */
  public double scale = 1.0;
  /** valeur physique du code 0 */
  public double offset;

  public ParamDef(double minValue, double maxValue, double scale, double offset) {
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.scale = scale;
    this.offset = offset;
  }

  /** code binaire de la valeur minimale */
  public int getMinBin() {
    return toBin(minValue);
  }

  /** code binaire de la valeur maximale */
  public int getMaxBin() {
    return toBin(maxValue);
  }

  /** code binaire le plus proche de la valeur physique v */
  public int toBin(double v) {
    return (int) Math.round((v - offset) / scale);
  }
}
