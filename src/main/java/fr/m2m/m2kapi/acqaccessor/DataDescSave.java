/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/m2kapi/acqaccessor/acqaccessor_1_0.dtd
*	tag XML    : <DataDescSave>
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


public class DataDescSave 
		implements	  DCloneable
					, DataChangedSupport
					, DPropertyChangeSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */
	private int		type = 0;
	private int		classType = 0;
	private boolean		isArray = false;
	private int		indice = 0;
	private int		identifiant = 0;
	private int		size = 0;


/* Déclaration des variables membre */

/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	private transient Vector myClasseListeners = null;
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public DataDescSave() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setType( int i ) {
		int oldtype = type;
		Object oldtypeObj = new Integer(oldtype);
		Object newtypeObj = new Integer(i);
		type = i;

		doFirePropertyChange("type", oldtypeObj, newtypeObj);
		Vector targets = getClassListeners(oldtypeObj, newtypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DataDescSaveListener target = (DataDescSaveListener)targets.elementAt(ii);
				target.typePropChg( this, oldtypeObj, newtypeObj);
			}
		}
	}
	public int	getType( ) {
		return type;
	}
	public void setClassType( int i ) {
		int oldclassType = classType;
		Object oldclassTypeObj = new Integer(oldclassType);
		Object newclassTypeObj = new Integer(i);
		classType = i;

		doFirePropertyChange("classType", oldclassTypeObj, newclassTypeObj);
		Vector targets = getClassListeners(oldclassTypeObj, newclassTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DataDescSaveListener target = (DataDescSaveListener)targets.elementAt(ii);
				target.classTypePropChg( this, oldclassTypeObj, newclassTypeObj);
			}
		}
	}
	public int	getClassType( ) {
		return classType;
	}
	public void setIsArray( boolean b ) {
		boolean oldisArray = isArray;
		Object oldisArrayObj = Boolean.valueOf(oldisArray);
		Object newisArrayObj = Boolean.valueOf(b);
		isArray = b;

		doFirePropertyChange("isArray", oldisArrayObj, newisArrayObj);
		Vector targets = getClassListeners(oldisArrayObj, newisArrayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DataDescSaveListener target = (DataDescSaveListener)targets.elementAt(ii);
				target.isArrayPropChg( this, oldisArrayObj, newisArrayObj);
			}
		}
	}
	public boolean	getIsArray( ) {
		return isArray;
	}
	public void setIndice( int i ) {
		int oldindice = indice;
		Object oldindiceObj = new Integer(oldindice);
		Object newindiceObj = new Integer(i);
		indice = i;

		doFirePropertyChange("indice", oldindiceObj, newindiceObj);
		Vector targets = getClassListeners(oldindiceObj, newindiceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DataDescSaveListener target = (DataDescSaveListener)targets.elementAt(ii);
				target.indicePropChg( this, oldindiceObj, newindiceObj);
			}
		}
	}
	public int	getIndice( ) {
		return indice;
	}
	public void setIdentifiant( int i ) {
		int oldidentifiant = identifiant;
		Object oldidentifiantObj = new Integer(oldidentifiant);
		Object newidentifiantObj = new Integer(i);
		identifiant = i;

		doFirePropertyChange("identifiant", oldidentifiantObj, newidentifiantObj);
		Vector targets = getClassListeners(oldidentifiantObj, newidentifiantObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DataDescSaveListener target = (DataDescSaveListener)targets.elementAt(ii);
				target.identifiantPropChg( this, oldidentifiantObj, newidentifiantObj);
			}
		}
	}
	public int	getIdentifiant( ) {
		return identifiant;
	}
	public void setSize( int i ) {
		int oldsize = size;
		Object oldsizeObj = new Integer(oldsize);
		Object newsizeObj = new Integer(i);
		size = i;

		doFirePropertyChange("size", oldsizeObj, newsizeObj);
		Vector targets = getClassListeners(oldsizeObj, newsizeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DataDescSaveListener target = (DataDescSaveListener)targets.elementAt(ii);
				target.sizePropChg( this, oldsizeObj, newsizeObj);
			}
		}
	}
	public int	getSize( ) {
		return size;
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
	public synchronized void addDataDescSaveListener(DataDescSaveListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeDataDescSaveListener(DataDescSaveListener l) {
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
			DataDescSave leclone = (DataDescSave)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.myClasseListeners = null;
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
		if( obj == null || !(obj instanceof DataDescSave) )
			return false;
		if( DCloneable.class.isAssignableFrom(DataDescSave.class.getSuperclass()) && !super.equals(obj) )
			return false;

		DataDescSave o = (DataDescSave)obj;
		if( type != o.type)
			return false;
		if( classType != o.classType)
			return false;
		if( isArray != o.isArray)
			return false;
		if( indice != o.indice)
			return false;
		if( identifiant != o.identifiant)
			return false;
		if( size != o.size)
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
			DataDescSave o = (DataDescSave)objclone;
			
			setType(o.type);
			setClassType(o.classType);
			setIsArray(o.isArray);
			setIndice(o.indice);
			setIdentifiant(o.identifiant);
			setSize(o.size);
			setDataChanged ( o.isDataChanged() );
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "type".equals(propertyname) )
			return true;
		if( "classType".equals(propertyname) )
			return true;
		if( "isArray".equals(propertyname) )
			return true;
		if( "indice".equals(propertyname) )
			return true;
		if( "identifiant".equals(propertyname) )
			return true;
		if( "size".equals(propertyname) )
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
	}

	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}

}
