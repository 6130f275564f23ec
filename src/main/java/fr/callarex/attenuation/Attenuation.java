package fr.callarex.attenuation;

import fr.ralbetor.attenuation.IAttenuableConverter;
import fr.ralbetor.attenuation.IAttenuableDelegate;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.MJOptionPane;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.sourcemanagerextend.SourceEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerextend.TableModelSourceEx;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Implementation de l'interface <code>IAttenuableDelegate</code>.
 */
public class Attenuation implements IAttenuableDelegate, ActionListener
{

  /**
   * Le constructeur.
   */
  public Attenuation(final TableModelSourceEx tableModelSourceEx)
  {
    // The fields are given their defaults before the constructor body runs, so the null checks in
    // the init methods always pass here.
    super();
    this.tableModelSourceEx = tableModelSourceEx;
    initEditor();
    initConverter();
  }

  /**
   * Initialisation de l'editeur.
   */
  private void initEditor()
  {
    if (this.editor == null)
    {
      this.editor = new AttenuationEditor();
    }
  }

  /**
   * Takes the reference values from the source when one is present; otherwise it starts at 100%
   * amplitude and 0 dB gain.
   */
  private void initConverter()
  {
    if (this.converter == null)
    {
      this.converter = new AttenuationConverter();
      double amplitude = AMPLITUDE_REF_MAX; // L'amplitude emmagasinee est de 100%
      if ((this.tableModelSourceEx != null) && (this.tableModelSourceEx.getSource() != null))
      {
        amplitude = this.tableModelSourceEx.getSource().getAmplitudeReference();
      }
      this.converter.setAmplitudeRef(amplitude);

      double gain = 0; // Le gain par defaut emmagasine est de 0dB
      if ((this.tableModelSourceEx != null) && (this.tableModelSourceEx.getSource() != null))
      {
        gain = this.tableModelSourceEx.getSource().getGainReference();
      }
      this.converter.setGainRef(gain);
    }
  }


  /**
   * Getter sur le listener
   * @return l'ActionListener du panneau de configuration.
   */
  @Override
  public ActionListener getListener()
  {
    // The delegate acts as its own listener, so the configuration panel's button opens the
    // attenuation dialog.
    return this;
  }

  /**
   * Attribution du listener.
   * @param e L'ActionEvent du panneau de configuration.
   */
  @Override
  public void actionPerformed(final ActionEvent e)
  {
    // L'amplification est active? Alors on n'active pas l'attenuation.
    if ((this.tableModelSourceEx != null) && (this.tableModelSourceEx.getAmplification() != null)
        && this.tableModelSourceEx.getAmplification().isAmplificationActif())
    {
      // Attenuation cannot be turned on while amplification is active; the user only gets an
      // information message.
      MJOptionPane.showMessageDialog(null, bundle.getString("action"), "Information", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    showPopUp();
  }

  /**
   * Demander les parametres utilisateur.
   */
  private void showPopUp()
  {
    try
    {
      if (this.editor == null)
      {
        return;
      }

      final Object[] options =
      {
        bundle.getString("appliquer"),
        bundle.getString("desactiver"),
        bundle.getString("annuler")
      };

      double gainTmp = this.tableModelSourceEx.getSource().getGainReference();
      this.editor.updateGain(gainTmp);
      double amplitudeTmp = this.tableModelSourceEx.getSource().getAmplitudeReference();

      this.editor.updateAmplitude(amplitudeTmp);
      final String name = getNameSource();
      if (name != null)
      {
        final Color background = SourceManagerEx.getSourceColor(SourceManagerEx.getSourceId(name));
        this.editor.updateColor(background);
      }

      // The results follow the order of the options: YES is apply, NO is disable, and cancel or
      // closing the dialog changes nothing.
      final int result = JOptionPane.showOptionDialog(null, this.editor, bundle.getString("activation"),
          JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);

      if (result == JOptionPane.YES_OPTION)
      {

        // Si le pointeur amplification pointe non null, on supprime le gain au ampli
        if ((this.tableModelSourceEx != null) && (this.tableModelSourceEx.getAmplification() != null))
        {
          // The amplification gain is removed first so that it is not combined with the
          // attenuation.
          this.tableModelSourceEx.getAmplification().deleteGainOnAttenuation();
        }

        // The editor clamps the amplitude to 0..100 and turns bad input into defaults (100%
        // amplitude, 0 dB gain).
        amplitudeTmp = this.editor.getAmplitudeReference();
        gainTmp = this.editor.getGainReference();
        this.converter.setAmplitudeRef(amplitudeTmp); // ampli en %
        this.converter.setGainRef(gainTmp); // gain en dB

        this.attenuationActif = true;
        // Initialisation de la reference d'amplification dans la source
        this.tableModelSourceEx.getSource().setAmplitudeReference(amplitudeTmp);
        // Initialisation de la reference gain dans la source
        this.tableModelSourceEx.getSource().setGainReference(gainTmp);

        // Process pour rafraichir la palette avec l'attenuation
        ((SourceEx) this.tableModelSourceEx.getSource()).updatePaletteAtt();

        // The viewer must have been given through setViewer before the user applies; otherwise
        // panel is null.
        this.panel.setAttenuationViewerVisible(true);

      }
      else
        if (result == JOptionPane.NO_OPTION)
        {
          // Disabling keeps the stored references, so reopening the dialog shows the last values
          // that were applied.
          this.attenuationActif = false;

          this.panel.setAttenuationViewerVisible(false);

        }
    }
    catch (final PropertyVetoException e)
    {
      e.printStackTrace();
    }

  }

  /**
   * Permet de savoir si le mode attenuation est actif.
   * @return True si le mode attenuation est actif sinon false.
   */
  @Override
  public boolean isAttenuationActif()
  {
    return this.attenuationActif;
  }

  /**
   * Setter sur le flag d'activation.
   * @param attenuationActif True si le mode attenuation est actif sinon false.
   */
  public void setAttenuationActif(final boolean attenuationActif)
  {
    this.attenuationActif = attenuationActif;
  }

  /**
   * Setter du viewer.
   * @param component
   */
  @Override
  public void setViewer(final JComponent component)
  {
    // Only a DPanelView2D_M2K is kept; any other component leaves the current viewer unchanged.
    if ((component != null) && (component instanceof DPanelView2D_M2K))
    {
      this.panel = (DPanelView2D_M2K) component;
    }
  }

  /**
   * Nettoyage de l'attenuation. 
   */
  public void destroy()
  {
    if (this.panel != null)
    {
      this.panel.setAttenuationViewerVisible(false);
      this.panel = null;
    }

    if (this.editor != null)
    {
      this.editor = null;
    }

    if (this.tableModelSourceEx != null)
    {
      this.tableModelSourceEx = null;
    }

    if (this.converter != null)
    {
      this.converter = null;
    }
    this.attenuationActif = false;
  }

  /**
   * Recupere le nom de la palette courante.
   * @return Le nom de la palette courante.
   */
  @Override
  public String getNamePaletteCurrent()
  {
    // Returns an empty string rather than null when there is no model, no source or no matching
    // palette.
    String namePalette = "";
    String namePaletteAmpl = "";
    String namePaletteAtt = "";
    // Recuperation de la palette de la source
    if (this.tableModelSourceEx != null)
    {
      final SourceEx sourceEx = (SourceEx) this.tableModelSourceEx.getSource();
      // La source existe?
      if (sourceEx != null)
      {
        if (sourceEx.getGradientPaletteAmp() != null)
        {
          namePaletteAmpl = sourceEx.getGradientPaletteAmp().getNom();
        }
        if (sourceEx.getGradientPaletteAtt() != null)
        {
          namePaletteAtt = sourceEx.getGradientPaletteAtt().getNom();
        }

        // Which palette is current depends on the mode: the attenuated palette when active, the
        // amplification palette otherwise.
        if (this.attenuationActif)
        {
          namePalette = namePaletteAtt;
        }
        else
        {
          namePalette = namePaletteAmpl;
        }
      }
    }
    return namePalette;
  }

  /**
   * Recupere le nom de la palette attenuee courante.
   * @return Le nom de la palette courante.
   */
  @Override
  public String getNamePaletteAttenuee()
  {
    // Unlike getNamePaletteCurrent, this returns null when no attenuated palette exists.
    String namePaletteAtt = null;
    // Recuperation de la palette de la source
    if (this.tableModelSourceEx != null)
    {
      final SourceEx sourceEx = (SourceEx) this.tableModelSourceEx.getSource();
      // La source existe?
      if (sourceEx != null)
      {
        if (sourceEx.getGradientPaletteAtt() != null)
        {
          namePaletteAtt = sourceEx.getGradientPaletteAtt().getNom();
        }
      }

    }

    return namePaletteAtt;

  }

  /**
   * Recuperation du nom de la source.
   * @return Le nom de la source.
   */
  private String getNameSource()
  {
    String name = null;
    // The table model must not be null here; only the source may be null.
    final SourceEx sourceEx = (SourceEx) this.tableModelSourceEx.getSource();
    if (sourceEx != null)
    {
      name = sourceEx.getNameSrc();
    }
    return name;
  }

  /**
   * Permet de mettre a jour la valeur amplitude de reference pour correspondre a la valeur emmagasinee
   * Methode utilisee pour mettre a jour la reference si l'amplitude de la camera a change
   * @param amplitude
   */
  public void updateAmplitudeReference(final double amplitude)
  {
    // These calls do nothing after destroy, because the converter has been cleared.
    if (this.converter != null)
    {
      this.converter.setAmplitudeRef(amplitude);
    }
  }

  /**
   * Permet de mettre a jour la valeur gain de reference pour correspondre a la valeur emmagasinee
   * Methode utilisee pour mettre a jour la reference si le gain de la camera a change
   * @param amplitude
   */
  public void updateGainReference(final double amplitude)
  {
    if (this.converter != null)
    {
      this.converter.setGainRef(amplitude);
    }
  }

  /**
   * Getter de l'objet de conversion.
   * @return Le convertideur.
   */
  @Override
  public IAttenuableConverter getAttenuableConverter()
  {
    return this.converter;
  }

  /**
   * les constantes sont ici.
   */

  private static final DresourceBundle bundle = DresourceBundle.getBundle(Attenuation.class);

  private AttenuationEditor editor = null;
  private boolean attenuationActif = false;
  private TableModelSourceEx tableModelSourceEx = null;
  private DPanelView2D_M2K panel = null;
  private AttenuationConverter converter = null;

  public static final double AMPLITUDE_REF_MAX = 100;
  public static final double AMPLITUDE_REF_MIN = 0;
  public static final int AMPLITUDE_BIN_REF_MAX = 32767;
  public static final int AMPLITUDE_BIN_REF_MIN = 0;
}
