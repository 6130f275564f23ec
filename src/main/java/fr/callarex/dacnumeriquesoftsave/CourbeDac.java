/*
 * Holds one curve as two double arrays, profs and gains, each with the same accessors: whole-array
 * get and set, indexed get and set, a length that reads null as 0, and add and remove methods that
 * build a new array instead of editing the current one. Because add and remove always end in the
 * whole-array setter, an array taken earlier from a getter keeps its old contents, while the
 * indexed setters write into the shared array in place. The class does not keep the two arrays at
 * the same length. Clone, equals and setEqualTo all share or compare the array objects, not their
 * values.
 */
package fr.callarex.dacnumeriquesoftsave;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

public class CourbeDac
     implements fr.ralbetor.java.lang.DCloneable, XmlEventListener
{

    public final static String DTD2JAVA_VERSION = "1.0";


    /**
     * May be null until set or first added to; the length getter and add both treat null as zero
     * elements.
     */
    private double[] dacNumeriqueProfs;

    private double[] dacNumeriqueGains;

    public CourbeDac(
        )
    {
    }

    /**
     * Stores the caller's array itself, so later writes through either reference are seen by both;
     * null is accepted.
     */
    public void setDacNumeriqueProfs(
            double[] newarray
            )
    {
        this.dacNumeriqueProfs = newarray;
    }

    public double[] getDacNumeriqueProfs(
            )
    {
        return (this.dacNumeriqueProfs);
    }

    /**
     * Writes in place; throws NullPointerException while the array is null and
     * ArrayIndexOutOfBoundsException outside 0..length-1.
     */
    public void setDacNumeriqueProfsAt(
            double value
        ,int indx0_
        )
    {
        this.dacNumeriqueProfs[indx0_] = value;
    }

        /**
         * Wraps the value in a one-element array so the growing logic lives only in the array
         * overload.
         */
        public void addDacNumeriqueProfs(
                double value
            )
        {
            double[] values = new double[1];
            values[0] = value;
            this.addDacNumeriqueProfs(values);
        }

        public int getDacNumeriqueProfsLength()
        {
            int ln = 0;
            if (this.dacNumeriqueProfs != null) {
                ln = this.dacNumeriqueProfs.length;
            }
            return (ln);
        }

        //grow
        public void addDacNumeriqueProfs(
                double[] values
            )
        {
            // Always allocates a fresh array: with 3 existing values and 2 new ones the result has
            // length 5, old values at 0..2 and new ones at 3..4; starting from null, the result is
            // a copy of values.
            double[] olddacNumeriqueProfs = this.dacNumeriqueProfs;
            double[] newdacNumeriqueProfs;
            int indxdeb=0;
            if(olddacNumeriqueProfs!=null)
            {
                indxdeb = olddacNumeriqueProfs.length;
                newdacNumeriqueProfs = new double[indxdeb+values.length];
                System.arraycopy(olddacNumeriqueProfs, 0, newdacNumeriqueProfs, 0, indxdeb);
                System.arraycopy(values, 0, newdacNumeriqueProfs, indxdeb, values.length);
            }
            else
            {
                newdacNumeriqueProfs = new double[values.length];
                System.arraycopy(values, 0, newdacNumeriqueProfs, 0, values.length);
            }
            this.setDacNumeriqueProfs(newdacNumeriqueProfs);
        }
    
        public double getDacNumeriqueProfs(
                int indx0_
            )
        {
            return (this.dacNumeriqueProfs[indx0_]);
        }

        //shrink
        public void removeDacNumeriqueProfs(
                int indx
        )
        throws AppliError
        {
            // Removing from a null array leaves it null without error; an index at or past the end
            // throws AppliError that gives a 1-based element number.
            double[] olddacNumeriqueProfs = this.dacNumeriqueProfs;
            double[] newdacNumeriqueProfs = null;
            if(olddacNumeriqueProfs!=null)
            {
                if(indx >= olddacNumeriqueProfs.length)
                    throw(new AppliError("l'élément n° " + (indx + 1) + " n'existe pas"));
                // Removing the only element sets the field to null rather than to an empty array,
                // so the length reads 0 either way.
                if(olddacNumeriqueProfs.length > 1)
                {
                    newdacNumeriqueProfs = new double[olddacNumeriqueProfs.length - 1];
                    // Two copies close the gap: with length 4 and indx 1, element 0 is copied
                    // first, then elements 2 and 3 move to positions 1 and 2.
                    if(indx > 0)
                        System.arraycopy(olddacNumeriqueProfs, 0, newdacNumeriqueProfs, 0, indx);
                    if(indx < olddacNumeriqueProfs.length - 1)
                        System.arraycopy(olddacNumeriqueProfs, indx + 1, newdacNumeriqueProfs, indx, olddacNumeriqueProfs.length - indx - 1);
                }
            }
            this.setDacNumeriqueProfs(newdacNumeriqueProfs);
        }

    /**
     * Same accessors as for profs, applied to the gains array, with the same sharing and null
     * rules.
     */
    public void setDacNumeriqueGains(
            double[] newarray
            )
    {
        this.dacNumeriqueGains = newarray;
    }

    public double[] getDacNumeriqueGains(
            )
    {
        return (this.dacNumeriqueGains);
    }

    public void setDacNumeriqueGainsAt(
            double value
        ,int indx0_
        )
    {
        this.dacNumeriqueGains[indx0_] = value;
    }

        public void addDacNumeriqueGains(
                double value
            )
        {
            double[] values = new double[1];
            values[0] = value;
            this.addDacNumeriqueGains(values);
        }

        public int getDacNumeriqueGainsLength()
        {
            int ln = 0;
            if (this.dacNumeriqueGains != null) {
                ln = this.dacNumeriqueGains.length;
            }
            return (ln);
        }

        //grow
        public void addDacNumeriqueGains(
                double[] values
            )
        {
            double[] olddacNumeriqueGains = this.dacNumeriqueGains;
            double[] newdacNumeriqueGains;
            int indxdeb=0;
            if(olddacNumeriqueGains!=null)
            {
                indxdeb = olddacNumeriqueGains.length;
                newdacNumeriqueGains = new double[indxdeb+values.length];
                System.arraycopy(olddacNumeriqueGains, 0, newdacNumeriqueGains, 0, indxdeb);
                System.arraycopy(values, 0, newdacNumeriqueGains, indxdeb, values.length);
            }
            else
            {
                newdacNumeriqueGains = new double[values.length];
                System.arraycopy(values, 0, newdacNumeriqueGains, 0, values.length);
            }
            this.setDacNumeriqueGains(newdacNumeriqueGains);
        }
    
        public double getDacNumeriqueGains(
                int indx0_
            )
        {
            return (this.dacNumeriqueGains[indx0_]);
        }

        //shrink
        public void removeDacNumeriqueGains(
                int indx
        )
        throws AppliError
        {
            double[] olddacNumeriqueGains = this.dacNumeriqueGains;
            double[] newdacNumeriqueGains = null;
            if(olddacNumeriqueGains!=null)
            {
                if(indx >= olddacNumeriqueGains.length)
                    throw(new AppliError("l'élément n° " + (indx + 1) + " n'existe pas"));
                if(olddacNumeriqueGains.length > 1)
                {
                    newdacNumeriqueGains = new double[olddacNumeriqueGains.length - 1];
                    if(indx > 0)
                        System.arraycopy(olddacNumeriqueGains, 0, newdacNumeriqueGains, 0, indx);
                    if(indx < olddacNumeriqueGains.length - 1)
                        System.arraycopy(olddacNumeriqueGains, indx + 1, newdacNumeriqueGains, indx, olddacNumeriqueGains.length - indx - 1);
                }
            }
            this.setDacNumeriqueGains(newdacNumeriqueGains);
        }


    // méthodes héritées de la classe Object méthodes clone equals HashCode 


    public Object clone()
        throws CloneNotSupportedException
    {
        try {
            // Object.clone makes a shallow copy, so the clone shares both arrays with the
            // original; instance initializers do not run for clones, so it also keeps the
            // original's idNum and toString.
            CourbeDac leclone = (CourbeDac)super.clone();
            return(leclone);
        } catch (CloneNotSupportedException ce) {
            // The failure is reported through AppliError before being rethrown to the caller.
            new AppliError(ce).processException();
            throw(ce);
        }
    }

    public int hashCode()
    {
        // Always throws, so instances cannot serve as keys in hash-based collections.
        throw new RuntimeException("hashCode undefined !");
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return(true);
        if(obj==null || !(obj instanceof CourbeDac))
            return(false);
        // The superclass here is Object, which does not implement DCloneable, so this test is
        // false and super.equals is not called.
        if(fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(CourbeDac.class.getSuperclass()))
        {
            // appel de super.equals seulement si clone
            if(!super.equals(obj))
                return(false);
        }
        CourbeDac o = (CourbeDac)obj;
        // Compares array references, not contents: two curves with equal values in distinct arrays
        // are unequal, while a clone or a setEqualTo copy is equal because it shares the arrays.
        if(this.dacNumeriqueProfs != o.dacNumeriqueProfs)
            return(false);
        if(this.dacNumeriqueGains != o.dacNumeriqueGains)
            return(false);
        return true;
    }

    public void setEqualTo(Object objclone)
    {
        // Throws ClassCastException for an argument of another type; afterwards both objects share
        // the same two arrays.
        CourbeDac o = (CourbeDac) objclone;
        this.setDacNumeriqueProfs(o.dacNumeriqueProfs);
        this.setDacNumeriqueGains(o.dacNumeriqueGains);
    }

    public boolean isEqualProperty(String propertyname)
    {
        // True exactly for the two array field names, false for any other name, including null.
        if("dacNumeriqueProfs".equals(propertyname))
            return(true);
        if("dacNumeriqueGains".equals(propertyname))
            return(true);
        return false;
    }

    /**
     * Ignores every event.
     */
    public void xmlEvent( XmlEvent xev )
    {
    }

    //
    //allocation structure
    //



            private static int occNum = 0;
            /**
             * Transient, so Java serialization leaves it out; set for each new instance by the
             * initializer below.
             */
            private transient int idNum;
    {
            // Numbers instances of this class in creation order starting at 1, from a counter
            // shared by all its instances.
            idNum = ++occNum;
    }

        public String toString()
        {
            // Gives, for example, fr.callarex.dacnumeriquesoftsave.CourbeDac@3 for the third
            // instance built; the number does not depend on field values.
            return this.getClass().getName() + '@' + Integer.toString(idNum);
        }

}
