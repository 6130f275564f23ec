package fr.m2m.panels;

import fr.ralbetor.java.util.DresourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Un panneau "vide" : affiche juste un titre indiquant qu'il est vide
 */
public class EmptyPanel
    extends JPanel {

  static DresourceBundle res = DresourceBundle.getBundle(EmptyPanel.class);

  public EmptyPanel() {
    super();
    setLayout(new BorderLayout());
    // Shows the "availablePanel" text from this class's bundle, centered and filling the panel.
    add(new JLabel(res.getString("availablePanel"), SwingConstants.CENTER));
  }

}
