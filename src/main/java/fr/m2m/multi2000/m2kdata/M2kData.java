/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : m2kdata_2_0.dtd
*	tag XML    : <M2kData>
*/
package fr.m2m.multi2000.m2kdata;


import java.beans.*;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import javax.swing.tree.DefaultMutableTreeNode;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;


public class M2kData extends M2kDataV1 {

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */
	private String		versionStr;
	private String		versionStr2;
	private String		versionAcquire;
	private int		numAppareil = 0;
	private int		nbVoiesNum = 0;
	private String		dateAcquis;
	private int		modeAcquisitionSurTrigger = -1;
	private boolean		inAcquisition = false;


/* Déclaration des variables membre */

/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence


/* Déclaration des constructeurs */
	public M2kData() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setVersionStr( String s )
			throws java.beans.PropertyVetoException
	{
		String oldversionStr = versionStr;

		vetoableChangeListeners.fireVetoableChange("versionStr", oldversionStr, s);

		versionStr = s;

		doFirePropertyChange("versionStr", oldversionStr, s);
	}
	public String	getVersionStr( ) {
		return versionStr;
	}
	public void setVersionStr2( String s )
			throws java.beans.PropertyVetoException
	{
		String oldversionStr2 = versionStr2;

		vetoableChangeListeners.fireVetoableChange("versionStr2", oldversionStr2, s);

		versionStr2 = s;

		doFirePropertyChange("versionStr2", oldversionStr2, s);
	}
	public String	getVersionStr2( ) {
		return versionStr2;
	}
	public void setVersionAcquire( String s )
			throws java.beans.PropertyVetoException
	{
		String oldversionAcquire = versionAcquire;

		vetoableChangeListeners.fireVetoableChange("versionAcquire", oldversionAcquire, s);

		versionAcquire = s;

		doFirePropertyChange("versionAcquire", oldversionAcquire, s);
	}
	public String	getVersionAcquire( ) {
		return versionAcquire;
	}
	public void setNumAppareil( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumAppareil = numAppareil;
		Object oldnumAppareilObj = new Integer(oldnumAppareil);
		Object newnumAppareilObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numAppareil", oldnumAppareilObj, newnumAppareilObj);

		numAppareil = i;

		doFirePropertyChange("numAppareil", oldnumAppareilObj, newnumAppareilObj);
	}
	public int	getNumAppareil( ) {
		return numAppareil;
	}
	public void setNbVoiesNum( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbVoiesNum = nbVoiesNum;
		Object oldnbVoiesNumObj = new Integer(oldnbVoiesNum);
		Object newnbVoiesNumObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbVoiesNum", oldnbVoiesNumObj, newnbVoiesNumObj);

		nbVoiesNum = i;

		doFirePropertyChange("nbVoiesNum", oldnbVoiesNumObj, newnbVoiesNumObj);
	}
	public int	getNbVoiesNum( ) {
		return nbVoiesNum;
	}
	public void setDateAcquis( String s )
			throws java.beans.PropertyVetoException
	{
		String olddateAcquis = dateAcquis;

		vetoableChangeListeners.fireVetoableChange("dateAcquis", olddateAcquis, s);

		dateAcquis = s;

		doFirePropertyChange("dateAcquis", olddateAcquis, s);
	}
	public String	getDateAcquis( ) {
		return dateAcquis;
	}
	public void setModeAcquisitionSurTrigger( int i )
			throws java.beans.PropertyVetoException
	{
		int oldmodeAcquisitionSurTrigger = modeAcquisitionSurTrigger;
		Object oldmodeAcquisitionSurTriggerObj = new Integer(oldmodeAcquisitionSurTrigger);
		Object newmodeAcquisitionSurTriggerObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("modeAcquisitionSurTrigger", oldmodeAcquisitionSurTriggerObj, newmodeAcquisitionSurTriggerObj);

		modeAcquisitionSurTrigger = i;

		doFirePropertyChange("modeAcquisitionSurTrigger", oldmodeAcquisitionSurTriggerObj, newmodeAcquisitionSurTriggerObj);
	}
	public int	getModeAcquisitionSurTrigger( ) {
		return modeAcquisitionSurTrigger;
	}
	public void setInAcquisition( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldinAcquisition = inAcquisition;
		Object oldinAcquisitionObj = Boolean.valueOf(oldinAcquisition);
		Object newinAcquisitionObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("inAcquisition", oldinAcquisitionObj, newinAcquisitionObj);

		inAcquisition = b;

		doFirePropertyChange("inAcquisition", oldinAcquisitionObj, newinAcquisitionObj);
	}
	public boolean	getInAcquisition( ) {
		return inAcquisition;
	}


/* Déclaration des méthodes d'implémentation */



	/**
	 * utilitaire de navigation : rend le noeud de la classe M2kData
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static M2kData getM2kData( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof M2kData )
				return (M2kData)path[i];
		}
		return null;
	}

	/* Interface DCloneable */

	/*clone : rend null si non Cloneable
	* NB : effectue un clonage en profondeur, mais seulement
	* sur les variables décrites dans le DTD, les autres sont clonées
	* par la méthode clone() standard, qui clone en surface */
	public Object clone( )
				throws CloneNotSupportedException
	{
		try {
			M2kData leclone = (M2kData)super.clone();
			return leclone;
		}
		catch( CloneNotSupportedException ce ) {
			new AppliError(ce).processException();
			throw ce;
		}
	}

	public int hashCode() {
		throw new RuntimeException("hashCode undefined !");
	}
	/*equals : remplacement de Object.equals()
	* NB compare uniquement les variables (non transient) décrites dans le DTD
	* ATTENTION : non consistant avec hashcode()
	*             ne pas utiliser l'objet comme clé d'une Hashtable*/
	public boolean equals(Object obj) {
		if( this == obj )
			return true;
		if( obj == null || !(obj instanceof M2kData) )
			return false;
		if( DCloneable.class.isAssignableFrom(M2kData.class.getSuperclass()) && !super.equals(obj) )
			return false;

		M2kData o = (M2kData)obj;
		if( versionStr ==  null ) {
			if( o.versionStr != null)
					return false;
		}
		else {
			if( !versionStr.equals(o.versionStr))
				return false;
		}
		if( versionStr2 ==  null ) {
			if( o.versionStr2 != null)
					return false;
		}
		else {
			if( !versionStr2.equals(o.versionStr2))
				return false;
		}
		if( versionAcquire ==  null ) {
			if( o.versionAcquire != null)
					return false;
		}
		else {
			if( !versionAcquire.equals(o.versionAcquire))
				return false;
		}
		if( numAppareil != o.numAppareil)
			return false;
		if( nbVoiesNum != o.nbVoiesNum)
			return false;
		if( dateAcquis ==  null ) {
			if( o.dateAcquis != null)
					return false;
		}
		else {
			if( !dateAcquis.equals(o.dateAcquis))
				return false;
		}
		if( modeAcquisitionSurTrigger != o.modeAcquisitionSurTrigger)
			return false;
		if( inAcquisition != o.inAcquisition)
			return false;

		return true; //ok
	}
	/** setEqualTo : affecte l'objet courant avec celui fourni
	 * NB affecte uniquement les variables (non transient) décrites dans le DTD
	 * après cette opération equals() rend vrai
	 * si DataChanged support, copie aussi variable dataChanged
	 * ATTENTION l'affectation est directe pour les variables non DCloneable et IDREF
	 * LIMITATION ne fonctione pas si la superclasse est DCloneable
	 * et qu'elle n'est pas définie dans ce DTD*/
	public void setEqualTo( Object objclone ) {
			super.setEqualTo(objclone);
		try {
			M2kData o = (M2kData)objclone;
			
			setVersionStr(o.versionStr);
			setVersionStr2(o.versionStr2);
			setVersionAcquire(o.versionAcquire);
			setNumAppareil(o.numAppareil);
			setNbVoiesNum(o.nbVoiesNum);
			setDateAcquis(o.dateAcquis);
			setModeAcquisitionSurTrigger(o.modeAcquisitionSurTrigger);
			setInAcquisition(o.inAcquisition);
			setDataChanged ( o.isDataChanged() );
		}
		catch( PropertyVetoException pe ) {
			new AppliError(pe).processException();
		}
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "versionStr".equals(propertyname) )
			return true;
		if( "versionStr2".equals(propertyname) )
			return true;
		if( "versionAcquire".equals(propertyname) )
			return true;
		if( "numAppareil".equals(propertyname) )
			return true;
		if( "nbVoiesNum".equals(propertyname) )
			return true;
		if( "dateAcquis".equals(propertyname) )
			return true;
		if( "modeAcquisitionSurTrigger".equals(propertyname) )
			return true;
		if( "inAcquisition".equals(propertyname) )
			return true;
		return super.isEqualProperty( propertyname );
	}

	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}

}
