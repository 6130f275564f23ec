package fr.callarex.m2kihm;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.xml.data.DefaultTable;

/**
 * Objet de transport entre les interfaces graphiques (writing)
 * et DELI (reading).<br>
 */
public
class M2kTables {

    /**
     * Version of the generator format that this class matches.
     */
    public static final String DTD2JAVA_VERSION = "1.0";                     // version de DTD2JAVA utilisé
    /* ******************************************************************
     * variables membres
     * ************************************************************** */

    private DefaultTable[] defaultTables;

    /* ******************************************************************
     * variables de classe
     * ************************************************************** */

    private static         int occNum = 0;                     // n° d'occurrence
    /* ******************************************************************
     * variables membres transient
     * ************************************************************** */
    private   transient int idNum  = ++occNum;                           // n° d'occurrence de cet objet

    /**
     * constructor M2kTables
     */
	    public M2kTables() {
        super();
    }

    /**
     * méthodes Set
     */
	    public void setDefaultTables(DefaultTable[] d) {defaultTables = d;}       // init Array

	    /**
	     * The array must already be sized, because writing outside it throws
	     * ArrayIndexOutOfBoundsException.
	     */
	    public void setDefaultTablesAt(DefaultTable d, int indx0) {defaultTables[indx0] = d;}

    /**
     * méthodes Get
     */
	    public DefaultTable[] getDefaultTables() {return defaultTables;}

	    public DefaultTable getDefaultTables(int indx0) {return defaultTables[indx0];}

    /**
     * ajout d'un nouvel élément dans defaultTables
     */
	    public void addDefaultTables(DefaultTable d) {
        DefaultTable[] dtab = {d};
        // Each add allocates a new array, so appending n items one at a time costs O(n²) copies in
        // total.
        addDefaultTables(dtab);
    }

    /**
     * longueur de defaultTables
     */
	    public int getDefaultTablesLength() {
        int ln = 0;
        if(defaultTables != null) {
            ln = defaultTables.length;
        }
        return ln;
    }

    /**
     * ajout d'un array defaultTables
     */
	    public void addDefaultTables(DefaultTable[] d) {
        // Builds a fresh array instead of growing the old one. For example, 2 existing tables plus
        // 3 new ones give a new array of length 5.
        DefaultTable[] olddefaultTables = defaultTables;
        DefaultTable[] newdefaultTables;
        int      indxdeb = 0;
        if(olddefaultTables != null) {
            indxdeb = olddefaultTables.length;
            newdefaultTables = new DefaultTable[indxdeb + d.length];
            // recopie du tableau olddefaultTables dans newdefaultTables
            System.arraycopy(olddefaultTables, 0, newdefaultTables, 0, indxdeb);
            // recopie du tableau d dans newdefaultTables
            System.arraycopy(d, 0, newdefaultTables, indxdeb, d.length);
        } else {
            newdefaultTables = new DefaultTable[d.length];
            // recopie du tableau d dans newdefaultTables
            System.arraycopy(d, 0, newdefaultTables, 0, d.length);
        }
        setDefaultTables(newdefaultTables);
    }

    /**
     * suppression d'un élément de defaultTables
     */
	    public void removeDefaultTables(int indx) throws AppliError {
        DefaultTable[] olddefaultTables = defaultTables;
        // Removing the only element leaves the field null, not an empty array, and removing from a
        // null array also leaves it null.
        DefaultTable[] newdefaultTables = null;
        if(olddefaultTables != null) {
            // A negative index is not checked here and fails later in the array copy.
            if(indx >= olddefaultTables.length) {
                throw new AppliError("l'élément n° " + (indx + 1) + " n'existe pas");
            }
            if(olddefaultTables.length > 1) {
                newdefaultTables = new DefaultTable[olddefaultTables.length - 1];
                // recopie du tableau olddefaultTables-1 dans newdefaultTables
                if(indx > 0) {
                    System.arraycopy(olddefaultTables, 0, newdefaultTables, 0, indx);
                }
                if(indx < olddefaultTables.length - 1) {
                    System.arraycopy(olddefaultTables, indx + 1, newdefaultTables, indx,
                                     olddefaultTables.length - indx - 1);
                }
            }
        }
        setDefaultTables(newdefaultTables);
    }

    /**
     * toString()
     */
	    public String toString() {
        // Built from the instance number, not the contents, so two instances never compare equal
        // through this string.
        return getClass().getName() + '@' + Integer.toString(idNum);
    }
}
