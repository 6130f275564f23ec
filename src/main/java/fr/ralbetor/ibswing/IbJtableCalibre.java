package fr.ralbetor.ibswing;

import java.awt.Dimension;

/**
 * <p>Titre : InfoBusTools</p>
 * <p>Description : Viewer infobus JTable calibrée : la hauteur de sa zone visible est celle du
 * nombre de lignes donné ({@linkplain #setNbLigneMax}), à défaut celle de ses lignes.</p>
 */
public class IbJtableCalibre extends IbJtable {
  /** Nombre de lignes de la zone visible ; 0 ou moins : celui des lignes de la table. */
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
   * La hauteur est celle de nbLigneMax lignes, sinon celle des lignes de la table (la largeur reste
   * celle demandée).
   */
  public Dimension getPreferredScrollableViewportSize() {
    Dimension d = super.getPreferredScrollableViewportSize();
    int nbLignes = nbLigneMax > 0 ? nbLigneMax : getRowCount();
    return new Dimension(d.width, nbLignes * getRowHeight());
  }
}
