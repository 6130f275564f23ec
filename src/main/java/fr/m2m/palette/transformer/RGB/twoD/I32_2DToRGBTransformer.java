/*
 * Colours a two-dimensional int array through the shared lookup table into a flat output array,
 * transposing as it goes. The palette's particular-values transformer gets first say on each cell;
 * other cells are clamped to the converted dynamic range before lookup. The output is reused when
 * its length matches and is kept in the transform field.
 */
package fr.m2m.palette.transformer.RGB.twoD;

import fr.m2m.palette.Palette;
import fr.m2m.palette.transformer.DataProcessingParameters;
import fr.m2m.palette.transformer.RGB.RGBTransformer;

import java.lang.reflect.Array;

public class I32_2DToRGBTransformer extends RGBTransformer {
  public I32_2DToRGBTransformer(Palette palette) {
    super(palette);
  }
  
  @Override
  public int[] transformDatas(DataProcessingParameters datas, int[] dataOuttransformed) {
    validRGBTable(datas);
    Palette palette = getPalette();
    Palette.ParticularValuesTransformer particularValuesTrans = palette.getParticularValuesTransformer();
    int paletteDynMin = palette.getConverter().convert((float) palette.getDynamicMin());
    int paletteDynMax = palette.getConverter().convert((float) palette.getDynamicMax());

    // dimensions of the data2D
    int xLength = Array.getLength(datas.datas);
    // The first row's length is used for every row.
    int yLength = Array.getLength(Array.get(datas.datas, 0));
    int length = xLength * yLength;
    
    if (dataOuttransformed == null) dataOuttransformed = new int[length];
    if (dataOuttransformed.length != length) dataOuttransformed = new int[length];

    int[][] workingDataInputs = ((int[][])datas.datas);
    for(int x= 0;x < xLength; x++){
      // Input [x][y] lands at x + y*xLength; e.g. with xLength 3, cell [1][2] goes to index 7.
      int dst = x;
      int[] workingDatasInputX = workingDataInputs[x];
      for(int y= 0; y < yLength; y++){

        int v = workingDatasInputX[y];
        // if non particular values
        if (!particularValuesTrans.fillParticularValue(v, dataOuttransformed,  dst)){

          if(v < paletteDynMin){
            v = paletteDynMin;
          } else if(v > paletteDynMax){
            v = paletteDynMax;
          }
          dataOuttransformed[dst]=tableRGB[v-paletteDynMin];
        }
        dst += xLength;
      }
    }
    transform = dataOuttransformed;
    return dataOuttransformed;
  }
}
