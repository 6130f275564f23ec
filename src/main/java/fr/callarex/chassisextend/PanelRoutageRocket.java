package fr.callarex.chassisextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.callarex.deviceextend.MultixPP;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Diagnostic du routage des voies d'un MultiX++ : pour chaque carte, ses voies, ses unités de
 * calcul et les sommes qu'elle peut construire.
 */
public class PanelRoutageRocket extends JPanel {

  private MultixPP appareil;

  public PanelRoutageRocket() {
    super(new BorderLayout());
  }

  public void setAppareil(MultixPP appareil) {
    this.appareil = appareil;
  }

  /**
   * Construit le tableau des cartes de l'appareil.
   * @exception AppliException aucun appareil MultiX++
   */
  public void init() throws AppliException {
    if (appareil == null) {
      throw new AppliException("diagnostic : pas d'appareil MultiX++");
    }
    removeAll();
    DefaultTableModel model = new DefaultTableModel(new Object[] {"Carte", "Voies", "Unités de calcul", "Sommes"}, 0) {
      public boolean isCellEditable(int row, int column) {
        return false;
      }
    };
    int nbVoiesCarte = Math.max(1, appareil.getNbVoies() / appareil.getNbCarte());
    for (int c = 0; c < appareil.getNbCarte(); c++) {
      model.addRow(new Object[] {Integer.valueOf(c + 1), (c * nbVoiesCarte + 1) + " - " + ((c + 1) * nbVoiesCarte),
          Integer.valueOf(appareil.getNbUniteCalculParCarte()), Integer.valueOf(appareil.getNbSommesParalleleMemeVoies())});
    }
    add(new JLabel(appareil.deviceName + " : " + appareil.getNbVoies() + " voies, " + appareil.getNbSommesUtilisable()
        + " sommes" + (appareil.getSimulation() ? " (simulation)" : "")), BorderLayout.NORTH);
    add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
    revalidate();
  }
}
