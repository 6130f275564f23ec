/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/m2kapi/acqaccessor/acqaccessor_1_0.dtd
*	tag XML    : <ADSave>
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


public class ADSave 
		implements	  DCloneable
					, DataChangedSupport
					, DPropertyChangeSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */

/* Déclaration des variables membre */
	private DataDescSave[]		dataDescSaves;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	private transient Vector myClasseListeners = null;
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public ADSave() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setDataDescSaves( DataDescSave[] d ) {
		DataDescSave[] olddataDescSaves = dataDescSaves;
		dataDescSaves = d;

		doFirePropertyChange("dataDescSaves", olddataDescSaves, d);
		Vector targets = getClassListeners(olddataDescSaves, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ADSaveListener target = (ADSaveListener)targets.elementAt(ii);
				target.dataDescSavesPropChg( this, olddataDescSaves, d);
			}
		}
	}
	public DataDescSave[]	getDataDescSaves( ) {
		return dataDescSaves;
	}
	public void setDataDescSavesAt( DataDescSave d, int indx0 ) {
		DataDescSave olddataDescSaves = dataDescSaves[indx0];
		dataDescSaves[indx0] = d;
		doFirePropertyChange("dataDescSaves", olddataDescSaves, d);
		Vector targets = getClassListeners(olddataDescSaves, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ADSaveListener target = (ADSaveListener)targets.elementAt(ii);
				target.dataDescSavesPropChg( this, olddataDescSaves, d);
			}
		}
	}
	public void addDataDescSaves( DataDescSave d ) {
		DataDescSave[]dtab = new DataDescSave[] {d};
		addDataDescSaves(dtab);
	}
	public int getDataDescSavesLength( ) {
		int ln = 0;
		if( dataDescSaves != null )
			ln = dataDescSaves.length;
		return ln;
	}
	public void addDataDescSaves( DataDescSave[] d ) {
		DataDescSave[] olddataDescSaves = dataDescSaves;
		DataDescSave[] newdataDescSaves;
		int indxdeb = 0;
		if( olddataDescSaves != null ) {
			indxdeb = olddataDescSaves.length;
			newdataDescSaves = new DataDescSave[indxdeb+d.length];
			System.arraycopy(olddataDescSaves, 0, newdataDescSaves, 0, indxdeb);
			System.arraycopy(d,0,newdataDescSaves, indxdeb, d.length);
		}
		else {
			newdataDescSaves = new DataDescSave[d.length];
			System.arraycopy(d,0,newdataDescSaves, 0, d.length);
		}

		setDataDescSaves(newdataDescSaves);
	}
	public DataDescSave	getDataDescSaves( int indx0 ) {
		return dataDescSaves[indx0];
	}

	public void removeDataDescSaves( int indx ) throws AppliError {
		DataDescSave[] olddataDescSaves = dataDescSaves;
		DataDescSave[] newdataDescSaves = null;
		if( olddataDescSaves != null ) {
			if( indx >= olddataDescSaves.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( olddataDescSaves.length > 1 ) {
				newdataDescSaves = new DataDescSave[olddataDescSaves.length-1];
				if( indx > 0 )
					System.arraycopy(olddataDescSaves,0,newdataDescSaves,0,indx);
				if( indx < olddataDescSaves.length-1 )
					System.arraycopy(olddataDescSaves,indx+1,newdataDescSaves,indx,olddataDescSaves.length-indx-1);
			}
		}
		setDataDescSaves(newdataDescSaves);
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
	public synchronized void addADSaveListener(ADSaveListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeADSaveListener(ADSaveListener l) {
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
			ADSave leclone = (ADSave)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.myClasseListeners = null;
			if( this.dataDescSaves != null ) {
				leclone.dataDescSaves = new DataDescSave[dataDescSaves.length];
				for( int i = 0; i < dataDescSaves.length; i++ )
					leclone.dataDescSaves[i] = (DataDescSave)this.dataDescSaves[i].clone();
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
		if( obj == null || !(obj instanceof ADSave) )
			return false;
		if( DCloneable.class.isAssignableFrom(ADSave.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ADSave o = (ADSave)obj;
		if( dataDescSaves == null ) {
			if( o.dataDescSaves != null )
				return false;
		}
		else if( o.dataDescSaves == null )
			return false;
		else {
			if( dataDescSaves.length != o.dataDescSaves.length )
					return false;
			for( int i = 0; i < dataDescSaves.length; i++ ) {
				if( dataDescSaves[i] ==  null ) {
					if( o.dataDescSaves[i] != null)
						return false;
					continue;
				}
				if( !dataDescSaves[i].equals(o.dataDescSaves[i]))
					return false;
			}
		}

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
			ADSave o = (ADSave)objclone;
			
				if( o.dataDescSaves == null)
					setDataDescSaves( null );
				else {
					DataDescSave[] newO = new DataDescSave[o.dataDescSaves.length];
					for( int i = 0; i < o.dataDescSaves.length; i++ ) {
						DataDescSave c = fr.m2m.m2kapi.acqaccessor.AcqaccessorFactory.createDataDescSave();
						c.setEqualTo( o.dataDescSaves[i]);
						newO[i] = c;
					}
					setDataDescSaves(newO);
				}
			setDataChanged ( o.isDataChanged() );
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "dataDescSaves".equals(propertyname) )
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
		if( dataDescSaves != null ) {
			for( int i = 0; i < dataDescSaves.length; i++ ) {
				if( dataDescSaves[i] !=  null )
					dataDescSaves[i].xmlEvent(xev);
			}
		}
	}

	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}

}
