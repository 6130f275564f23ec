/*
 * Adds only a constructor, with behaviour wholly inherited from RGBTransformer and its ancestors.
 */
package fr.m2m.palette.transformer.RGB.twoD;

import fr.m2m.palette.Palette;
import fr.m2m.palette.transformer.RGB.RGBTransformer;

public class I64_2DToRGBTransformer extends RGBTransformer {
  public I64_2DToRGBTransformer(Palette palette) {
    super(palette);
  }
}
