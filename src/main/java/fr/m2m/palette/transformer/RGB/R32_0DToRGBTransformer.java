/*
 * Turns one Double datum into a single-element RGB array through the shared lookup table; any
 * other datum type yields a single 0.
 */
package fr.m2m.palette.transformer.RGB;

import fr.m2m.palette.Palette;
import fr.m2m.palette.transformer.DataProcessingParameters;

public class R32_0DToRGBTransformer extends RGBTransformer {

  public R32_0DToRGBTransformer(Palette palette) {
    super(palette);
  }

  @Override
  public int[] transformDatas(DataProcessingParameters datas, int[] transform) {
    validRGBTable(datas);
    if (datas.datas.getClass().equals(Double.class)){
      int dataInt = palette.getConverter().convert(((Double) datas.datas).floatValue());
      int paletteMin = palette.getConverter().convert((float) getPalette().getDynamicMin());
      // Index is the converted value minus the converted dynamic minimum, clamped into the table;
      // e.g. 7 with minimum 3 reads entry 4.
      return new int[]{tableRGB[Math.max(0, Math.min(tableRGB.length - 1, dataInt-paletteMin))]};
    }
    return new int[]{0};
  }
}
