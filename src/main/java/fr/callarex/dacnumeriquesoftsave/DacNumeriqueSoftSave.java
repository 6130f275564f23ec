/*
 * Holds a port number, a float gain, an enabled flag and an array of CourbeDac curves, with the
 * same array accessors as CourbeDac. Copying goes one level deeper than in CourbeDac: clone and
 * setEqualTo each build a new array of new curve objects, but those curves still share their
 * double arrays with the source. equals walks the curves in order with CourbeDac.equals, so curves
 * match only when they share arrays, then compares the three scalar fields. XML events are passed
 * down to each non-null curve.
 */
package fr.callarex.dacnumeriquesoftsave;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

public class DacNumeriqueSoftSave
     implements fr.ralbetor.java.lang.DCloneable, XmlEventListener
{

    public final static String DTD2JAVA_VERSION = "1.0";


    private int numPorte;

    private float gainApres;

    /**
     * Starts false, while numPorte and gainApres start at 0.
     */
    private boolean isEnabled = false;

    /**
     * May be null; it reads as length zero and is filled by the first add.
     */
    private CourbeDac[] courbeDacs;

    public DacNumeriqueSoftSave(
        )
    {
    }

    public void setNumPorte(
            int newval
            )
    {
        this.numPorte = newval;
    }

    public int getNumPorte(
            )
    {
        return (this.numPorte);
    }

    public void setGainApres(
            float newval
            )
    {
        this.gainApres = newval;
    }

    public float getGainApres(
            )
    {
        return (this.gainApres);
    }

    public void setIsEnabled(
            boolean newval
            )
    {
        this.isEnabled = newval;
    }

    public boolean getIsEnabled(
            )
    {
        return (this.isEnabled);
    }

    public void setCourbeDacs(
            CourbeDac[] newarray
            )
    {
        // Stores the caller's array without copying; null is accepted.
        this.courbeDacs = newarray;
    }

    public CourbeDac[] getCourbeDacs(
            )
    {
        return (this.courbeDacs);
    }

    public void setCourbeDacsAt(
            CourbeDac value
        ,int indx0_
        )
    {
        // Writes in place; throws NullPointerException while the array is null.
        this.courbeDacs[indx0_] = value;
    }

        public void addCourbeDacs(
                CourbeDac value
            )
        {
            // Wraps the curve in a one-element array so growing is handled only by the array
            // overload.
            CourbeDac[] values = new CourbeDac[1];
            values[0] = value;
            this.addCourbeDacs(values);
        }

        public int getCourbeDacsLength()
        {
            int ln = 0;
            if (this.courbeDacs != null) {
                ln = this.courbeDacs.length;
            }
            return (ln);
        }

        //grow
        public void addCourbeDacs(
                CourbeDac[] values
            )
        {
            // Always builds a new array: 2 existing curves plus 1 gives length 3 with the new
            // curve at index 2.
            CourbeDac[] oldcourbeDacs = this.courbeDacs;
            CourbeDac[] newcourbeDacs;
            int indxdeb=0;
            if(oldcourbeDacs!=null)
            {
                indxdeb = oldcourbeDacs.length;
                newcourbeDacs = new CourbeDac[indxdeb+values.length];
                System.arraycopy(oldcourbeDacs, 0, newcourbeDacs, 0, indxdeb);
                System.arraycopy(values, 0, newcourbeDacs, indxdeb, values.length);
            }
            else
            {
                newcourbeDacs = new CourbeDac[values.length];
                System.arraycopy(values, 0, newcourbeDacs, 0, values.length);
            }
            this.setCourbeDacs(newcourbeDacs);
        }
    
        public CourbeDac getCourbeDacs(
                int indx0_
            )
        {
            return (this.courbeDacs[indx0_]);
        }

        //shrink
        public void removeCourbeDacs(
                int indx
        )
        throws AppliError
        {
            // A null array stays null; an index at or past the end throws AppliError with a
            // 1-based number.
            CourbeDac[] oldcourbeDacs = this.courbeDacs;
            CourbeDac[] newcourbeDacs = null;
            if(oldcourbeDacs!=null)
            {
                if(indx >= oldcourbeDacs.length)
                    throw(new AppliError("l'élément n° " + (indx + 1) + " n'existe pas"));
                // Removing the last remaining curve leaves the field null, not an empty array.
                if(oldcourbeDacs.length > 1)
                {
                    newcourbeDacs = new CourbeDac[oldcourbeDacs.length - 1];
                    if(indx > 0)
                        System.arraycopy(oldcourbeDacs, 0, newcourbeDacs, 0, indx);
                    if(indx < oldcourbeDacs.length - 1)
                        System.arraycopy(oldcourbeDacs, indx + 1, newcourbeDacs, indx, oldcourbeDacs.length - indx - 1);
                }
            }
            this.setCourbeDacs(newcourbeDacs);
        }


    // méthodes héritées de la classe Object méthodes clone equals HashCode 


    public Object clone()
        throws CloneNotSupportedException
    {
        try {
            // Object.clone first copies the scalars and the array reference; the lines below
            // replace the reference so the clone owns its array and its curve objects.
            DacNumeriqueSoftSave leclone = (DacNumeriqueSoftSave)super.clone();
            if (this.courbeDacs != null) {
                leclone.courbeDacs = new CourbeDac[this.courbeDacs.length];
                for (int i = 0; i < this.courbeDacs.length; i++) {
                        // CourbeDac.clone copies are shallow, so each cloned curve still shares
                        // its profs and gains arrays with the source curve.
                        leclone.courbeDacs[i] = (CourbeDac)this.courbeDacs[i].clone();
                }
            }
            return(leclone);
        } catch (CloneNotSupportedException ce) {
            // Reported through AppliError, then rethrown.
            new AppliError(ce).processException();
            throw(ce);
        }
    }

    public int hashCode()
    {
        // Always throws, so instances cannot be keys in hash-based collections.
        throw new RuntimeException("hashCode undefined !");
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return(true);
        if(obj==null || !(obj instanceof DacNumeriqueSoftSave))
            return(false);
        // The superclass is Object, which does not implement DCloneable, so super.equals is
        // skipped.
        if(fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(DacNumeriqueSoftSave.class.getSuperclass()))
        {
            // appel de super.equals seulement si clone
            if(!super.equals(obj))
                return(false);
        }
        DacNumeriqueSoftSave o = (DacNumeriqueSoftSave)obj;
        // Two null arrays match; null never matches a non-null array; two arrays match when they
        // have equal length and each pair of elements is both null or equal by CourbeDac.equals.
        if(this.courbeDacs == null)
        {
            if(o.courbeDacs != null)
                return(false);
        }
        else
        {
            if(o.courbeDacs == null)
                return(false);
            if(this.courbeDacs.length != o.courbeDacs.length)
                return(false);
            for(int i = 0; i < this.courbeDacs.length; i++)
            {
                if(this.courbeDacs[i] == null)
                {
                    if(o.courbeDacs[i] != null)
                        return(false);
                }
                else if(!this.courbeDacs[i].equals(o.courbeDacs[i]))
                    return(false);
            }
        }
        if(this.numPorte != o.numPorte)
            return(false);
        // Float != means a NaN gain never matches, even itself, while 0.0f and -0.0f match.
        if(this.gainApres != o.gainApres)
            return(false);
        if(this.isEnabled != o.isEnabled)
            return(false);
        return true;
    }

    public void setEqualTo(Object objclone)
    {
        // Each curve is a fresh factory object copied with CourbeDac.setEqualTo, so curve objects
        // are not shared but their arrays are; a completed call leaves this equal to the source
        // unless gainApres is NaN.
        DacNumeriqueSoftSave o = (DacNumeriqueSoftSave)objclone;
        if(o.courbeDacs == null)
            this.setCourbeDacs(null);
        else
        {
            CourbeDac[] newO = new CourbeDac[o.courbeDacs.length];
            for(int i = 0; i < o.courbeDacs.length; i++) 
            {
                CourbeDac courbe = DacnumeriquesoftsaveFactory.createCourbeDac();
                courbe.setEqualTo(o.courbeDacs[i]);
                newO[i] = courbe;
            }
            this.setCourbeDacs(newO);
        }
        this.setNumPorte(o.numPorte);
        this.setGainApres(o.gainApres);
        this.setIsEnabled(o.isEnabled);
    }

    public boolean isEqualProperty(String propertyname)
    {
        // True exactly for the four field names, false otherwise, including null.
        if("courbeDacs".equals(propertyname))
            return(true);
        if("numPorte".equals(propertyname))
            return(true);
        if("gainApres".equals(propertyname))
            return(true);
        if("isEnabled".equals(propertyname))
            return(true);
        return false;
    }

    public void xmlEvent( XmlEvent xev )
    {
        // Null curve slots are skipped; CourbeDac.xmlEvent ignores events, so forwarding has no
        // effect on the curves.
        if(this.courbeDacs!=null)
        {
            for(int i=0;i<this.courbeDacs.length;i++)
                if (this.courbeDacs[i] != null)
                    this.courbeDacs[i].xmlEvent(xev);
                }
    }

    //
    //allocation structure
    //



            private static int occNum = 0;
            private transient int idNum;
    {
            // This counter is separate from CourbeDac's, so a DacNumeriqueSoftSave and a CourbeDac
            // can both be numbered 1.
            idNum = ++occNum;
    }

        public String toString()
        {
            // The first instance built gives
            // fr.callarex.dacnumeriquesoftsave.DacNumeriqueSoftSave@1.
            return this.getClass().getName() + '@' + Integer.toString(idNum);
        }

}
