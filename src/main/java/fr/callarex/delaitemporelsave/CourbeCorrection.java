package fr.callarex.delaitemporelsave;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

/**
 * Holds two float arrays that are only ever replaced, never grown in place; every add or remove
 * builds a new array and swaps it in, so arrays handed out earlier keep their old contents.
 */
public class CourbeCorrection implements fr.ralbetor.java.lang.DCloneable,XmlEventListener {

    /**
     * Version DTD2JAVA
     */
    public static final String DTD2JAVA_VERSION = "1.0";

    /**
     * Tableaux de float
     * 
     */
    private float delaiTemporels[];

    /**
     * Set de delaiTemporels
     * 
     * @param newDelaiTemporels Nouveau set
     */
    public void setDelaiTemporels(float [] newDelaiTemporels) {
	// Stores the caller's array itself, so later writes through either reference are seen by both.
	this.delaiTemporels=newDelaiTemporels;
    }

    /**
     * Get de delaiTemporels
     * 
     * @return Valeur de l'objet
     */
    public float [] getDelaiTemporels() {
	return this.delaiTemporels;
    }

    /**
     * Set une valeur du tableau delaiTemporels
     * 
     * @param newDelaiTemporels Nouvelle valeur
     * @param indx0 Index de l'element de l'objet [0,n-1]
     */
    public void setDelaiTemporelsAt(float newDelaiTemporels,int indx0) {
	// No null or range check: throws NullPointerException while the array is null and
	// ArrayIndexOutOfBoundsException outside [0, length-1].
	this.delaiTemporels[indx0]=newDelaiTemporels;    
    }

    /**
     * Ajoute une valeur dans le tableau delaiTemporels
     * 
     * @param newDelaiTemporels Nouvelle valeur
     */
    public void addDelaiTemporels(float newDelaiTemporels) {
	float [] ftab = new float[]{newDelaiTemporels};
	addDelaiTemporels(ftab);
    }

    /**
     * Taille du tableau delaiTemporels
     * 
     * @return Taille de l'objet
     */
    public int getDelaiTemporelsLength() {
	// A null array counts as length 0, so callers need not test for null first.
	int ln=0;
	if (this.delaiTemporels!=null)
	    ln = this.delaiTemporels.length;
	return ln;
    }
   
    /**
     * Ajoute d'un tableau de valeurs de delaiTemporels
     * 
     * @param newDelaiTemporels Nouvelles valeurs a ajouter
     */
    public void addDelaiTemporels(float [] newDelaiTemporels) {
        float [] olddelaiTemporels = this.delaiTemporels;
	float [] alltemp;
	int indxdeb=0;
	if (olddelaiTemporels!=null) {
	    indxdeb = olddelaiTemporels.length;
	    // Example: 3 old values plus 2 new gives a 5-slot array with the new ones at indices 3 and
	    // 4.
	    alltemp = new float[indxdeb + newDelaiTemporels.length];
	    System.arraycopy(olddelaiTemporels, 0, alltemp, 0, indxdeb);
	    System.arraycopy(newDelaiTemporels, 0, alltemp, indxdeb, newDelaiTemporels.length);
	}
	else {
	    // On a null array the result is a copy, so the caller's argument is not kept; a null
	    // argument throws NullPointerException in both branches.
	    alltemp = new float[newDelaiTemporels.length];
	    System.arraycopy(newDelaiTemporels, 0, alltemp, 0, newDelaiTemporels.length);
	}
	setDelaiTemporels(alltemp);
    }

    /**
     * Lecture d'une valeur precise du tableau delaiTemporels
     * 
     * @param indx0 Index de l'element de l'objet [0,n-1]
     * @return Valeur de l'objet
     */
    public float getDelaiTemporels(int indx0) {
	return this.delaiTemporels[indx0];    
    }

    /**
     * Supprime une valeur precise du tableau delaiTemporels
     * 
     * @param indx Index de l'element de l'objet [0,n-1]
     * @exception AppliError Erreur de manipulation de tableau
     */
    public void removeDelaiTemporels(int indx) throws AppliError {

	float [] olddelaiTemporels = this.delaiTemporels;
	float [] alltemp = null;
	if (olddelaiTemporels!=null) {
	    // Only the upper bound is checked; a negative index passes here and fails later inside
	    // System.arraycopy.
	    if (indx >= olddelaiTemporels.length) {
                throw new AppliError("l'\u00e9l\u00e9ment n\u00b0 " + (indx + 1) + " n'existe pas");
            }
	    // Removing the last remaining value leaves alltemp null, so the field goes back to null
	    // rather than to an empty array.
	    if (olddelaiTemporels.length>1) {
		alltemp = new float[olddelaiTemporels.length-1];
		if (indx >0) {
		    System.arraycopy(olddelaiTemporels, 0, alltemp, 0, indx);
		}
		if (indx<olddelaiTemporels.length-1) {
		    // Shifts the tail left by one: removing index 1 from length 4 copies 2 values from
		    // index 2 to index 1.
		    System.arraycopy(olddelaiTemporels, indx+1, alltemp, indx, olddelaiTemporels.length-indx-1);
		}
	    }
	}
	// With a null array nothing is checked and the field stays null, for any index.
	setDelaiTemporels(alltemp);
    }

    /**
     * Tableaux de float
     * 
     */
    private float mesureDelaiTemporels[];

    /**
     * Set de mesureDelaiTemporels
     * 
     * @param newMesureDelaiTemporels Nouveau set
     */
    public void setMesureDelaiTemporels(float [] newMesureDelaiTemporels) {
	this.mesureDelaiTemporels=newMesureDelaiTemporels;
    }

    /**
     * Get de mesureDelaiTemporels
     * 
     * @return Valeur de l'objet
     */
    public float [] getMesureDelaiTemporels() {
	return this.mesureDelaiTemporels;
    }

    /**
     * Set une valeur du tableau mesureDelaiTemporels
     * 
     * @param newMesureDelaiTemporels Nouvelle valeur
     * @param indx0 Index de l'element de l'objet [0,n-1]
     */
    public void setMesureDelaiTemporelsAt(float newMesureDelaiTemporels,int indx0) {
	this.mesureDelaiTemporels[indx0]=newMesureDelaiTemporels;    
    }

    /**
     * Ajoute une valeur dans le tableau mesureDelaiTemporels
     * 
     * @param newMesureDelaiTemporels Nouvelle valeur
     */
    public void addMesureDelaiTemporels(float newMesureDelaiTemporels) {
	float [] ftab = new float[]{newMesureDelaiTemporels};
	addMesureDelaiTemporels(ftab);
    }

    /**
     * Taille du tableau mesureDelaiTemporels
     * 
     * @return Taille de l'objet
     */
    public int getMesureDelaiTemporelsLength() {
	int ln=0;
	if (this.mesureDelaiTemporels!=null)
	    ln = this.mesureDelaiTemporels.length;
	return ln;
    }
   
    /**
     * Ajoute d'un tableau de valeurs de mesureDelaiTemporels
     * 
     * @param newMesureDelaiTemporels Nouvelles valeurs a ajouter
     */
    public void addMesureDelaiTemporels(float [] newMesureDelaiTemporels) {
        float [] oldmesureDelaiTemporels = this.mesureDelaiTemporels;
	float [] alltemp;
	int indxdeb=0;
	if (oldmesureDelaiTemporels!=null) {
	    indxdeb = oldmesureDelaiTemporels.length;
	    alltemp = new float[indxdeb + newMesureDelaiTemporels.length];
	    System.arraycopy(oldmesureDelaiTemporels, 0, alltemp, 0, indxdeb);
	    System.arraycopy(newMesureDelaiTemporels, 0, alltemp, indxdeb, newMesureDelaiTemporels.length);
	}
	else {
	    alltemp = new float[newMesureDelaiTemporels.length];
	    System.arraycopy(newMesureDelaiTemporels, 0, alltemp, 0, newMesureDelaiTemporels.length);
	}
	setMesureDelaiTemporels(alltemp);
    }

    /**
     * Lecture d'une valeur precise du tableau mesureDelaiTemporels
     * 
     * @param indx0 Index de l'element de l'objet [0,n-1]
     * @return Valeur de l'objet
     */
    public float getMesureDelaiTemporels(int indx0) {
	return this.mesureDelaiTemporels[indx0];    
    }

    /**
     * Supprime une valeur precise du tableau mesureDelaiTemporels
     * 
     * @param indx Index de l'element de l'objet [0,n-1]
     * @exception AppliError Erreur de manipulation de tableau
     */
    public void removeMesureDelaiTemporels(int indx) throws AppliError {

	float [] oldmesureDelaiTemporels = this.mesureDelaiTemporels;
	float [] alltemp = null;
	if (oldmesureDelaiTemporels!=null) {
	    if (indx >= oldmesureDelaiTemporels.length) {
                throw new AppliError("l'\u00e9l\u00e9ment n\u00b0 " + (indx + 1) + " n'existe pas");
            }
	    if (oldmesureDelaiTemporels.length>1) {
		alltemp = new float[oldmesureDelaiTemporels.length-1];
		if (indx >0) {
		    System.arraycopy(oldmesureDelaiTemporels, 0, alltemp, 0, indx);
		}
		if (indx<oldmesureDelaiTemporels.length-1) {
		    System.arraycopy(oldmesureDelaiTemporels, indx+1, alltemp, indx, oldmesureDelaiTemporels.length-indx-1);
		}
	    }
	}
	setMesureDelaiTemporels(alltemp);
    }

    /**
     * Clonage de l'objet
     *
     * @exception CloneNotSupportedException Erreur de clonage
     */
    public Object clone() throws CloneNotSupportedException {
	CourbeCorrection leclone=null;
	try
	{
	    // Shallow copy: the clone shares both float arrays with this object, so setXxxAt on one
	    // shows in the other.
	    leclone = (CourbeCorrection)super.clone();
	} catch (CloneNotSupportedException ce)
	{
	    new AppliError(ce).processException();
	    throw ce;
	}
	return leclone;
    }

    /**
     * Valeur hashcode
     *
     * @return hashcode
     */
    public int hashCode() {
	// Always throws, so instances cannot be keys in a HashMap or members of a HashSet.
	throw new RuntimeException("hashCode undefined !");
    }

    /**
     * Indique si objet egal
     *
     * @param obj Objet de comparaison
     * @return true si objet egal
     */
    public boolean equals(Object obj) {
	if (this==obj) return true;
	if (obj==null) return false;
	if (obj instanceof CourbeCorrection) {
	    // Checks the superclass, not this class; super.equals is called only when the superclass
	    // also implements DCloneable.
	    if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(CourbeCorrection.class.getSuperclass()) && !super.equals(obj))
		return false;
	    CourbeCorrection o = (CourbeCorrection) obj;
	    // Compares array references, not contents: two objects with equal values in separate
	    // arrays are not equal, and a clone is equal only while it still shares the arrays.
	    if (delaiTemporels != o.delaiTemporels) {							// Motif colection de base
		return false; 
	    }
	    if (mesureDelaiTemporels != o.mesureDelaiTemporels) {							// Motif colection de base
		return false; 
	    }
	    return true;
	}
	return false;
    }

    /**
     * Mets a l'egale l'objet
     *
     * @param objclone Objet a assigner
     */
    public void setEqualTo(Object objclone) {
	CourbeCorrection o = (CourbeCorrection) objclone;
	
	// Copies references, so afterwards both objects share the same arrays.
	setDelaiTemporels(o.delaiTemporels);											// Motif colection de base
	setMesureDelaiTemporels(o.mesureDelaiTemporels);											// Motif colection de base
    }

    /**
     * Teste la propriete
     *
     * @param propertyname Proprieter a interroger
     * @return true si egale
     */
    public boolean isEqualProperty(String propertyname) {
	// Answers true only for the two known property names; anything else, null included, gives
	// false.
	if ("delaiTemporels".equals(propertyname)) return true;												//  P.Base
	if ("mesureDelaiTemporels".equals(propertyname)) return true;												//  P.Base
	return false;
    }

    /**
     * Evennement sur l'objet
     *
     * @param xev Evenement
     */
    public void xmlEvent(XmlEvent xev) {

    }

    /**
     * Numero d'occurrence de l'objet
     */
    private transient int idNum;
    private static int occNum = 0;
    public CourbeCorrection() {
	// Numbers each instance from a static counter with no synchronisation; numbers are for display
	// and may repeat across threads or on int overflow.
	idNum = ++occNum;
    }

    /**
     * Chaine de caracteres 
     *
     * @return Id de l'objet
     */
    public String toString() {
	// Prints the sequence number, not the identity hash code, and does not depend on contents.
	return this.getClass().getName() + '@' + Integer.toString(idNum);
    }
}
