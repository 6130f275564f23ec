/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/m2kapi/acqaccessor/acqaccessor_1_0.dtd
*	tag XML    : <ShotDescSave>
*/
package fr.m2m.m2kapi.acqaccessor;


import java.util.Vector;
import java.beans.*;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;


public class ShotDescSave 
		implements	  DCloneable
					, DataChangedSupport
					, DPropertyChangeSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */
	private int		numTir = 0;


/* Déclaration des variables membre */
	private DataSave		dataSave;
	private ADSave		aDSave;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	private transient Vector myClasseListeners = null;
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public ShotDescSave() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setNumTir( int i ) {
		int oldnumTir = numTir;
		Object oldnumTirObj = new Integer(oldnumTir);
		Object newnumTirObj = new Integer(i);
		numTir = i;

		doFirePropertyChange("numTir", oldnumTirObj, newnumTirObj);
		Vector targets = getClassListeners(oldnumTirObj, newnumTirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ShotDescSaveListener target = (ShotDescSaveListener)targets.elementAt(ii);
				target.numTirPropChg( this, oldnumTirObj, newnumTirObj);
			}
		}
	}
	public int	getNumTir( ) {
		return numTir;
	}
	public void setDataSave( DataSave d ) {
		DataSave olddataSave = dataSave;
		dataSave = d;

		doFirePropertyChange("dataSave", olddataSave, d);
		Vector targets = getClassListeners(olddataSave, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ShotDescSaveListener target = (ShotDescSaveListener)targets.elementAt(ii);
				target.dataSavePropChg( this, olddataSave, d);
			}
		}
	}
	public DataSave	getDataSave( ) {
		return dataSave;
	}
	public void setADSave( ADSave a ) {
		ADSave oldaDSave = aDSave;
		aDSave = a;

		doFirePropertyChange("aDSave", oldaDSave, a);
		Vector targets = getClassListeners(oldaDSave, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ShotDescSaveListener target = (ShotDescSaveListener)targets.elementAt(ii);
				target.aDSavePropChg( this, oldaDSave, a);
			}
		}
	}
	public ADSave	getADSave( ) {
		return aDSave;
	}


/* Déclaration des méthodes d'implémentation */
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(l);
	}
	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(l);
	}
	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}
	public synchronized boolean hasListeners(String propertyName) {
		 return propertyChangeListeners.hasListeners(propertyName);
	}
	public void firePropertyChange(PropertyChangeEvent evt) {
		propertyChangeListeners.firePropertyChange(evt);
	}
	public void firePropertyChange(String propertyName,boolean oldValue, boolean newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	public void firePropertyChange(String propertyName,int oldValue, int newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	public void firePropertyChange(String propertyName,Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	public synchronized void addShotDescSaveListener(ShotDescSaveListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeShotDescSaveListener(ShotDescSaveListener l) {
		if (myClasseListeners == null) {
			return;
		}
		myClasseListeners.removeElement(l);
	}

	private Vector getClassListeners( Object oldValue, Object newValue) {
		if (oldValue != null && newValue != null && oldValue.equals(newValue)) {
			return null;
		}
		java.util.Vector targets = null;
		synchronized (this) {
			if (myClasseListeners != null) {
				targets = (java.util.Vector) myClasseListeners.clone();
			}
		}
		return targets;
	}


	protected void doFirePropertyChange(String propertyName,int oldValue, int newValue) {
		doFirePropertyChange(propertyName,new Integer(oldValue),new Integer(newValue));
	}
	protected void doFirePropertyChange(String propertyName,boolean oldValue, boolean newValue) {
		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	/**
	 * gère l'envoi de l'ev. PropertyChange pour toutes les propriétés
	 * de la classe
	 */
	protected void doFirePropertyChange(String propertyName,Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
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
			ShotDescSave leclone = (ShotDescSave)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.myClasseListeners = null;
			if( this.dataSave != null ) {
				leclone.dataSave = (DataSave)this.dataSave.clone();
			}
			if( this.aDSave != null ) {
				leclone.aDSave = (ADSave)this.aDSave.clone();
			}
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
		if( obj == null || !(obj instanceof ShotDescSave) )
			return false;
		if( DCloneable.class.isAssignableFrom(ShotDescSave.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ShotDescSave o = (ShotDescSave)obj;
		if( dataSave ==  null ) {
			if( o.dataSave != null)
					return false;
		}
		else {
			if( !dataSave.equals(o.dataSave))
				return false;
		}
		if( aDSave ==  null ) {
			if( o.aDSave != null)
					return false;
		}
		else {
			if( !aDSave.equals(o.aDSave))
				return false;
		}
		if( numTir != o.numTir)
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
			ShotDescSave o = (ShotDescSave)objclone;
			
				if(dataSave == null) {
					if(o.dataSave != null) {
						DataSave c = fr.m2m.m2kapi.acqaccessor.AcqaccessorFactory.createDataSave();
						c.setEqualTo( o.dataSave);
						setDataSave( c );
					}
				}
				else {
					if(o.dataSave == null)
						setDataSave( null );
					else
						dataSave.setEqualTo(o.dataSave);
				}
				if(aDSave == null) {
					if(o.aDSave != null) {
						ADSave c = fr.m2m.m2kapi.acqaccessor.AcqaccessorFactory.createADSave();
						c.setEqualTo( o.aDSave);
						setADSave( c );
					}
				}
				else {
					if(o.aDSave == null)
						setADSave( null );
					else
						aDSave.setEqualTo(o.aDSave);
				}
			setNumTir(o.numTir);
			setDataChanged ( o.isDataChanged() );
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "dataSave".equals(propertyname) )
			return true;
		if( "aDSave".equals(propertyname) )
			return true;
		if( "numTir".equals(propertyname) )
			return true;
		return false;
	}

	/* Interface DataChangedSupport */

	/*isDataChanged : rend vrai si dataChanged=true
	*/
	public boolean isDataChanged( ) {
		return dataChanged;
	}
	/*getDataChanged : idem isDataChanged()
	*/
	public boolean getDataChanged( ) {
		return isDataChanged();
	}
	/*setDataChanged : affecte la variable dataChanged avec la valeur
	* NB émet un évennement property change si la classe a ce support
	*/
	public void setDataChanged( boolean b ) {
		Boolean oldb =  Boolean.valueOf(dataChanged);

		dataChanged = b;

		propertyChangeListeners.firePropertyChange("dataChanged", oldb,  Boolean.valueOf(dataChanged));
	}


	/**
	 * support récursif Interface XmlEventListener
	 * propage l'évènement sur toutes les variable membres
	 * correspondant à un élément inclus qui supportent l'interface
	 *
	 * @param xev evenement xml à propager
	 */
	public void xmlEvent( XmlEvent xev) {
		if( dataSave != null )
			dataSave.xmlEvent(xev);
		if( aDSave != null )
			aDSave.xmlEvent(xev);
	}

	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}

}
