/*
 * Keeps a separate per-constant enabled flag for the enum type of a given AbstractEnum, indexed by
 * ordinal and all false at start.
 */
package fr.m2m.lib.java.util;

public class AbstractEnumAttributs<E extends Enum<E>>
{
    protected final  AbstractEnum<E> enumerator;
    protected final boolean[] enables;
    
    public AbstractEnumAttributs(final AbstractEnum<E> enumerator)
    {
        this.enumerator=enumerator;
        // The array is sized to the number of constants in the default value's enum class.
        this.enables=new boolean[this.enumerator.valueDefault.getDeclaringClass().getEnumConstants().length];

        
    }
    public <T extends AbstractEnum<E>> AbstractEnum<E> getEnumerator()
    {
        return this.enumerator;
    }
    
    public boolean getEnable(final E v)
    {
        return this.enables[v.ordinal()];
    }
    
    public void setEnable(final E v,final boolean e)
    {
           this.enables[v.ordinal()]=e;
    }
    
    public void setEnables(final boolean e)
    {
           for (final E v:this.enumerator.valueDefault.getDeclaringClass().getEnumConstants())
               this.enables[v.ordinal()]=e;
    }  
}
