package fr.ralbetor.ibswing;

import java.awt.Dimension;

/**
 * <p>Titre : InfoBusTools</p>
 * <p>Description : Viewer infobus JTable calibrée : la hauteur de sa zone visible est celle du
 * nombre de lignes donné ({@linkplain #setNbLigneMax}).</p>
 */
public class IbJtableCalibre extends IbJtable {
  /** Nombre de lignes de la zone visible ; 0 ou moins : pas de calibre. */
  private int nbLigneMax = -1;

  public IbJtableCalibre() {
    super();
  }

  public IbJtableCalibre(boolean reorganize) {
    super(reorganize);
  }

  public void setNbLigneMax(int nbLigneMax) {
    this.nbLigneMax = nbLigneMax;
    revalidate();
  }

  /**
   * Avec un calibre, la hauteur est celle de nbLigneMax lignes (la largeur reste celle demandée).
   */
  public Dimension getPreferredScrollableViewportSize() {
    Dimension d = super.getPreferredScrollableViewportSize();
    if (nbLigneMax <= 0)
      return d;
    return new Dimension(d.width, nbLigneMax * getRowHeight());
  }
}
