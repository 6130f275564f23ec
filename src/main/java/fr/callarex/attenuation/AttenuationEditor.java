package fr.callarex.attenuation;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * L'editeur d'attenuation: choix des parametres de reference utilisateur: gain et amplitude.
 */
public class AttenuationEditor extends M2mJPanel implements ActionListener
{

  private static final long serialVersionUID = 1L;

  public AttenuationEditor()
  {
    initEditor();
  }

  private void initEditor()
  {
    super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    super.setBorder(new TitledBorder(bundle.getString("title")));

    // Le gain
    M2mJPanel panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
    this.fieldGain = new JTextField();
    this.fieldGain.setPreferredSize(new Dimension(50, 25));
    // Pressing Enter in a field only checks that the text parses and warns if not; nothing is
    // stored.
    this.fieldGain.addActionListener(this);
    this.fieldGain.setToolTipText(bundle.getString("gainToolTip"));
    panel.add(new JLabel(bundle.getString("gain")));
    panel.add(this.fieldGain);
    panel.add(new JLabel("dB"));
    super.add(panel);

    // L'amplitude
    panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
    this.fieldAmplitude = new JTextField();
    this.fieldAmplitude.setPreferredSize(new Dimension(50, 25));
    this.fieldAmplitude.addActionListener(this);
    this.fieldAmplitude.setToolTipText(bundle.getString("amplitudeToolTip"));
    panel.add(new JLabel(bundle.getString("amplitude")));
    panel.add(this.fieldAmplitude);
    panel.add(new JLabel("%"));
    super.add(panel);

  }

  /**
   * Getter du gain en dB.
   * @return Le gain de reference en dB.
   */
  public double getGainReference()
  {
    double val = 0.0d;
    try
    {
      final String value = this.fieldGain.getText();
      val = Double.valueOf(value).doubleValue();
    }
    catch (final Exception exception)
    {
      val = 0.0d;
      this.fieldGain.setText(String.valueOf(val));
    }
    return val;
  }

  /**
   * Getter de l'amplitude.
   * @return L'amplitude de reference en %.
   */
  public double getAmplitudeReference()
  {
    double val = 0.0d;
    try
    {
      final String value = this.fieldAmplitude.getText();
      val = Double.valueOf(value).doubleValue();
      // Only the returned value is clamped; the field keeps showing what the user typed.
      if (val > 100.0d)
      {
        val = 100.0d;
      }
      if (val < 0.0d)
      {
        val = 0.0d;
      }

    }
    catch (final Exception exception)
    {
      val = 100.0d;
      this.fieldAmplitude.setText(String.valueOf(val));
    }
    return val;
  }

  /**
   * Permet la verification des donnees utilisateur.
   * @param o L'objet source verifier.
   */
  private void verifyValue(final Object o)
  {
    try
    {
      if (o != null)
      {
        if (o == this.fieldGain)
        {
          final String value = this.fieldGain.getText();
          @SuppressWarnings("unused")
          final Double val = Double.valueOf(value);
        }
        else
          if (o == this.fieldAmplitude)
          {
            final String value = this.fieldAmplitude.getText();
            @SuppressWarnings("unused")
            final Double val = Double.valueOf(value);
          }
      }
    }
    catch (final Exception exception)
    {
      MJOptionPane.showMessageDialog(null, bundle.getString("verification"), bundle.getString("saisie"),
          JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Impl de l'ActionListener.
   * @param e L'ActionEvent sur les boutons du panneau du gain et amplitude.
   */
  @Override
  public void actionPerformed(final ActionEvent e)
  {
    verifyValue(e.getSource());
  }

  /**
   * Mise a jour textuelle de l'amplitude.
   * @param amplitude L'amplitude en pourcentage.
   */
  public void updateAmplitude(final double amplitude)
  {
    this.fieldAmplitude.setText(String.valueOf(amplitude));
  }

  /**
   * Mise a jour textuelle du gain.
   * @param gain Le gain en dB.
   */
  public void updateGain(final double gain)
  {
    this.fieldGain.setText(String.valueOf(gain));
  }

  /**
   * Mise a jour de la couleur de fond.
   * @param color La couleur du rectangle du cadre d'edition.
   */
  public void updateColor(final Color color)
  {
    if (super.getComponents() != null)
    {
      final int nbComps = super.getComponentCount();
      for (int i = 0; i < nbComps; i++)
      {
        super.getComponent(i).setBackground(color);
      }
    }
    super.setBackground(color);
    super.repaint();
    super.validate();
  }

  private static final DresourceBundle bundle = DresourceBundle.getBundle(AttenuationEditor.class);

  private JTextField fieldGain = null;
  private JTextField fieldAmplitude = null;
}
