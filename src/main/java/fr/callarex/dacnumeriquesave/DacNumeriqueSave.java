/*
 * A data holder for a saved digital DAC configuration: scalar gain, amplitude and flag settings
 * plus three arrays (depth values, CourbeDac curves, ZoneTcgCalib zones) that start null. Each add
 * and remove method builds a new array and installs it through the matching setter, so a caller
 * holding the old array no longer sees the object's current contents. clone and setEqualTo produce
 * deep copies of the curve and zone arrays. equals compares every property. xmlEvent passes events
 * down to the curves and zones held.
 */
package fr.callarex.dacnumeriquesave;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.callarex.dacnumeriquezones.DacnumeriquezonesFactory;
import fr.callarex.dacnumeriquezones.ZoneTcgCalib;

public class DacNumeriqueSave
	implements fr.ralbetor.java.lang.DCloneable, XmlEventListener
{
	public static final String DTD2JAVA_VERSION = "1.0";

	//properties
    private double  gainDigital = 0;
    private boolean isSynchro = false;
    private double  gainBalayage = 0;
    /**
     * Starts at 70 rather than 0, so a freshly built or factory-created object already has a
     * nonzero nominal amplitude.
     */
    private double  amplitudeNominale = 70;
    private boolean isDacManuelle = false;
    /**
     * Not explicitly initialised, so it is 0 until set.
     */
    private int nbSequencesConfig;
    private boolean isEnabled = false;
    /**
     * Null until set or added to; the Length getters report 0 for null, but the indexed getters
     * and setAt methods then throw NullPointerException.
     */
    private double[]  profondeurCalibs;
    private boolean isDacGlobale = false;
    private CourbeDac[] courbeDacs;
    private ZoneTcgCalib [] zoneTcgCalibs;

	private static int occNum = 0;
	/**
	 * Taken from a static counter that goes up once per constructor run, so the first object gets
	 * 1, the next 2, and so on; only toString reads it.
	 */
	private transient int idNum = ++occNum;

    public void setGainDigital( double value ) 
    {
    	gainDigital = value;
    }

    public double getGainDigital() 
    {
    	return gainDigital;
    }

    public void setIsSynchro( boolean value ) 
    {
    	isSynchro = value;
    }

    public boolean getIsSynchro() 
    {
    	return isSynchro;
    }

    public void setGainBalayage( double value ) 
    {
    	gainBalayage = value;
    }

    public double getGainBalayage() 
    {
    	return gainBalayage;
    }

    public void setAmplitudeNominale( double value ) 
    {
    	amplitudeNominale = value;
    }

    public double getAmplitudeNominale() 
    {
    	return amplitudeNominale;
    }

    public void setIsDacManuelle( boolean value ) 
    {
    	isDacManuelle = value;
    }

    public boolean getIsDacManuelle() 
    {
    	return isDacManuelle;
    }

    public void setNbSequencesConfig( int value ) 
    {
    	nbSequencesConfig = value;
    }

    public int getNbSequencesConfig() 
    {
    	return nbSequencesConfig;
    }

    public void setIsEnabled( boolean value ) 
    {
    	isEnabled = value;
    }

    public boolean getIsEnabled() 
    {
    	return isEnabled;
    }

    /**
     * Stores the caller's array itself, so later changes the caller makes to that array show up in
     * this object.
     */
    public void setProfondeurCalibs(double[] values)
    {
        profondeurCalibs = values;
    }

    /**
     * Returns the internal array, not a copy; writing into it changes this object directly.
     */
    public double[] getProfondeurCalibs()
    {
        return profondeurCalibs;
    }

    /**
     * The array must already exist and indx0 must be below its length; this never grows the array,
     * so use addProfondeurCalibs to append.
     */
    public void setProfondeurCalibsAt(double value, int indx0)
    {
        profondeurCalibs[indx0] = value;
    }

    /**
     * Wraps the single value in a one-element array so that the array version does all the
     * copying.
     */
    public void addProfondeurCalibs(double value )
    {
        double[] dtab = { value };
        addProfondeurCalibs(dtab);
    }

    public int getProfondeurCalibsLength() 
    {
    	int ln = 0;
    	
        if( profondeurCalibs != null )
        	ln = profondeurCalibs.length;
        
        return ln;
    }

    /**
     * Appends by allocating old length plus new length and copying both parts; for example, old
     * [1,2] with values [3,4,5] gives a five-element array with the new values at indexes 2 to 4.
     * A null values argument throws NullPointerException at values.length.
     */
    public void addProfondeurCalibs(double[] values) 
    {
    	double[] oldprofondeurCalibs = profondeurCalibs;
    	double[] newprofondeurCalibs;

        int indxdeb = 0;
        
        // With no existing array, the result is a fresh copy of values, so the caller's array is
        // never stored by this path.
        if (oldprofondeurCalibs != null) 
        {
        	indxdeb = oldprofondeurCalibs.length;
            newprofondeurCalibs = new double[indxdeb + values.length];
            System.arraycopy(oldprofondeurCalibs, 0, newprofondeurCalibs, 0, indxdeb);
            System.arraycopy(values, 0, newprofondeurCalibs, indxdeb, values.length);
        } 
        else 
        {
            newprofondeurCalibs = new double[values.length];
            System.arraycopy(values, 0, newprofondeurCalibs, 0, values.length);
        }
        setProfondeurCalibs(newprofondeurCalibs);
    }

    public double getProfondeurCalibs(int indx0) 
    {
        return profondeurCalibs[indx0];
    }

    /**
     * Rebuilds the array without element indx; for example, removing index 1 from [a,b,c] copies 1
     * element before it, then length-indx-1 = 1 element from index 2 into index 1, giving [a,c].
     */
    public void removeProfondeurCalibs( int indx ) throws AppliError 
    {
    	double[] oldprofondeurCalibs = profondeurCalibs;
    	double[] newprofondeurCalibs = null;

        if (oldprofondeurCalibs != null) 
        {
            // The message shows the position counted from 1, so indx 2 on a two-element array
            // reports element 3.
            if (indx >= oldprofondeurCalibs.length)
            	throw new AppliError("l'élément n° " + (indx + 1) + " n'existe pas");

            // With only one element, newprofondeurCalibs stays null, so removing the last value
            // leaves the field null rather than an empty array.
            if (oldprofondeurCalibs.length > 1) 
            {
                newprofondeurCalibs = new double[oldprofondeurCalibs.length - 1];

                if( indx > 0 )
                	System.arraycopy(oldprofondeurCalibs, 0, newprofondeurCalibs, 0, indx);
                
                if( indx < (oldprofondeurCalibs.length - 1) )
                	System.arraycopy(oldprofondeurCalibs, indx + 1,newprofondeurCalibs, indx,(oldprofondeurCalibs.length - indx - 1));
            }
        }
        // Also reached when the field was already null, in which case indx is not checked and the
        // field stays null.
        setProfondeurCalibs(newprofondeurCalibs);
    }

    public void setIsDacGlobale( boolean value ) 
    {
    	isDacGlobale = value;
    }

    public boolean getIsDacGlobale() 
    {
    	return isDacGlobale;
    }

    /**
     * The curve array methods that follow work exactly like the depth array methods: setters store
     * the reference, add copies into a larger array, and removing the last element leaves null.
     */
    public void setCourbeDacs(CourbeDac[] values) 
    {
        courbeDacs = values;
    }

    public CourbeDac[] getCourbeDacs() 
    {
        return courbeDacs;
    }

    public void setCourbeDacsAt(CourbeDac value, int indx0) 
    {
        courbeDacs[indx0] = value;
    }

    public void addCourbeDacs(CourbeDac value) 
    {
    	CourbeDac[] ctab = { value };
    	addCourbeDacs(ctab);
    }

    public int getCourbeDacsLength() 
    {
    	int ln = 0;
    	
        if( courbeDacs != null )
        	ln = courbeDacs.length;
        
        return ln;
    }

    /**
     * Copies references only, so the appended CourbeDac objects are shared with the caller's
     * array.
     */
    public void addCourbeDacs(CourbeDac[] values) 
    {
    	CourbeDac[] oldcourbeDacs = courbeDacs;
    	CourbeDac[] newcourbeDacs;

        int indxdeb = 0;
        
        if (oldcourbeDacs != null) 
        {
        	indxdeb = oldcourbeDacs.length;
            newcourbeDacs = new CourbeDac[indxdeb + values.length];
            System.arraycopy(oldcourbeDacs, 0, newcourbeDacs, 0, indxdeb);
            System.arraycopy(values, 0, newcourbeDacs, indxdeb, values.length);
        } 
        else 
        {
            newcourbeDacs = new CourbeDac[values.length];
            System.arraycopy(values, 0, newcourbeDacs, 0, values.length);
        }
        setCourbeDacs(newcourbeDacs);
    }

    public CourbeDac getCourbeDacs(int indx0) 
    {
        return courbeDacs[indx0];
    }

    public void removeCourbeDacs( int indx ) throws AppliError 
    {
    	CourbeDac[] oldcourbeDacs = courbeDacs;
    	CourbeDac[] newcourbeDacs = null;

        if (oldcourbeDacs != null) 
        {
            if (indx >= oldcourbeDacs.length)
            	throw new AppliError("l'élément n° " + (indx + 1) + " n'existe pas");

            if (oldcourbeDacs.length > 1) 
            {
                newcourbeDacs = new CourbeDac[oldcourbeDacs.length - 1];

                if( indx > 0 )
                	System.arraycopy(oldcourbeDacs, 0, newcourbeDacs, 0, indx);
                
                if( indx < (oldcourbeDacs.length - 1) )
                	System.arraycopy(oldcourbeDacs, indx + 1,newcourbeDacs, indx,(oldcourbeDacs.length - indx - 1));
            }
        }
        setCourbeDacs(newcourbeDacs);
    }

    public void setZoneTcgCalibs(ZoneTcgCalib [] values) 
    {
        zoneTcgCalibs = values;
    }

    public ZoneTcgCalib [] getZoneTcgCalibs() 
    {
        return zoneTcgCalibs;
    }

    public void setZoneTcgCalibsAt(ZoneTcgCalib value, int indx0) 
    {
        zoneTcgCalibs[indx0] = value;
    }

    public void addZoneTcgCalibs(ZoneTcgCalib value) 
    {
    	ZoneTcgCalib[] ztab = { value };
    	addZoneTcgCalibs(ztab);
    }

    public int getZoneTcgCalibsLength() 
    {
    	int ln = 0;
    	
        if( zoneTcgCalibs != null )
        	ln = zoneTcgCalibs.length;
        
        return ln;
    }

    /**
     * Same append scheme for zones; the ZoneTcgCalib elements themselves are shared, not copied.
     */
    public void addZoneTcgCalibs(ZoneTcgCalib [] values) 
    {
    	ZoneTcgCalib[] oldzoneTcgCalibs = zoneTcgCalibs;
    	ZoneTcgCalib[] newzoneTcgCalibs;

        int indxdeb = 0;
        
        if (oldzoneTcgCalibs != null) 
        {
        	indxdeb = oldzoneTcgCalibs.length;
            newzoneTcgCalibs = new ZoneTcgCalib[indxdeb + values.length];
            System.arraycopy(oldzoneTcgCalibs, 0, newzoneTcgCalibs, 0, indxdeb);
            System.arraycopy(values, 0, newzoneTcgCalibs, indxdeb, values.length);
        } 
        else 
        {
            newzoneTcgCalibs = new ZoneTcgCalib[values.length];
            System.arraycopy(values, 0, newzoneTcgCalibs, 0, values.length);
        }
        setZoneTcgCalibs(newzoneTcgCalibs);
    }

    public ZoneTcgCalib getZoneTcgCalibs(int indx0) 
    {
        return zoneTcgCalibs[indx0];
    }

    public void removeZoneTcgCalibs( int indx ) throws AppliError 
    {
    	ZoneTcgCalib[] oldzoneTcgCalibs = zoneTcgCalibs;
    	ZoneTcgCalib[] newzoneTcgCalibs = null;

        if (oldzoneTcgCalibs != null) 
        {
            if (indx >= oldzoneTcgCalibs.length)
            	throw new AppliError("l'élément n° " + (indx + 1) + " n'existe pas");

            if (oldzoneTcgCalibs.length > 1) 
            {
                newzoneTcgCalibs = new ZoneTcgCalib[oldzoneTcgCalibs.length - 1];

                if( indx > 0 )
                	System.arraycopy(oldzoneTcgCalibs, 0, newzoneTcgCalibs, 0, indx);
                
                if( indx < (oldzoneTcgCalibs.length - 1) )
                	System.arraycopy(oldzoneTcgCalibs, indx + 1,newzoneTcgCalibs, indx,(oldzoneTcgCalibs.length - indx - 1));
            }
        }
        setZoneTcgCalibs(newzoneTcgCalibs);
    }

    /**
     * Builds the field-by-field copy from super.clone, then replaces each array with a new one so
     * the clone never shares arrays with the original. Each curve and zone is cloned in turn.
     */
    public Object clone() throws CloneNotSupportedException 
    {
    	DacNumeriqueSave leclone;
    	
    	try 
    	{ 
    		// super.clone also copies idNum, so the clone's toString shows the same number as the
    		// original.
    		leclone = (DacNumeriqueSave)super.clone();
    		
    		if(profondeurCalibs != null )
    			leclone.profondeurCalibs = profondeurCalibs.clone();
    		
    		if(courbeDacs != null )
    		{
    			leclone.courbeDacs = new CourbeDac[ courbeDacs.length ];
    			for( int i = 0; i < courbeDacs.length; i++ )
					leclone.courbeDacs[i] = (CourbeDac)(courbeDacs[i].clone());
    		}
    		
    		if(zoneTcgCalibs != null )
    		{
    			leclone.zoneTcgCalibs = new ZoneTcgCalib[ zoneTcgCalibs.length ];
    			for( int i = 0; i < zoneTcgCalibs.length; i++ )
					leclone.zoneTcgCalibs[i] = (ZoneTcgCalib)(zoneTcgCalibs[i].clone());
    		}
    		
    	} 
    	catch (CloneNotSupportedException ce) 
    	{ 
    		// Passes the exception to AppliError's processException and then rethrows it, so the
    		// caller still gets the CloneNotSupportedException.
    		new AppliError( ce ).processException(); 
    		throw ce;
    	}
    	
    	return leclone;
    }

	public int hashCode()
	{
		throw new RuntimeException( "hashCode undefined !" );
	}
	
	/**
	 * Compares the curve and zone arrays element by element through their own equals, then every
	 * scalar field, then the depth array. idNum is not compared, so two objects with different
	 * toString output can be equal.
	 */
	public boolean equals(Object obj) 
    {
    	if( this == obj )
    		return true;
    	
    	if((obj == null) || !(obj instanceof DacNumeriqueSave))
    		return false;

    	//tests sur les super classes

		// si parent cloneable
		if(fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(DacNumeriqueSave.class.getSuperclass())) 
		{
			// équivalence supposée 
			if( !super.equals( obj ))
			{
				return false;
			}
		}    	

    	DacNumeriqueSave o = (DacNumeriqueSave)obj;

    	//tests sur les propriétés

		if( courbeDacs == null )
		{
			if( o.courbeDacs != null ) 
				return false;
		}  
		else
		{
			if( o.courbeDacs == null )
				return false;
			else 
			{
				if( courbeDacs.length != o.courbeDacs.length )
					return false;
				else
				{
					// A null entry matches only a null entry at the same index; a non-null entry
					// delegates to that element's equals.
					for( int i = 0; i < courbeDacs.length; i++ )
					{
						if( courbeDacs[i] == null )
						{ 
							if( o.courbeDacs[i] != null ) 
								return false;
						}
						else
							if( !courbeDacs[i].equals(o.courbeDacs[i]) ) 
								return false;
					}
				}
			}
		}

		if( zoneTcgCalibs == null )
		{
			if( o.zoneTcgCalibs != null ) 
				return false;
		}  
		else
		{
			if( o.zoneTcgCalibs == null )
				return false;
			else 
			{
				if( zoneTcgCalibs.length != o.zoneTcgCalibs.length )
					return false;
				else
				{
					for( int i = 0; i < zoneTcgCalibs.length; i++ )
					{
						if( zoneTcgCalibs[i] == null )
						{ 
							if( o.zoneTcgCalibs[i] != null ) 
								return false;
						}
						else
							if( !zoneTcgCalibs[i].equals(o.zoneTcgCalibs[i]) ) 
								return false;
					}
				}
			}
		}

    	// si type double, identique si différence == 0
     	if( gainDigital != o.gainDigital ) 
   			return false;
 
 		if( isSynchro != o.isSynchro ) 
			return false;
 
    	// si type double, identique si différence == 0
     	if( gainBalayage != o.gainBalayage ) 
   			return false;
 
    	// si type double, identique si différence == 0
     	if( amplitudeNominale != o.amplitudeNominale ) 
   			return false;
 
 		if( isDacManuelle != o.isDacManuelle ) 
			return false;
 
 		if( nbSequencesConfig != o.nbSequencesConfig ) 
			return false;
 
 		if( isEnabled != o.isEnabled ) 
			return false;
 
 		// Arrays.equals compares doubles by their bit patterns, so here NaN equals NaN and 0.0
 		// differs from -0.0. The != tests on the scalar doubles above do the opposite.
 		if( !java.util.Arrays.equals( profondeurCalibs, o.profondeurCalibs ) )
 			return false;

 		if( isDacGlobale != o.isDacGlobale ) 
			return false;

    	return true;
    }
    
    /**
     * Makes this object take objclone's values; a non-DacNumeriqueSave argument throws
     * ClassCastException.
     */
    public void setEqualTo( Object objclone )
    {
    	DacNumeriqueSave o = (DacNumeriqueSave)objclone;
    	
		if(o.courbeDacs == null) 
		{
			this.setCourbeDacs(null);
		}
		else
		{
			CourbeDac[] newO = new CourbeDac[o.courbeDacs.length];
			for( int i = 0; i < o.courbeDacs.length; i++ )
			{
				// Fresh elements come from the factories and are filled by setEqualTo, so
				// afterwards the two objects share no curve or zone objects.
				CourbeDac c = DacnumeriquesaveFactory.createCourbeDac();
				c.setEqualTo(o.courbeDacs[i]);
				newO[i] = c;
			}
			this.setCourbeDacs(newO);
		}

		if(o.zoneTcgCalibs == null) 
		{
			this.setZoneTcgCalibs(null);
		}
		else
		{
			ZoneTcgCalib[] newO = new ZoneTcgCalib[o.zoneTcgCalibs.length];
			for( int i = 0; i < o.zoneTcgCalibs.length; i++ )
			{
				ZoneTcgCalib c = DacnumeriquezonesFactory.createZoneTcgCalib();
				c.setEqualTo(o.zoneTcgCalibs[i]);
				newO[i] = c;
			}
			this.setZoneTcgCalibs(newO);
		}

		this.setGainDigital(o.gainDigital);
		this.setIsSynchro(o.isSynchro);
		this.setGainBalayage(o.gainBalayage);
		this.setAmplitudeNominale(o.amplitudeNominale);
		this.setIsDacManuelle(o.isDacManuelle);
		this.setNbSequencesConfig(o.nbSequencesConfig);
		this.setIsEnabled(o.isEnabled);
		// The depth array is assigned by reference, unlike the curves and zones, so both objects
		// then share the same double[].
		this.setProfondeurCalibs(o.profondeurCalibs);
		this.setIsDacGlobale(o.isDacGlobale);
    }
    
    /**
     * Returns true for each of the eleven property names handled in equals; any other name, null
     * included, gives false because the literal's equals is called with it.
     */
    public boolean isEqualProperty(String propertyname) 
    {
		if (("courbeDacs").equals(propertyname)) return true;
		
		if (("zoneTcgCalibs").equals(propertyname)) return true;
		
		if (("gainDigital").equals(propertyname)) return true;
		
		if (("isSynchro").equals(propertyname)) return true;
		
		if (("gainBalayage").equals(propertyname)) return true;
		
		if (("amplitudeNominale").equals(propertyname)) return true;
		
		if (("isDacManuelle").equals(propertyname)) return true;
		
		if (("nbSequencesConfig").equals(propertyname)) return true;
		
		if (("isEnabled").equals(propertyname)) return true;
		
		if (("profondeurCalibs").equals(propertyname)) return true;
		
		if (("isDacGlobale").equals(propertyname)) return true;
		
	return false;
    }

	/**
	 * Holds no event handling of its own; it forwards xev to every non-null curve first, then to
	 * every non-null zone, in array order.
	 */
	public void xmlEvent( XmlEvent xev )
	{
		int i;

		//transmission aux objets encapsulés
		if( courbeDacs != null)
		{
			for(i = 0; i < courbeDacs.length; i++)
			{
				if(courbeDacs[i] != null) courbeDacs[i].xmlEvent( xev );
			}
		}

		//transmission aux objets encapsulés
		if( zoneTcgCalibs != null)
		{
			for(i = 0; i < zoneTcgCalibs.length; i++)
			{
				if(zoneTcgCalibs[i] != null) zoneTcgCalibs[i].xmlEvent( xev );
			}
		}
	}
    
    public String toString() 
    {
    	// Built from the runtime class name and idNum, for example a third-built instance prints
    	// its class name followed by @3.
    	String lenom = getClass().getName() + '@' + Integer.toString(idNum);

    	return lenom;
    }

}
