/*
 * Base for ITransformer implementations: it holds the palette given at construction and returns it
 * from getPalette, while transformDatas throws unless a subclass overrides it.
 */
package fr.m2m.palette.transformer;

import fr.m2m.palette.Palette;

public abstract class AbstractTransformer implements ITransformer
{
    
    protected final Palette palette;
    protected int lastIdChange;
    
    public AbstractTransformer(Palette pal)
    {
        this.palette = pal;
    }
    
    @Override
    public Palette getPalette()
    {
        return this.palette;
    }
    
    @Override
    public int[] transformDatas(DataProcessingParameters datas, int[] transform)
    {
        throw new RuntimeException("code not writen");
    }
}
