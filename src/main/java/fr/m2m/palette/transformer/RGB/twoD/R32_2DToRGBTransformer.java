/*
 * Inherits the two-dimensional int colouring unchanged, adding only a constructor.
 */
package fr.m2m.palette.transformer.RGB.twoD;

import fr.m2m.palette.Palette;

public class R32_2DToRGBTransformer extends I32_2DToRGBTransformer {
  public R32_2DToRGBTransformer(Palette palette) {
    super(palette);
  }
  
}
