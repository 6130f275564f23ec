package fr.m2m.palette.transformer;

import fr.m2m.palette.Palette;

public interface ITransformer
{
    
    /**
     * Transforms each value in the datas with the palette {@link #getPalette()}.
     * 
     * @param datas
     * @param transform
     */
    public int[] transformDatas(DataProcessingParameters datas, int[] transform);
    
    /**
     * all transformations are done using a palette reference
     * 
     * @return The palette currently used
     */
    public Palette getPalette();
}
