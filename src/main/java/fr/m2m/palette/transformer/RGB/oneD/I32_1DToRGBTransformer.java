/*
 * Colours a one-dimensional int array from the shared lookup table, quantised into coeff bands,
 * letting particular values from the palette's manager override individual results. The output
 * array is reused when its length matches the input and is also kept in the transform field.
 */
package fr.m2m.palette.transformer.RGB.oneD;

import fr.m2m.palette.Palette;
import fr.m2m.palette.extended.particularvalues.ParticularValuesManager;
import fr.m2m.palette.transformer.DataProcessingParameters;
import fr.m2m.palette.transformer.RGB.RGBTransformer;

import java.lang.reflect.Array;
import java.util.HashMap;

public class I32_1DToRGBTransformer extends RGBTransformer {
  public I32_1DToRGBTransformer(Palette palette) {
    super(palette);
  }
  
  @Override
  public int[] transformDatas(DataProcessingParameters datas, int[] transform) {
    validRGBTable(datas);
    
    ParticularValuesManager manager = (ParticularValuesManager) getPalette().getManager(ParticularValuesManager.class);
    // Value-to-colour map rebuilt on every call; stays empty without a manager.
    HashMap<Double, Integer> partValues = new HashMap<Double, Integer>();
    if (manager != null) {
      for(int j = 0; j < manager.getParticularValues().size(); j++){
        partValues.put(manager.getParticularValue(j).getValue(), manager.getParticularValue(j).getColor());
      }
    }

    int paletteDynMin = (int) getPalette().getDynamicMin();
    int paletteDynMax = (int) getPalette().getDynamicMax();
    
    // Band width in levels; e.g. dynamic range 0 to 100 with coeff 4 gives 25, so entries 0 to 24
    // all take entry 0's colour.
    double step = (getPalette().getDynamicMax() - getPalette().getDynamicMin()) / datas.coeff;
    
    int[] postRGBTable = new int[tableRGB.length];
    
    for(int i = 0; i < postRGBTable.length; i ++){
      postRGBTable[i] = tableRGB[(int) ((int)(i/step)*step)];
    }
    
    int length = Array.getLength(datas.datas);
    if (transform == null) transform = new int[length];
    if (transform.length != length) transform = new int[length];
    int[] workingDatas = ((int[])datas.datas);
    for(int i = 0;i < transform.length; i++){
      // Clamping to the dynamic range keeps the table index between zero and the range width.
      int boundedValue = Math.max(paletteDynMin, workingDatas[i]);
      boundedValue = Math.min(boundedValue, paletteDynMax);

      transform[i] = postRGBTable[boundedValue-paletteDynMin];
      
      // Keys are doubles, so the raw int is widened before lookup; a match replaces the banded
      // colour.
      if (manager != null && partValues.get((double) workingDatas[i]) != null) {
        transform[i] = partValues.get((double) workingDatas[i]);
      }
    }
    this.transform = transform;
    return transform;
  }

}
