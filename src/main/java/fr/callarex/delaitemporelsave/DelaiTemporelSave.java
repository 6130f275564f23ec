package fr.callarex.delaitemporelsave;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

/**
 * Root object: five scalar attributes plus a sequence of CourbeCorrection; unlike
 * CourbeCorrection, it clones and compares its sequence element by element.
 */
public class DelaiTemporelSave implements fr.ralbetor.java.lang.DCloneable,XmlEventListener {

    /**
     * Version DTD2JAVA
     */
    public static final String DTD2JAVA_VERSION = "1.0";

    /**
     * Attribut numPorte de description : 
     * 
     */
    private int numPorte;

    /**
     * Set de numPorte
     * 
     * @param newNumPorte Nouvelle valeur
     */
    public void setNumPorte(int newNumPorte) {
	this.numPorte = newNumPorte;
    }

    /**
     * Get de numPorte
     * 
     * @return Valeur de l'objet
     */
    public int getNumPorte() {
	return this.numPorte;
    }

    /**
     * Attribut mode de description : 
     * 
     */
    private int mode;

    /**
     * Set de mode
     * 
     * @param newMode Nouvelle valeur
     */
    public void setMode(int newMode) {
	this.mode = newMode;
    }

    /**
     * Get de mode
     * 
     * @return Valeur de l'objet
     */
    public int getMode() {
	return this.mode;
    }

    /**
     * Attribut profondeur de description : 
     * 
     */
    private double profondeur;

    /**
     * Set de profondeur
     * 
     * @param newProfondeur Nouvelle valeur
     */
    public void setProfondeur(double newProfondeur) {
	this.profondeur = newProfondeur;
    }

    /**
     * Get de profondeur
     * 
     * @return Valeur de l'objet
     */
    public double getProfondeur() {
	return this.profondeur;
    }

    /**
     * Attribut nbSequencesConfig de description : 
     * 
     */
    private int nbSequencesConfig;

    /**
     * Set de nbSequencesConfig
     * 
     * @param newNbSequencesConfig Nouvelle valeur
     */
    public void setNbSequencesConfig(int newNbSequencesConfig) {
	this.nbSequencesConfig = newNbSequencesConfig;
    }

    /**
     * Get de nbSequencesConfig
     * 
     * @return Valeur de l'objet
     */
    public int getNbSequencesConfig() {
	return this.nbSequencesConfig;
    }

    /**
     * Attribut isEnabled de description : 
     * 
     */
    private boolean isEnabled=false;

    /**
     * Set de isEnabled
     * 
     * @param newIsEnabled Nouvelle valeur
     */
    public void setIsEnabled(boolean newIsEnabled) {
	this.isEnabled = newIsEnabled;
    }

    /**
     * Get de isEnabled
     * 
     * @return Valeur de l'objet
     */
    public boolean getIsEnabled() {
	return this.isEnabled;
    }

    /**
     * Sequence de CourbeCorrection
     * 
     */
    private CourbeCorrection[] courbeCorrections;

    /**
     * Set de courbeCorrections
     * 
     * @param newCourbeCorrections Nouveau set
     */
    public void setCourbeCorrections(CourbeCorrection[] newCourbeCorrections) {
	this.courbeCorrections=newCourbeCorrections;
    }

    /**
     * Get de courbeCorrections
     * 
     * @return Valeur de l'objet
     */
    public CourbeCorrection[] getCourbeCorrections() {
	return this.courbeCorrections;
    }

    /**
     * Set une valeur du tableau courbeCorrections
     * 
     * @param newCourbeCorrections Nouvelle valeur
     * @param indx0 Index de l'element de l'objet [0,n-1]
     */
    public void setCourbeCorrectionsAt(CourbeCorrection newCourbeCorrections,int indx0) {
	// No null or range check; throws while the array is null or the index is out of [0, length-1].
	this.courbeCorrections[indx0]=newCourbeCorrections;    
    }

    /**
     * Ajoute une valeur dans le tableau courbeCorrections
     * 
     * @param newCourbeCorrections Nouvelle valeur
     */
    public void addCourbeCorrections(CourbeCorrection newCourbeCorrections) {
	CourbeCorrection [] ctab = new CourbeCorrection[]{newCourbeCorrections};
	addCourbeCorrections(ctab);
    }

    /**
     * Taille du tableau courbeCorrections
     * 
     * @return Taille de l'objet
     */
    public int getCourbeCorrectionsLength() {
	int ln=0;
	if (this.courbeCorrections!=null)
	    ln = this.courbeCorrections.length;
	return ln;
    }
   
    /**
     * Ajoute d'un tableau de valeurs de courbeCorrections
     * 
     * @param newCourbeCorrections Nouvelles valeurs a ajouter
     */
    public void addCourbeCorrections(CourbeCorrection [] newCourbeCorrections) {
        CourbeCorrection [] oldcourbeCorrections = this.courbeCorrections;
	CourbeCorrection [] alltemp;
	int indxdeb=0;
	if (oldcourbeCorrections!=null) {
	    indxdeb = oldcourbeCorrections.length;
	    // Copies element references only; the added CourbeCorrection objects are shared with the
	    // caller.
	    alltemp = new CourbeCorrection[indxdeb + newCourbeCorrections.length];
	    System.arraycopy(oldcourbeCorrections, 0, alltemp, 0, indxdeb);
	    System.arraycopy(newCourbeCorrections, 0, alltemp, indxdeb, newCourbeCorrections.length);
	}
	else {
	    alltemp = new CourbeCorrection[newCourbeCorrections.length];
	    System.arraycopy(newCourbeCorrections, 0, alltemp, 0, newCourbeCorrections.length);
	}
	setCourbeCorrections(alltemp);
    }

    /**
     * Lecture d'une valeur precise du tableau courbeCorrections
     * 
     * @param indx0 Index de l'element de l'objet [0,n-1]
     * @return Valeur de l'objet
     */
    public CourbeCorrection getCourbeCorrections(int indx0) {
	return this.courbeCorrections[indx0];    
    }

    /**
     * Supprime une valeur precise du tableau courbeCorrections
     * 
     * @param indx Index de l'element de l'objet [0,n-1]
     * @exception AppliError Erreur de manipulation de tableau
     */
    public void removeCourbeCorrections(int indx) throws AppliError {

	CourbeCorrection [] oldcourbeCorrections = this.courbeCorrections;
	CourbeCorrection [] alltemp = null;
	if (oldcourbeCorrections!=null) {
	    // Only the upper bound is checked; a negative index fails later in System.arraycopy.
	    if (indx >= oldcourbeCorrections.length) {
                throw new AppliError("l'\u00e9l\u00e9ment n\u00b0 " + (indx + 1) + " n'existe pas");
            }
	    // Removing the only element sets the field to null rather than to an empty array.
	    if (oldcourbeCorrections.length>1) {
		alltemp = new CourbeCorrection[oldcourbeCorrections.length-1];
		if (indx >0) {
		    System.arraycopy(oldcourbeCorrections, 0, alltemp, 0, indx);
		}
		if (indx<oldcourbeCorrections.length-1) {
		    System.arraycopy(oldcourbeCorrections, indx+1, alltemp, indx, oldcourbeCorrections.length-indx-1);
		}
	    }
	}
	// With a null array nothing is checked and the field stays null for any index.
	setCourbeCorrections(alltemp);
    }

    /**
     * Clonage de l'objet
     *
     * @exception CloneNotSupportedException Erreur de clonage
     */
    public Object clone() throws CloneNotSupportedException {
	DelaiTemporelSave leclone=null;
	try
	{
	    // Scalars are copied by super.clone; the array is rebuilt below so the clone does not
	    // share it.
	    leclone = (DelaiTemporelSave)super.clone();
	    if (this.courbeCorrections!=null) {
		leclone.courbeCorrections = new CourbeCorrection[this.courbeCorrections.length];
		for (int i=0;i<this.courbeCorrections.length;i++) {
		    // Each element is cloned, which throws NullPointerException on a null slot; the clones
		    // still share their float arrays with the originals.
		    leclone.courbeCorrections[i] = (CourbeCorrection)this.courbeCorrections[i].clone();
		}
	    }	    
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
	// Always throws, so instances cannot be used in hash-based collections.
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
	if (obj instanceof DelaiTemporelSave) {
	    if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(DelaiTemporelSave.class.getSuperclass()) && !super.equals(obj))
		return false;
	    DelaiTemporelSave o = (DelaiTemporelSave) obj;
	    // Null and non-null sequences differ; a null sequence never equals an empty array.
	    if (this.courbeCorrections == null) {									// Motif sequence de base
		if (o.courbeCorrections != null)
		    return false;
	    }
	    else if (o.courbeCorrections == null)
		return false;
	    else {
		if (courbeCorrections.length != o.courbeCorrections.length) 
		return false;
		for (int i=0;i<courbeCorrections.length;i++) {
		    if (courbeCorrections[i]==null) {
			if (o.courbeCorrections[i]!=null)
			    return false;
		    }
		    else if (!courbeCorrections[i].equals(o.courbeCorrections[i]))
			return false;
		}
	    }
	    if (numPorte != o.numPorte) {										// Attribut d'objet Base
		return false; 
	    }
	    if (mode != o.mode) {										// Attribut d'objet Base
		return false; 
	    }
	    // Uses ==, so NaN depths are never equal while 0.0 and -0.0 are.
	    if (profondeur != o.profondeur) {										// Attribut d'objet Base
		return false; 
	    }
	    if (nbSequencesConfig != o.nbSequencesConfig) {										// Attribut d'objet Base
		return false; 
	    }
	    if (isEnabled != o.isEnabled) {										// Attribut d'objet Base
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
	DelaiTemporelSave o = (DelaiTemporelSave) objclone;
	
	// A null source sequence clears this one instead of keeping the old array.
	if (o.courbeCorrections==null) {
	    setCourbeCorrections(null);
	}
	else {																	// Motif sequence de base
	    CourbeCorrection[] newO = new CourbeCorrection[o.courbeCorrections.length];
            for (int i = 0; i < o.courbeCorrections.length; i++)
            {
                // Builds fresh elements through the factory so this object gets a new array; each
                // element still shares float arrays with the source, and a null source slot throws
                // ClassCastException-free NullPointerException in setEqualTo.
                CourbeCorrection c = DelaitemporelsaveFactory.createCourbeCorrection();
                c.setEqualTo(o.courbeCorrections[i]);
                newO[i] = c;
            }
            setCourbeCorrections(newO);
	}
        setNumPorte(o.numPorte);
        setMode(o.mode);
        setProfondeur(o.profondeur);
        setNbSequencesConfig(o.nbSequencesConfig);
        setIsEnabled(o.isEnabled);
    }

    /**
     * Teste la propriete
     *
     * @param propertyname Proprieter a interroger
     * @return true si egale
     */
    public boolean isEqualProperty(String propertyname) {
	// Answers true for the sequence and the five attributes; any other name gives false.
	if ("courbeCorrections".equals(propertyname)) return true;
	if ("numPorte".equals(propertyname)) return true;												//  P.Base
	if ("mode".equals(propertyname)) return true;												//  P.Base
	if ("profondeur".equals(propertyname)) return true;												//  P.Base
	if ("nbSequencesConfig".equals(propertyname)) return true;												//  P.Base
	if ("isEnabled".equals(propertyname)) return true;												//  P.Base
	return false;
    }

    /**
     * Evennement sur l'objet
     *
     * @param xev Evenement
     */
    public void xmlEvent(XmlEvent xev) {
	// Passes the event to each non-null element; CourbeCorrection ignores it.
	if (courbeCorrections!=null) {
	    for (int i=0;i<courbeCorrections.length;i++) {
		if (courbeCorrections[i]!=null) 
		    courbeCorrections[i].xmlEvent(xev);
	    }
	}
    }

    /**
     * Numero d'occurrence de l'objet
     */
    private transient int idNum;
    private static int occNum = 0;
    public DelaiTemporelSave() {
	// Same static, unsynchronised counter as in CourbeCorrection but kept separately per class.
	idNum = ++occNum;
    }

    /**
     * Chaine de caracteres 
     *
     * @return Id de l'objet
     */
    public String toString() {
	return this.getClass().getName() + '@' + Integer.toString(idNum);
    }
}
