/*
 * Mutable holder passed to ITransformer.transformDatas, carrying the data object plus offset,
 * gain, coeff and range bounds as public fields.
 */
package fr.m2m.palette.transformer;

import java.io.Serializable;

public class DataProcessingParameters implements java.io.Serializable
{
    private static final long serialVersionUID = -1940346153231575984L;
    
    /**
     * Data to be processed
     */
    public Object datas;
    public double offset;
    public double gain;
    public int coeff;
    public double RangeMax;
    public double RangeMin;
    
    /**
     * Makes a copy of its values, except the data
     */
    @Override
    public DataProcessingParameters clone()
    {
        // Builds a new instance rather than calling Object.clone, so no CloneNotSupportedException
        // can arise; the copy's datas stays null.
        DataProcessingParameters transformer = new DataProcessingParameters();
        transformer.offset = this.offset;
        transformer.gain = this.gain;
        transformer.coeff = this.coeff;
        transformer.RangeMax = this.RangeMax;
        transformer.RangeMin = this.RangeMin;
        return transformer;
    };
    
}
