/*
 * Adds only a constructor; behaviour is entirely inherited from RGBTransformer and its ancestors.
 */
package fr.m2m.palette.transformer.RGB.oneD;

import fr.m2m.palette.Palette;
import fr.m2m.palette.transformer.RGB.RGBTransformer;

public class R64_1DtoRGBTransformer extends RGBTransformer {
  public R64_1DtoRGBTransformer(Palette palette) {
    super(palette);
  }
}
