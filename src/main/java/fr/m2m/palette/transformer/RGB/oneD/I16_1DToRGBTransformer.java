/*
 * Adds only a constructor; all behaviour comes from RGBTransformer and its ancestors.
 */
package fr.m2m.palette.transformer.RGB.oneD;

import fr.m2m.palette.Palette;
import fr.m2m.palette.transformer.RGB.RGBTransformer;

public class I16_1DToRGBTransformer extends RGBTransformer {
  public I16_1DToRGBTransformer(Palette palette) {
    super(palette);
  }
}
