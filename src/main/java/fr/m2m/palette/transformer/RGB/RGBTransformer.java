/*
 * Builds and caches a lookup table that maps each converted integer level across the palette's
 * dynamic range to a packed colour, for subclasses to read in transformDatas. Subclasses call
 * validRGBTable before reading tableRGB. The build places colour stops at the dynamic and palette
 * bounds plus any segmentation boundaries, then interpolates or holds colour between consecutive
 * stops according to per-segment smoothing flags.
 */
package fr.m2m.palette.transformer.RGB;

import fr.m2m.palette.OptionsManager;
import fr.m2m.palette.Palette;
import fr.m2m.palette.converter.IRGBTableConverter;
import fr.m2m.palette.extended.segmentation.SegmentationManager;
import fr.m2m.palette.transformer.AbstractTransformer;
import fr.m2m.palette.transformer.DataProcessingParameters;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public abstract class RGBTransformer extends AbstractTransformer {

  /**
   * Indexed by converted level minus the converted dynamic minimum; null until the first build.
   */
  protected int[] tableRGB = null;
  protected int[] transform;
  /**
   * Coefficient of the last build; a different value in the parameters forces a rebuild.
   */
  protected int coeff;

  public RGBTransformer(Palette palette) {
    super(palette);

  }

  /**
   * Rebuilds only when the palette's change id has grown past the last one seen, no table exists
   * yet, or the coefficient differs.
   */
  protected void validRGBTable(DataProcessingParameters datas){
    int i = palette.getIdChange();
    boolean build = (i > lastIdChange) 
                    || (tableRGB == null)
                    || coeff != datas.coeff;
    if (build){
      lastIdChange = i;
      coeff = datas.coeff;
      buildRGBTable();
    }
  }
  
  /**
   * Length comes from the converter's current dynamic, reallocating on a size change; more than
   * 100000 entries throws.
   */
  private synchronized void buildRGBTable(){
    IRGBTableConverter converter = getPalette().getConverter(); 
    int dynamique = converter.getCurrentDynamic();
    if (tableRGB == null){
      tableRGB = new int[dynamique];
    }
    if (tableRGB.length != dynamique){
      tableRGB = new int[dynamique];
    }
    if (tableRGB.length>100000) throw new RuntimeException();
    
    
    int dynamicMinInt = converter.convert((float) getPalette().getDynamicMin());
    int dynamicMaxInt = converter.convert((float) getPalette().getDynamicMax());
    int paletteMinInt = converter.convert((float) getPalette().getMin());
    int paletteMaxInt = converter.convert((float) getPalette().getMax());
    // Sorted by level so consecutive keys bound segments; palette bounds are put after the
    // segmentation entries and so override a boundary at the same level.
    SortedMap<Double, Color> colorMap = new TreeMap<Double, Color>();
    colorMap.put((double)dynamicMinInt,getPalette().getFirst());
    colorMap.put((double)dynamicMaxInt,getPalette().getLast());
    
    SegmentationManager manager = (SegmentationManager) getPalette().getManager(SegmentationManager.class);
    if ( manager != null ){
      colorMap.putAll(manager.getRealSegmentations(paletteMinInt,paletteMaxInt));
    }
    colorMap.put((double)paletteMinInt, getPalette().getFirst());
    colorMap.put((double)paletteMaxInt, getPalette().getLast());
    
    ArrayList<Boolean> smoothing = (manager != null) ? manager.getRealSmoothing()
        : new ArrayList<Boolean>(Collections.singletonList(Boolean.TRUE));
    // An extra segment lies below the palette minimum when it differs from the dynamic minimum, so
    // the first flag is duplicated to keep flags aligned with segments.
    if (dynamicMinInt != paletteMinInt) smoothing.add(0, smoothing.get(0));
    
    Map<String, Boolean> options = getPalette().getOptionsManager().getOptions();
    boolean symetric = options.get(OptionsManager.SYMMETRIC);
    int offset = 0;
    for (int c = 0 ; c < colorMap.size()-1 ; c++){
      
      double bound1 = (Double) colorMap.keySet().toArray()[c];
      double bound2 = (Double) colorMap.keySet().toArray()[c+1];
      
      Color color1 = colorMap.get(bound1);
      Color color2 = colorMap.get(bound2);
      
      // Each segment writes length+2 entries from offset, and the next segment overwrites the
      // overlap; e.g. stops 0 and 10 with dynamic minimum 0 write indices 0 to 11.
      int length = (int) (bound2-bound1);
      
      for (int i = offset ; i <= offset+length+1 ; i++){
        double index = dynamicMinInt+i;
        double coef = (index-bound1)/(bound2-bound1);
        int r = color1.getRed();
        int g = color1.getGreen();
        int b = color1.getBlue();
        // Segments past the end of the flag list reuse the previous segment's flag; an unsmoothed
        // segment stays flat in color1.
        if (c < smoothing.size()) {
          if(smoothing.get(c)){
            r = (int) ((color2.getRed() - color1.getRed())*coef + color1.getRed());
            g = (int) ((color2.getGreen() - color1.getGreen())*coef + color1.getGreen());
            b = (int) ((color2.getBlue() - color1.getBlue())*coef + color1.getBlue());
          }
        } else {
          if(smoothing.get(c - 1)){
            r = (int) ((color2.getRed() - color1.getRed())*coef + color1.getRed());
            g = (int) ((color2.getGreen() - color1.getGreen())*coef + color1.getGreen());
            b = (int) ((color2.getBlue() - color1.getBlue())*coef + color1.getBlue());
          }
        }
        // With this option on, levels outside the palette min and max are painted black.
        boolean threshold = options.get("Palette seuill\u00e9e")
                            && (i+dynamicMinInt < paletteMinInt || i+dynamicMinInt > paletteMaxInt);
        // Symmetric mode writes only when i is past half the length, putting the colour at both
        // i-1 and its mirror length-i.
        if (symetric) {
          if ( i > tableRGB.length / 2){
            tableRGB[tableRGB.length-i] = threshold?Color.black.getRGB():65536*r+256*g+b;
            tableRGB[i-1] = threshold?Color.black.getRGB():65536*r+256*g+b;
          }
        } else {
          if (i < tableRGB.length) {
            tableRGB[i] = threshold?Color.black.getRGB():65536*r+256*g+b;
          }
        }
      }
      offset+=length;
    }
    
    
  }
  
}
