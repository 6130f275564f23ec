package fr.ralbetor.ibswing;

import java.io.Serializable;

import javax.swing.JProgressBar;

/**
 * <p>Titre : InfoBusTools</p>
 * <p>Description : barre de progression dont le modèle est donné par un consommateur
 * d'item (voir fr.callarex.m2kvisuviewer.ProgressConsumer).</p>
 */
public class IbJProgressBar extends JProgressBar implements Serializable {

  public IbJProgressBar() {
    super();
  }
}
