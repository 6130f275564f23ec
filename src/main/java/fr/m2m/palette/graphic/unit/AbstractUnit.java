package fr.m2m.palette.graphic.unit;

/**
 * Abstract unit 
 *
 */
public abstract class AbstractUnit implements IUnit
{
    protected String unit;
    
    private double reference;
    
    /**
     * Left null here; each subclass fills it in createUnitConverter, which UnitBinary calls from
     * its constructor.
     */
    protected IUnitConverter unitConverter ;

    // creation de la classe de conversion
    protected abstract void createUnitConverter();
    
    /**
     * valeur de ref
     * @return
     */
    public double getReference()
    {
    	// Nothing in this class sets it, so it reads 0.0 until setReference is called.
    	return reference;
    }

    /**
     * changer la valeur de ref
     * @param reference
     */
    public void setReference(double reference)
    {
    	this.reference=reference;
    }
}
