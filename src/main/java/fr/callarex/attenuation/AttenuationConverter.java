package fr.callarex.attenuation;

import fr.ralbetor.attenuation.IAttenuableConverter;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;

/**
 * Implementation de l'interface <code>IAttenuableConverter</code>.
 */
public class AttenuationConverter implements IAttenuableConverter
{

  public double getGainRef()
  {
    return this.gainRef;
  }

  /**
   * Le setter du gain de reference.
   * @param gainRef Le gain en dB du pic le plus sombre a attenuer.
   */
  public void setGainRef(final double gainRef)
  {
    this.gainRef = gainRef;
  }

  public double getAmplitudeRef()
  {
    return this.amplitudeRef;
  }

  /**
   * Le setter de l'amplitude de reference.
   * @param amplitudeRef L'amplitude en pourcentage du pic le plus clair a attenuer.
   */
  public void setAmplitudeRef(final double amplitudeRef)
  {
    this.amplitudeRef = amplitudeRef;
  }

  /**
   * Methode de conversion.
   * @param bin La valeur emmagasinee initiale.
   * @return La valeur convertie binaire.
   */
  @Override
  public int getValueBin(final int bin)
  {
    // Maps a stored amplitude to a binary value in 0..32767; particular values are returned
    // unchanged and any exception gives back the input.
    int binConverti = bin;
    try
    {
      // Valeur une particulier
      final boolean isParticularValue = GatesDll.isAmplitudeParticularValue(binConverti);
      if (!isParticularValue)
      {

        // 1.On ramene la valeur emmagasinee en binaire en pourcentage de niveau de gris
        binConverti = (int) ((Math.abs(bin) * 100.0) / this.amplitudeRef);

        // With a non-zero gain, the value is moved along the dB scale. Example: reference 100
        // gives refBinaire 32767; a value of 3276 is 20 dB below it; a gain of 6 makes that 26 dB,
        // which gives about 1642.
        if (this.gainRef != 0)
        {
          // 1bis.Recuperation de la ref de gain (0dB) en binaire
          final double refBinaire = (this.amplitudeRef * Attenuation.AMPLITUDE_BIN_REF_MAX) / 100.0;
          // 2.On calcule le gain (resultat en dB) de la valeur emmagasinee
          double gain = 20 * Math.log10(refBinaire / binConverti);
          // 3.On applique le gain de reference
          gain = gain + this.gainRef;
          // 4.On calcule le coefficient inverse
          final double coeff = Math.pow(10, (gain / 20.0));
          // 5.On applique le coefficient sur la reference en binaire
          binConverti = (int) (refBinaire / coeff);
        }
        // Si la nouvelle valeur est une valeur particuliere, alors on la ramene au noir.
        if (GatesDll.isAmplitudeParticularValue(binConverti))
        {
          // A converted value must not collide with a particular value, so a collision is turned
          // into black.
          binConverti = 0;
        }
        // Si la valeur calculee est inferieure a 0, alors on retourne 0
        if (binConverti < 0)
        {
          binConverti = 0;
        }
        // Si la valeur calculee est superieure a la reference, alors on retourne la valeur max (32767 par defaut)
        if (binConverti > Attenuation.AMPLITUDE_BIN_REF_MAX)
        {
          binConverti = Attenuation.AMPLITUDE_BIN_REF_MAX;
        }

      }
      else
      {
        binConverti = bin;
      }
    }
    catch (final Exception e)
    {
      // Si l'on a une erreur de conversion, alors on retourne la valeur initiale.
      binConverti = bin;
    }

    return binConverti;

  }

  /**
   * Methode de conversion en dB.
   * @param bin La valeur emmagasinee initiale.
   * @return La valeur convertie.
   */
  @Override
  public double getValueDb(final int bin)
  {
    double dbValue = 0.0d;
    try
    {
      // On recupere la valeur emmagasinee en binaire convertie
      final double binConverti = getValueBin(bin);
      // 1.On recupere le gain de la palette de reference max en dB (AMPLITUDE_BIN_REF_MAX)
      double gain = 20 * Math.log10(Attenuation.AMPLITUDE_BIN_REF_MAX / binConverti);
      if (gain < 0.0d)
      {
        gain = 0.0d;
      }
      dbValue = gain;
    }
    catch (final Exception e)
    {
      // Sur exception on retourne 0dB
      dbValue = 0.0d;
    }
    return dbValue;
  }

  /**
   * Methode de conversion pour afficher la bonne couleur de la colormap en fonction de la valeur 
   * emmagasinee.
   * @param bin La valeur binaire emmagasinee.
   * @param minPal L'index min de la palette.
   * @param maxPal L'index max de la palette.
   * @return La valeur colormap.
   */
  @Override
  public int getValueColorMap(final int bin, final int minPal, final int maxPal)
  {
    int indxPal = 0;
    try
    {
      // Si l'amplitude n'est pas une valeur particuliere
      final boolean isParticularValue = GatesDll.isAmplitudeParticularValue(bin);
      if (!isParticularValue)
      {

        // On applique la methode de conversion pour recuperer la valeur en dB
        double dB = getValueDb(bin);
        // Clamps to 0..100 dB and then scales to 0..32767. Example: 50 dB gives 16383.
        if (dB > 100.0d)
        {
          dB = 100.0d;
        }
        if (dB < 0.0d)
        {
          dB = 0.0d;
        }

        // Ramene les dB (0..100) sur l'echelle binaire de la palette
        indxPal = (int) ((dB * Attenuation.AMPLITUDE_BIN_REF_MAX) / 100.0);
        // Si la nouvelle valeur est une valeur particuliere, alors on la ramene au noir.
        if (GatesDll.isAmplitudeParticularValue(indxPal))
        {
          indxPal = 0;
        }

        // The index is made relative to minPal and clamped to 0..(maxPal - minPal); particular
        // values found along the way become 0.
        if (indxPal >= minPal && indxPal <= maxPal)
        {
          indxPal = indxPal - minPal;
          // Si la nouvelle valeur est une valeur particuliere, alors on la ramene au noir.
          if (GatesDll.isAmplitudeParticularValue(indxPal))
          {
            indxPal = 0;
          }

        }
        else
          if (indxPal < minPal)
          {
            indxPal = 0;
          }
          else
            if (indxPal > maxPal)
            {
              indxPal = maxPal - minPal;
            }

      }
      else
      {
        // A particular amplitude is passed through as the palette index, without any range check
        // against minPal and maxPal.
        indxPal = bin;
      }
    }
    catch (final Exception e)
    {
      indxPal = 0;
    }

    return indxPal;
  }

  /**
   * Both references start at 0 until a setter is called; with an amplitude reference of 0,
   * getValueBin saturates every ordinary value.
   */
  private double gainRef = 0.0d; // Valeur de reference emmagasinee orientee gain
  private double amplitudeRef = 0.0d; // Valeur de reference emmagasinee
}
