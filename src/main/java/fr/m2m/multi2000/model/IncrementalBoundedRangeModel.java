package fr.m2m.multi2000.model;

import javax.swing.BoundedRangeModel;

/**
 * Surcouche de BoundedRangeModel pour prendre en compte la notion d'incrément
 * Il s'agit d'une copie modifiée de BoundedRangeModel pour
 * tenir compte de cette notion d'incrément.
 * 
 *
 */
public interface IncrementalBoundedRangeModel extends BoundedRangeModel{

    
    /**
	 * Get your value of an incremente
	 */
    public double getStep();
    
}
