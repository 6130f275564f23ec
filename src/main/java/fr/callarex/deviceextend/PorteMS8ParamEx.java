package fr.callarex.deviceextend;

/**
 * Paramètre d'une porte d'un appareil MS8 ("debut", "largeur", "hauteur", "deltaT",
 * "conditionStockage", "synchro", "synchroEnd", "mode", "save") : numéro de la porte et rang de
 * la valeur dans ses listes.
 */
public class PorteMS8ParamEx extends UsMDeviceParamEx {

  private final int numPorte;
  private final int index;

  public PorteMS8ParamEx(String name, Object value, int numPorte, int index) {
    super(name, value);
    this.numPorte = numPorte;
    this.index = index;
  }

  public int getNumPorte() {
    return numPorte;
  }

  public int getIndex() {
    return index;
  }
}
